/*
 * Builds one styled string from three parts, each scaled by its own relative size, then colors the
 * whole text with one color.
 */
package com.mall.ysm.util.base;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

public class StringTextUtil {

    /**
     * 三段文字各自按比例缩放，整体使用同一颜色（如 "#FF5B00"）
     */
    public static SpannableStringBuilder setSizeString(String first, float firstSize, String second, float secondSize,
                                                       String third, float thirdSize, String color) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        append(builder, first, firstSize);
        append(builder, second, secondSize);
        append(builder, third, thirdSize);
        // The color span runs from 0 to the final length and so covers every part; parseColor
        // throws IllegalArgumentException on a color it cannot parse.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private static void append(SpannableStringBuilder builder, String text, float size) {
        // A null part is skipped and gets no span; e.g. parts "¥", "99", ".00" at 0.8, 1.2, 0.8
        // get spans [0,1), [1,3) and [3,6).
        if (text == null) return;
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new RelativeSizeSpan(size), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
