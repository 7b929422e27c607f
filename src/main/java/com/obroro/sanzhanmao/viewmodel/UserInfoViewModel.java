/*
 * Holds a user's profile and face-certification state, fetches it through the user service, and
 * publishes the results through LiveData for a screen to observe. Avatar and nickname updates each
 * send an update request and, on success, call requestUserInfo again, so mUserLiveData and the
 * avatar URL and nickname cached in SPUtils match the server's copy. Face certification takes two
 * calls in order: requestInitFace yields a certify id in mCertifyIdLiveData, which is then passed
 * to requestDescribeFace to get the pass result. Both certification calls report failures through
 * mErrorLiveData, while the profile calls show toasts instead.
 */
package com.obroro.sanzhanmao.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obroro.sanzhanmao.http.HttpCallback;
import com.obroro.sanzhanmao.http.UserService;
import com.obroro.sanzhanmao.model.UserDTO;
import com.obroro.sanzhanmao.request.DescribeFaceRequest;
import com.obroro.sanzhanmao.request.InitFaceRequest;
import com.obroro.sanzhanmao.request.UpdateUserRequest;
import com.obroro.sanzhanmao.utils.RetrofitUtils;
import com.obroro.sanzhanmao.utils.SPUtils;
import com.obroro.sanzhanmao.utils.ToastUtils;

public class UserInfoViewModel extends ViewModel {
    /**
     * Both face-certification calls write here, so an observer cannot tell from the value alone
     * which step failed.
     */
    private MutableLiveData<String> mErrorLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> mCertifyResultLiveData = new MutableLiveData<>();
    private MutableLiveData<String> mCertifyIdLiveData = new MutableLiveData<>();
    private MutableLiveData<UserDTO> mUserLiveData = new MutableLiveData<>();

    public MutableLiveData<String> getErrorLiveData() {
        return mErrorLiveData;
    }

    public MutableLiveData<Boolean> getCertifyResultLiveData() {
        return mCertifyResultLiveData;
    }

    public MutableLiveData<String> getCertifyIdLiveData() {
        return mCertifyIdLiveData;
    }

    public MutableLiveData<UserDTO> getUserLiveData() {
        return mUserLiveData;
    }

    /**
     * Caches the avatar URL and nickname in SPUtils before posting the DTO, so code reading those
     * keys sees the new values by the time observers run.
     */
    public void requestUserInfo() {
        RetrofitUtils.getServiceAPI(UserService.class).getInfo().enqueue(new HttpCallback<UserDTO>() {
            @Override
            public void onSuccess(UserDTO userDTO) {
                super.onSuccess(userDTO);
                SPUtils.putString("USER_AVATAR_URL", userDTO.getAvatarUrl());
                SPUtils.putString("USER_NICK_NAME", userDTO.getNickName());
                // setValue must run on the main thread, so this relies on HttpCallback being
                // invoked there.
                mUserLiveData.setValue(userDTO);
            }

            @Override
            public void onFailed(String error) {
                super.onFailed(error);
                ToastUtils.toast("请求用户信息失败，请稍后重试");
            }
        });
    }

    /**
     * Sends a request with only the avatar URL set; on success the whole profile is fetched again
     * rather than mUserLiveData being patched locally.
     */
    public void updateAvatar(String url) {
        UpdateUserRequest request = new UpdateUserRequest();
        request.setAvatarUrl(url);

        RetrofitUtils.getServiceAPI(UserService.class).update(request).enqueue(new HttpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                super.onSuccess(aBoolean);
                ToastUtils.toast("更新头像成功");
                requestUserInfo();
            }

            @Override
            public void onFailed(String error) {
                super.onFailed(error);
                ToastUtils.toast("更新头像失败，请稍后重试");
            }
        });
    }

    /**
     * Follows the same flow as updateAvatar, but only the nickname is set on the request.
     */
    public void updateNickName(String nickName) {
        UpdateUserRequest request = new UpdateUserRequest();
        request.setNickName(nickName);

        RetrofitUtils.getServiceAPI(UserService.class).update(request).enqueue(new HttpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                super.onSuccess(aBoolean);
                ToastUtils.toast("更新昵称成功");
                requestUserInfo();
            }

            @Override
            public void onFailed(String error) {
                super.onFailed(error);
                ToastUtils.toast("更新昵称失败，请稍后重试");
            }
        });
    }

    /**
     * This is the first certification step; the returned string is the certify id to hand to
     * requestDescribeFace.
     */
    public void requestInitFace(String certName, String certNo, String metaInfo) {
        InitFaceRequest request = new InitFaceRequest();
        request.setCertName(certName);
        request.setCertNo(certNo);
        request.setMetaInfo(metaInfo);

        RetrofitUtils.getServiceAPI(UserService.class).initFace(request).enqueue(new HttpCallback<String>() {

            @Override
            public void onFailed(String error) {
                super.onFailed(error);
                mErrorLiveData.setValue(error);
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                mCertifyIdLiveData.setValue(s);
            }
        });
    }

    /**
     * This is the second step; certifyId should be the value emitted by mCertifyIdLiveData, and
     * the Boolean outcome goes to mCertifyResultLiveData.
     */
    public void requestDescribeFace(String certifyId) {
        DescribeFaceRequest request = new DescribeFaceRequest();
        request.setCertifyId(certifyId);

        RetrofitUtils.getServiceAPI(UserService.class).describeFace(request).enqueue(new HttpCallback<Boolean>() {
            @Override
            public void onFailed(String error) {
                super.onFailed(error);
                mErrorLiveData.setValue(error);
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                super.onSuccess(aBoolean);
                mCertifyResultLiveData.setValue(aBoolean);
            }
        });
    }
}
