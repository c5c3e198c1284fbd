/*
 * Tells image-loading code whether a request for a context may go ahead. It returns false when the
 * context is, or directly wraps, an Activity that is finishing or destroyed, and true for anything
 * else, including application contexts.
 */
package com.mall.ysm.module.choosepic;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * image加载引用工具类
 */
public class ImageLoaderUtils {

    public static boolean assertValidRequest(Context context) {
        if (context instanceof Activity) {
            return !isDestroy((Activity) context);
        } else if (context instanceof ContextWrapper) {
            if (((ContextWrapper) context).getBaseContext() instanceof Activity) {
                Activity activity = (Activity) ((ContextWrapper) context).getBaseContext();
                return !isDestroy(activity);
            }
        }
        return true;
    }

    private static boolean isDestroy(Activity mActivity) {
        if (mActivity == null) {
            return true;
        } else {
            return mActivity.isFinishing() || mActivity.isDestroyed();
        }
    }
}
