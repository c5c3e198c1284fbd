/*
 * Holds the inviter returned for an invite lookup as three strings filled by the JSON mapper, each
 * null when its key is absent.
 */
package com.mall.ysm.http.bean.entity;

public class InviterResp {
    private String avatar;
    private String nickname;
    /**
     * Text as sent; no format or length is checked here.
     */
    private String invite_code;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }
}
