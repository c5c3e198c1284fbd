/*
 * Receives the results of WeChat login, share and pay requests, turns each into an event on RxBus
 * and closes itself. The activity sets no layout: it passes its launch intent to
 * IWXAPI.handleIntent, which calls back onReq or onResp, and every path ends in finish.
 * Subscribers to WxCodeBean, WxShareBean or WxPayBean on RxBus receive the outcome.
 */
package com.mall.ysm.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mall.ysm.app.BaseApps;
import com.mall.ysm.entity.rx.WxCodeBean;
import com.mall.ysm.entity.rx.WxPayBean;
import com.mall.ysm.entity.rx.WxShareBean;
import com.mall.ysm.module.share.base.ShareData;
import com.mall.ysm.util.base.RxBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录、分享、支付回调
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = BaseApps.getInstance().mWxApi;
        // When the application holds no API object a new one is built from ShareData.WX_APP_ID
        // with signature checking on.
        if (api == null) api = WXAPIFactory.createWXAPI(this, ShareData.WX_APP_ID, true);
        // An intent the SDK cannot handle closes the screen at once.
        if (!api.handleIntent(getIntent(), this)) finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when a running instance is reused.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) finish();
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only ERR_OK counts as success; every other code, such as a cancel, is reported as false.
        boolean success = resp.errCode == BaseResp.ErrCode.ERR_OK;
        if (resp instanceof SendAuth.Resp) {
            RxBus.getInstance().post(new WxCodeBean(success, ((SendAuth.Resp) resp).code));
        } else if (resp instanceof SendMessageToWX.Resp) {
            WxShareBean bean = new WxShareBean();
            bean.setShareSuccess(success);
            bean.setTransaction(resp.transaction);
            RxBus.getInstance().post(bean);
        } else if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            RxBus.getInstance().post(new WxPayBean(String.valueOf(resp.errCode)));
        }
        finish();
    }
}
