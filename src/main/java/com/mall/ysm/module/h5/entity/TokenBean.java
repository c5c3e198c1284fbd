/*
 * Reads the stored token once when built and has no setter, so a fresh instance is needed after
 * the stored token changes.
 */
package com.mall.ysm.module.h5.entity;

import com.mall.ysm.app.BaseApps;
import com.mall.ysm.constants.SPConstants;
import com.mall.ysm.util.base.SPUtils;

/**
 * The stored login token, handed to the page (userToken) as Gson JSON {"token":...}.
 */
public class TokenBean {
    private String token;

    public TokenBean() {
        token = SPUtils.get(BaseApps.getInstance(), SPConstants.TOKEN);
    }

    public String getToken() {
        return token;
    }
}
