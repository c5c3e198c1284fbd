/*
 * Drives the app's JPush receiver, its vendor-channel click screen and its install-attribution
 * launcher under Robolectric, then checks what each leaves behind: stored preferences, the next
 * started intent, log lines and whether the screen finished. fromSdk fakes an SDK callback as a
 * broadcast, and openClick launches the click screen with a payload. logged and textOf read the
 * results back. Preferences, the application and the started intents come from the shared AppTest
 * fixture.
 */
package com.mall.ysm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.mall.ysm.jpush.OpenClickActivity;
import com.mall.ysm.module.h5.H5MainActivity;
import com.mall.ysm.module.splash.SplashActivity;
import com.mall.ysm.openinstall.OpenInstallActivity;
import com.mall.ysm.util.base.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** Push (the JPush receiver and the vendor-channel click screen) and install attribution (the launcher's wake-up data). */
public class PushTest extends AppTest {

    /** What the JPush SDK hands the app's receiver. */
    private void fromSdk(String type, Intent extras) {
        // The broadcast is limited to the app's own package and carries that package as a
        // category, so only the app's receiver matches it; message_type picks which receiver
        // callback runs.
        app.sendBroadcast(extras.setAction("cn.jpush.android.intent.RECEIVE_MESSAGE").addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra("message_type", type));
        // Idles so the broadcast is delivered before the test inspects its effects.
        idle(100);
    }

    /**
     * Matches on containment, so an assertion can give just the start of a longer message such as
     * a NotificationMessage dump.
     */
    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
    }

    private Activity openClick(Intent payload) {
        // setup takes the activity through create, start and resume, so anything it does on
        // launch, such as starting another screen or finishing, has already happened when this
        // returns.
        return Robolectric.buildActivity(OpenClickActivity.class, payload.setClassName(app, OpenClickActivity.class.getName())).setup().get();
    }

    @Test
    public void theRegistrationIdIsStoredAndHandedToThePageForLogin() {
        fromSdk("register", new Intent().putExtra("cn.jpush.android.REGISTRATION_ID", "190e35f7e0a1b2c3"));
        assertEquals("190e35f7e0a1b2c3", sp("JPUSH_ID"));

        H5MainActivity h = Robolectric.buildActivity(H5MainActivity.class).setup().get();
        ImageView logo = h.findViewById(R.id.iv_title_left);
        // Waits until the home page shows the logo resource, which the test takes as the sign the
        // page is ready for the bridge call below.
        waitFor("the home's logo", () -> logo.getDrawable() != null && shadowOf(logo.getDrawable()).getCreatedFromResId() == R.mipmap.logo);
        // The page's doGetInviteCode call is answered with JSON parameters, which must carry the
        // stored registration id as jpush_id.
        JSONObject params = JSON.parseObject(pageCalls((BridgeWebView) h.findViewById(R.id.mbd), "doGetInviteCode", ""));
        assertEquals("190e35f7e0a1b2c3", params.getString("jpush_id"));
    }

    @Test
    public void aTappedNotificationOpensTheHomeInANewTaskWithItsTitleAndExtras() {
        fromSdk("notification_opened", new Intent().putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "订单已发货")
                .putExtra("cn.jpush.android.EXTRA", "{\"url\":\"/pages/order/detail?id=7\"}"));
        Intent home = nextStarted();
        assertEquals(H5MainActivity.class.getName(), home.getComponent().getClassName());
        // The comparison is exact, so any flag beyond these two fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        assertEquals("订单已发货", home.getStringExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));
        // The SDK's EXTRA string is passed on unchanged under the shorter key extra.
        assertEquals("{\"url\":\"/pages/order/detail?id=7\"}", home.getStringExtra("extra"));
    }

    @Test
    public void otherCallbacksAreLoggedAndOpenNothing() {
        fromSdk("notification_arrived", new Intent().putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "到达"));
        fromSdk("notification_dismiss", new Intent().putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "划掉"));
        fromSdk("connected", new Intent().putExtra("cn.jpush.android.CONNECTION_CHANGE", true));
        Bundle token = new Bundle();
        token.putString("token", "hw-token-1");
        token.putInt("platform", 2);
        // Platform 2 must be logged with its vendor label; the second bundle has no platform and
        // must fall to the unknown label.
        fromSdk("command_result", new Intent().putExtra("cmd", 10000).putExtra("extra", token));
        Bundle unknown = new Bundle();
        unknown.putString("token", "t-2");
        fromSdk("command_result", new Intent().putExtra("cmd", 10000).putExtra("extra", unknown));

        assertTrue(logged("JgJPushReceiver", "[onNotifyMessageArrived] NotificationMessage{notificationTitle='到达'"));
        assertTrue(logged("JgJPushReceiver", "[onNotifyMessageDismiss] NotificationMessage{notificationTitle='划掉'"));
        assertTrue(logged("JgJPushReceiver", "[onConnected] true"));
        assertTrue(logged("JgJPushReceiver", "获取到 华为 的token:hw-token-1"));
        assertTrue(logged("JgJPushReceiver", "获取到 unkown 的token:t-2"));
        // None of these callbacks may start a screen or store a registration id.
        assertNull(nextStarted());
        assertEquals("", sp("JPUSH_ID"));
    }

    @Test
    public void aVendorChannelTapOpensTheSplashWithTheExtrasAndReportsTheClick() {
        String payload = "{\"msg_id\":\"58546\",\"rom_type\":2,\"n_title\":\"t\",\"n_content\":\"c\",\"n_extras\":{\"url\":\"/pages/goods?id=3\"}}";
        // The payload arrives as the intent's data URI; rom_type 2 must come out as sdk=2 in the
        // log and as the huawei platform line on screen.
        Activity click = openClick(new Intent().setData(Uri.parse(payload)));
        Intent splash = nextStarted();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        String extra = splash.getStringExtra("extra");
        assertEquals("/pages/goods?id=3", JSON.parseObject(extra).getString("url"));
        // The click screen shows the forwarded extras, then a newline and the platform line.
        assertEquals(extra + "\nplatform:huawei", textOf(click));
        assertTrue(logged("JPushInterface", "notification opened: msgId=58546, sdk=2"));
        assertTrue(click.isFinishing());
    }

    private static String textOf(Activity a) {
        // Assumes the content view's first child is a TextView.
        return ((TextView) ((android.view.ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    @Test
    public void thePayloadMayComeAsTheExtraAndWithoutOneOrUnparsedNothingOpens() {
        // With no data URI the payload is read from the JMessageExtra extra, and with no rom_type
        // the log reports sdk=0.
        openClick(new Intent().putExtra("JMessageExtra", "{\"msg_id\":\"9\",\"n_extras\":{\"k\":1}}"));
        Intent splash = nextStarted();
        assertEquals("{\"k\":1}", splash.getStringExtra("extra"));
        assertTrue(logged("JPushInterface", "notification opened: msgId=9, sdk=0"));

        Activity empty = openClick(new Intent());
        Activity broken = openClick(new Intent().putExtra("JMessageExtra", "not json"));
        // Neither a missing payload nor one that is not JSON starts a screen, yet both screens
        // still finish.
        assertNull(nextStarted());
        assertTrue(empty.isFinishing());
        assertTrue(broken.isFinishing());
    }

    @Test
    public void aWakeUpLinkAfterConsentStoresTheInviteCodeThenOpensTheSplash() {
        // IS_FIRST_LOAD is set to true for the after-consent case this test covers.
        SPUtils.putBoolean(app, "IS_FIRST_LOAD", true);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("your-openinstall-appkey://wakeup?channel=c7&invite_code=K8P2QZ"))
                .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.getPackageName());
        // Checks that the manifest routes a browsable VIEW link of this scheme to the launcher.
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(link, 0);
        assertEquals(OpenInstallActivity.class.getName(), found.get(0).activityInfo.name);
        Activity launcher = Robolectric.buildActivity(OpenInstallActivity.class, link).setup().get();
        // invite_code from the link's query is stored under INVITE_CODE before the launcher hands
        // off to the splash screen.
        assertEquals("K8P2QZ", sp("INVITE_CODE"));
        assertTrue(launcher.isFinishing());
        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
