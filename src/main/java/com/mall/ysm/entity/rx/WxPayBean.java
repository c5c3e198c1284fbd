/*
 * Immutable event holding one result code as text, set once by the constructor.
 */
package com.mall.ysm.entity.rx;

/**
 * WeChat pay result posted on RxBus; code is the errCode as text ("0" paid).
 */
public class WxPayBean {
    private String code;

    public WxPayBean(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
