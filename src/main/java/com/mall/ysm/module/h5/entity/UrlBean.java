/*
 * Plain holder of three strings read and written through getters and setters. Any field absent
 * from the source stays null.
 */
package com.mall.ysm.module.h5.entity;

public class UrlBean {
    private String type;
    private String url;
    private String qrcode;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }
}
