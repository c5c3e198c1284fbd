/*
 * Base dialog fragment that, on every start, clears the window background, makes the status bar
 * translucent and sizes the window from two screen-ratio fields. Callers set the ratios with
 * setDialogWidth/setDialogHeight before the dialog is shown, and setWeight reads them once the
 * dialog window exists. dismiss hides the soft keyboard before closing, and showMessage shows a
 * toast only while the fragment is attached.
 */
package com.mall.ysm.dialog.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

/**
 * 描述：dialog 基础父类
 */
public abstract class BaseDialogFragment extends DialogFragment {


    /**
     * 对话框宽高占屏幕的比例，小于0时为自适应
     */
    protected float dialogWidthWeight = -1;
    protected float dialogHeightWeight = -1;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public void onStart() {

        super.onStart();
        // A zero color is fully transparent and replaces the default window background, so only
        // the subclass layout's own background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setWeight();

    }

    /**
     * 按屏幕比例设置对话框的宽度和高度
     */
    public void setWeight() {

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // A negative ratio keeps WRAP_CONTENT. Otherwise the ratio scales the pixel size and the
        // result is truncated: 0.8 on a 1080 px wide display gives 864 px.
        int screenWidth = dialogWidthWeight < 0 ? WindowManager.LayoutParams.WRAP_CONTENT : (int) (dm.widthPixels * dialogWidthWeight);
        int screenHeight = dialogHeightWeight < 0 ? WindowManager.LayoutParams.WRAP_CONTENT : (int) (dm.heightPixels * dialogHeightWeight);
        getDialog().getWindow().setLayout(screenWidth, screenHeight);

    }


    /**
     * The new ratio takes effect the next time setWeight runs, which happens on onStart or when it
     * is called directly on a showing dialog.
     */
    public void setDialogWidth(float dialogWidthWeight) {

        this.dialogWidthWeight = dialogWidthWeight;

    }

    public void setDialogHeight(float dialogHeightWeight) {

        this.dialogHeightWeight = dialogHeightWeight;

    }

    public float getDialogWidth() {

        return -1;

    }

    public float getDialogHeight() {

        return -1;

    }

    /**
     * 关闭软键盘
     *
     * @param currentEditText
     */
    public void closeSoftInput(EditText currentEditText) {

        if (getContext() == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // With a null EditText the token of the dialog's focused view is used instead, so nothing
        // is hidden when no view in the dialog has focus.
        if (inputMethodManager.isActive()) {
            if (currentEditText != null) {
                inputMethodManager.hideSoftInputFromWindow(currentEditText.getWindowToken(), 0);
            } else {
                if (getDialog() != null && getDialog().getCurrentFocus() != null) {
                    inputMethodManager.hideSoftInputFromWindow(getDialog().getCurrentFocus().getApplicationWindowToken(), 0);
                }
            }
        }

    }

    /**
     * Toast消息显示
     */
    protected void showMessage(String msg) {

        // Does nothing when the fragment is detached or the message is null or empty.
        if (getActivity() != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void dismiss() {
        // Runs before super.dismiss so the dialog's focused view still exists when its window
        // token is looked up.
        closeSoftInput(null);
        super.dismiss();
    }

}
