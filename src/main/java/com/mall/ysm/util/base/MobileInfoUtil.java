/*
 * Returns the device brand from Build.BRAND.
 */
package com.mall.ysm.util.base;

import android.os.Build;

public class MobileInfoUtil {

    /**
     * 手机品牌
     */
    public static String getBrand() {
        return Build.BRAND;
    }
}
