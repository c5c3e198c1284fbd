/*
 * Drives the in-app update flow: it shows an update dialog for a server version response, starts
 * the APK download when asked, and mirrors download progress into both the dialog and a status-bar
 * notification before launching install. The class is its own download callback, and its handlers
 * use the notification manager and builder that getPermissionDown assigns. All UI work is posted
 * through the context cast to Activity, so the context must be an Activity.
 */
package com.mall.ysm.module.update.imp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;

import androidx.core.app.NotificationCompat;

import com.mall.ysm.R;
import com.mall.ysm.app.BaseApps;
import com.mall.ysm.http.bean.entity.UpdateResp;
import com.mall.ysm.listener.IHttpListener;
import com.mall.ysm.module.update.callback.IUpdateGetServerVersionCallback;
import com.mall.ysm.module.update.dialog.AppUpdateSystemSettingDialog;
import com.mall.ysm.module.update.manager.IntentApkInstallManager;
import com.mall.ysm.module.update.widget.UpdateAppInterface;
import com.mall.ysm.module.update.widget.UpdateAppService;
import com.mall.ysm.util.base.SPUtils;
import com.mall.ysm.util.base.lg;

public class UpdateAppServiceImpl implements UpdateAppService, IUpdateGetServerVersionCallback {

    private final String TAG = UpdateAppServiceImpl.class.getSimpleName();
    private Context context;
    /**
     * Default downloader; setUpdateAppInterface can swap it before getPermissionDown uses it.
     */
    private UpdateAppInterface updateAppInterface = new UpdateAppInterfaceImpl();
    protected static final String CHANNEL_ID = "ander_dorwloadapk_notification"; //定义一个通道的名称 推送通知的唯一标识
    private AppUpdateSystemSettingDialog appUpdateSystemSettingDialog;
    private NotificationCompat.Builder builder;
    private Notification notification;
    private NotificationManager notificationManager;
    private IHttpListener mListener;
    /**
     * One notification ID is shared by progress, success and failure, so each replaces or cancels
     * the same entry.
     */
    private final int NotificationID = 1;
    private boolean isDialogShow = true;

    public UpdateAppServiceImpl(Context context) {
        this.context = context;
    }

    public void setUpdateAppInterface(UpdateAppInterface appInterface) {
        updateAppInterface = appInterface;
    }

    @Override
    public void updateVersion(UpdateResp updateResp, IHttpListener listener) {
        showSystemSettingDialogUpdate(updateResp, listener);
    }

    private void showSystemSettingDialogUpdate(UpdateResp updateResp, IHttpListener listener) {
        mListener = listener;
        try {
            if (context != null) {
                // Once the user cancels, the cancel handler stores false under this key, so later
                // update calls still configure the dialog but no longer show it.
                isDialogShow = SPUtils.getBoolean(BaseApps.getInstance(), "is_update_dialog_show");
                // The dialog is created once and reused, so repeated calls only refresh its text
                // and click handlers.
                if (null == appUpdateSystemSettingDialog) {
                    appUpdateSystemSettingDialog = new AppUpdateSystemSettingDialog(context);
                }
                if (isDialogShow && (!appUpdateSystemSettingDialog.isShowing())) {
                    appUpdateSystemSettingDialog.show();
                }
                appUpdateSystemSettingDialog.setUpdateContentTv(updateResp.getContent());
                appUpdateSystemSettingDialog.setVersionTv(updateResp.getVersion());
                appUpdateSystemSettingDialog.setUpdateOnclick(view -> {
                    // Confirming only reports success to the listener; nothing here starts the
                    // download, which happens in getPermissionDown.
                    if (listener != null) listener.onSuccess("");
                });
                appUpdateSystemSettingDialog.setUpdateCancelOnclick(view -> {
                    appUpdateSystemSettingDialog.dismiss();
                    SPUtils.putBoolean(BaseApps.getInstance(), "is_update_dialog_show", false);
                    if (listener != null) listener.onError("");
                });
                // An is_force of 0 passes false and any other value passes true; for example,
                // is_force 1 gives true.
                appUpdateSystemSettingDialog.setUpdateCancle(updateResp.getIs_force() == 0 ? false : true);
            }
        } catch (Exception e) {
            // Any exception ends setup silently; the message is read and discarded, and the
            // listener is not called.
            e.getLocalizedMessage();
        }
    }

