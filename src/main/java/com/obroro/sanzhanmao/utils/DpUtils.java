/*
 * Converts dp values to pixels using the screen density, and reads the screen width in pixels.
 */
package com.obroro.sanzhanmao.utils;

import android.content.Context;

public class DpUtils {

    public static int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 +
        // 0.5, which becomes 5.
        return (int) (dpValue * density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
