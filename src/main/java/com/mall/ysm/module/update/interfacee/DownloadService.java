/*
 * Retrofit endpoint that GETs any full URL; @Streaming lets the body be read incrementally instead
 * of buffered whole.
 */
package com.mall.ysm.module.update.interfacee;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 版本更新下载接口
 *
 */
public interface DownloadService {

    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url);
}
