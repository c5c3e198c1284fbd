/*
 * Plain holder read through getters. Callers tell a bound account from an unbound one by whether
 * getUserinfo() returns null.
 */
package com.mall.ysm.http.bean.entity;

/**
 * WeChat login reply: userinfo when the account is bound, otherwise null and vid for binding a phone.
 */
public class WxIndexResp {
    private UserinfoBean userinfo;
    private String vid;

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserinfoBean userinfo) {
        this.userinfo = userinfo;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    /**
     * Adds no members, so it carries exactly the LoginUserInfoBean fields under this nested name.
     */
    public static class UserinfoBean extends LoginUserInfoBean {
    }
}
