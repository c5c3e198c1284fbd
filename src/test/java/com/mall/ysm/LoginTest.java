/*
 * Drives login the way the H5 home triggers it. The page calls loginReqHttp, the home starts
 * LoginActivity for request 1001, and the test builds that activity from the captured intent.
 * Code, password, forgotten-password, WeChat and invite-QR flows then run against shop, the test
 * backend. Each successful flow ends in pageToldOfLogin, which returns the result to the home and
 * checks that the loginSuccess message matches the stored SharedPreferences values. Within one
 * test, h5 and web are created once by openLogin and reused, loginScreen always holds the latest
 * LoginActivity, and seq supplies unique mobile numbers and file names.
 */
package com.mall.ysm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mall.ysm.app.BaseApps;
import com.mall.ysm.constants.BaseConstants;
import com.mall.ysm.module.h5.H5MainActivity;
import com.mall.ysm.module.h5.H5MainPayActivity;
import com.mall.ysm.module.login.BindPhoneActivity;
import com.mall.ysm.module.login.ForgetPwdActivity;
import com.mall.ysm.module.login.LoginActivity;
import com.mall.ysm.module.scancode.CaptureCodeActivity;
import com.mall.ysm.module.share.base.ShareData;
import com.mall.ysm.util.base.SPUtils;
import com.mall.ysm.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** Login, opened as a page opens it (loginReqHttp → LoginActivity for request 1001), against the backend replacement. */
public class LoginTest extends AppTest {
    /**
     * The seed is the clock modulo 10,000,000, so it fits the eight digits after "137" and differs
     * from run to run. For example, 1234567 gives 13701234567.
     */
    private static long seq = System.currentTimeMillis() % 10_000_000;
    private H5MainActivity h5;
    private BridgeWebView web;
    private ActivityController<LoginActivity> loginScreen;

    /** A mobile no other test uses. */
    private static String mobile() {
        return String.format("137%08d", seq++);
    }

    /** The H5 home after consent, its page asking for login; returns the LoginActivity it starts. */
    private LoginActivity openLogin() {
        // The home is built only once per test, so a second login in the same test reports to the
        // same page.
        if (h5 == null) {
            BaseApps.getInstance().initThirdSdk();
            h5 = Robolectric.buildActivity(H5MainActivity.class, new Intent(app, H5MainActivity.class)).setup().get();
            web = h5.findViewById(R.id.mbd);
            // Login requests go to api_domain, so the lookup must have stored it before the page
            // asks for login.
            waitFor("the domains", () -> shop.baseUrl().equals(sp("api_domain")));
        }
        // Empty data, because the call only asks the home to open login.
        pageCalls(web, "loginReqHttp", "");
        // The intent must target LoginActivity with request 1001, and any other activities started
        // meanwhile are skipped.
        loginScreen = Robolectric.buildActivity(LoginActivity.class, startedForResult(h5, LoginActivity.class, 1001)).setup();
        return loginScreen.get();
    }

    /** Hands LoginActivity's result back to the home; returns the user the page was told of. */
    private JSONObject pageToldOfLogin(Activity login) {
        // The result code is checked before handing back, because a cancelled login sends no
        // loginSuccess, as the last test shows.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        handBack(h5, login);
        // The bridge data is a JSON string, and its userinfo object is compared field by field
        // with what the app saved.
        JSONObject user = JSON.parseObject(sentToPage(web, "loginSuccess").getString("data")).getJSONObject("userinfo");
        assertEquals(user.getString("token"), sp("TOKEN"));
        assertEquals(user.getString("id"), sp("user_id"));
        assertEquals(user.getString("username"), sp("user_name"));
        assertEquals(user.getString("avatar"), sp("user_image"));
        assertTrue(SPUtils.getBoolean(app, "IS_LOGIN"));
        return user;
    }

