/*
 * Thin wrappers over android.util.Log; d(msg) logs under the fixed TAG, the others under the
 * caller's tag.
 */
package com.mall.ysm.util.base;

import android.util.Log;

/**
 * 日志
 */
public class lg {
    public static final String TAG = "ysm";

    public static void v(String tag, String msg) {
        // String.valueOf turns a null message into "null", because Log throws on a null message.
        Log.v(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