    public void getPermissionDown(UpdateResp updateResp) {
        // The download starts before the notification manager and builder below are assigned, and
        // the callbacks in this class use both.
        updateAppInterface.downloadApp(updateResp.getUrl(), this);
        //获取给status bar提供管理消息的服务
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O, and the builder's CHANNEL_ID must match
        // the channel created here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(notificationManager);
        }
        builder = getNotificationBuilder();
    }

    /**
     * 回调进度
     */
    @Override
    public void onProgressCallback(int progress) {
        lg.d(TAG + "--onProgressCallback--:" + progress);
        showDialogDownloadProgress(progress);
    }

    @Override
    public void onDownloadFinishCallback(String localPath) {
        lg.d(TAG + "--onDownloadFinishCallback--:" + localPath);
        showSuccessNotification();
        // The success notification is posted first, then the downloaded file at localPath goes to
        // the installer.
        if (context != null) IntentApkInstallManager.installApk(context, localPath);
    }

    /**
     * 更新下载成功的通知
     */
    private void showSuccessNotification() {
        if (context != null) {
            ((Activity) context).runOnUiThread(() -> {
                builder.setContentText("下载成功");
                notificationManager.notify(NotificationID, builder.build());
                // Cancelling right after notify posts the success text and then removes the
                // notification at once.
                notificationManager.cancel(NotificationID);
            });

        }
        // Below Android R the dialog is always dismissed; from R on it is dismissed only if the
        // app holds all-files access, and otherwise it stays open.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) || Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (appUpdateSystemSettingDialog != null) {
                appUpdateSystemSettingDialog.dismiss();
            }
        }
    }

    /**
     * 回调失败
     */
    @Override
    public void onDownloadErrorCallback(String errorInfo) {
        lg.d(TAG + "--onDownloadErrorCallback--:" + errorInfo);
        showFailNotification();
    }

    /**
     * 下载消息通知
     */
    private void showFailNotification() {
        if (context != null) {
            ((Activity) context).runOnUiThread(() -> {
                // The progress notification is removed and the dialog switches to its failed
                // state; no failure notification is posted.
                builder.setAutoCancel(true);
                notificationManager.cancel(NotificationID);
                if (appUpdateSystemSettingDialog != null) appUpdateSystemSettingDialog.setDownloadFailed();
            });
        }
    }

    private void showDialogDownloadProgress(int progress) {
        if (context != null) {
            ((Activity) (context)).runOnUiThread(() -> {
                if (appUpdateSystemSettingDialog != null) {
                    appUpdateSystemSettingDialog.setProgress(progress);
                }
                // Progress is treated as a value out of a fixed maximum of 100; for example, 42
                // draws the bar at 42/100 and sets the text to 正在下载42, with no percent sign.
                builder.setProgress(100, progress, false);
                builder.setContentText("正在下载" + progress);
                notification = builder.build();
                // Reposting under the same ID updates the existing notification in place.
                notificationManager.notify(NotificationID, notification);
            });
        }
    }


    public NotificationCompat.Builder getNotificationBuilder() {
        // Builds the notification used by the progress updates, with a title, icons and a 0-of-100
        // bar, and with auto-cancel off; setOnlyAlertOnce keeps repeated progress posts from
        // alerting again.
        return new NotificationCompat.Builder(BaseApps.getInstance(), CHANNEL_ID)
                .setWhen(System.currentTimeMillis())
                .setContentTitle("版本更新")
                .setSmallIcon(R.mipmap.logo)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setColor(BaseApps.getInstance().getResources().getColor(R.color.transparent))
                .setDefaults(Notification.DEFAULT_ALL)
                .setOnlyAlertOnce(true)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setAutoCancel(false).setContentText("下载进度" + 0 + "%")
                .setProgress(100, 0, false);
    }

    private void createNotificationChannel(NotificationManager notificationManager) {
        //注意channelID的设置正确性！否则通知出不来！
        @SuppressLint("WrongConstant") NotificationChannel channel =
                new NotificationChannel(
                        CHANNEL_ID,
                        "ander drowload apk default channel.",
                        NotificationManager.IMPORTANCE_HIGH);
        channel.canBypassDnd(); //是否绕过请勿打扰模式
        channel.enableLights(true); //闪光
        channel.enableVibration(false); //是否允许震动
        channel.shouldShowLights(); //是否会闪光?
        channel.getAudioAttributes(); //获取系统通知响铃声音配置
        channel.setLightColor(Color.RED); //灯光颜色
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE); //锁屏是否显示此通知
        channel.setShowBadge(true); //桌面launcher消息角标
        channel.setBypassDnd(true); //是否绕过请勿打扰模式
        // Re-creating an existing channel ID does not add a second channel, so repeated downloads
        // reuse one channel.
        notificationManager.createNotificationChannel(channel);
    }
}