    /** The intent the activity starts for a result of this type (skipping others), checking the request code. */
    private static Intent startedForResult(Activity from, Class<? extends Activity> type, int request) {
        // A one-element array lets the lambda keep the match, since a captured local must be
        // effectively final.
        ShadowActivity.IntentForResult[] started = {null};
        waitFor(type.getSimpleName(), () -> {
            // Each poll takes the next queued intent off the queue, so intents that do not match
            // are consumed and dropped.
            started[0] = shadowOf(from).getNextStartedActivityForResult();
            return started[0] != null && type.getName().equals(started[0].intent.getComponent().getClassName());
        });
        // The request code is checked after the wait, so the right activity with a wrong code
        // fails instead of being skipped.
        assertEquals(request, started[0].requestCode);
        return started[0].intent;
    }

    private static <T extends Activity> T open(Activity from, Class<T> type, int request) {
        return Robolectric.buildActivity(type, startedForResult(from, type, request)).setup().get();
    }

    private static void handBack(Activity to, Activity from) {
        assertTrue(from.isFinishing());
        // Robolectric finds the request code by the intent the caller started, so the finished
        // activity's own starting intent is passed, together with the result it set.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        // The short idle lets work posted from onActivityResult run before the test reads its
        // effects.
        idle(50);
    }

    private static View screen(LoginActivity login, String tag) {
        // Code login and password login are fragments tagged "code" and "pwd", and the isShown
        // check fails if the wrong one is visible.
        View v = login.getSupportFragmentManager().findFragmentByTag(tag).getView();
        assertTrue(tag + " shown", v.isShown());
        return v;
    }

    /** The switch from code login to password login; returns the password screen. */
    private static View toPwd(LoginActivity login) {
        screen(login, "code").findViewById(R.id.tv_pwd_login).performClick();
        // The idle lets the fragment switch complete before the password screen is looked up.
        idle(50);
        return screen(login, "pwd");
    }

    private static void agree(View screen, boolean checked) {
        ((CheckBox) screen.findViewById(R.id.cb)).setChecked(checked);
    }

