/*
 * Refreshes the app's server domains. doDomain fetches them through NetworkRequest's fixed
 * observable, parses the data into DomainResp, and stores each domain plus a normal-status flag in
 * SPUtils. Without network, it writes fallback values for only the API and pay domains and
 * returns. The shared instance is created lazily on first use.
 */
package com.mall.ysm.http.bean.net;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mall.ysm.R;
import com.mall.ysm.app.BaseApps;
import com.mall.ysm.http.base.NetRequest;
import com.mall.ysm.http.base.NetworkRequest;
import com.mall.ysm.http.bean.base.BaseCodeResp;
import com.mall.ysm.http.bean.entity.DomainResp;
import com.mall.ysm.listener.IHttpListener;
import com.mall.ysm.util.base.SPUtils;
import com.mall.ysm.util.base.lg;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DomainHttp extends NetRequest {
    private final String TAG = getClass().getSimpleName();

    //单例模式
    private static DomainHttp mInstance = null;

    public static DomainHttp getInstance() {
        if (mInstance == null) {
            mInstance = new DomainHttp();
        }
        return mInstance;
    }

    /**
     * 更新域名
     */
    public void doDomain(final Context mContext, final IHttpListener listener) {
        // The listener may be null only on this path. The success and error callbacks below call
        // it without a check, so callers must pass one whenever the network is up.
        if (!isHasNetwork(listener)) {
            if (listener != null) {
                listener.onError(BaseApps.getInstance().getResources().getString(R.string.no_net));
            }
            // The fallback sets just api_domain and pay_domain, both to the same value. The shop,
            // h5, download and healthy domains keep whatever was stored before.
            SPUtils.put(mContext, "api_domain", "https://api.shop.example");
            SPUtils.put(mContext, "pay_domain", "https://api.shop.example");
            return;
        }
        // Uses getFixedObserve rather than the getObserve used by the cart requests, and sends no
        // token.
        NetworkRequest.getFixedObserve().getDomain().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseCodeResp>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull BaseCodeResp bean) {
                lg.d(lg.TAG, JSON.toJSONString(bean));
                handlerNextResult(bean.getCode(), bean.getMsg(), new IHttpListener() {
                    @Override
                    public void onSuccess(String s) {
                        // Runs when handlerNextResult takes the success path. Each DomainResp
                        // field is written under a key named like the field.
                        DomainResp resp = JSONObject.parseObject(bean.getData(), DomainResp.class);
                        SPUtils.put(mContext, "api_domain", resp.getApi_domain());
                        SPUtils.put(mContext, "pay_domain", resp.getPay_domain());
                        SPUtils.put(mContext, "shop_domain", resp.getShop_domain());
                        SPUtils.put(mContext, "h5_domain", resp.getH5_domain());
                        // These two keys are written through the application context, while the
                        // others use mContext.
                        SPUtils.put(BaseApps.getInstance(), "download_domain", resp.getDownload_domain());
                        SPUtils.put(BaseApps.getInstance(), "healthy_domain", resp.getHealthy_domain());
                        // Stores true only when check_mode is 0. For example, check_mode 1 stores
                        // false, while a response without check_mode parses to 0 and stores true.
                        SPUtils.putBoolean(mContext, "IS_NORMAL_STATUS", resp.getCheck_mode() == 0);
                        // An empty string is passed because the results live in SPUtils, and
                        // callers read them from there.
                        listener.onSuccess("");
                    }

                    @Override
                    public void onError(String error) {
                        listener.onError(error);
                    }
                });
            }

            @Override
            public void onError(@NonNull Throwable e) {
                lg.d(lg.TAG, e.toString());
                // A failed request leaves every stored domain unchanged.
                listener.onError("网络不小心迷路了，请重试");
            }

            @Override
            public void onComplete() {
                lg.d(TAG, "onCompleted");
            }
        });
    }
}
