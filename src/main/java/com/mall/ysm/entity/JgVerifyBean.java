/*
 * Holds a one-key login token with its carrier code, and turns the code into a display name when
 * it is read.
 */
package com.mall.ysm.entity;

import android.text.TextUtils;

public class JgVerifyBean {
    private String token;// 一键登录的token
    private String operator;// 运营商代码（CM/CU/CT）

    public JgVerifyBean(String token, String operator) {
        this.token = token;
        this.operator = operator;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Maps CM, CU and CT to carrier display names. Any other non-empty code yields an empty
     * string, while a null or empty code is returned unchanged.
     */
    public String getOperator() {
        if (!TextUtils.isEmpty(operator)) {
            if ("CM".equals(operator)) {
                return "中国移动";
            } else if ("CU".equals(operator)) {
                return "中国联通";
            } else if ("CT".equals(operator)) {
                return "中国电信";
            }
            return "";
        }
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }
}
