/*
 * Receives JPush callbacks. Opening a notification launches H5MainActivity with the notification's
 * title and extras. Registration stores the registration id in shared preferences under JPUSH_ID.
 * A command result with code 10000 logs the vendor-channel token along with a readable platform
 * name. The other callbacks only log, and the callbacks share no state apart from the stored id.
 */
package com.mall.ysm.jiguangpush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.mall.ysm.module.h5.H5MainActivity;
import com.mall.ysm.util.base.SPUtils;
import com.mall.ysm.util.base.lg;

/**
 * 自定义接收器
 */
public class JgJPushReceiver extends JPushMessageReceiver {

    private String TAG = "JgJPushReceiver";

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an activity. CLEAR_TOP
     * brings an existing H5MainActivity back to the top instead of stacking another. Any exception
     * during launch is swallowed, so a failed open shows nothing.
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageOpened] " + message);
        // 点击推送消息在此接收

        try {

            Intent intent = new Intent(context, H5MainActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", message.notificationTitle);
            // The extras go over as the unparsed string taken from the message.
            bundle.putString("extra", message.notificationExtras);
            Log.e(TAG, "[onNotifyMessageOpened temp] " +message.notificationExtras);

            intent.putExtras(bundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } catch (Throwable e) {

        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageArrived] " + message);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageDismiss] " + message);
    }

    /**
     * Each registration callback overwrites the previously stored JPUSH_ID value with the new id.
     */
    @Override
    public void onRegister(Context context, String registrationId) {
        lg.e(TAG, "[onRegister] " + registrationId);
        SPUtils.put(context, "JPUSH_ID", registrationId);

        lg.d("极光id = " + registrationId);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        lg.e(TAG, "[onConnected] " + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        lg.e(TAG, "[onCommandResult] " + cmdMessage);

        // Only command 10000 with non-null extras is handled; every other command result is only
        // logged.
        if (cmdMessage != null) {
            // 10000：获取厂商通道 token 及平台的结果
            if (cmdMessage.cmd == 10000) {
                if (cmdMessage.extra != null) {
                    String token = cmdMessage.extra.getString("token");
                    int intPlatform = cmdMessage.extra.getInt("platform");
                    String strPlatform = "unkown";
                    // A platform code with no case leaves the name as "unkown", so the token is
                    // still logged, e.g. code 7 logs as "unkown".
                    switch (intPlatform) {
                        case 2:
                            strPlatform = "华为";
                            break;
                        case 1:
                            strPlatform = "小米";
                            break;
                        case 3:
                            strPlatform = "魅族";
                            break;
                        case 5:
                            strPlatform = "VIVO";
                            break;
                        case 4:
                            strPlatform = "OPPO";
                            break;
                        case 6:
                            strPlatform = "ASUS";
                            break;
                        case 8:
                            strPlatform = "FCM";
                            break;
                    }
                    lg.e(TAG, "获取到 " + strPlatform + " 的token:" + token);
                }
            }
        }
    }

}
