/*
 * Helpers that run around a request. One checks connectivity before a request is sent and reports
 * a missing network to the listener; the other routes a result code to the listener's success or
 * error callback.
 */
package com.mall.ysm.http.base;

import com.mall.ysm.R;
import com.mall.ysm.app.BaseApps;
import com.mall.ysm.constants.BaseConstants;
import com.mall.ysm.listener.IHttpListener;
import com.mall.ysm.util.base.NetUtil;
import com.mall.ysm.util.base.SPUtils;

public class NetRequest {

    private final String TAG = NetRequest.class.getSimpleName();

    /**
     * 网络数据请求前的判断
     */
    public boolean isHasNetwork(final IHttpListener iHttpListener) {

        // With no network the listener gets the no_net string, and false tells the caller not to
        // send.
        if (!NetUtil.isNetworkAvailable(BaseApps.getInstance())) {
            iHttpListener.onError(BaseApps.getInstance().getResources().getString(R.string.no_net));
            return false;
        }
        return true;
    }

    /**
     * 处理后续
     */
    public void handlerNextResult(int resultCode, String msg, final IHttpListener iHttpListener) {
        // Code 1 calls onSuccess with an empty string. Code 302 reports msg and clears login data,
        // but only when IS_LOGIN is stored as true; otherwise the listener is not called. Any
        // other code reports msg.
        if (HttpConstants.HTTP_RESPONSE_SUCCESS == resultCode) {
            if (iHttpListener != null) {
                iHttpListener.onSuccess("");
            }
        } else if (HttpConstants.HTTP_RESPONSE_LOGIN_FAIL == resultCode) {
            boolean login = SPUtils.getBoolean(BaseApps.getInstance(), "IS_LOGIN");
            if (login) {
                iHttpListener.onError(msg);
                BaseConstants.logoutClearSp();
            }
        } else {
            iHttpListener.onError(msg);
        }

    }

}
