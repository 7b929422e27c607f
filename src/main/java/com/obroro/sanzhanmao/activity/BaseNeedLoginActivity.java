/*
 * On every resume, opens LoginActivity when no USER_TOKEN is stored; the current activity is not
 * finished and stays underneath.
 */
package com.obroro.sanzhanmao.activity;

import android.text.TextUtils;

import com.obroro.sanzhanmao.utils.SPUtils;

public class BaseNeedLoginActivity extends BaseActivity {

    @Override
    protected void onResume() {
        super.onResume();

        String token = SPUtils.getString("USER_TOKEN");
        if (TextUtils.isEmpty(token)) {
            startActivity(LoginActivity.class);
        }
    }
}
