/*
 * Plain holder filled from the page's long-press data. Every field is a String, so the flags are
 * compared with "1" as text, and a missing field is null rather than false. image and codeUrl are
 * passed through unchanged.
 */
package com.mall.ysm.module.h5.base;

/**
 * Long press data from the page: isSupport "1" shows the menu; code "1" turns the native menu on.
 */
public class LongTouchBean {
    private String isSupport;
    private String code;
    private String image;
    private String codeUrl;

    public String getIsSupport() {
        return isSupport;
    }

    public void setIsSupport(String isSupport) {
        this.isSupport = isSupport;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCodeUrl() {
        return codeUrl;
    }

    public void setCodeUrl(String codeUrl) {
        this.codeUrl = codeUrl;
    }
}
