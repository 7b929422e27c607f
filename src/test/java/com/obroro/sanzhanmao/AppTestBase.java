package com.obroro.sanzhanmao;

import android.app.Activity;

import com.obroro.sanzhanmao.http.ApiResponse;
import com.obroro.sanzhanmao.http.UserService;
import com.obroro.sanzhanmao.model.UserDTO;
import com.obroro.sanzhanmao.request.GetVerifyCodeRequest;
import com.obroro.sanzhanmao.request.UserLoginRequest;
import com.obroro.sanzhanmao.utils.MD5Utils;
import com.obroro.sanzhanmao.utils.RetrofitUtils;
import com.obroro.sanzhanmao.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;
import launcher.Host;

/** Runs each test against a fresh replacement server on the port of the app's settings. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected AppServer server;

    @Before
    public void startServer() throws InterruptedException {
        // Another run on this machine may hold the port for a while: wait for it.
        for (int attempt = 0; server == null; attempt++) {
            try {
                server = AppServer.start(8080);
            } catch (RuntimeException e) {
                if (attempt == 600) {
                    throw e;
                }
                Thread.sleep(200);
            }
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Signs a user in through the server as LoginActivity does and stores the four keys. */
    protected UserDTO signIn(String phone) throws Exception {
        String timestamp = String.valueOf(System.currentTimeMillis());
        String sign = MD5Utils.hash(MD5Utils.hash(timestamp + "SIGN_SALT_PLACEHOLDER_1") + "SIGN_SALT_PLACEHOLDER_2");
        UserService service = RetrofitUtils.getServiceAPI(UserService.class);
        service.sendSms(new GetVerifyCodeRequest(phone, timestamp, sign)).execute();
        ApiResponse<UserDTO> response = service.login(new UserLoginRequest(phone, server.lastSmsCode(phone))).execute().body();
        UserDTO user = response.getData();
        SPUtils.putString("USER_TOKEN", user.getToken());
        SPUtils.putInt("USER_ID", user.getId());
        SPUtils.putString("USER_AVATAR_URL", user.getAvatarUrl());
        SPUtils.putString("USER_NICK_NAME", user.getNickName());
        return user;
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Runs the main looper until the condition holds; fails the test after five seconds. */
    protected static void waitFor(String what, java.util.function.BooleanSupplier condition) {
        if (!Host.idleUntil(condition, 5000)) {
            throw new AssertionError("timed out waiting for " + what);
        }
    }
}
