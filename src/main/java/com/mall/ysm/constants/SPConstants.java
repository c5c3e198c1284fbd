/*
 * Defines the string keys under which values are stored and read through SPUtils. They cover app
 * start flags, server domains, the push id and the user's session data. The string value, not the
 * field name, is the stored key. Changing a value means earlier saved data is no longer found, and
 * all values must stay distinct.
 */
package com.mall.ysm.constants;

public class SPConstants {
    /* 公共 */
    // App是否首次启动
    public static final String IS_APP_START = "IS_APP_START";
    public static final String IS_RUNNING_SERVICE = "IS_RUNNING_SERVICE";
    public static final String IS_FIRST_LOAD = "IS_FIRST_LOAD";
    // 升级对话框
    public static final String IS_UPDATE_DIALOG_SHOW = "is_update_dialog_show";
    /*api域名*/
    public static final String DOMAIN_API = "api_domain";
    /*pay域名*/
    public static final String DOMAIN_PAY = "pay_domain";
    /*h5域名*/
    public static final String DOMAIN_H5 = "h5_domain";
    //极光ID
    public static final String JPUSH_ID = "JPUSH_ID";

    public static final String DOMAIN_SHOP = "shop_domain";

    public static final String DOMAIN_HEALTHY = "healthy_domain";

    public static final String DOMAIN_DOWNLOAD = "download_domain";
    /* 用户数据 */
    public static final String USER_ID = "user_id";
    public static final String IS_AGREEMENT_CHECK = "IS_AGREEMENT_CHECK";
    public static final String IS_NORMAL_STATUS = "IS_NORMAL_STATUS";
    /**
     * BaseConstants.loginSp sets IS_LOGIN true; logoutClearSp sets it false and sets IS_LOGOUT
     * true.
     */
    public static final String IS_LOGIN = "IS_LOGIN";
    public static final String IS_LOGOUT = "IS_LOGOUT";
    public static final String INVITE_CODE = "INVITE_CODE";
    public static final String USER_NAME = "user_name";
    public static final String USER_IMAGE = "user_image";
    public static final String TOKEN = "TOKEN";
    public static final String USER_INFO = "user_info";
}
