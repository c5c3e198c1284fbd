/*
 * Checks whether the app may post notifications. If not, it asks the user in a dialog before
 * opening the matching system settings screen.
 */
package com.mall.ysm.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * 通知权限
 */
public class NotificationUtil {

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 已开启时直接 onNext；否则提示去系统设置开启
     */
    public static void OpenNotificationSetting(final Activity activity, OnNextLitener listener) {
        if (isNotificationEnabled(activity)) {
            // The listener runs only on this enabled path. Neither dialog button calls it, and a
            // null listener is skipped.
            if (listener != null) listener.onNext();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("开启通知")
                .setMessage("检测到您没有打开通知权限，是否去打开？")
                .setPositiveButton("去设置", (dialog, which) -> {
                    dialog.dismiss();
                    gotoSetting(activity);
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .show();
    }

    private static void gotoSetting(Activity activity) {
        Intent intent;
        // Android O and later have a per-app notification settings screen keyed by package name.
        // Older versions fall back to the app's details page, addressed by a package URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        // Started from the activity itself, so no new-task flag is needed.
        activity.startActivity(intent);
    }

    public interface OnNextLitener {
        void onNext();
    }
}
