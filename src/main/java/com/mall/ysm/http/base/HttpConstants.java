package com.mall.ysm.http.base;

/**
 * 描述：Http 请求枚举返回数据码
 */
public class HttpConstants {

    /**
     * 错误
     */
    public static final int HTTP_RESPONSE_ERROR = 0;

    /**
     * 成功
     */
    public static final int HTTP_RESPONSE_SUCCESS = 1;

    /**
     * 登录失效
     */
    public static final int HTTP_RESPONSE_LOGIN_FAIL = 302;
}
