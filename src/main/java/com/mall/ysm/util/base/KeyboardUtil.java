/*
 * Hides the soft keyboard by passing the window token of the activity's focused view to the input
 * method manager.
 */
package com.mall.ysm.util.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {

    /**
     * 隐藏软键盘
     */
    public static void hintKeyBoard(Activity activity) {
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a focused view there is no token, so nothing is hidden; HIDE_NOT_ALWAYS leaves a
        // keyboard the user opened explicitly.
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
