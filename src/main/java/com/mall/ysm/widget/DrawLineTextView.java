/*
 * A TextView that always draws its text struck through and anti-aliased.
 */
package com.mall.ysm.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 带删除线的 TextView（原价）
 */
public class DrawLineTextView extends AppCompatTextView {

    public DrawLineTextView(Context context) {
        this(context, null);
    }

    public DrawLineTextView(Context context, AttributeSet attrs) {
        // Passing textViewStyle keeps the theme's default TextView style when the view is built
        // from XML or code.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DrawLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The flags are ORed into the current ones, so other paint flags stay set.
        setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
