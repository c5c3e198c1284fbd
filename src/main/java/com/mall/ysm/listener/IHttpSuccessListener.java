/*
 * Declares a single no-argument success callback for implementers to handle.
 */
package com.mall.ysm.listener;

public interface IHttpSuccessListener {
    void onHttpSuccess();

}
