/*
 * Carries one page for the H5 screens: an address or HTML text, a title, a description and two
 * switches. It has a no-argument constructor and setters, so a JSON mapper can fill it.
 */
package com.mall.ysm.entity;

/**
 * Page opened by the H5 activities, passed as JSON under "extraJumpH5". When content is true the
 * url holds HTML text instead of an address.
 */
public class H5Bean {
    private String url;
    private String title;
    private String des;
    /**
     * false when the JSON omits it, which is the same as a page built with the two-argument
     * constructor.
     */
    private boolean shareHide;
    private boolean content;

    public H5Bean() {
    }

    /**
     * Leaves des null and both shareHide and content false, so url is read as an address, not as
     * HTML text.
     */
    public H5Bean(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public boolean isShareHide() {
        return shareHide;
    }

    public void setShareHide(boolean shareHide) {
        this.shareHide = shareHide;
    }

    public boolean isContent() {
        return content;
    }

    public void setContent(boolean content) {
        this.content = content;
    }
}
