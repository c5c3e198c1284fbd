package com.mall.ysm.http.bean.base;

/**
 * The cart list's envelope, {"code":int,"msg":str,"data":any}, read as BaseCodeResp.
 */
public class BaseCodeCartResp extends BaseCodeResp {
}
