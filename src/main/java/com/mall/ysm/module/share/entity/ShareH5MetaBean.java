/*
 * Plain holder for a title, url, content and image string, with getters and setters. Fields start
 * null, and the setters store whatever they receive with no validation or defaults.
 */
package com.mall.ysm.module.share.entity;

public class ShareH5MetaBean {
    private String title;
    private String url;
    private String content;
    private String image;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
