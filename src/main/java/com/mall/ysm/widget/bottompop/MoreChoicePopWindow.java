/*
 * Builds a bottom pop-up menu in code: a save row, an optional recognise row and a cancel row.
 * Each row is a full-width 50 dp TextView stacked in a vertical LinearLayout whose grey background
 * shows through the top margins as separators. The action rows dismiss the menu and then call the
 * IH5Listener; cancel only dismisses.
 */
package com.mall.ysm.widget.bottompop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mall.ysm.listener.IH5Listener;
import com.mall.ysm.util.base.DisplayUtils;

/**
 * 长按图片底部弹窗：保存图片 / 识别二维码 / 取消
 */
public class MoreChoicePopWindow extends PopupWindow {

    /**
     * @param showRecognise 是否显示“识别图中二维码”
     */
    public MoreChoicePopWindow(Activity activity, boolean showRecognise, IH5Listener listener) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#F5F5F5"));
        // Dismissing first closes the menu before the listener starts a save or opens another
        // screen.
        addRow(activity, root, "保存图片", 0, v -> {
            dismiss();
            listener.onSave();
        });
        if (showRecognise) {
            addRow(activity, root, "识别图中二维码", 1, v -> {
                dismiss();
                listener.onRecognise();
            });
        }
        // The 8 dp gap above cancel shows as a wider grey band than the 1 dp line between the two
        // action rows.
        addRow(activity, root, "取消", 8, v -> dismiss());
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable with outside touch and a non-null background lets a tap outside or the back
        // key close the menu.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void addRow(Activity activity, LinearLayout root, String text, int topMarginDp, View.OnClickListener l) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.WHITE);
        tv.setOnClickListener(l);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.dipTopx(activity, 50));
        // Margins are dp converted to px, e.g. 8 dp at density 2 gives 16 px; the save row's 0
        // leaves no gap at the top.
        lp.topMargin = DisplayUtils.dipTopx(activity, topMarginDp);
        root.addView(tv, lp);
    }
}
