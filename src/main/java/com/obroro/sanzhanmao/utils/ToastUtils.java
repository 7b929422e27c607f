/*
 * Shows short toasts with the application context. Calls from other threads are moved onto the
 * main thread.
 */
package com.obroro.sanzhanmao.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.obroro.sanzhanmao.MyApplication;

public class ToastUtils {
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread loads
     * the class.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Callable from any thread; the toast is shown on the main thread. Empty texts are not shown.
     */
    public static void toast(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // On the main thread the toast shows before this returns. From any other thread it is
        // posted and shows later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_SHORT).show();
        } else {
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
