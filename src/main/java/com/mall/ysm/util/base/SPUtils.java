/*
 * Reads and writes string and boolean values in one private SharedPreferences file that every
 * caller shares.
 */
package com.mall.ysm.util.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取
 */
public class SPUtils {
    private static final String FILE_NAME = "share_data";

    /**
     * Each call looks the file up by name; the platform hands back the same instance for the same
     * name.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns "" for a missing key.
     */
    public static String get(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void put(Context context, String key, String value) {
        // apply updates memory at once and writes to disk later, so an immediate get already sees
        // the value.
        sp(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        // A missing key reads as false.
        return sp(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }
}
