/*
 * Checks the WeChat paths when WeChat is not installed: sharing shows a toast, and WXEntryActivity
 * reacts to responses made with the SDK's own MMessageActV2 channel. fromWeChat writes a BaseResp
 * into a bundle, sends it to this app's package and returns the intent Robolectric recorded as
 * started. An auth response leaves the entry screen open, while a share response with ERR_OK
 * finishes it.
 */
package com.obroro.sanzhanmao.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.obroro.sanzhanmao.AppTestBase;
import com.obroro.sanzhanmao.utils.WxShareUtils;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class WeChatShareTest extends AppTestBase {

    /** The intent WeChat sends back to the app's WXEntryActivity, made with the SDK's own channel. */
    private static Intent fromWeChat(BaseResp resp) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // Robolectric records the intent rather than starting it, so it is read back from the
        // application's shadow.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void shareWithoutWeChatToastsAndEntryFinishesOnSendResponse() {
        // With no WeChat installed the share stops at a toast instead of sending.
        WxShareUtils.shareWeb(RuntimeEnvironment.getApplication(), "http://127.0.0.1:8080/app/", "三战猫", "三战账号社区平台", null,
                SendMessageToWX.Req.WXSceneSession);
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());

        Intent auth = fromWeChat(new SendAuth.Resp());
        assertEquals(WXEntryActivity.class.getName(), auth.getComponent().getClassName());
        // An auth response does not finish the entry screen.
        assertFalse(Robolectric.buildActivity(WXEntryActivity.class, auth).setup().get().isFinishing());
        SendMessageToWX.Resp sent = new SendMessageToWX.Resp();
        sent.errCode = BaseResp.ErrCode.ERR_OK;
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(sent)).setup().get().isFinishing());
    }
}
