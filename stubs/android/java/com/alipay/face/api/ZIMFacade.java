// Stand-in for Alipay face verification's ZIMFacade (com.alipay.face.api), written from this app's callers.
// A plain stand-in of the device's face scan: no camera, no scanning; the verdict stays the server's.
package com.alipay.face.api;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ZIMFacade {
    private static final int CODE_COMPLETED = 1000;
    private static final int CODE_NO_CERTIFY_ID = 1001;

    /** Describes this device and app as JSON, sent along when a certifyId is requested. */
    public static String getMetaInfos(Context context) {
        JSONObject meta = new JSONObject();
        try {
            meta.put("deviceType", "android");
            meta.put("deviceModel", Build.MODEL);
            meta.put("osVersion", Build.VERSION.RELEASE);
            meta.put("appName", context.getPackageName());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return meta.toString();
    }

    /** Stands in for the scan of certifyId: completed (1000) when it is non-empty, 1001 otherwise. */
    public void verify(String certifyId, boolean useMsgBox, ZIMCallback callback) {
        ZIMResponse response = new ZIMResponse();
        if (TextUtils.isEmpty(certifyId)) {
            response.code = CODE_NO_CERTIFY_ID;
            response.reason = "certifyId 为空";
        } else {
            response.code = CODE_COMPLETED;
            response.reason = "扫描完成";
        }
        callback.response(response);
    }
}
