/*
 * Immutable event value whose two fields are fixed by the only constructor, so every subscriber
 * sees exactly what the poster sent.
 */
package com.mall.ysm.entity.rx;

/**
 * WeChat login result posted on RxBus: success and the auth code.
 */
public class WxCodeBean {
    private boolean success;
    private String code;

    public WxCodeBean(boolean success, String code) {
        this.success = success;
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }
}
