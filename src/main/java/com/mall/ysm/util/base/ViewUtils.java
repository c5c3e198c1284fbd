/*
 * Makes the status bar transparent and lays the activity's content out underneath it, keeping dark
 * status bar icons.
 */
package com.mall.ysm.util.base;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class ViewUtils {

    /**
     * 沉浸式状态栏：内容延伸到透明状态栏下，保留深色字体
     */
    public static void setImmersionStateMode(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE draws content under the bar without shifting when
        // the bar shows or hides; the layout must leave its own top space.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
