/*
 * Holds the base URLs that the HTTP layer builds its Retrofit clients from.
 */
package com.mall.ysm.http.base;

public class BaseUrl {

    private final static String[] resource = {"https://api.backend.example"};//线上
    public static String WEB_BASE = resource[0];//中心

    public static String WEB_BASE_YMX = "http://partner.example";

    static {
        // Runs after the field initializers, so the ysm.web_base system property takes precedence
        // when it is set.
        WEB_BASE = System.getProperty("ysm.web_base", resource[0]);
    }
}
