/*
 * Public static but non-final String constants that label kinds of shared content; because they
 * are plain fields rather than an enum, any code can reassign them.
 */
package com.mall.ysm.module.share.base;

public class ShareEnum {
    public static String TEXT = "TEXT";
    public static String WEBPAGE = "webpage";
    public static String ARTICLE = "article";
    public static String POSTER = "poster";
    public static String TASK = "task";
    public static String ACTIVITY = "activity";
    public static String FRIEND = "friend";
    public static String SIGN = "sign";
    public static String CENTER = "center";
}
