/*
 * Holds the update check reply as plain getters and setters. The int flags default to 0 when a
 * reply omits them, so a missing flag reads as no update and not forced, while content, version
 * and url stay null until set.
 */
package com.mall.ysm.http.bean.entity;

/**
 * App update config: is_update 1 = newer version, is_force 1 = forced.
 */
public class UpdateResp {
    private int is_update;
    private int is_force;
    private String content;
    private String version;
    private String url;

    public int getIs_update() {
        return is_update;
    }

    public void setIs_update(int is_update) {
        this.is_update = is_update;
    }

    public int getIs_force() {
        return is_force;
    }

    public void setIs_force(int is_force) {
        this.is_force = is_force;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
