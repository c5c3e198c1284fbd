/*
 * Starts activities by class, optionally with one string extra, optionally finishing the caller,
 * or for a result; the goResult pair sends RESULT_OK back and closes the current screen.
 */
package com.mall.ysm.util.base;

import android.app.Activity;
import android.content.Intent;

/**
 * 页面跳转
 */
public class JumpActivityUtil {

    public static void startActivityNoFinish(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    public static void startActivityNoFinishExtra(Activity activity, Class<?> cls, String key, String value) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra(key, value);
        activity.startActivity(intent);
    }

    public static void startActivityFinish(Activity activity, Class<?> cls) {
        // The target is started before finish, so its launch is already requested when the caller
        // closes.
        startActivityNoFinish(activity, cls);
        activity.finish();
    }

    public static void startActivityFinishExtra(Activity activity, Class<?> cls, String key, String value) {
        startActivityNoFinishExtra(activity, cls, key, value);
        activity.finish();
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode) {
        // The result comes back to the caller's onActivityResult under requestCode.
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, String key, String value, int requestCode) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra(key, value);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * RESULT_OK, then finish.
     */
    public static void goResult(Activity activity) {
        // setResult must come before finish, because the result is taken when the activity
        // finishes.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    public static void goResult(Activity activity, String key, String value) {
        // An intent with no target only carries the extra back to the caller as result data.
        Intent intent = new Intent();
        intent.putExtra(key, value);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
