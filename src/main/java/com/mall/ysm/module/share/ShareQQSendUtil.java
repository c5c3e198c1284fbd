/*
 * Builds a default QQ share, a link card with title, summary, target URL and image, and sends it
 * through the app-wide Tencent instance. The caller's IUiListener receives the result, for example
 * through QQListener.getListener.
 */
package com.mall.ysm.module.share;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import com.mall.ysm.R;
import com.mall.ysm.app.BaseApps;
import com.mall.ysm.module.share.entity.ShareWxItem;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;

/**
 * 说明：分享QQ sdk
 */
public class ShareQQSendUtil {

    /**
     * QQ分享逻辑处理
     */
    public static void qq(Activity activity, ShareWxItem shareItem, IUiListener iUiListener) {
        // A remote image URL is preferred, otherwise a local logo resource is used.
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);    //分享类型
        params.putString(QQShare.SHARE_TO_QQ_TITLE, shareItem.getTitle());   //分享标题
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareItem.getContent());  //分享描述
        // The card opens the full share URL, the same value the clipboard copy and text share use.
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareItem.getShareWholeUrl());//链接跳转
        if (!TextUtils.isEmpty(shareItem.getImage())) {
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, shareItem.getImage());
        } else {
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, getResourcesUri(activity, R.mipmap.logo));
        }
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, activity.getString(R.string.app_name));//应用名称
        BaseApps.getInstance().mTencent.shareToQQ(activity, params, iUiListener);
    }

    /**
     * 把本地资源图片转换为可分享的uri
     */
    private static String getResourcesUri(Activity context, int id) {
        Resources resources = context.getResources();
        // The URI is assembled from package, type and entry names, so it points at the resource by
        // name rather than by numeric id.
        return ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + resources.getResourcePackageName(id)
                + "/" + resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id);
    }
}
