/*
 * Request body for the login calls. It adds credentials and device identity to the os and version
 * that LoginBaseReq sets. Callers fill only the fields a given login needs, and the rest stay
 * null. The constructor runs super first (reading the version), then reads ANDROID_ID and the
 * model, so it needs BaseApps.getInstance() to be set.
 */
package com.mall.ysm.http.bean.entity;

import android.os.Build;
import android.provider.Settings;

import com.mall.ysm.app.BaseApps;

/**
 * Login request; app_uuid (the device's ANDROID_ID) and device (model) are filled at construction.
 */
public class LoginReq extends LoginBaseReq {
    private String code;
    private String mobile;
    private String captcha;
    private String account;
    private String password;
    private String vid;
    private String app_uuid;
    private String device;

    public LoginReq() {
        // getInstance() must be set by BaseApps.onCreate; if it is null, this line throws
        // NullPointerException.
        String id = Settings.Secure.getString(BaseApps.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        // getString can return null, so the value falls back to the empty string.
        app_uuid = id == null ? "" : id;
        // Taken straight from Build.MODEL with no fallback.
        device = Build.MODEL;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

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

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getApp_uuid() {
        return app_uuid;
    }

    /**
     * Replaces the constructor's value, null included.
     */
    public void setApp_uuid(String app_uuid) {
        this.app_uuid = app_uuid;
    }

    public String getDevice() {
        return device;
    }

    /**
     * Replaces the model read at construction.
     */
    public void setDevice(String device) {
        this.device = device;
    }
}
