/*
 * Loads the home screen's header information and its paged product list, each passed back through
 * an IHttpListener. Both methods read the stored login token with SPUtils and send it to the
 * NetworkRequest service together with a parameter map. The request runs on the RxJava I/O
 * scheduler, and results come back on the main thread. A response is split by the inherited
 * handlerNextResult: success passes the response data on, failure passes its message on, and
 * transport errors yield a fixed message.
 */
package com.mall.ysm.http.bean.net;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mall.ysm.app.BaseApps;
import com.mall.ysm.http.base.NetRequest;
import com.mall.ysm.http.base.NetworkRequest;
import com.mall.ysm.http.bean.base.BaseCodeResp;
import com.mall.ysm.http.bean.entity.IndexReq;
import com.mall.ysm.http.bean.entity.LoginBaseReq;
import com.mall.ysm.listener.IHttpListener;
import com.mall.ysm.util.base.SPUtils;
import com.mall.ysm.util.base.lg;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页数据接口
 */
public class IndexHttp extends NetRequest{
    private final String TAG = getClass().getSimpleName();
    /**
     * Created lazily: the first getInstance call builds it, and every later call returns the same
     * object.
     */
    private static IndexHttp mInstance;

    public static IndexHttp getInstance(){
        if (mInstance == null){
            mInstance = new IndexHttp();
        }
        return mInstance;
    }

    /**
     * 首页信息
     */
    public void doIndexInfo(final IHttpListener listener){
        // The token is read on every call, so a token stored after login is picked up by the next
        // request without recreating this object.
        String mToken = SPUtils.get(BaseApps.getInstance(), "TOKEN");
        if (!isHasNetwork(listener)) { return; }

        // A fresh LoginBaseReq is built only to supply its default os and version values; the home
        // info request carries no other parameters.
        LoginBaseReq baseReq = new LoginBaseReq();
        Map<String, Object> req = new HashMap<>();
        req.put("os", baseReq.getOs());
        req.put("version", baseReq.getVersion());
        // The token goes to the service as its own argument, separate from the parameter map.
        NetworkRequest.getObserve().getIndexInfo(mToken, req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseCodeResp>() {
                    // The Disposable is not kept, so this method offers no way to cancel the call
                    // once it is sent.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(final BaseCodeResp bean) {
                        lg.d(lg.TAG, JSON.toJSONString(bean));
                        // The success branch ignores its msg and forwards bean.getData(), which is
                        // why bean is captured as final.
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
                        listener.onError("\u7f51\u7edc\u4e0d\u5c0f\u5fc3\u8ff7\u8def\u4e86\uff0c\u8bf7\u91cd\u8bd5");
                    }

                    @Override
                    public void onComplete() {
                        lg.d(TAG, "onCompleted");
                    }
                });
    }

    /**
     * 首页商品列表
     */
    public void doIndexList(IndexReq indexReq, final IHttpListener listener){
        // indexReq must be non-null, because its getters run before the network check below.
        String mToken = SPUtils.get(BaseApps.getInstance(), "TOKEN");
        Map<String, Object> req = new HashMap<>();
        req.put("page", indexReq.getPage());
        req.put("limit", indexReq.getLimit());
        // cat_id, sort and order are added only when non-empty. For example, sort "price" with
        // cat_id null and order "" adds just sort beside page, limit, os and version.
        if (!TextUtils.isEmpty(indexReq.getCat_id())){
            req.put("cat_id", indexReq.getCat_id());
        }
        if (!TextUtils.isEmpty(indexReq.getSort())){
            req.put("sort", indexReq.getSort());
        }
        if (!TextUtils.isEmpty(indexReq.getOrder())){
            req.put("order", indexReq.getOrder());
        }
        req.put("os", indexReq.getOs());
        req.put("version", indexReq.getVersion());
        // When there is no network, the parameter map built above is discarded and no request is
        // made.
        if (!isHasNetwork(listener)) { return; }

        NetworkRequest.getObserve().getIndexList(mToken, req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseCodeResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(final BaseCodeResp bean) {
                        lg.d(lg.TAG, JSON.toJSONString(bean));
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
                        // Only the Throwable's text is logged; the listener receives the same
                        // fixed message as doIndexInfo's error path.
                        lg.d(lg.TAG, e.toString());
                        listener.onError("\u7f51\u7edc\u4e0d\u5c0f\u5fc3\u8ff7\u8def\u4e86\uff0c\u8bf7\u91cd\u8bd5");
                    }

                    @Override
                    public void onComplete() {
                        // Completion is logged under this class's own TAG, while the other
                        // callbacks log under lg.TAG.
                        lg.d(TAG, "onCompleted");
                    }
                });
    }
}
