// Stand-in for the QQ open SDK (com.tencent.tauth.Tencent). There is no QQ client to hand a share to, so
// shareToQQ answers onError (QQ not installed) through the listener, and no QQ screen is ever started: no
// activity result is the SDK's own (onActivityResultData returns false), and handleResultData reads a result
// with no data as cancelled and any other as an error. Null listeners are ignored.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class Tencent {
    private static final String TAG = "Tencent";
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        Log.i(TAG, "shareToQQ (app " + appId + "): no QQ client, nothing shared: " + params);
        if (listener != null) {
            listener.onError(new UiError(-1, "未安装QQ客户端", "no QQ client on this device"));
        }
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public static void handleResultData(Intent data, IUiListener listener) {
        if (listener == null) {
            return;
        }
        if (data == null) {
            listener.onCancel();
        } else {
            listener.onError(new UiError(-1, "无法读取QQ返回结果", "no QQ client: result not from QQ"));
        }
    }
}
