/*
 * Base of request bodies that carry the client platform and app version. The constructor reads the
 * version from BaseApps.getInstance(), so objects must be built after the application exists.
 */
package com.mall.ysm.http.bean.entity;

import com.mall.ysm.app.BaseApps;
import com.mall.ysm.util.base.VersionUtil;

/**
 * os and app version sent with requests; both are filled at construction and never null.
 */
public class LoginBaseReq {
    /**
     * Defaults to android; a setter can still replace it.
     */
    private String os = "android";
    private String version;

    public LoginBaseReq() {
        String v = VersionUtil.getVersion(BaseApps.getInstance());
        // A null version becomes the empty string, so the field starts non-null.
        version = v == null ? "" : v;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Setters can still replace either value, including with null, after construction.
     */
    public void setVersion(String version) {
        this.version = version;
    }
}
