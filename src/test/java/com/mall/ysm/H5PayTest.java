/*
 * Drives payments started from an H5 page through the JS bridge and checks the payResultCallback
 * messages the page gets back. Each test opens the H5 home through home(), which waits until the
 * app has stored the pay domain, so that pay requests reach the test backend held in shop. The
 * page then calls doWxPay or doHealthWxPay with an order payload built by pay(). payResult() reads
 * the latest callback's data and payResults() counts every callback, so a test can tell one answer
 * from several. weChatAnswers() plays WeChat's side by sending a PayResp through the SDK's message
 * channel and building the activity that channel starts.
 */
package com.mall.ysm;

import static com.mall.ysm.H5BridgeTest.open;
import static com.mall.ysm.H5BridgeTest.web;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.mall.ysm.app.BaseApps;
import com.mall.ysm.entity.H5Bean;
import com.mall.ysm.module.h5.H5MainActivity;
import com.mall.ysm.module.h5.H5MainPayActivity;
import com.mall.ysm.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Paying from an H5 page: the pay backend, Alipay (unpaid here), WeChat (not installed) and its pay response. */
public class H5PayTest extends AppTest {

    /** The home, which looks up the domains (the pay domain among them) as the app does at start. */
    private H5MainActivity home() {
        H5MainActivity home = Robolectric.buildActivity(H5MainActivity.class, new Intent(app, H5MainActivity.class)).setup().get();
        // The wait is on the stored pay_domain, not on the activity, so that a payment made right
        // after this call does not race the domain lookup.
        waitFor("the pay domain", () -> shop.baseUrl().equals(sp("pay_domain")));
        return home;
    }

    private static String pay(String sn, String payType, String type, int userId) {
        // The JSON is built by concatenation, so sn must not contain quotes, and userId is sent as
        // a string. For example, pay("A1", "alipay", "2", 7) gives
        // {"orderId":"A1","payType":"alipay","type":"2","userId":"7"}.
        return "{\"orderId\":\"" + sn + "\",\"payType\":\"" + payType + "\",\"type\":\"" + type + "\",\"userId\":\"" + userId + "\"}";
    }

    private static JSONObject payResult(BridgeWebView web) {
        JSONObject sent = sentToPage(web, "payResultCallback");
        // The callback's data field holds a JSON string, so it is parsed a second time. A null
        // result means no callback yet, and waitFor polls on that.
        return sent == null ? null : JSON.parseObject(sent.getString("data"));
    }

    private static int payResults(BridgeWebView web) {
        int n = 0;
        // Counts every payResultCallback queued to the page, not only the latest, so a test can
        // assert exactly how many answers a page received.
        for (String m : web.getMessagesToPage()) if ("payResultCallback".equals(JSON.parseObject(m).getString("handlerName"))) n++;
        return n;
    }

    /** WeChat answers a payment: the SDK's channel (with WeChat's token) starts the app's WXPayEntryActivity with the response. */
    private void weChatAnswers(int errCode) {
        PayResp resp = new PayResp();
        // errCode is the only field the tests vary, and it reaches the page as its status (-2
        // gives "-2").
        resp.errCode = errCode;
        Bundle b = new Bundle();
        // The response travels as Bundle extras, serialised by the SDK's own toBundle.
        resp.toBundle(b);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = b;
        args.content = "weixin://sendresp";
        MMessageActV2.send(app, args);
        // The intent the channel started is taken from the queue and given the token extra, and
        // the entry activity is then built from exactly that intent.
        Intent i = nextStarted().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        assertEquals(WXPayEntryActivity.class.getName(), i.getComponent().getClassName());
        // setup() takes the entry activity through create, start and resume, so it handles the
        // response before the test goes on.
        Robolectric.buildActivity(WXPayEntryActivity.class, i).setup();
    }

