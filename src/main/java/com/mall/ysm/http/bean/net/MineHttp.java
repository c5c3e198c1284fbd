/*
 * Sends the signed-in user's requests: profile, logout and order list. Each call reads the token
 * saved under "TOKEN" through SPUtils. Each method checks isHasNetwork, runs the call on the IO
 * scheduler and handles the reply on the main thread. There the inherited handlerNextResult
 * chooses between passing the response data to the caller and forwarding an error message. The
 * profile request is sent even without a stored token, while logout and the order list return
 * early when none is stored.
 */
package com.mall.ysm.http.bean.net;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mall.ysm.app.BaseApps;
import com.mall.ysm.http.base.NetRequest;
import com.mall.ysm.http.base.NetworkRequest;
import com.mall.ysm.http.bean.base.BaseCodeResp;
import com.mall.ysm.listener.IHttpListener;
import com.mall.ysm.util.base.SPUtils;
import com.mall.ysm.util.base.lg;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MineHttp extends NetRequest {
    private final String TAG = getClass().getSimpleName();
    private static MineHttp mInstance = null;

    /**
     * Creates the object on the first call and returns that same object afterwards; the class
     * keeps no request data in its own fields.
     */
    public static MineHttp getInstance() {
        if (mInstance == null) {
            mInstance = new MineHttp();
        }
        return mInstance;
    }

    /**
     * 获取用户信息
     */
    public void doUserInfo(final IHttpListener listener) {
        // The token is read on every call and not cached, so a login or logout saved between calls
        // affects the next request.
        String token = SPUtils.get(BaseApps.getInstance(), "TOKEN");
        if (!isHasNetwork(listener)) {
            return;
        }
        // TextUtils.isEmpty is true for null as well, so getUserInfo receives an empty string and
        // never null.
        NetworkRequest.getObserve().getUserInfo(TextUtils.isEmpty(token) ? "": token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseCodeResp>() {
                    // The Disposable is not kept, so the request cannot be cancelled from here.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(final BaseCodeResp bean) {
                        lg.d(lg.TAG, JSON.toJSONString(bean));
                        handlerNextResult(bean.getCode(), bean.getMsg(), new IHttpListener() {
                            @Override
                            public void onSuccess(String msg) {
                                // On success the caller gets bean.getData(); the message passed to
                                // this wrapper is ignored.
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

                        // Every exception gets the same fixed message; the detail goes only to the
                        // debug log.
                        listener.onError("\u7f51\u7edc\u4e0d\u5c0f\u5fc3\u8ff7\u8def\u4e86\uff0c\u8bf7\u91cd\u8bd5");
                    }

                    @Override
                    public void onComplete() {
                        lg.d(TAG, "onCompleted");

                    }
                });
    }

    /**
     * 退出登录
     */
    public void doLogOut(final IHttpListener listener) {
        String token = SPUtils.get(BaseApps.getInstance(), "TOKEN");
        // The network check runs first. If it passes but no token is stored, the method returns
        // without a request and calls neither listener method, so a caller waiting on a callback
        // to finish signing out gets none.
        if (!isHasNetwork(listener)||TextUtils.isEmpty(token)) {
            return;
        }
        NetworkRequest.getObserve().logout(token)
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
                                // The stored token is not removed here; clearing the local login
                                // state is left to the caller's onSuccess.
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
     * 获取订单列表信息
     */
    public void doOrderList(String state, String page, final IHttpListener listener) {
        String token = SPUtils.get(BaseApps.getInstance(), "TOKEN");
        // The state and page values go into the map unchanged, so the caller decides which page
        // comes next. The token is passed to getOrderList separately, not inside the map.
        Map<String, Object> params = new HashMap<>();
        params.put("state", state);
        params.put("page", page);
        // Same early return as doLogOut: without a stored token no request is made and this method
        // calls neither listener method, so a list waiting for its data must handle that case
        // itself.
        if (!isHasNetwork(listener)|| TextUtils.isEmpty(token)) {
            return;
        }
        NetworkRequest.getObserve().getOrderList(token,params)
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
                                // The caller gets the raw data of the reply and has to parse the
                                // list itself.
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


}