    /** The next activity started of this class (by its name), skipping others. */
    private Intent nextStarted(String className) {
        Intent i;
        // If the queue runs out before a match, nextStarted gives null and getComponent throws, so
        // the caller must expect the class to be started.
        do i = nextStarted();
        while (!className.equals(i.getComponent().getClassName()));
        return i;
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Taps the view and returns the toast it leads to, once the backend has answered. */
    private static String tapForToast(View root, int id) {
        // Counts are compared, not text, so the same toast appearing twice in a row still counts
        // as new.
        int shown = ShadowToast.shownToastCount();
        root.findViewById(id).performClick();
        // The resource entry name is used only to label the wait if it times out.
        waitFor("a toast after tapping " + root.getResources().getResourceEntryName(id), () -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the view and waits for the activity to close. */
    private static void tapToFinish(Activity a, View root, int id) {
        root.findViewById(id).performClick();
        // The finish comes after the backend's answer, so it is polled rather than checked at
        // once.
        waitFor(a.getClass().getSimpleName() + " to close", a::isFinishing);
    }

    /** Asks for a code on the screen: it counts down from 60 s while the backend issues one. */
    private String getCode(View root, String mobile) {
        type(root, R.id.et_phone, mobile);
        // The label reads 60 seconds as soon as the code is issued, and the button stays disabled
        // while it counts down.
        assertEquals("获取成功", tapForToast(root, R.id.ll_get_code));
        assertEquals("60 秒", ((TextView) root.findViewById(R.id.tv_get_code_login_again)).getText().toString());
        assertFalse(root.findViewById(R.id.ll_get_code).isEnabled());
        // The code is read from the backend, standing in for the SMS a user would receive.
        return shop.lastCode(mobile);
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    @Test
    public void getCodeChecksTheMobileThenCountsDownWhileTheBackendIssuesOne() {
        View code = screen(openLogin(), "code");
        // An empty number, a number starting 128, ten digits and letters are all refused, and none
        // of them gets a code.
        for (String bad : new String[]{"", "12812345678", "1381234567", "abcdefghijk"}) {
            type(code, R.id.et_phone, bad);
            assertEquals(bad, "请输入正确的手机号", tapForToast(code, R.id.ll_get_code));
            assertNull(shop.lastCode(bad));
        }
        String m = mobile();
        assertNotNull(getCode(code, m));
        TextView count = code.findViewById(R.id.tv_get_code_login_again);
        // After 30 s the label shows 30. After 61 s in total the countdown has ended and the
        // button works again.
        idle(30_000);
        assertEquals("30 秒", count.getText().toString());
        idle(31_000);
        assertEquals("重新获取", count.getText().toString());
        assertTrue(code.findViewById(R.id.ll_get_code).isEnabled());
    }

    @Test
    public void codeLoginChecksItsFieldsThenLogsInAndTellsThePage() {
        LoginActivity login = openLogin();
        View code = screen(login, "code");
        // The fields are checked in order: mobile, then code, then agreement. The backend is
        // reached only when all three pass.
        assertEquals("请输入手机号码", tapForToast(code, R.id.btn_login));
        String m = mobile();
        type(code, R.id.et_phone, m);
        assertEquals("请输入验证码", tapForToast(code, R.id.btn_login));
        String issued = getCode(code, m);
        type(code, R.id.et_code, issued);
        assertEquals("请先勾选隐私协议", tapForToast(code, R.id.btn_login));
        agree(code, true);
        // The chosen code always differs from the issued one: if 000000 was issued, 111111 is
        // sent, otherwise 000000.
        type(code, R.id.et_code, issued.equals("000000") ? "111111" : "000000");
        assertEquals("验证码不正确", tapForToast(code, R.id.btn_login));
        assertFalse(login.isFinishing());

        type(code, R.id.et_code, issued);
        tapToFinish(login, code, R.id.btn_login);
        JSONObject user = pageToldOfLogin(login);
        assertEquals(m, user.getString("mobile"));
        // The backend drops a code once it has been used, so lastCode returns null.
        assertNull("the code is used up", shop.lastCode(m));
    }

    @Test
    public void theBackendTakesOnlyTheLastCodeIssuedBeforeItExpiresAndKnowsTheMobilesUser() throws Exception {
        String m = mobile();
        int id = shop.addUser(m, "secret12");
        LoginActivity login = openLogin();
        View code = screen(login, "code");
        agree(code, true);
        // A 300 ms TTL and a real 400 ms sleep, not idle, let the code expire. The finally block
        // restores 5 minutes (300,000 ms) for later tests.
        shop.setCodeTtl(300);
        try {
            type(code, R.id.et_code, getCode(code, m));
            Thread.sleep(400);
            assertEquals("验证码已过期", tapForToast(code, R.id.btn_login));
        } finally {
            shop.setCodeTtl(5 * 60_000);
        }
        String expired = shop.lastCode(m);
        // 61 s of idle ends the countdown, so a new code can be requested.
        idle(61_000);
        String last = getCode(code, m);
        // The backend may reissue the same code, so the expired one is checked as rejected only
        // when it differs from the new code.
        if (!last.equals(expired)) assertEquals("验证码不正确", tapForToast(code, R.id.btn_login));
        type(code, R.id.et_code, last);
        tapToFinish(login, code, R.id.btn_login);
        // Code login finds the user that already exists for this mobile and does not create a new
        // one.
        assertEquals(String.valueOf(id), pageToldOfLogin(login).getString("id"));
    }

    @Test
    public void passwordLoginIsReachedByTheSwitchAndSharesTheAgreement() {
        String m = mobile();
        shop.addUser(m, "secret12");
        LoginActivity login = openLogin();
        agree(screen(login, "code"), true);
        View pwd = toPwd(login);
        // The code screen is hidden while the password screen is shown.
        assertFalse(login.getSupportFragmentManager().findFragmentByTag("code").getView().isShown());
        // The agreement tick is carried between the two screens, both when it is ticked and when
        // it is unticked.
        assertTrue("ticked on the code screen", ((CheckBox) pwd.findViewById(R.id.cb)).isChecked());
        pwd.findViewById(R.id.tv_code_login).performClick();
        idle(50);
        agree(screen(login, "code"), false);
        assertFalse("unticked on the code screen", ((CheckBox) toPwd(login).findViewById(R.id.cb)).isChecked());

        type(pwd, R.id.et_account, m);
        assertEquals("请输入密码", tapForToast(pwd, R.id.btn_login));
        type(pwd, R.id.et_pwd, "secret13");
        assertEquals("请先勾选隐私协议", tapForToast(pwd, R.id.btn_login));
        agree(pwd, true);
        // A wrong password is refused by the backend only after the local checks pass.
        assertEquals("账号或密码不正确", tapForToast(pwd, R.id.btn_login));
        type(pwd, R.id.et_pwd, "secret12");
        tapToFinish(login, pwd, R.id.btn_login);
        assertEquals(m, pageToldOfLogin(login).getString("mobile"));
    }

    @Test
    public void aForgottenPasswordIsResetAndTheNewOneLogsInThroughLoginActivity() {
        String m = mobile();
        shop.addUser(m, "oldpass1");
        LoginActivity login = openLogin();
        toPwd(login).findViewById(R.id.tv_forget_pwd).performClick();
        // The reset screen is started for request 10002.
        ForgetPwdActivity forget = open(login, ForgetPwdActivity.class, 10002);
        View f = root(forget);
        type(f, R.id.et_code, getCode(f, m));
        type(f, R.id.et_pwd, "newpass1");
        type(f, R.id.et_pwd_again, "newpass2");
        assertEquals("两次输入的密码不一致", tapForToast(f, R.id.btn_confirm));
        type(f, R.id.et_pwd_again, "newpass1");
        tapToFinish(forget, f, R.id.btn_confirm);
        assertEquals(Activity.RESULT_OK, shadowOf(forget).getResultCode());
        // Login stays open after the reset, because it is login that goes on to sign in with the
        // new password.
        assertFalse(login.isFinishing());

        // Handing the reset result back makes LoginActivity log in and report to the page.
        handBack(login, forget);
        assertEquals(m, pageToldOfLogin(login).getString("mobile"));
    }

    /** WeChat as an installed app: the package with the signature its SDK checks for. */
    private void installWechat() throws Exception {
        // The SDK checks the installed WeChat package's signature against this constant, so the
        // constant is read by reflection and the fake package is signed with it.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(app.getPackageManager()).installPackage(wx);
    }

    /** Taps the WeChat icon, checks the auth request WeChat gets, and has WeChat answer with the code. */
    private void wechatAnswers(LoginActivity login, String wxCode) {
        login.findViewById(R.id.iv_wx).performClick();
        // The auth request is the intent sent to WeChat's entry stub, and its extras carry the
        // scope and state.
        Intent toWx = nextStarted("com.tencent.mm.plugin.base.stub.WXEntryActivity");
        assertEquals("snsapi_userinfo", toWx.getStringExtra("_wxapi_sendauth_req_scope"));
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = wxCode;
        // The state is echoed back from the request, as WeChat's answer would echo it.
        resp.state = toWx.getStringExtra("_wxapi_sendauth_req_state");
        Bundle b = new Bundle();
        resp.toBundle(b);
        String content = "weixin://sendresp?appid=" + ShareData.WX_APP_ID;
        int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        // The intent imitates a message from WeChat: content names the app id, and the token, SDK
        // version, package and checksum extras go with it to the app's entry activity.
        Intent answer = new Intent(app, WXEntryActivity.class).putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk).putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"));
        // Only create() runs, and the entry activity finishes there after passing the response on.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, answer).create().get().isFinishing());
    }

    @Test
    public void wechatLoginBindsAPhoneFirstThenLogsTheBoundUserStraightIn() throws Exception {
        installWechat();
        // registerWechatCode ties each one-off WeChat code to this openid, so both logins reach
        // the same account.
        String m = mobile(), openid = "openid-" + m;
        LoginActivity login = openLogin();
        // The WeChat icon also requires the agreement to be ticked first.
        assertEquals("请先勾选隐私协议", tapForToast(root(login), R.id.iv_wx));
        agree(screen(login, "code"), true);
        shop.registerWechatCode("wx1-" + m, openid);
        wechatAnswers(login, "wx1-" + m);
        // An openid with no account yet leads to BindPhoneActivity, started for request 10002.
        BindPhoneActivity bind = open(login, BindPhoneActivity.class, 10002);
        View b = root(bind);
        type(b, R.id.et_code, getCode(b, m));
        tapToFinish(bind, b, R.id.btn_confirm);
        handBack(login, bind);
        JSONObject bound = pageToldOfLogin(login);
        loginScreen.pause().stop().destroy(); // finished: the system destroys it, and with it its WeChat listener

        BaseConstants.logoutClearSp(); // logged out: the direct WeChat login alone has to mark the user logged in
        LoginActivity again = openLogin();
        shop.registerWechatCode("wx2-" + m, openid);
        wechatAnswers(again, "wx2-" + m);
        waitFor("the WeChat login", again::isFinishing);
        JSONObject user = pageToldOfLogin(again);
        assertEquals(bound.getString("id"), user.getString("id"));
        // The second login is the same user but gets a fresh token.
        assertNotEquals(bound.getString("token"), user.getString("token"));
        loginScreen.pause().stop().destroy();
    }

    /** A PNG holding a QR code of the text, or a blank one when text is null, where the album keeps pictures. */
    private File picture(String text) throws Exception {
        int size = 300;
        BufferedImage png = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        BitMatrix qr = text == null ? new BitMatrix(size) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        // A pixel is black where the QR matrix is set and white elsewhere, so an empty BitMatrix
        // gives an all-white picture with nothing to decode.
        for (int x = 0; x < size; x++) for (int y = 0; y < size; y++) png.setRGB(x, y, qr.get(x, y) ? 0 : 0xFFFFFF);
        // The picture goes in DCIM under Robolectric's external storage, created if it is missing.
        File album = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        assertTrue(album.isDirectory() || album.mkdirs());
        // seq keeps file names unique across calls.
        File file = new File(album, "qr" + seq++ + ".png");
        assertTrue(ImageIO.write(png, "png", file));
        return file;
    }

    /** Opens the scanner from the login screen, picks the picture from the album, and hands the scan back. */
    private void scanFromAlbum(LoginActivity login, File picture) throws InterruptedException {
        login.findViewById(R.id.ll_scan).performClick();
        // The scanner is started for request 10001.
        CaptureCodeActivity capture = open(login, CaptureCodeActivity.class, 10001);
        assertNotNull("the camera view", capture.findViewById(R.id.preview_view));
        Thread.sleep(850); // the album ignores taps within 800 ms (wall clock) of the last one
        capture.findViewById(R.id.ll_title_right).performClick();
        // The album is PictureSelector's activity, started for a result from the scanner.
        Intent album = shadowOf(capture).getNextStartedActivityForResult().intent;
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", album.getComponent().getClassName());
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setRealPath(picture.getPath());
        media.setCompressPath(picture.getPath());
        media.setMimeType("image/png");
        // The picked picture is returned as PictureSelector's own result intent. Every path field
        // points at the file, so the file is found whichever path the scanner reads.
        shadowOf(capture).receiveResult(album, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        handBack(login, capture);
    }

    @Test
    public void scanningAnInvitersQrShowsThemAndStoresTheirCode() throws Exception {
        String m = mobile();
        int inviter = shop.addUser(m, "secret12");
        String invite = shop.inviteCode(inviter);
        // The permissions are granted in advance, so tapping the scan button opens the scanner
        // directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoginActivity login = openLogin();

        login.findViewById(R.id.ll_scan).performClick();
        CaptureCodeActivity capture = open(login, CaptureCodeActivity.class, 10001);
        ImageView icon = capture.findViewById(R.id.iv);
        TextView label = capture.findViewById(R.id.tv);
        capture.findViewById(R.id.linear1).performClick();
        // Each tap on the torch toggles both the icon and the label.
        assertEquals(R.mipmap.ic_light_off, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("点击关闭手电筒", label.getText().toString());
        capture.findViewById(R.id.linear1).performClick();
        assertEquals(R.mipmap.ic_light, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("点击打开手电筒", label.getText().toString());

        int shown = ShadowToast.shownToastCount();
        scanFromAlbum(login, picture(null));
        // An unreadable picture gives exactly one toast.
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast());
        // A URL without invite_code is refused, and no inviter is shown.
        scanFromAlbum(login, picture("https://shop.example/register"));
        assertEquals("二维码不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(login.findViewById(R.id.ll_inviter).isShown());

        scanFromAlbum(login, picture("https://shop.example/register?invite_code=" + invite));
        waitFor("the inviter", () -> login.findViewById(R.id.ll_inviter).isShown());
        assertEquals(invite, sp("INVITE_CODE"));
        assertEquals("更换", ((TextView) login.findViewById(R.id.tv_scan)).getText().toString());
        // The inviter's mobile is shown masked: the first three digits, four stars, then the last
        // four, so 13712345678 shows as 137****5678.
        assertEquals(m.substring(0, 3) + "****" + m.substring(7), ((TextView) login.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void theScannerOpensOnlyWhenEveryPermissionAskedForIsGranted() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.ll_scan).performClick();
        ShadowActivity.PermissionsRequest ask = shadowOf(login).getLastRequestedPermission();
        // The permissions for the scanner are requested with code 200.
        assertEquals(200, ask.requestCode);
        // The shadow records the permission prompt as a started activity, and the test drops it so
        // later checks see only the scanner.
        shadowOf(login).getNextStartedActivityForResult(); // the permission request itself
        int g = PackageManager.PERMISSION_GRANTED, d = PackageManager.PERMISSION_DENIED;
        // A single denial among the three requested permissions keeps the scanner from opening.
        login.onRequestPermissionsResult(200, ask.requestedPermissions, new int[]{g, g, d});
        assertNull(shadowOf(login).getNextStartedActivityForResult());
        login.onRequestPermissionsResult(200, ask.requestedPermissions, new int[]{g, g, g});
        assertEquals(CaptureCodeActivity.class.getName(), shadowOf(login).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void agreementLinksOpenTheirPagesWithoutSharingAndCloseLeavesWithoutResult() {
        LoginActivity login = openLogin();
        int[] links = {R.id.tv_service_agreement, R.id.tv_privacy_policy};
        String[] pages = {"/pages/aggrement/aggrement-app", "/pages/aggrement/privacy-app"};
        // Both login screens carry the same two agreement links, mapped to the pages at the same
        // index.
        for (View screen : new View[]{screen(login, "code"), toPwd(login)}) {
            for (int i = 0; i < 2; i++) {
                screen.findViewById(links[i]).performClick();
                Intent started = nextStarted(H5MainPayActivity.class.getName());
                H5MainPayActivity page = Robolectric.buildActivity(H5MainPayActivity.class, started).setup().get();
                BridgeWebView w = page.findViewById(R.id.mbd);
                assertEquals(shop.baseUrl() + pages[i], shadowOf(w).getLastLoadedUrl());
                assertFalse("no share button", page.findViewById(R.id.ll_title_right).isShown());
            }
        }
        login.findViewById(R.id.iv_close).performClick();
        // Closing the login screen sets a cancelled result, so the page is not told of any login
        // and the app does not record one.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(login).getResultCode());
        handBack(h5, login);
        assertNull(sentToPage(web, "loginSuccess"));
        assertFalse(SPUtils.getBoolean(app, "IS_LOGIN"));
    }
}
