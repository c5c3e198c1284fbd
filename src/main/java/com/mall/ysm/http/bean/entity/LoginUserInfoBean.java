/*
 * Plain holder for the user returned on login, with token, id, name and avatar as strings filled
 * by the JSON mapper.
 */
package com.mall.ysm.http.bean.entity;

/**
 * The "userinfo" object of a login reply.
 */
public class LoginUserInfoBean {
    /**
     * null when the reply omits it, so check it before storing or sending it.
     */
    private String token;
    /**
     * Text, even when the server's id is numeric.
     */
    private String id;
    private String username;
    private String avatar;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
