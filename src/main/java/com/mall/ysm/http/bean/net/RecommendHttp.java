/*
 * Fetches one page of recommended items for the token stored in shared preferences. RxJava runs
 * the request on the io scheduler and delivers results on the main thread. Each reply's code and
 * message go through the inherited handlerNextResult, which decides whether the caller's listener
 * gets the raw data string or an error message. One shared instance is created lazily by
 * getInstance.
 */
package com.mall.ysm.http.bean.net;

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

public class RecommendHttp extends NetRequest {

    private final String TAG = getClass()
            .getSimpleName();

    private static RecommendHttp mInstance;

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static RecommendHttp getInstance() {
        if (mInstance == null) {
            mInstance = new RecommendHttp();
        }
        return mInstance;
    }

    /**
     * page and limit are sent as strings, e.g. page "2" with limit "20" for the second batch of
     * twenty. The token is sent even when empty, unlike in TaskHttp. If isHasNetwork returns
     * false, no request is made.
     */
    public void doRecommendList(IHttpListener listener, String page, String limit) {
        String userToken = SPUtils.get(BaseApps.getInstance(), "TOKEN");
        if (isHasNetwork(listener)) {
            NetworkRequest.getObserve()
                    .getRecommendList(userToken, page, limit)
                    .subscribeOn(Schedulers.io())   // 指定被观察事件产生线程
                    .observeOn(AndroidSchedulers.mainThread())   // 指定观察者消费的线程
                    .subscribe(new Observer<BaseCodeResp>() {
                        @Override
                        public void onError(Throwable e) {
                            lg.d(lg.TAG, e.toString());
                            // Any stream failure reaches the listener only as this fixed
                            // user-facing text; the exception itself is only logged.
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
                            // Adapts handlerNextResult's outcome: on success the caller receives
                            // bean.getData(), not the msg passed to this adapter; on failure it
                            // receives the message handlerNextResult chose.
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
