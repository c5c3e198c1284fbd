package com.mall.ysm.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mall.ysm.app.BaseApps;
import com.mall.ysm.entity.rx.WxPayBean;
import com.mall.ysm.module.share.base.ShareData;
import com.mall.ysm.util.base.RxBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付回调：errCode 0 成功，-1 失败，-2 取消
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = BaseApps.getInstance().mWxApi;
        if (api == null) api = WXAPIFactory.createWXAPI(this, ShareData.WX_APP_ID, true);
        if (!api.handleIntent(getIntent(), this)) finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) finish();
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            RxBus.getInstance().post(new WxPayBean(String.valueOf(resp.errCode)));
        }
        finish();
    }
}
