/*
 * Runs HttpCallback subclasses through real Retrofit calls against the test server and checks
 * which of onSuccess and onFailed each kind of result reaches. Outcome records whichever branch
 * fired, and await blocks in waitFor until one of the two fields is set. The same getInfo call is
 * made before and after signIn, so the token that signIn stores decides between refusal and
 * success.
 */
package com.obroro.sanzhanmao.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obroro.sanzhanmao.AppTestBase;
import com.obroro.sanzhanmao.model.UserDTO;
import com.obroro.sanzhanmao.utils.RetrofitUtils;

import org.junit.Test;

import retrofit2.Call;
import retrofit2.http.GET;

public class HttpCallbackTest extends AppTestBase {

    /** Called like the app's services: a file the store lacks (HTTP 404), and one that is no JSON. */
    interface Files {
        @GET("/files/missing.png")
        Call<ApiResponse<String>> missing();

        @GET("/files/banner_1.png")
        Call<ApiResponse<String>> image();
    }

    private static class Outcome<T> extends HttpCallback<T> {
        /**
         * Typed Object rather than T, so callers cast it back, as the user lookup does with
         * UserDTO.
         */
        Object success;
        String failure;

        @Override
        public void onSuccess(T t) {
            success = t;
        }

        @Override
        public void onFailed(String message) {
            failure = message;
        }

        Outcome<T> await() {
            // Returns as soon as either field is non-null, so an onSuccess called with null would
            // leave this waiting until waitFor gives up.
            waitFor("an answer", () -> success != null || failure != null);
            return this;
        }
    }

    @Test
    public void successAndEachFailureReachTheirBranch() throws Exception {
        UserService users = RetrofitUtils.getServiceAPI(UserService.class);
        Outcome<UserDTO> refused = new Outcome<>();
        users.getInfo().enqueue(refused);
        // No user is signed in yet, so the lookup is refused; only a non-empty message is
        // required, not its wording.
        assertTrue(refused.await().failure.length() > 0);

        signIn("13800000109");
        Outcome<UserDTO> ok = new Outcome<>();
        users.getInfo().enqueue(ok);
        assertEquals("13800000109", ((UserDTO) ok.await().success).getPhoneNumber());

        Outcome<String> notFound = new Outcome<>();
        RetrofitUtils.getServiceAPI(Files.class).missing().enqueue(notFound);
        // A 404 reaches onFailed with the generic retry text, not with anything from the response
        // body.
        assertEquals("请求失败，请稍后重试", notFound.await().failure);

        Outcome<String> unreadable = new Outcome<>();
        RetrofitUtils.getServiceAPI(Files.class).image().enqueue(unreadable);
        // A body that is not JSON must end in onFailed and never also call onSuccess.
        assertTrue(unreadable.await().failure != null && unreadable.success == null);
    }
}
