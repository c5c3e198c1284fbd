/*
 * Login callbacks: success with code, token and message, failure, events.
 */
package com.mall.ysm.listener;

public interface IOnJgLoginListener {

    void onSuccess(int code, String token, String msg);

    void onFail(String msg);

    void onEvent(int code, String msg);

}
