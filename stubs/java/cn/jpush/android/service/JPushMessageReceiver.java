// Stand-in for the JPush SDK (cn.jpush.android.service.JPushMessageReceiver). No SDK or push server runs here;
// this receiver turns a broadcast (action "cn.jpush.android.intent.RECEIVE_MESSAGE", as declared in the
// manifest) into the callback named by the String extra "message_type":
//   "register"             -> onRegister(extra "cn.jpush.android.REGISTRATION_ID")
//   "connected"            -> onConnected(boolean extra "cn.jpush.android.CONNECTION_CHANGE")
//   "notification_arrived" / "notification_opened" / "notification_dismiss" -> onNotifyMessage*(NotificationMessage
//                             from "cn.jpush.android.NOTIFICATION_CONTENT_TITLE" and JSON text "cn.jpush.android.EXTRA")
//   "command_result"       -> onCommandResult(CmdMessage from int extra "cmd" and Bundle extra "extra")
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra("message_type");
        if ("register".equals(type)) {
            onRegister(context, intent.getStringExtra("cn.jpush.android.REGISTRATION_ID"));
        } else if ("connected".equals(type)) {
            onConnected(context, intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false));
        } else if ("notification_arrived".equals(type)) {
            onNotifyMessageArrived(context, notification(intent));
        } else if ("notification_opened".equals(type)) {
            onNotifyMessageOpened(context, notification(intent));
        } else if ("notification_dismiss".equals(type)) {
            onNotifyMessageDismiss(context, notification(intent));
        } else if ("command_result".equals(type)) {
            CmdMessage message = new CmdMessage();
            message.cmd = intent.getIntExtra("cmd", 0);
            message.extra = intent.getBundleExtra("extra");
            onCommandResult(context, message);
        } else {
            Log.w("JPushMessageReceiver", "unknown message_type: " + type);
        }
    }

    private static NotificationMessage notification(Intent intent) {
        NotificationMessage message = new NotificationMessage();
        message.notificationTitle = intent.getStringExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        message.notificationExtras = intent.getStringExtra("cn.jpush.android.EXTRA");
        return message;
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }
}
