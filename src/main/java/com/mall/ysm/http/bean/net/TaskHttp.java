/*
 * Loads the task list for the logged-in user. It reads the stored token and sends the request only
 * when the network check passes and the token is non-empty. The request runs on the io scheduler
 * and is observed on the main thread. Each reply is logged and handed to the inherited
 * handlerNextResult, which sends the caller either the data string or an error message. One
 * instance is shared through a lazily created singleton.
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

public class TaskHttp extends NetRequest {

    private final String TAG = getClass()
            .getSimpleName();

    private static TaskHttp mInstance;

    /**
     * Creates the shared instance on first use; every later call returns the same object.
     */
    public static TaskHttp getInstance() {
        if (mInstance == null) {
            mInstance = new TaskHttp();
        }
        return mInstance;
    }

    public void doTaskList(IHttpListener listener) {
        String token = SPUtils.get(BaseApps.getInstance(), "TOKEN");
        if (isHasNetwork(listener)) {
            // With no stored token the method returns without calling the listener, so a caller
            // waiting for onSuccess or onError gets neither.
            if (!TextUtils.isEmpty(token)) {
                NetworkRequest.getObserve()
                        .getTaskList(token)
                        .subscribeOn(Schedulers.io())   // 指定被观察事件产生线程
                        .observeOn(AndroidSchedulers.mainThread())   // 指定观察者消费的线程
                        .subscribe(new Observer<BaseCodeResp>() {

                            @Override
                            public void onError(Throwable e) {
                                lg.d(lg.TAG, e.toString());
                                // Errors from the stream reach the caller only as this fixed
                                // message; the exception text goes to the log.
                                listener.onError("网络不小心迷路了，请重试");
                            }

                            @Override
                            public void onComplete() {
                                lg.d(TAG, "onCompleted");
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(final BaseCodeResp bean) {
                                lg.d(lg.TAG, JSON.toJSONString(bean));
                                // On success this forwards bean.getData(), not the msg given to
                                // this adapter; on failure it forwards handlerNextResult's message
                                // unchanged.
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
                        });

            }
        }
    }
}
