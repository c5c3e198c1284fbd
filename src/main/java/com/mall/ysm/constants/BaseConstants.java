/*
 * Builds the fixed option lists the UI shows (report reasons, order tabs, share targets, group and
 * profile menus) and wraps the login, logout and agreement flags kept in preferences through
 * SPUtils under SPConstants keys. Each list method builds a new ArrayList on every call, so a
 * caller may change the returned list without affecting later calls. Every item carries a numeric
 * id next to its label; ids start at 1 and in some lists are skipped or reordered, so click
 * handlers should branch on the id, not the position. loginSp writes the user fields from a JSON
 * string, and logoutClearSp flips the login flags back.
 */
package com.mall.ysm.constants;

import com.alibaba.fastjson.JSON;
import com.mall.ysm.R;
import com.mall.ysm.app.BaseApps;
import com.mall.ysm.entity.StringCbItem;
import com.mall.ysm.entity.StringItem;
import com.mall.ysm.http.bean.entity.LoginUserInfoBean;
import com.mall.ysm.module.h5.base.H5Constants;
import com.mall.ysm.module.share.entity.RvShowItem;
import com.mall.ysm.util.base.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseConstants {

    /**
     * These two are public and not final, so any code can change them at run time, unlike the
     * constants below.
     */
    public static int exit_time = 2000;
    public static boolean exit_to_back = false;
    public static final int ACTIVITY_GROUP_MEMBER = 1;
    public static final int FOCUS_FAN_ACTIVITY = 2;
    public static final int MINE_Draft_ACTIVITY = 3;
    public static final int MINE_OPUS_ACTIVITY = 4;
    public static final String EXTRA_H5_IP_ABOUT_US = "/pages/setting/agreement?type=";

    /**
     * Only the two flags change; the token and user fields written by loginSp stay in preferences.
     */
    public static void logoutClearSp() {
        SPUtils.putBoolean(BaseApps.getInstance(), SPConstants.IS_LOGIN, false);
        SPUtils.putBoolean(BaseApps.getInstance(), SPConstants.IS_LOGOUT, true);
    }

    public static boolean agreementStatus() {
        return SPUtils.getBoolean(BaseApps.getInstance(), SPConstants.IS_AGREEMENT_CHECK);
    }

    /**
     * Only type 1 selects the register URL; every other value, such as 2, 3, 4 or 0, yields the
     * privacy URL.
     */
    public static String getH5AboutUs(int type) {
        String value = "";
        if (1 == type) {
            value = H5Constants.getRegisterUrl();
        } else {
            value = H5Constants.getPrivacyUrl();
        }
        return value;
    }

    /**
     * Ids 1 to 11 follow list order, so the item at index i has id i + 1.
     */
    public static List<StringCbItem> getSettingReportList() {

        List<StringCbItem> list = new ArrayList<>();

        StringCbItem item1 = new StringCbItem(1, "违法");
        StringCbItem item2 = new StringCbItem(2, "谣言");
        StringCbItem item3 = new StringCbItem(3, "色情");
        StringCbItem item4 = new StringCbItem(4, "恐怖恶心");
        StringCbItem item5 = new StringCbItem(5, "广告");
        StringCbItem item6 = new StringCbItem(6, "题文不符");
        StringCbItem item7 = new StringCbItem(7, "内容过期");
        StringCbItem item8 = new StringCbItem(8, "诈骗");
        StringCbItem item9 = new StringCbItem(9, "抄袭");
        StringCbItem item10 = new StringCbItem(10, "违规品牌");
        StringCbItem item11 = new StringCbItem(11, "商城问题");
        list.add(item1);
        list.add(item2);
        list.add(item3);
        list.add(item4);
        list.add(item5);
        list.add(item6);
        list.add(item7);
        list.add(item8);
        list.add(item9);
        list.add(item10);
        list.add(item11);

        return list;
    }

    public static List<StringItem> getABHorizontalList() {

        List<StringItem> list = new ArrayList<>();

        return list;
    }

    /**
     * Four entries with ids 1 to 4; the first has a different label from the other three, and all
     * of them pass false as the third constructor argument.
     */
    public static List<StringItem> getTaskVideoList() {

        List<StringItem> list = new ArrayList<>();

        StringItem item1 = new StringItem(1, "已领取", false);
        StringItem item2 = new StringItem(2, "200贡献值", false);
        StringItem item3 = new StringItem(3, "200贡献值", false);
        StringItem item4 = new StringItem(4, "200贡献值", false);

        list.add(item1);
        list.add(item2);
        list.add(item3);
        list.add(item4);

        return list;
    }


    public static List<StringItem> getGroupManagerList() {

        List<StringItem> list = new ArrayList<>();
        /*
        群成员(1)
        群公告(2)
        群二维码(3)
        投诉建议(4)
        邀请好友(5)
         */

        StringItem item1 = new StringItem(1, "群成员");
        StringItem item2 = new StringItem(2, "群公告");
        StringItem item3 = new StringItem(3, "群二维码");
        // Invite (id 5) is added before complaint (id 4), so the displayed order is 1, 2, 3, 5, 4
        // and index 3 holds id 5; dispatch clicks by id.
        StringItem item4 = new StringItem(5, "邀请好友");
        StringItem item5 = new StringItem(4, "投诉建议");

        list.add(item1);
        list.add(item2);
        list.add(item3);
        list.add(item4);
        list.add(item5);

        return list;
    }


    /**
     * Starts with five fixed targets, ids 1 to 5, then appends id 6 when bean.isTransfer() and id
     * 7 when bean.isRefresh(), giving five to seven items; bean must not be null. Example:
     * transfer false and refresh true give ids 1 to 5 then 7, so id 7 sits at index 5.
     */
    public static List<StringItem> getShareList(RvShowItem bean) {

        List<StringItem> list = new ArrayList<>();

        StringItem item1 = new StringItem(1, R.mipmap.ic_share_wweixin, "企业微信");
        StringItem item2 = new StringItem(2, R.mipmap.ic_share_weixin, "微信");
        StringItem item3 = new StringItem(3, R.mipmap.ic_share_pengyouquan, "朋友圈");
        StringItem item4 = new StringItem(4, R.mipmap.ic_share_qq, "QQ");
        StringItem item5 = new StringItem(5, R.mipmap.ic_share_copy, "复制");
        list.add(item1);
        list.add(item2);
        list.add(item3);
        list.add(item4);
        list.add(item5);

        if (bean.isTransfer()) {

            StringItem item6 = new StringItem(6, R.mipmap.ic_share_friend, "好友");
            list.add(item6);

        }

        if (bean.isRefresh()) {
            StringItem item7 = new StringItem(7, R.mipmap.ic_share_refresh, "刷新");
            list.add(item7);
        }


        return list;
    }


    /**
     * If parsing throws or yields null, the method fails before any key is written, because the
     * first put already dereferences bean. The numeric id is stored as a string.
     */
    public static void loginSp(String jsonData) {
        LoginUserInfoBean bean = JSON.parseObject(jsonData, LoginUserInfoBean.class);
        SPUtils.put(BaseApps.getInstance(), SPConstants.TOKEN, bean.getToken());
        SPUtils.put(BaseApps.getInstance(), SPConstants.USER_ID, String.valueOf(bean.getId()));
        SPUtils.put(BaseApps.getInstance(), SPConstants.USER_NAME, bean.getUsername());
        SPUtils.put(BaseApps.getInstance(), SPConstants.USER_IMAGE, bean.getAvatar());
        // IS_LOGIN is set last, so the flag turns true only after the user fields have been
        // written.
        SPUtils.putBoolean(BaseApps.getInstance(), SPConstants.IS_LOGIN, true);
    }

    public static boolean isH5Main() {
        return true;
    }

    public static boolean isNormalStatus() {
        return SPUtils.getBoolean(BaseApps.getInstance(), SPConstants.IS_NORMAL_STATUS);
    }


    /**
     * Six tabs where id 1 is the all-orders tab. Each status id here is one higher than in
     * getMineOrderList, e.g. pending payment is id 2 here but id 1 there, so ids from the two
     * lists are not interchangeable.
     */
    public static List<StringItem> getAllOrderList() {

        List<StringItem> list = new ArrayList<>();

        StringItem item1 = new StringItem(1, "全部");
        StringItem item2 = new StringItem(2, "待付款");
        StringItem item3 = new StringItem(3, "待发货");
        StringItem item4 = new StringItem(4, "待收货");
        StringItem item5 = new StringItem(5, "待评价");
        StringItem item6 = new StringItem(6, "售后/退款");

        list.add(item1);
        list.add(item2);
        list.add(item3);
        list.add(item4);
        list.add(item5);
        list.add(item6);

        return list;
    }

    public static List<StringItem> getMineOrderList() {

        List<StringItem> list = new ArrayList<>();

        StringItem item1 = new StringItem(1, R.mipmap.mine_dfk, "待付款");
        StringItem item2 = new StringItem(2, R.mipmap.mine_dfh, "待发货");
        StringItem item3 = new StringItem(3, R.mipmap.mine_dsh, "待收货");
        StringItem item4 = new StringItem(4, R.mipmap.mine_evaluate, "待评价");
        StringItem item5 = new StringItem(5, R.mipmap.mine_shtk, "售后/退款");

        list.add(item1);
        list.add(item2);
        list.add(item3);
        list.add(item4);
        list.add(item5);

        return list;
    }

    /**
     * Builds nine to eleven entries: id 2 is added only when shopIsAgent and id 5 only when
     * shopIsQrCode, and the rest always appear in id order. Example: shopIsAgent false and
     * shopIsQrCode true give ids 1, 3, 4, 5, 6 to 11, with id 5 at index 3.
     */
    public static List<StringItem> getMineFunctionList(boolean shopIsAgent, boolean shopIsQrCode) {

        List<StringItem> list = new ArrayList<>();

        StringItem item1 = new StringItem(1, R.mipmap.mine_shop, "我的小店");
        StringItem item2 = new StringItem(2, R.mipmap.mine_dpgl, "店铺管理");
        StringItem item3 = new StringItem(3, R.mipmap.mine_grxx, "个人信息");
        StringItem item4 = new StringItem(4, R.mipmap.mine_wdqb, "我的钱包");
        StringItem item5 = new StringItem(5, R.mipmap.mine_wdskm, "我的收款码");
        StringItem item6 = new StringItem(6, R.mipmap.mine_wdtg, "我的推广");
        StringItem item7 = new StringItem(7, R.mipmap.mine_shdz, "收货地址");
        StringItem item8 = new StringItem(8, R.mipmap.mine_tsjy, "投诉建议");
        StringItem item9 = new StringItem(9, R.mipmap.mine_zskf, "专属客服");
        StringItem item10 = new StringItem(10, R.mipmap.mine_gywm, "关于我们");
        StringItem item11 = new StringItem(11, R.mipmap.mine_tcdl, "退出登录");

        list.add(item1);
        if (shopIsAgent)
            list.add(item2);

        list.add(item3);
        list.add(item4);

        if (shopIsQrCode)
            list.add(item5);

        list.add(item6);
        list.add(item7);
        list.add(item8);
        list.add(item9);
        list.add(item10);
        list.add(item11);

        return list;
    }

    /**
     * Each of types 1 to 4 gets its own title, and any other value returns an empty string.
     * getH5AboutUs, by contrast, gives the same privacy URL for 2, 3 and 4.
     */
    public static String getH5AboutUsName(int type) {
        switch (type) {
            case 1:
                return "用户协议";
            case 2:
                return "隐私政策";
            case 3:
                return "版本投诉";
            case 4:
                return "广告投诉";
        }
        return "";
    }
}
