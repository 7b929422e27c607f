/*
 * Receives callbacks from the WeChat app. It creates the WeChat API handle, passes each launching
 * intent to it so responses are dispatched to onResp, and closes itself once a message-send
 * response arrives.
 */
package com.obroro.sanzhanmao.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obroro.sanzhanmao.R;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI wxapi;

    /**
     * Replaces the stored intent so that getIntent returns the latest one; this uses the wxapi
     * handle created in onCreate.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        wxapi.handleIntent(intent, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // wxapi must be created before this call, because handleIntent dispatches straight to
        // onReq or onResp.
        wxapi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    /**
     * Only type 2 responses finish the activity, whether errCode is zero or not; a failure is
     * logged first, and other types leave the activity open.
     */
    @Override
    public void onResp(BaseResp resp) {
        // type 2: response to a message sent to WeChat
        if (resp.errCode != 0) {
            if (resp.getType() == 2) {
                Log.i(WXEntryActivity.class.getSimpleName(), ">>>errCode = " + resp.errCode);
                finish();
            }
            return;
        }

        if (resp.getType() == 2) {
            finish();
        }
    }
}
