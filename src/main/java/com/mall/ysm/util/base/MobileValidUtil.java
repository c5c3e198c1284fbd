/*
 * Validates mainland mobile numbers with a precompiled pattern.
 */
package com.mall.ysm.util.base;

import java.util.regex.Pattern;

public class MobileValidUtil {
    private static final Pattern CHINA_MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 大陆手机号：1开头，第二位3-9，共11位
     */
    public static boolean isChinaPhoneLegal(String str) {
        // matches needs the whole string, e.g. 13812345678 passes and 12812345678 fails on its
        // second digit.
        return str != null && CHINA_MOBILE.matcher(str).matches();
    }
}
