/*
 * Shows the share dialog and routes each option to WeChat, WeChat Work, QQ, clipboard copy or
 * caller callbacks. WeChat web and image shares need a bitmap first, so doWxDeal hands them to
 * doTransferBitmap. That method loads the image with Glide, stores the result in the static
 * mBitmap and posts to mHandler, which attaches it to mItem and sends it. Because mActivity,
 * mItem, mBitmap and dialogFragment are static, each show call overwrites them, and only the
 * latest share is completed.
 */
package com.mall.ysm.module.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mall.ysm.R;
import com.mall.ysm.app.BaseApps;
import com.mall.ysm.listener.IHttpListener;
import com.mall.ysm.module.share.dialog.ShareListDialogFragment;
import com.mall.ysm.module.share.entity.RvShowItem;
import com.mall.ysm.module.share.entity.ShareWxItem;
import com.mall.ysm.module.share.listener.IOnRefreshListener;
import com.mall.ysm.module.share.listener.IOnShareListener;
import com.mall.ysm.module.share.util.BitmapUtil;
import com.mall.ysm.util.base.ToastUtils;
import com.mall.ysm.util.base.lg;
import com.sdk.base.framework.utils.app.AppUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.wework.api.model.WWMediaLink;

/**
 * 说明：分享到微信、QQ的公共类
 */
public class ShareDialogUtil {
    private static ShareListDialogFragment dialogFragment;

    //分享bitmap处理
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Message 0 means mBitmap holds a loaded or default image, which is attached to mItem
            // and sent to WeChat; message 1 means the Glide load failed and only a toast appears.
            // The no-argument Handler binds to the looper of the thread that first initializes
            // this class.
            switch (msg.what) {
                case 0:
                    mItem.setBitmap(mBitmap);
                    ShareWxSendUtil.shareWxWeb(mActivity, mItem);
                    break;
                case 1:
                    lg.d("ShareDialogUtil", "图片转换bitmap失败");
                    ToastUtils.show(mActivity, "分享失败");
                    break;
            }
        }
    };

    public static void show(FragmentActivity activity, ShareWxItem item,
                            IUiListener listener,
                            IHttpListener shareListener,
                            IQQClickListener qqListener) {
        // The short form passes a fresh RvShowItem and no refresh listener, so onRefresh and
        // onTransfer do nothing.
        show(activity, item, listener, new RvShowItem(), null, shareListener, qqListener);
    }

    /**
     * @param activity        页面
     * @param item            对象
     * @param listener        QQ
     * @param refreshListener 刷新
     * @param shareListener   分享成功
     * @param qqListener      QQ点击回调
     */
    public static void show(FragmentActivity activity, ShareWxItem item,
                            IUiListener listener,
                            RvShowItem showItem,
                            IOnRefreshListener refreshListener,
                            IHttpListener shareListener,
                            IQQClickListener qqListener) {
        // Stored for mHandler, which runs after the asynchronous image load and has no other way
        // to reach the activity.
        mActivity = activity;
        dialogFragment = ShareListDialogFragment.newInstance();
        dialogFragment.show(activity.getSupportFragmentManager(), "shareDialog");
        dialogFragment.setListener(showItem, new IOnShareListener() {
            @Override
            public void onWX() {
                doWxDeal(activity, item, 0);
                // onSuccess is reported as soon as the request is dispatched, or the image load
                // started, not after WeChat replies.
                if (shareListener != null) {
                    shareListener.onSuccess("");
                }
            }

            @Override
            public void onWWX() {
                //企业微信分享未配置，始终提示未开放
                if (!TextUtils.isEmpty("")) {
                    WWMediaLink link = new WWMediaLink();
                    link.thumbUrl = item.getImage();
                    link.webpageUrl = item.getShareWholeUrl();//合并url
                    link.title = item.getTitle();//标题
                    link.description = item.getContent();
                    link.appPkg = AppUtils.getPackageName();
                    link.appName = activity.getString(R.string.app_name);
                    link.appId = "";
                    link.agentId = "YOUR_WEWORK_AGENT_ID";
                    BaseApps.getInstance().mWWxApi.sendMessage(link);
                    if (shareListener != null) {
                        shareListener.onSuccess("");
                    }
                } else {
                    if (shareListener != null) {
                        shareListener.onError("");
                    }
                    ToastUtils.show(dialogFragment.getActivity(), "未开放,敬请期待！");
                }
            }

            @Override
            public void onWxCircle() {
                // Index 1 becomes the item type; ShareWxSendUtil maps type 0 to a chat and any
                // other type to the Moments timeline, so this option posts to the timeline.
                doWxDeal(activity, item, 1);
                if (shareListener != null) {
                    shareListener.onSuccess("");
                }
            }

            @Override
            public void onQQ() {
                // qqListener is called without a null check, so callers of either show overload
                // have to supply one.
                qqListener.onClick();
                ShareQQSendUtil.qq(activity, item, listener);
            }

            @Override
            public void onRefresh() {
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }

            @Override
            public void onCopy() {
                ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clipboard gets the full share URL from getShareWholeUrl, not the plain
                // getUrl value.
                clip.setPrimaryClip(ClipData.newPlainText("Label", item.getShareWholeUrl()));
                ToastUtils.show(activity, "复制成功");
            }

            @Override
            public void onTransfer() {
                if (refreshListener != null) {
                    refreshListener.onTransfer();
                }
            }
        });
    }

    private static FragmentActivity mActivity;
    private static Bitmap mBitmap;
    private static ShareWxItem mItem;

    private static void doWxDeal(FragmentActivity activity, ShareWxItem item, int index) {
        // The type is set on the shared item itself, so a later option tapped in the same dialog
        // overwrites the previous choice of 0 or 1.
        item.setType(index);
        mItem = item;
        //图片需要转换为bitmap
        if (item.getShareType() == 0 || 1 == item.getShareType()) {
            doTransferBitmap(activity, item);
        } else {
            ShareWxSendUtil.shareWxWeb(mActivity, mItem);
        }
    }

    //图片转换bitmap
    private static void doTransferBitmap(FragmentActivity activity, ShareWxItem item) {
        // A bitmap already on the item is sent directly and mBitmap is left untouched.
        if (item.getBitmap() != null) {
            ShareWxSendUtil.shareWxWeb(activity, item);
        } else {
            String imageUrl = item.getImage();
            if (!TextUtils.isEmpty(imageUrl)) {
                // Glide delivers either callback on the main thread; the handler message then
                // finishes the share, so a failed load never reaches WeChat.
                Glide.with(activity).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                        mBitmap = resource;
                        mHandler.sendEmptyMessage(0);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        mBitmap = null;
                        mHandler.sendEmptyMessage(1);
                    }
                });
            } else {
                // With no image URL the bundled default logo is used, so this path always reaches
                // the send step.
                mBitmap = BitmapUtil.getDefaultLogo(activity);
                mHandler.sendEmptyMessage(0);
            }
        }
    }

    private void dismiss() {
        // Closes the most recently shown dialog, since each show call replaces dialogFragment.
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
    }


}
