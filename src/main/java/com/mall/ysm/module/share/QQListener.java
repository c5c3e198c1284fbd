/*
 * Adapts the Tencent SDK IUiListener to the app's IQQUiListener. Completion maps to shareSuccess,
 * while error, cancel and warning each map to shareFail with a message. The returned listener
 * captures the given one, so that one must be non-null when any callback fires.
 */
package com.mall.ysm.module.share;

import com.mall.ysm.module.share.listener.IQQUiListener;
import com.mall.ysm.util.base.lg;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class QQListener {

    public static IUiListener getListener(IQQUiListener listener) {
        return new IUiListener() {

            @Override
            public void onComplete(Object response) {
                listener.shareSuccess();
            }

            @Override
            public void onError(UiError e) {
                lg.d("分享失败");
                listener.shareFail(e.errorMessage);
            }

            @Override
            public void onCancel() {
                lg.d("取消分享");
                listener.shareFail("取消分享");
            }

            @Override
            public void onWarning(int i) {
                lg.d("onWarning = " + i);
                listener.shareFail("分享失败");
            }
        };
    }
}
