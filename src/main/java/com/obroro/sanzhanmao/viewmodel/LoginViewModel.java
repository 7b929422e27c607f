/*
 * Drives the phone login screen: it tracks an agreement checkbox, sends a signed SMS code request
 * with a 60-second resend countdown, and makes the login call that stores the user session in
 * SPUtils. sendSms starts the countdown only after the server accepts the request. A failed send
 * and every failed login path post 0 to mCountDownLiveData, which ends a running count. A
 * successful login writes the token, id, avatar and nickname before setting mLoginResultLiveData
 * to true. onCleared cancels any timer still running.
 */
package com.obroro.sanzhanmao.viewmodel;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSONObject;
import com.umeng.analytics.MobclickAgent;
import com.obroro.sanzhanmao.http.HttpCallback;
import com.obroro.sanzhanmao.http.UserService;
import com.obroro.sanzhanmao.model.UserDTO;
import com.obroro.sanzhanmao.request.GetVerifyCodeRequest;
import com.obroro.sanzhanmao.request.UserLoginRequest;
import com.obroro.sanzhanmao.utils.MD5Utils;
import com.obroro.sanzhanmao.utils.MyStringUtils;
import com.obroro.sanzhanmao.utils.RetrofitUtils;
import com.obroro.sanzhanmao.utils.SPUtils;
import com.obroro.sanzhanmao.utils.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

public class LoginViewModel extends ViewModel {
    /**
     * The running countdown timer, or null when none runs. startTimer replaces it and the last
     * tick clears it.
     */
    private Timer timer = null;
    private final MutableLiveData<Integer> mCountDownLiveData = new MutableLiveData<>();
    /**
     * Agreement checkbox state. Both toggleCheck and login treat null as unchecked.
     */
    private final MutableLiveData<Boolean> mCheckLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mLoginResultLiveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> getCheckLiveData() {
        return mCheckLiveData;
    }

    public MutableLiveData<Integer> getCountDownLiveData() {
        return mCountDownLiveData;
    }

    public MutableLiveData<Boolean> getLoginResultLiveData() {
        return mLoginResultLiveData;
    }

    /**
     * Null and false become true, and true becomes false, so the first toggle checks the box.
     */
    public void toggleCheck() {
        Boolean checked = mCheckLiveData.getValue();
        if (checked == null || !checked) {
            checked = true;
        } else {
            checked = false;
        }
        mCheckLiveData.setValue(checked);
    }

    public void sendSms(Context context, String phoneNumberString) {
        if (!MyStringUtils.checkPhoneNumber(phoneNumberString)) {
            Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        // The timestamp is sent with the request together with the sign derived from it.
        String timestamp = String.valueOf(System.currentTimeMillis());
        // 请求签名：对时间戳加盐后做两次 MD5
        String sign = MD5Utils.hash(MD5Utils.hash(timestamp + "SIGN_SALT_PLACEHOLDER_1") + "SIGN_SALT_PLACEHOLDER_2");
        Log.i("LoginViewModel", "timestamp:" + timestamp + " sign:" + sign);
        RetrofitUtils.getServiceAPI(UserService.class).sendSms(new GetVerifyCodeRequest(phoneNumberString, timestamp, sign)).enqueue(new HttpCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                Toast.makeText(context, "验证码已发送，请注意查收", Toast.LENGTH_SHORT).show();
                startTimer();
            }

            @Override
            public void onFailed(String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                mCountDownLiveData.postValue(0);
            }
        });
    }

    /**
     * Cancels any earlier timer so only the new count keeps ticking. It then shows 60 and ticks
     * once a second, starting after a one-second delay.
     */
    private void startTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        mCountDownLiveData.setValue(60);
        timer = new Timer();
        // The task stops its own timer: the field may already be cleared or replaced.
        final Timer countDownTimer = timer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Each tick reads the current value and posts one less: 60 shows 59 after the
                // first second, and the tick that reads 1 posts 0 and stops, so a full count takes
                // 60 ticks.
                Integer countDown = mCountDownLiveData.getValue();
                // A failed send or login posts 0, which ends the count as well.
                if (countDown > 0) {
                    mCountDownLiveData.postValue(countDown - 1);
                }
                // At 1, the last decrement has just been posted; at 0, nothing is posted and the
                // timer only stops.
                if (countDown <= 1) {
                    countDownTimer.cancel();
                    timer = null;
                }
            }
        }, 1000, 1000);
    }

    /**
     * Checks the agreement, the phone format and the code format in that order. Any failed check
     * shows a message and resets the countdown to 0 before a request is sent.
     */
    public void login(Context context, String phoneNumberString, String verifyCodeString) {
        Boolean checked = mCheckLiveData.getValue();
        if (checked == null || !checked) {
            Toast.makeText(context, "请同意用户隐私协议", Toast.LENGTH_SHORT).show();
            mCountDownLiveData.postValue(0);
            return;
        }
        if (!MyStringUtils.checkPhoneNumber(phoneNumberString)) {
            ToastUtils.toast("请输入正确的手机号");
            mCountDownLiveData.postValue(0);
            return;
        }
        if (!MyStringUtils.checkVerifyCode(verifyCodeString)) {
            ToastUtils.toast("请输入正确的验证码");
            mCountDownLiveData.postValue(0);
            return;
        }
        RetrofitUtils.getServiceAPI(UserService.class).login(new UserLoginRequest(phoneNumberString, verifyCodeString)).enqueue(new HttpCallback<UserDTO>() {
            @Override
            public void onSuccess(UserDTO data) {
                // A success reply without user data is treated as a failed login.
                if (data == null) {
                    ToastUtils.toast("登录失败，请确认验证码后重试");
                    mCountDownLiveData.postValue(0);
                    return;
                }
                Log.i("login success ", "userId:" + data.getId());
                // USER_ID is read back by FragmentPostListViewModel and MyAccountViewModel to
                // scope their lists to the current user.
                SPUtils.putString("USER_TOKEN", data.getToken());
                SPUtils.putInt("USER_ID", data.getId());
                SPUtils.putString("USER_AVATAR_URL", data.getAvatarUrl());
                SPUtils.putString("USER_NICK_NAME", data.getNickName());

                // Set only after the session values are stored, so an observer reacting to true
                // finds them in place.
                mLoginResultLiveData.setValue(true);
                // The token is passed as the profile id to the analytics sign-in.
                MobclickAgent.onProfileSignIn(data.getToken());
            }

            @Override
            public void onFailed(String message) {
                mCountDownLiveData.postValue(0);
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }
}
