/*
 * Plain holder of two strings; a missing type is null and therefore falls into the video case.
 */
package com.mall.ysm.module.h5.base;

/**
 * File to download; type "1" is an image, anything else a video.
 */
public class PicVideoBean {
    private String url;
    private String type;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
