/*
 * Holds the text for one label and value row: a left label with a bold flag, and a right value
 * made of three string parts plus a color. getRightStr builds the styled right text from the
 * current parts on every call, so changing any part through its setter changes the next result.
 */
package com.mall.ysm.module.order.create.entity;

import android.text.SpannableStringBuilder;

import com.mall.ysm.util.base.StringTextUtil;

public class DetailStringItem {
    /**
     * Starts as false because the constructor does not set it; only setShowLine changes it.
     */
    private boolean showLine;
    private String leftStr;
    private boolean isLeftBold;
    private String rightFirstStr;
    private String rightSecondStr;
    private String rightThirdStr;
    private String rightColor;
    private SpannableStringBuilder rightStr;

    /**
     * The constructor sets every field except showLine and rightStr.
     */
    public DetailStringItem(String leftStr, boolean isLeftBold, String rightFirstStr, String rightSecondStr, String rightThirdStr, String rightColor) {
        this.leftStr = leftStr;
        this.isLeftBold = isLeftBold;
        this.rightFirstStr = rightFirstStr;
        this.rightSecondStr = rightSecondStr;
        this.rightThirdStr = rightThirdStr;
        this.rightColor = rightColor;
    }

    public boolean isShowLine() {
        return showLine;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    public String getLeftStr() {
        return leftStr;
    }

    public void setLeftStr(String leftStr) {
        this.leftStr = leftStr;
    }

    public boolean isLeftBold() {
        return isLeftBold;
    }

    public void setLeftBold(boolean leftBold) {
        isLeftBold = leftBold;
    }

    public String getRightFirstStr() {
        return rightFirstStr;
    }

    public void setRightFirstStr(String rightFirstStr) {
        this.rightFirstStr = rightFirstStr;
    }

    public String getRightSecondStr() {
        return rightSecondStr;
    }

    public void setRightSecondStr(String rightSecondStr) {
        this.rightSecondStr = rightSecondStr;
    }

    public String getRightThirdStr() {
        return rightThirdStr;
    }

    public void setRightThirdStr(String rightThirdStr) {
        this.rightThirdStr = rightThirdStr;
    }

    public String getRightColor() {
        return rightColor;
    }

    public void setRightColor(String rightColor) {
        this.rightColor = rightColor;
    }

    public SpannableStringBuilder getRightStr() {
        // Makes a new builder on each call. It passes the first and third parts with 0.8f, the
        // middle part with 1.0f, and rightColor to StringTextUtil.setSizeString, which decides how
        // those floats are applied. A row built with the parts "¥", "12", ".50" gets the pairs
        // ("¥", 0.8f), ("12", 1.0f) and (".50", 0.8f).
        return StringTextUtil.setSizeString(rightFirstStr, 0.8f, rightSecondStr, 1.0f, rightThirdStr, 0.8f, rightColor);
    }

    public void setRightStr(SpannableStringBuilder rightStr) {
        this.rightStr = rightStr;
    }
}
