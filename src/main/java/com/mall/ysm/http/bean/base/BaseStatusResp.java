/*
 * The same envelope as BaseCodeResp but keyed by status. data goes through BaseCodeResp.text, so
 * null, primitive and structured data behave alike in both.
 */
package com.mall.ysm.http.bean.base;

import com.google.gson.JsonElement;

/**
 * Response envelope {"status":int,"msg":str,"data":any}. getData gives data as JSON text (a JSON
 * string as its value), since callers parse it again with fastjson.
 */
public class BaseStatusResp {
    /**
     * Reads 0 when the reply has no status key, since the int keeps its default.
     */
    private int status;
    private String msg;
    private JsonElement data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return BaseCodeResp.text(data);
    }
}
