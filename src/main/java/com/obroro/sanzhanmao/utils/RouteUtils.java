/*
 * Hands any URL to the system as a VIEW intent, and Android's intent resolution picks the activity
 * that receives it.
 */
package com.obroro.sanzhanmao.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class RouteUtils {

    /**
     * Opens the link with a VIEW intent; in-app links (sanzhanmao://openDetail?accountId=N) reach
     * DetailActivity through its intent filter.
     */
    public static void openScheme(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a non-Activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.toast("无法打开该链接");
        }
    }
}
