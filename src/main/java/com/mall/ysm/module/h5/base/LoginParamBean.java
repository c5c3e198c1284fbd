/*
 * Snapshots the two stored values once, at construction, so an existing instance does not see
 * later changes in storage. The setters change only this object, not what is stored. A fresh
 * instance therefore reflects the current stored values.
 */
package com.mall.ysm.module.h5.base;

import com.mall.ysm.app.BaseApps;
import com.mall.ysm.constants.SPConstants;
import com.mall.ysm.util.base.SPUtils;

/**
 * Invite code and push id handed to the page (doGetInviteCode), read from storage when built.
 */
public class LoginParamBean {
    private String inviteCode;
    private String jpush_id;

    public LoginParamBean() {
        inviteCode = SPUtils.get(BaseApps.getInstance(), SPConstants.INVITE_CODE);
        jpush_id = SPUtils.get(BaseApps.getInstance(), SPConstants.JPUSH_ID);
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getJpush_id() {
        return jpush_id;
    }

    public void setJpush_id(String jpush_id) {
        this.jpush_id = jpush_id;
    }
}
