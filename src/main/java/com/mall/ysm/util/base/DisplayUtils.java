/*
 * Reads screen width and converts dp to px from the context's display metrics.
 */
package com.mall.ysm.util.base;

import android.content.Context;

public class DisplayUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dipTopx(Context context, float dpValue) {
        // Adding 0.5 before truncation rounds to nearest, e.g. 10 dp at density 2.75 gives 27.5 +
        // 0.5 = 28 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
