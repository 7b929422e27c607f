/*
 * Shares a web page link to WeChat through its open SDK. It builds a webpage object with the URL,
 * wraps it in a media message with the title, description and thumbnail, and sends it as a request
 * to the given scene. When WeChat is not installed, it only shows a toast and sends nothing.
 */
package com.obroro.sanzhanmao.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxShareUtils {

    /**
     * 分享网页
     *
     * @param url
     * @param title
     * @param description
     * @param scene
     */
    public static void shareWeb(Context context, String url, String title, String description, Bitmap bitmap, int scene) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
        if (!api.isWXAppInstalled()) {
            ToastUtils.toast("您还没有安装微信");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        msg.setThumbImage(bitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

}
