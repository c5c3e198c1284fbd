/*
 * Builds the whole dialog inside its constructor from the layout id and render step that a
 * subclass supplies.
 */
package com.mall.ysm.module.update.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * 对话框基类：无标题、透明背景；构造时即加载布局并 renderContent
 */
public abstract class AbstractBaseDialog extends Dialog {

    public AbstractBaseDialog(Context context) {
        super(context, android.R.style.Theme_Dialog);
        // This must come before setContentView below, since Android rejects window feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(getLayout());
        // Subclass fields assigned in the subclass's constructor or initializers are still unset
        // when renderContent runs here.
        renderContent();
    }

    public abstract int getLayout();

    public abstract void renderContent();

    public void settingDialogCancelAndOutside(boolean cancelable, boolean touchOutside) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(touchOutside);
    }
}
