/*
 * Holds the event names that H5 pages and native code pass to each other, plus helpers that build
 * agreement and about-page addresses. Each helper reads the domain stored under "h5_domain" when
 * it is called and appends a fixed path, so no address is cached in the class.
 */
package com.mall.ysm.module.h5.base;

import com.mall.ysm.app.BaseApps;
import com.mall.ysm.entity.H5Bean;
import com.mall.ysm.util.base.SPUtils;

/**
 * Only static members, so callers use it without creating an instance.
 */
public class H5Constants {

    /**
     * H5调Native事件名
     */
    public static final String EXTRA_JUMP_H5 = "extraJumpH5";

    /**
     * 用户token
     */
    public static final String WITHDRAWAL_USER_TOKEN = "userToken";

    public static final String LOGIN_REQ_HTTP = "loginReqHttp";
    /**
     * Read on every call from the stored "h5_domain", so a domain looked up later is picked up.
     */
    public static String getRegisterUrl() {
        // Gives the stored domain followed by the "-app" agreement path. getAboutUrl(2) appends a
        // different path that lacks that suffix.
        return SPUtils.get(BaseApps.getInstance(), "h5_domain") + "/pages/aggrement/aggrement-app";
    }

    /**
     * Gives the same address as getAboutUrl(1), but as a bare string with no title or share
     * setting.
     */
    public static String getPrivacyUrl() {
        return SPUtils.get(BaseApps.getInstance(), "h5_domain") + "/pages/aggrement/privacy-app";
    }

    /**
     * Builds a new bean on each call. The flag, from 1 to 5, picks both the title and the path;
     * for example, flag 4 gives the domain plus "/pages/mine/aboutUs_pingjia". Any other flag
     * matches no case, so the url is the bare domain and no title is set.
     */
    public static H5Bean getAboutUrl(int flag) {
        H5Bean bean = new H5Bean();
        // Set before the switch, so it applies to every flag, whether it is matched or not.
        bean.setShareHide(true);
        // Reads the domain again on every call, so a domain saved later is picked up here.
        StringBuilder uri = new StringBuilder(
                SPUtils.get(BaseApps.getInstance(), "h5_domain"));
        switch (flag) {
            case 1:
                bean.setTitle("隐私政策");
                uri.append("/pages/aggrement/privacy-app");
                break;
            case 2:
                bean.setTitle("注册服务协议");
                uri.append("/pages/aggrement/aggrement");
                break;
            case 3:
                bean.setTitle("会员服务协议");
                uri.append("/pages/aggrement/agreement");
                break;
            case 4:
                bean.setTitle("评价规则");
                uri.append("/pages/mine/aboutUs_pingjia");
                break;
            case 5:
                bean.setTitle("资质证照");
                uri.append("/pages/mine/aboutUs_zizhi");
                break;
        }
        bean.setUrl(uri.toString());
        return bean;

    }

    /**
     * 登录成功回调
     */
    public static final String LOGIN_SUCCESS_CALL_BACK = "loginSuccess";
    /**
     * H5打开native分享界面
     */
    public static final String SHARE_DEFAULT = "shareDefault";
    /**
     * H5调微信支付相关
     */
    public static final String PAY_WX = "doWxPay";
    public static final String PAY_HEALTH_WX = "doHealthWxPay";

    /**
     * 支付结果回调
     */
    public static final String PAY_CALL_BACK = "payResultCallback";
    /**
     * H5云支付
     */
    public static final String CLOUD_PAY = "cloudPay";
    public static final String CLOUD_ALIPAY = "cloudAliPay";
    /**
     * 获取登录用户信息
     */
    public static final String GET_USER_INFO = "getUserInfo";
    /**
     *  h5 收款码
     *
     */
    public static final String COLLECTION_CODE = "collectionCode";
    public static final String COLLECTION_CODE_SAVE = "collectionCodeSave";
    /**
     * 图片信息
     */

    public static final String IMAGE_INFO_DATA = "imageInfo";

    /**
     * 长按回调
     */
    public static final String LONG_TOUCH_CALL = "longTouch";
    public static final String LONG_TOUCH_DATA = "longTouchData";

    /**
     * h5 调native长按
     */
    public static final String NATIVE_LONG_TOUCH = "nativeLongTouch";

    /**
     * h5与native分享结果交互
     */
    public static final String SHARE_CALL_BACK = "shareResultCallback";

    /**
     * 退出登录
     */
    public static final String QUIT = "quit";
    /**
     * 保存图片
     */
    public static final String SAVE_IMAGE_CALL = "saveImage";

    /**
     * IM初始化
     */
    public static final String IM_INIT = "im_init";
    /**
     * IM下载
     */
    public static final String IM_DOWNLOAD = "im_download";

    /**
     * 获取邀请码
     */
    public static final String LOGIN_INVITE_CODE = "doGetInviteCode";


}
