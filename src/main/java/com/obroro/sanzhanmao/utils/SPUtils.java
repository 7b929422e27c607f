package com.obroro.sanzhanmao.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored values (token, user id, avatar, nickname) in one SharedPreferences file.
 * An absent string is null and an absent int is 0.
 */
public class SPUtils {
    private static final String NAME = "sanzhanmao";

    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return sp.getString(key, null);
    }

    public static void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public static int getInt(String key) {
        return sp.getInt(key, 0);
    }

    public static void putInt(String key, Integer value) {
        sp.edit().putInt(key, value == null ? 0 : value).apply();
    }

    public static void removeString(String key) {
        sp.edit().remove(key).apply();
    }
}
