/*
 * Request result callback; the request classes pass response data to onSuccess.
 */
package com.mall.ysm.listener;

public interface IHttpListener {
    void onSuccess(String msg);

    void onError(String msg);

}
