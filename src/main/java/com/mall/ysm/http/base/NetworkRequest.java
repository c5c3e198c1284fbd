/*
 * Builds and caches Retrofit implementations of BaseHttpApi in static fields shared across the
 * process, all backed by one OkHttpClient. Every getter first calls getOkHttpClient so the client
 * exists, then builds its service once for its base URL and returns that same instance afterwards.
 * Only getObserve rebuilds, and only when the stored api domain changes. The client has a disk
 * cache, a BASIC logging interceptor, retry on connection failure and 20-second timeouts.
 */
package com.mall.ysm.http.base;

import android.text.TextUtils;

import com.mall.ysm.app.BaseApps;
import com.mall.ysm.util.base.SPUtils;
import com.mall.ysm.util.base.lg;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkRequest {



    private static BaseHttpApi baseHttpApi;//中心
    /**
     * Domain that baseHttpApi was last built with; getObserve compares it with the stored
     * api_domain to decide whether to rebuild.
     */
    private static String baseHttpApiDomain;
    private static BaseHttpApi baseFixedHttpApi;//中心
    private static BaseHttpApi baseYMXHttpApi;
    private static BaseHttpApi baseDJKHttpApi;
    private static BaseHttpApi baseUpdateHttpApi;
    private static BaseHttpApi basePayHttpApi;//支付服务使用


    private static OkHttpClient mOkHttpClient = null;
    /**
     * The converter and call adapter factories are created once and reused by every Retrofit
     * instance built here.
     */
    private static Converter.Factory gsonConverterFactory = GsonConverterFactory.create();
    private static CallAdapter.Factory rxJavaCallAdapterFactory = RxJava2CallAdapterFactory.create();
    /**
     * Value is in seconds and is applied separately to the connect, write and read timeouts.
     */
    public static final int DEFAULT_TIMEOUT = 20;

    static {
        //初始化网络请求
        getOkHttpClient();
    }

    /**
     * Always targets BaseUrl.WEB_BASE and ignores any domain stored in preferences.
     */
    public static BaseHttpApi getFixedObserve() {
        getOkHttpClient();
        if (baseFixedHttpApi == null) {
            baseFixedHttpApi = new Retrofit.Builder()
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .client(mOkHttpClient)
                    .baseUrl(BaseUrl.WEB_BASE)
                    .build()
                    .create(BaseHttpApi.class);
        }
        return baseFixedHttpApi;
    }

    public static BaseHttpApi getObserve() {

        getOkHttpClient();
        // api_domain is read from preferences on every call, so a newly stored domain is used by
        // the next call. If the instance was built for domain A and B is now stored, a new
        // instance for B replaces it.
        String api_domain = SPUtils.get(BaseApps.getInstance(), "api_domain");
        if (!TextUtils.isEmpty(api_domain)) {
            if (baseHttpApi == null || !api_domain.equals(baseHttpApiDomain)) {
                baseHttpApiDomain = api_domain;
                baseHttpApi = new Retrofit.Builder()
                        .addConverterFactory(gsonConverterFactory)
                        .addCallAdapterFactory(rxJavaCallAdapterFactory)
                        .client(mOkHttpClient)
                        .baseUrl(api_domain)
                        .build()
                        .create(BaseHttpApi.class);
            }
        } else {
            // With no stored domain an existing instance is kept, whatever base it was built with;
            // only a missing one is built against WEB_BASE.
            if (baseHttpApi == null) {
                baseHttpApi = new Retrofit.Builder()
                        .addConverterFactory(gsonConverterFactory)
                        .addCallAdapterFactory(rxJavaCallAdapterFactory)
                        .client(mOkHttpClient)
                        .baseUrl(BaseUrl.WEB_BASE)
                        .build()
                        .create(BaseHttpApi.class);
            }
        }

        return baseHttpApi;
    }

    public static BaseHttpApi getUpdateObserve() {

        getOkHttpClient();
        // The base comes from the ysm.update_base system property or its default, and is read only
        // when the instance is first built.
        if (baseUpdateHttpApi == null) {
            baseUpdateHttpApi = new Retrofit.Builder()
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .client(mOkHttpClient)
                    .baseUrl(System.getProperty("ysm.update_base", "http://203.0.113.10:8090"))
                    .build()
                    .create(BaseHttpApi.class);
        }
        return baseUpdateHttpApi;
    }

    public static BaseHttpApi getPayObserve() {

        getOkHttpClient();
        String pay_domain = SPUtils.get(BaseApps.getInstance(), "pay_domain");
        // Returns null while no pay_domain is stored. Once built, the instance keeps the
        // pay_domain seen at that first build.
        if (!TextUtils.isEmpty(pay_domain)) {
            if (basePayHttpApi == null) {
                basePayHttpApi = new Retrofit.Builder()
                        .addConverterFactory(gsonConverterFactory)
                        .addCallAdapterFactory(rxJavaCallAdapterFactory)
                        .client(mOkHttpClient)
                        .baseUrl(pay_domain)
                        .build()
                        .create(BaseHttpApi.class);
            }
        }

        return basePayHttpApi;
    }

    /**
     * 获取拦截器用于打印日志
     */
    private static HttpLoggingInterceptor getHttpLog() {
        // 只打印请求行和响应状态，避免密码、token 等写入日志
        HttpLoggingInterceptor.Level logLevel = HttpLoggingInterceptor.Level.BASIC;
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // Every log line is written at error level under the Network tag.
                lg.e("Network", "OkHttp====Message:" + message);
            }
        });
        loggingInterceptor.setLevel(logLevel);
        return loggingInterceptor;
    }

    public static void getOkHttpClient() {

        if (mOkHttpClient == null) {
            synchronized (NetworkRequest.class) {
                //缓存
                Cache cache = new Cache(new File(BaseApps.getInstance().getCacheDir(), "BYCache"), 10 * 1024 * 1024);

                // 10 * 1024 * 1024 bytes gives a 10 MiB disk cache in BYCache under the app cache
                // directory, so BaseApps must already be initialised here. The cache interceptor
                // is a network interceptor and sees each request only when it goes to the network,
                // while the logger is an application interceptor and sees each call once.
                OkHttpClient.Builder builder = new OkHttpClient.Builder()
                        .cache(cache)
                        .addNetworkInterceptor(new CacheInterceptor())
                        .addInterceptor(getHttpLog())//添加 log打印，查看http请求日志
                        .retryOnConnectionFailure(true)//错误重连

                        //设置超时
                        .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                        .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                        .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);

                builder.cache(cache);

                mOkHttpClient = builder.build();
            }
        }

    }


    /**
     * Rewrites every request that passes through it with the FORCE_NETWORK cache control, a
     * no-cache directive, before passing it on.
     */
    public static class CacheInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            // 强制走网络，不使用缓存
            request = request.newBuilder().cacheControl(CacheControl.FORCE_NETWORK).build();

            return chain.proceed(request);
        }


    }


}
