/*
 * Asks WeChat for login authorization with the snsapi_userinfo scope after checking that the
 * WeChat client is installed.
 */
package com.mall.ysm.module.share;

import android.app.Activity;

import com.mall.ysm.app.BaseApps;
import com.mall.ysm.util.base.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * 说明：微信登录
 */
public class WxShareUtil {

    /**
     * 登录
     */
    private static void LoginAuth(Activity activity) {
        if (!BaseApps.getInstance().mWxApi.isWXAppInstalled()) {
            ToastUtils.show(activity, "您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state value is sent with the request so the authorization reply can be matched to
        // it.
        req.state = "wechat_sdk_demo_test";
        BaseApps.getInstance().mWxApi.sendReq(req);
    }


}