    @Test
    public void anAlipayOrderGetsItsOrderStringFromThePayBackendAndEndsUnpaid() {
        BridgeWebView web = web(home());
        int uid = shop.addUser("13800000401", "secret1");
        String sn = shop.addOrder(uid, 2, 1, 0);
        // The order goes through doWxPay as type 2 with payType alipay. Alipay never completes in
        // the test, so the page ends with the unpaid status and the failure toast.
        pageCalls(web, "doWxPay", pay(sn, "alipay", "2", uid));
        waitFor("the pay result", () -> payResult(web) != null);
        JSONObject result = payResult(web);
        assertEquals(sn, result.getString("orderSn"));
        assertEquals("alipay", result.getString("payType"));
        // "-3" is the status the page gets for an unpaid order, as with WeChat missing below.
        assertEquals("-3", result.getString("status"));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMemberOrderPaysThroughTheMemberEndpointAndAnUnknownOrderShowsTheBackendsMessage() {
        BridgeWebView web = web(home());
        int uid = shop.addUser("13800000402", "secret1");
        String vip = shop.addMemberOrder(uid, "199.00");
        // A member order is sent as type 1 through doHealthWxPay, the member endpoint.
        pageCalls(web, "doHealthWxPay", pay(vip, "alipay", "1", uid));
        waitFor("the pay result", () -> payResult(web) != null);
        assertEquals("-3", payResult(web).getString("status"));

        // The reset keeps the wait below from matching a toast left over from the first payment.
        ShadowToast.reset();
        // The same member order, sent as a regular type-2 order, is unknown to that endpoint, so
        // the backend's own message is toasted.
        pageCalls(web, "doWxPay", pay(vip, "alipay", "2", uid));
        waitFor("the backend's message", () -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        // There are two callbacks, one per payment attempt, and the second also carries "-3".
        assertEquals(2, payResults(web));
        assertEquals("-3", payResult(web).getString("status"));
    }

    @Test
    public void weChatPayWithoutWeChatToastsAndAnswersMinus3() {
        // The SDKs are started by hand because no consent dialog runs in this test, and WeChat pay
        // needs the WeChat API to exist.
        BaseApps.getInstance().initThirdSdk();
        BridgeWebView web = web(home());
        int uid = shop.addUser("13800000403", "secret1");
        pageCalls(web, "doWxPay", pay(shop.addOrder(uid, 1, 2, 0), "wechat", "2", uid));
        // With no WeChat package installed, the toast and the "-3" callback come back
        // synchronously, so nothing is waited for.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertEquals("-3", payResult(web).getString("status"));
        assertEquals("wechat", payResult(web).getString("payType"));
    }

    @Test
    public void weChatsPayResponseReachesThePagePayingAndNoClosedPage() {
        BaseApps.getInstance().initThirdSdk();
        home();
        int uid = shop.addUser("13800000404", "secret1");
        // A first pay page starts a WeChat payment, then is closed with its back button and
        // destroyed before WeChat answers.
        ActivityController<H5MainPayActivity> closed = Robolectric.buildActivity(H5MainPayActivity.class,
                new Intent(app, H5MainPayActivity.class).putExtra("extraJumpH5", JSON.toJSONString(new H5Bean(shop.baseUrl() + "/h5/pay", "支付")))).setup();
        BridgeWebView closedWeb = web(closed.get());
        pageCalls(closedWeb, "doWxPay", pay(shop.addOrder(uid, 1, 1, 0), "wechat", "2", uid));
        closed.get().findViewById(R.id.ll_title_left).performClick();
        closed.pause().stop().destroy();

        // A second pay page pays, and it alone must receive WeChat's answer.
        H5MainPayActivity paying = open(H5MainPayActivity.class, new H5Bean(shop.baseUrl() + "/h5/pay", "支付"));
        String sn = shop.addOrder(uid, 3, 1, 0);
        pageCalls(web(paying), "doWxPay", pay(sn, "wechat", "2", uid));
        weChatAnswers(-2);
        idle(100);
        // The paying page holds two callbacks: the first from its own doWxPay, the latest carrying
        // WeChat's -2 for its order.
        assertEquals(2, payResults(web(paying)));
        assertEquals("-2", payResult(web(paying)).getString("status"));
        assertEquals(sn, payResult(web(paying)).getString("orderSn"));
        // The closed page keeps only the answer to its own call, because WeChat's response is
        // never delivered to it.
        assertEquals(1, payResults(closedWeb));
    }
}
