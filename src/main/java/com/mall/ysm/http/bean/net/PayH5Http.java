/*
 * Sends two payment requests: membership payment and order payment. Both go to the service from
 * getPayObserve. Each turns a doPayBean into a string map, wraps it with
 * RequestBodyUtil.generateRequestBody, runs the call on the IO scheduler and handles the reply on
 * the main thread. Replies are BaseStatusResp, so handlerNextResult receives getStatus where the
 * other request classes pass getCode. Its success branch hands the caller the response data.
 */
package com.mall.ysm.http.bean.net;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.mall.ysm.http.base.NetRequest;
import com.mall.ysm.http.base.NetworkRequest;
import com.mall.ysm.http.bean.base.BaseStatusResp;
import com.mall.ysm.listener.IHttpListener;
import com.mall.ysm.module.h5.entity.doPayBean;
import com.mall.ysm.util.base.RequestBodyUtil;
import com.mall.ysm.util.base.lg;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class PayH5Http extends NetRequest {
    private final String TAG = getClass().getSimpleName();
    private static PayH5Http mInstance = null;

    /**
     * Creates the object on the first call and returns that same object afterwards.
     */
    public static PayH5Http getInstance() {
        if (mInstance == null) {
            mInstance = new PayH5Http();
        }
        return mInstance;
    }

    /**
     * 会员支付
     */
    public void doMember(final Context mContext, doPayBean req, final IHttpListener listener) {
        // Checked before the map is built, so with no network the doPayBean is never read.
        if (!isHasNetwork(listener)) {
            return;
        }
        // Typed String to String, and turned into a request body by RequestBodyUtil instead of
        // being passed as a map like in the other request classes.
        Map<String, String> params = new HashMap<>();
        // The order number is sent as "order_sn" here but as "out_trade_no" in doPay, although
        // both read getOrderSn.
        params.put("order_sn", req.getOrderSn());
        params.put("user_id", req.getUserId());
        params.put("type", req.getPayType());

        NetworkRequest.getPayObserve().getH5PayMember(RequestBodyUtil.generateRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseStatusResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(final BaseStatusResp bean) {
                        lg.d(lg.TAG, JSON.toJSONString(bean));
                        // The status field takes the place of the code used by BaseCodeResp
                        // replies; the success branch still forwards bean.getData().
                        handlerNextResult(bean.getStatus(), bean.getMsg(), new IHttpListener() {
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
                        // Any failure gives the caller the same fixed message; the exception
                        // itself is only logged.
                        listener.onError("\u7f51\u7edc\u4e0d\u5c0f\u5fc3\u8ff7\u8def\u4e86\uff0c\u8bf7\u91cd\u8bd5");
                    }

                    @Override
                    public void onComplete() {
                        lg.v(TAG, "onCompleted");
                    }
                });
    }

    /**
     * 订单支付
     */
    public void doPay(final Context mContext, doPayBean req, final IHttpListener listener) {
        if (!isHasNetwork(listener)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Same bean fields as doMember; only the key for the order number differs.
        params.put("out_trade_no", req.getOrderSn());
        params.put("user_id", req.getUserId());
        params.put("type", req.getPayType());

        // Sent through getH5PayOrder instead of getH5PayMember; the observer below is a copy of
        // the one in doMember.
        NetworkRequest.getPayObserve().getH5PayOrder(RequestBodyUtil.generateRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseStatusResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(final BaseStatusResp bean) {
                        lg.d(lg.TAG, JSON.toJSONString(bean));
                        handlerNextResult(bean.getStatus(), bean.getMsg(), new IHttpListener() {
                            @Override
                            public void onSuccess(String msg) {
                                // On success the caller receives the data of the reply; nothing
                                // about the payment is stored here.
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
                        lg.v(TAG, "onCompleted");
                    }
                });
    }

}
