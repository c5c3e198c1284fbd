/*
 * Sends one WeChat message after checking that WeChat is installed, choosing the message kind from
 * the item's share type. Type 0 sends a web page with a thumbnail, type 1 sends an image from the
 * item's bitmap, and any other type sends the full share URL as plain text. The item's type field
 * picks the target scene, and its transaction string is attached so the reply can be matched.
 */
package com.mall.ysm.module.share;

import android.app.Activity;
import android.graphics.Bitmap;

import com.mall.ysm.app.BaseApps;
import com.mall.ysm.module.share.entity.ShareWxItem;
import com.mall.ysm.module.share.util.BitmapUtil;
import com.mall.ysm.util.base.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

/**
 * 说明：分享微信sdk
 * SendMessageToWX.Req.WXSceneSession, 发送的目标场景, 可以选择发送到会话, 收藏 朋友圈
 */
public class ShareWxSendUtil {


    /**
     * web分享
     */
    public static void shareWxWeb(Activity activity, ShareWxItem item) {
        if (!BaseApps.getInstance().mWxApi.isWXAppInstalled()) {
            ToastUtils.show(activity, "您还没有安装微信");
            return;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        if (item.getShareType() == 0) {
            WXWebpageObject webpage = new WXWebpageObject();
            // The web card links to getUrl, while the text branch below uses getShareWholeUrl.
            webpage.webpageUrl = item.getUrl();
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = item.getTitle();
            msg.description = item.getContent();
            // Without a bitmap on the item the default logo becomes the thumbnail, so the web card
            // always has an image.
            Bitmap bitmap = item.getBitmap() == null ? BitmapUtil.getDefaultLogo(activity) : item.getBitmap();
            msg.setThumbImage(bitmap);
            req.message = msg;
        } else if (1 == item.getShareType()) {//分享图片
            // Through ShareDialogUtil this branch is reached only after a bitmap has been set on
            // the item.
            WXImageObject imgObj = new WXImageObject(item.getBitmap());
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;
            req.message = msg;
        } else {
            //初始化一个 WXTextObject 对象
            WXTextObject textObj = new WXTextObject();
            textObj.text = item.getShareWholeUrl();
            //用 WXTextObject 对象初始化一个 WXMediaMessage 对象
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = textObj;
            msg.description = item.getShareWholeUrl();
            req.message = msg;
        }
        req.transaction = item.getTransaction();
        // Example: onWX sets type 0, giving WXSceneSession for a chat; onWxCircle sets type 1,
        // giving WXSceneTimeline.
        req.scene = item.getType() == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        //调用api接口，发送数据到微信
        BaseApps.getInstance().mWxApi.sendReq(req);
    }

}
