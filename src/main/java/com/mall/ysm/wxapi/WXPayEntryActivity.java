package com.mall.ysm.wxapi;

/**
 * 微信支付回调：errCode 0 成功，-1 失败，-2 取消 (posted as WxPayBean by WXEntryActivity.onResp)
 */
public class WXPayEntryActivity extends WXEntryActivity {
}
