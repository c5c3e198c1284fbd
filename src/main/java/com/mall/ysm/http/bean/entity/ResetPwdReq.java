/*
 * Request body for a password reset with a mobile number and a captcha. All four fields are
 * strings set by the caller and sent as they are.
 */
package com.mall.ysm.http.bean.entity;

public class ResetPwdReq {
    private String mobile;
    private String captcha;
    /**
     * Nothing in this class compares newpassword with repassword, so callers check that they match
     * before sending.
     */
    private String newpassword;
    /**
     * null unless set; no setter here copies newpassword into it.
     */
    private String repassword;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getNewpassword() {
        return newpassword;
    }

    public void setNewpassword(String newpassword) {
        this.newpassword = newpassword;
    }

    public String getRepassword() {
        return repassword;
    }

    public void setRepassword(String repassword) {
        this.repassword = repassword;
    }
}
