// Stand-in for the JPush SDK (cn.jpush.android.api.JPushInterface). No push server is reached: these calls
// only log.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static final String TAG = "JPushInterface";

    public static void init(Context context) {
        Log.i(TAG, "init: no push server here, no registration");
    }

    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
        Log.i(TAG, "notification opened: msgId=" + msgId + ", sdk=" + whichPushSDK);
    }
}
