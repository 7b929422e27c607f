/*
 * Initializes SPUtils, DialogX and RongIM once per process and keeps the Application in a static
 * field, so code without a Context can get one from getContext.
 */
package com.obroro.sanzhanmao;

import android.app.Application;
import android.content.Context;

import com.kongzue.dialogx.DialogX;
import com.obroro.sanzhanmao.utils.SPUtils;

import io.rong.imkit.RongIM;

public class MyApplication extends Application {

    private static MyApplication instance;

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is set before the init calls, so anything they trigger that calls
        // getContext already gets this Application.
        instance = this;
        SPUtils.init(this);
        DialogX.init(this);
        RongIM.init(this, getString(R.string.rong_app_key));
    }
}
