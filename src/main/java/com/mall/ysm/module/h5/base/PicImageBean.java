/*
 * Plain holder; error is text, so a check against "1" compares strings, and a missing field stays
 * null.
 */
package com.mall.ysm.module.h5.base;

/**
 * Image to save; error "1" means the page found it.
 */
public class PicImageBean {
    private String error;
    private String url;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
