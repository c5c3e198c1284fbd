/*
 * Static WeChat and QQ app ids, which can be reassigned, and final enterprise WeChat id, scheme
 * and agent id values used by sharing.
 */
package com.mall.ysm.module.share.base;

public class ShareData {
    public static String WX_APP_ID = "YOUR_WX_APP_ID";
    public static String QQ_APP_ID = "YOUR_QQ_APP_ID";

    public final static String WWX_APPID = "";//企业id
    public final static String WWX_SCHEMA = "";//企业scheme
    public final static String WWX_AGENTID = "YOUR_WWX_AGENTID";//企业中自建应用agentid
}
