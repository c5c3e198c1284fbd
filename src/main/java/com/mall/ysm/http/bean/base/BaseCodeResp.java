/*
 * Gson fills the three private fields by name. getData turns the raw data element back into text
 * through text, which BaseStatusResp also uses.
 */
package com.mall.ysm.http.bean.base;

import com.google.gson.JsonElement;

/**
 * Response envelope {"code":int,"msg":str,"data":any}. getData gives data as JSON text (a JSON
 * string as its value), since callers parse it again with fastjson.
 */
public class BaseCodeResp {
    private int code;
    private String msg;
    /**
     * Kept as JsonElement so an object, array, number or string all parse without a fixed type.
     */
    private JsonElement data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return text(data);
    }

    /**
     * Missing or JSON null gives null. A primitive gives its bare value, e.g. 5 gives "5" and
     * "abc" gives abc without quotes. An object or array gives its JSON text, e.g. {"a":1}.
     */
    static String text(JsonElement data) {
        if (data == null || data.isJsonNull()) {
            return null;
        }
        return data.isJsonPrimitive() ? data.getAsString() : data.toString();
    }
}
