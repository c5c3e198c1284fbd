/*
 * Fetches one page of the category product list and hands the result back through an
 * IHttpListener. doCategory builds a parameter map from a CategoryReq and sends it through the
 * NetworkRequest service on an RxJava I/O thread. Every callback then arrives on the Android main
 * thread, where the response is routed through the inherited handlerNextResult.
 */
package com.mall.ysm.http.bean.net;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mall.ysm.http.base.NetRequest;
import com.mall.ysm.http.base.NetworkRequest;
import com.mall.ysm.http.bean.base.BaseCodeResp;
import com.mall.ysm.http.bean.entity.CategoryReq;
import com.mall.ysm.listener.IHttpListener;
import com.mall.ysm.util.base.lg;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 分类页接口
 */
public class CategroyHttp extends NetRequest {
    private final String TAG = getClass().getSimpleName();
    /**
     * Created lazily: the first getInstance call builds it, and later calls return the same
     * object.
     */
    private static CategroyHttp mInstance;

    public static CategroyHttp getInstance() {
        if (mInstance == null) {
            mInstance = new CategroyHttp();
        }
        return mInstance;
    }

    /**
     * 商品分类列表
     */
    public void doCategory(CategoryReq categoryReq, final IHttpListener listener) {
        // With no network the method returns before reading categoryReq, so no request is sent.
        if (!isHasNetwork(listener)) {
            return;
        }
        Map<String, Object> req = new HashMap<>();
        req.put("page", categoryReq.getPage());
        req.put("limit", categoryReq.getLimit());
        // TextUtils.isEmpty covers both null and "", so cid "" with two_cid "5" sends only page,
        // limit, two_cid, os and version.
        if (!TextUtils.isEmpty(categoryReq.getCid())) {
            req.put("cid", categoryReq.getCid());
        }
        if (!TextUtils.isEmpty(categoryReq.getTwo_cid())) {
            req.put("two_cid", categoryReq.getTwo_cid());
        }
        req.put("os", categoryReq.getOs());
        req.put("version", categoryReq.getVersion());
        // The request runs on the I/O scheduler, and observeOn moves each callback to the main
        // thread so listeners may update views.
        NetworkRequest.getObserve().getCategory(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseCodeResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(final BaseCodeResp bean) {
                        lg.d(lg.TAG, JSON.toJSONString(bean));
                        // On success the caller gets the response data rather than the msg passed
                        // to this wrapper; on error it gets that msg.
                        handlerNextResult(bean.getCode(), bean.getMsg(), new IHttpListener() {
                            @Override
                            public void onSuccess(String msg) {
                                listener.onSuccess(bean.getData());
                            }

                            @Override
                            public void onError(String msg) {
                                listener.onError(msg);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        lg.d(lg.TAG, e.toString());
                        // The caller always receives this fixed message; the Throwable's text is
                        // only logged.
                        listener.onError("\u7f51\u7edc\u4e0d\u5c0f\u5fc3\u8ff7\u8def\u4e86\uff0c\u8bf7\u91cd\u8bd5");
                    }

                    @Override
                    public void onComplete() {
                        lg.d(TAG, "onCompleted");
                    }
                });
    }

}
