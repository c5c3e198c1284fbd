/*
 * Holds the single application object, reachable through getInstance, and the three Tencent SDK
 * handles that share and login code reads from it. onCreate only records the instance and starts
 * ForegroundCallbacks. The push, install-tracking and share SDKs start later in initThirdSdk,
 * which must run before any code reads mWxApi, mTencent or mWWxApi. doDomainHttp passes the domain
 * lookup to DomainHttp with this application as context.
 */
package com.mall.ysm.app;

import android.app.Application;

import com.fm.openinstall.OpenInstall;
import com.mall.ysm.app.callback.ForegroundCallbacks;
import com.mall.ysm.http.bean.net.DomainHttp;
import com.mall.ysm.listener.IHttpListener;
import com.mall.ysm.module.share.base.ShareData;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.WWAPIFactory;

import cn.jpush.android.api.JPushInterface;

public class BaseApps extends Application {
    /**
     * Assigned in onCreate, so getInstance returns null only before the framework has created the
     * application.
     */
    private static BaseApps instance;

    /**
     * Created by initThirdSdk, after the privacy agreement; null before that.
     */
    public IWXAPI mWxApi;
    /**
     * Like mWxApi, created only in initThirdSdk and null until then.
     */
    public Tencent mTencent;
    /**
     * Registered with ShareData.WWX_SCHEMA rather than an app id, and also null until
     * initThirdSdk.
     */
    public IWWAPI mWWxApi;

    public static BaseApps getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ForegroundCallbacks.init(this);
    }

    /**
     * 同意隐私协议后初始化第三方SDK
     */
    public void initThirdSdk() {
        // A second call runs every init again and replaces all three handles with new objects.
        JPushInterface.init(this);
        OpenInstall.init(this);
        mWxApi = WXAPIFactory.createWXAPI(this, ShareData.WX_APP_ID, true);
        mWxApi.registerApp(ShareData.WX_APP_ID);
        mTencent = Tencent.createInstance(ShareData.QQ_APP_ID, this);
        mWWxApi = WWAPIFactory.createWWAPI(this);
        mWWxApi.registerApp(ShareData.WWX_SCHEMA);
    }

    /**
     * 获取域名
     */
    public void doDomainHttp(IHttpListener listener) {
        DomainHttp.getInstance().doDomain(this, listener);
    }
}
