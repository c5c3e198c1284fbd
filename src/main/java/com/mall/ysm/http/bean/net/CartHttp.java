/*
 * Wraps the cart requests of the NetworkRequest observable API behind one shared instance. Each
 * method first reads the TOKEN from SPUtils and stops if there is no network or no token. It then
 * subscribes on the io scheduler and delivers results on the Android main thread. Server replies
 * pass through handlerNextResult with a wrapper listener whose success path hands the caller the
 * response's data string. Transport failures become one fixed Chinese message.
 */
package com.mall.ysm.http.bean.net;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mall.ysm.app.BaseApps;
import com.mall.ysm.http.base.NetRequest;
import com.mall.ysm.http.base.NetworkRequest;
import com.mall.ysm.http.bean.base.BaseCodeCartResp;
import com.mall.ysm.http.bean.base.BaseCodeResp;
import com.mall.ysm.listener.IHttpListener;
import com.mall.ysm.util.base.SPUtils;
import com.mall.ysm.util.base.lg;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class CartHttp extends NetRequest {
    private final String TAG = getClass().getSimpleName();

    //单例模式
    private static CartHttp mInstance = null;

    /**
     * Creates the shared instance lazily on the first call; later calls return that same object.
     */
    public static CartHttp getInstance() {
        if (mInstance == null) {
            mInstance = new CartHttp();
        }
        return mInstance;
    }

    /**
     * 购物车列表
     */
    public void doCartList(final IHttpListener listener) {
        // The token is read before the network check. An empty or null token makes the method
        // return without calling the listener, so the caller gets no callback in that case.
        String token = SPUtils.get(BaseApps.getInstance(), "TOKEN");
        if (!isHasNetwork(listener)) {
            return;
        }
        if (TextUtils.isEmpty(token)) {
            return;
        }
        // subscribeOn moves the request onto an io thread, and observeOn puts onNext and onError
        // on the main thread, so listener code runs where it can update the UI.
        NetworkRequest.getObserve().getCartList(token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseCodeCartResp>() {
            // The Disposable is dropped, so nothing in this class can cancel the request once it
            // has started.
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull BaseCodeCartResp bean) {
                lg.d(lg.TAG, JSON.toJSONString(bean));
                // The server's code and msg go to handlerNextResult with a wrapper listener. Its
                // onSuccess ignores the string it receives and forwards bean.getData(). Its
                // onError passes the message through unchanged.
                handlerNextResult(bean.getCode(), bean.getMsg(), new IHttpListener() {
                    @Override
                    public void onSuccess(String s) {
                        listener.onSuccess(bean.getData());
                    }

                    @Override
                    public void onError(String error) {
                        listener.onError(error);
                    }
                });
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Reached for transport or parsing failures rather than a server error code. The
                // exception text only goes to the log, and the listener receives the same fixed
                // message each time.
                lg.d(lg.TAG, e.toString());
                listener.onError("网络不小心迷路了，请重试");
            }

            @Override
            public void onComplete() {
                lg.d(TAG, "onCompleted");
            }
        });
    }

    /**
     * 编辑购物车商品数量
     */
    public void doEditCartCount(final IHttpListener listener, String sku_id, String quantity) {
        String token = SPUtils.get(BaseApps.getInstance(), "TOKEN");
        // The body is built before the checks. sku_id and quantity are put in as the given strings
        // with no range check here, so a zero or negative quantity is sent as is.
        Map<String, Object> map = new HashMap<>();
        map.put("sku_id", sku_id);
        map.put("quantity", quantity);
        if (!isHasNetwork(listener)) {
            return;
        }
        if (TextUtils.isEmpty(token)) {
            return;
        }
        // Uses the same pipeline as doCartList, but against editCartCount with the map body. The
        // reply is the generic BaseCodeResp, whose data is forwarded on success.
        NetworkRequest.getObserve().editCartCount(token, map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseCodeResp>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull BaseCodeResp bean) {
                lg.d(lg.TAG, JSON.toJSONString(bean));
                handlerNextResult(bean.getCode(), bean.getMsg(), new IHttpListener() {
                    @Override
                    public void onSuccess(String s) {
                        listener.onSuccess(bean.getData());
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
                listener.onError("网络不小心迷路了，请重试");
            }

            @Override
            public void onComplete() {
                lg.d(TAG, "onCompleted");
            }
        });
    }

    /**
     * 删除购物车商品
     */
    public void doDeleteCart(final IHttpListener listener, String ids) {
        String token = SPUtils.get(BaseApps.getInstance(), "TOKEN");
        Map<String, Object> map = new HashMap<>();
        // ids is one string under a single key. The method neither splits nor joins it, so any
        // separator between several items must already be in the caller's string.
        map.put("ids", ids);
        if (!isHasNetwork(listener)) {
            return;
        }
        if (TextUtils.isEmpty(token)) {
            return;
        }
        // deleteCart's reply follows the same success and error routing as the other cart
        // requests, and the caller sees bean.getData() on success.
        NetworkRequest.getObserve().deleteCart(token, map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseCodeResp>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull BaseCodeResp bean) {
                lg.d(lg.TAG, JSON.toJSONString(bean));
                handlerNextResult(bean.getCode(), bean.getMsg(), new IHttpListener() {
                    @Override
                    public void onSuccess(String s) {
                        listener.onSuccess(bean.getData());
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
                listener.onError("网络不小心迷路了，请重试");
            }

            @Override
            public void onComplete() {
                lg.d(TAG, "onCompleted");
            }
        });
    }

    /**
     * 更新选中商品状态及结算
     */
    public void doSettleCart(final IHttpListener listener, String ids) {
        String token = SPUtils.get(BaseApps.getInstance(), "TOKEN");
        Map<String, Object> map = new HashMap<>();
        // Uses the same single ids entry as doDeleteCart but posts it to updateCartStatus;
        // otherwise the request and callback handling match doDeleteCart step for step.
        map.put("ids", ids);
        if (!isHasNetwork(listener)) {
            return;
        }
        if (TextUtils.isEmpty(token)) {
            return;
        }
        NetworkRequest.getObserve().updateCartStatus(token, map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseCodeResp>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull BaseCodeResp bean) {
                lg.d(lg.TAG, JSON.toJSONString(bean));
                handlerNextResult(bean.getCode(), bean.getMsg(), new IHttpListener() {
                    @Override
                    public void onSuccess(String s) {
                        listener.onSuccess(bean.getData());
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
                listener.onError("网络不小心迷路了，请重试");
            }

            @Override
            public void onComplete() {
                lg.d(TAG, "onCompleted");
            }
        });
    }
}
