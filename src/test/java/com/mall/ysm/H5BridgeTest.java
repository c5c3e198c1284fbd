/*
 * Drives the H5 screens through Robolectric. Each test opens a screen with a JSON-encoded H5Bean
 * in the extraJumpH5 extra, then plays the page's side of the JS bridge and the WebView engine's
 * callbacks, and checks what the app starts, stores, shows or saves. Pictures and files are put on
 * ShopServer and fetched by the app over HTTP, so most checks run after waitFor or waitForToast.
 * Gallery writes are caught by a stream registered on the first MediaStore image URI, and menus
 * are found as the latest PopupWindow. The first group covers the normal jobs, the second the
 * rules and failure paths.
 */
package com.mall.ysm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mall.ysm.entity.H5Bean;
import com.mall.ysm.module.h5.H5MainActivity;
import com.mall.ysm.module.h5.H5MainPayActivity;
import com.mall.ysm.module.h5.ParseUrlH5Activity;
import com.mall.ysm.module.h5.PureH5Activity;
import com.mall.ysm.module.login.LoginActivity;
import com.mall.ysm.util.base.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** The H5 pages: what a page asks of the app through the JS bridge, and the WebView around it. */
public class H5BridgeTest extends AppTest {

    /**
     * setup runs create, start and resume, so the returned screen has already asked its WebView to
     * load the bean's URL.
     */
    static <T extends Activity> T open(Class<T> screen, H5Bean bean) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("extraJumpH5", JSON.toJSONString(bean));
        return Robolectric.buildActivity(screen, i).setup().get();
    }

    static BridgeWebView web(Activity a) {
        // Every H5 screen tested here holds its BridgeWebView under R.id.mbd.
        return a.findViewById(R.id.mbd);
    }

    static ShadowWebView engine(Activity a) {
        // The shadow records loaded URLs, history, clients and the hit-test result, which the
        // tests read and set.
        return Shadow.extract(web(a));
    }

    /** The page sends a message and the main looper is not run yet. */
    static void pageSends(BridgeWebView web, String handler, String data) {
        JSONObject m = new JSONObject();
        m.put("handlerName", handler);
        m.put("data", data);
        // No callbackId is sent, so the app cannot reply; used where the work runs in the
        // background and the test waits for its outcome itself.
        web.handleMessageFromPage(m.toJSONString());
    }

    /** What the web engine does on a long press: the View's long-click listener runs. */
    static boolean longPress(WebView web) {
        // Calls the listener the screen set on the WebView; the returned boolean says whether the
        // press was consumed.
        return shadowOf(web).getOnLongClickListener().onLongClick(web);
    }

    private String served(String name, Bitmap picture) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        // A nanoTime prefix keeps file names unique across tests that share one server.
        name = System.nanoTime() + name;
        shop.putFile(name, png.toByteArray());
        // The app downloads the picture from this URL, e.g. base URL plus /files/123pic.png.
        return shop.baseUrl() + "/files/" + name;
    }

    private String servedQr(String text) throws Exception {
        // A 160x160 QR matrix; pixel i maps to column i % 160 and row i / 160, e.g. i = 161 is
        // column 1, row 1.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 160, 160);
        int[] px = new int[160 * 160];
        for (int i = 0; i < px.length; i++) px[i] = m.get(i % 160, i / 160) ? Color.BLACK : Color.WHITE;
        return served("qr.png", Bitmap.createBitmap(px, 160, 160, Bitmap.Config.ARGB_8888));
    }

    private String servedPicture(int w, int h) {
        // A blank bitmap of the given size; only its width is checked after the JPEG round trip.
        return served("pic.png", Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888));
    }

    /** The page's first picture saved into the gallery, as the media store receives it. */
    private static ByteArrayOutputStream galleryPicture(Activity a) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // It must be registered before the save starts, which is why each test calls it ahead of
        // the bridge call that saves.
        shadowOf(a.getContentResolver()).registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), out);
        return out;
    }

    private static int width(ByteArrayOutputStream jpeg) {
        // Decoding the stored JPEG and reading its width shows that the served picture, not some
        // other one, was saved.
        return BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size()).getWidth();
    }

    private void grantStorage() {
        // Robolectric grants runtime permissions only when told to; tests call this before or
        // after the request depending on the path they check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static View menuRow(String text) {
        // Only the most recent pop-up is looked at, and it must be showing.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        ViewGroup rows = (ViewGroup) menu.getContentView();
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (text.equals(((TextView) rows.getChildAt(i)).getText().toString())) return rows.getChildAt(i);
        }
        // Fails naming the wanted row, e.g. when the recognise row was not added.
        throw new AssertionError("no row " + text);
    }

    private static void waitForToast(String text) {
        // Compares the full text of the latest toast only.
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static H5Bean bean(Intent started) {
        // Screens pass the target page as H5Bean JSON under extraJumpH5, the same key open uses.
        return JSON.parseObject(started.getStringExtra("extraJumpH5"), H5Bean.class);
    }

    private H5MainPayActivity page() {
        // The goods page on ShopServer, opened in H5MainPayActivity with a title, is where most
        // tests start.
        return open(H5MainPayActivity.class, new H5Bean(shop.baseUrl() + "/h5/goods/1", "商品详情"));
    }

    // ---- jobs ----

    @Test
    public void aPageShowsItsBeanTitleShareIconProgressAndPageTitleAndGoesBack() {
        String url = shop.baseUrl() + "/h5/goods/1";
        H5MainPayActivity a = page();
        ShadowWebView engine = engine(a);
        assertEquals(url, engine.getLastLoadedUrl());
        // The WebView must refuse mixed HTTP content on an HTTPS page.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web(a).getSettings().getMixedContentMode());
        TextView title = a.findViewById(R.id.tv_title_content);
        assertEquals("商品详情", title.getText().toString());
        ImageView share = a.findViewById(R.id.iv_title_right);
        assertTrue(share.isShown());
        // The title bar shows the share icon unless the bean hides it, as checked at the end of
        // this test.
        assertEquals(R.mipmap.ic_share_more, shadowOf(share.getDrawable()).getCreatedFromResId());

        WebChromeClient chrome = engine.getWebChromeClient();
        ProgressBar pb = a.findViewById(R.id.pb);
        // At 40 the bar is visible and holds 40; at 100 it is hidden.
        chrome.onProgressChanged(web(a), 40);
        assertEquals(View.VISIBLE, pb.getVisibility());
        assertEquals(40, pb.getProgress());
        chrome.onProgressChanged(web(a), 100);
        assertEquals(View.GONE, pb.getVisibility());
        // A blank or about:blank page title keeps the bean's title; a real page title replaces it.
        chrome.onReceivedTitle(web(a), "about:blank");
        chrome.onReceivedTitle(web(a), "");
        assertEquals("商品详情", title.getText().toString());
        chrome.onReceivedTitle(web(a), "坚果礼盒");
        assertEquals("坚果礼盒", title.getText().toString());

        // With two history entries the back key goes back one page in the WebView instead of
        // closing the screen; the title-bar back button then closes it.
        engine.pushEntryToHistory(url);
        engine.pushEntryToHistory(url + "/spec");
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, engine.getGoBackInvocations());
        assertFalse(a.isFinishing());
        a.findViewById(R.id.ll_title_left).performClick();
        assertTrue(a.isFinishing());

        H5Bean noShare = new H5Bean(url, "隐私政策");
        // setShareHide(true) hides the share icon.
        noShare.setShareHide(true);
        assertFalse(open(H5MainPayActivity.class, noShare).findViewById(R.id.iv_title_right).isShown());
    }

    @Test
    public void thePageGetsTheStoredInviteCodePushIdAndTokenAndQuitClearsTheUser() {
        // A real user and token on ShopServer, then stored under the SharedPreferences keys that
        // the bridge handlers read.
        String token = shop.issueToken(shop.addUser("13800000301", "secret1"));
        SPUtils.put(app, "INVITE_CODE", "K7M2Q9");
        SPUtils.put(app, "JPUSH_ID", "1a0018970a2b3c");
        SPUtils.put(app, "TOKEN", token);
        SPUtils.put(app, "user_id", "301");
        SPUtils.put(app, "user_name", "138****0301");
        SPUtils.put(app, "user_image", shop.baseUrl() + "/files/avatar.png");
        BridgeWebView web = web(page());

        // doGetInviteCode answers with inviteCode and jpush_id; userToken and getUserInfo answer
        // with the stored token and user fields.
        JSONObject invite = JSON.parseObject(pageCalls(web, "doGetInviteCode", ""));
        assertEquals("K7M2Q9", invite.getString("inviteCode"));
        assertEquals("1a0018970a2b3c", invite.getString("jpush_id"));
        assertEquals(token, JSON.parseObject(pageCalls(web, "userToken", "")).getString("token"));
        JSONObject user = JSON.parseObject(pageCalls(web, "getUserInfo", ""));
        assertEquals(token, user.getString("token"));
        assertEquals("301", user.getString("id"));
        assertEquals("138****0301", user.getString("username"));
        assertEquals(shop.baseUrl() + "/files/avatar.png", user.getString("avatar"));

        // quit gives no reply but empties TOKEN and the user keys, so userToken then answers with
        // an empty token.
        assertNull(pageCalls(web, "quit", ""));
        for (String key : new String[]{"TOKEN", "user_id", "user_name", "user_image"}) assertEquals(key, "", sp(key));
        assertEquals("", JSON.parseObject(pageCalls(web, "userToken", "")).getString("token"));
    }

    @Test
    public void loginReqHttpOpensLoginAndASuccessfulLoginIsHandedToTheHomePage() {
        // The main H5 screen loads the shop page by itself; the test waits until some URL has been
        // loaded.
        H5MainActivity home = Robolectric.buildActivity(H5MainActivity.class, new Intent(app, H5MainActivity.class)).setup().get();
        waitFor("the shop page", () -> engine(home).getLastLoadedUrl() != null);
        // loginReqHttp starts LoginActivity for a result under request code 1001.
        pageCalls(web(home), "loginReqHttp", "");
        ShadowActivity.IntentForResult login = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(1001, login.requestCode);

        String userinfo = "{\"userinfo\":{\"id\":7,\"nickname\":\"138****0302\",\"token\":\"t0302\"}}";
        // The userinfo string from an OK result is pushed to the page unchanged under
        // loginSuccess.
        shadowOf(home).receiveResult(login.intent, Activity.RESULT_OK, new Intent().putExtra("userinfo", userinfo));
        assertEquals(userinfo, sentToPage(web(home), "loginSuccess").getString("data"));
    }

    @Test
    public void cloudPayOpensAlipayOrItsQrCodeOrAPayPageAndCloudAliPayItsUrl() {
        BridgeWebView web = web(page());
        String alipayCloudPay = "{\"type\":\"alipay\",\"url\":\"alipays://platformapi/startapp?appId=20000067\",\"qrcode\":\"https://qr.alipay.com/bax01\"}";
        // With no app for alipays: links, the alipay type opens the qrcode URL in a view intent
        // instead of its url.
        pageCalls(web, "cloudPay", alipayCloudPay);
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://qr.alipay.com/bax01", view.getDataString());

        // Any other type opens its url in ParseUrlH5Activity with the title 支付.
        pageCalls(web, "cloudPay", "{\"type\":\"union\",\"url\":\"" + shop.baseUrl() + "/h5/cashier\"}");
        Intent pay = nextStarted();
        assertEquals(ParseUrlH5Activity.class.getName(), pay.getComponent().getClassName());
        assertEquals("支付", bean(pay).getTitle());
        assertEquals(shop.baseUrl() + "/h5/cashier", bean(pay).getUrl());

        // cloudAliPay opens its url directly without checking what is installed.
        pageCalls(web, "cloudAliPay", "{\"url\":\"alipays://platformapi/startapp?appId=60000157\"}");
        assertEquals("alipays://platformapi/startapp?appId=60000157", nextStarted().getDataString());

        // Registers an activity for alipays: view intents; after that the same cloudPay call opens
        // the alipays url itself.
        ComponentName alipay = new ComponentName("com.eg.android.AlipayGphone", "com.alipay.mobile.quinox.SchemeLauncherActivity");
        IntentFilter scheme = new IntentFilter(Intent.ACTION_VIEW);
        scheme.addCategory(Intent.CATEGORY_DEFAULT);
        scheme.addDataScheme("alipays");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(alipay);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(alipay, scheme);
        pageCalls(web, "cloudPay", alipayCloudPay);
        assertEquals("alipays://platformapi/startapp?appId=20000067", nextStarted().getDataString());
    }

    @Test
    public void collectionCodeSaveAsksForStorageAndSavesTheServedPictureIntoTheGallery() {
        H5MainPayActivity a = page();
        String code = servedPicture(90, 120);
        // Registered before the save so the MediaStore write lands in this stream.
        ByteArrayOutputStream gallery = galleryPicture(a);
        pageCalls(web(a), "collectionCodeSave", "{\"url\":\"" + code + "\"}");
        // Storage is requested under code 200; the save starts only once the grant comes back.
        ShadowActivity.PermissionsRequest ask = shadowOf(a).getLastRequestedPermission();
        assertEquals(200, ask.requestCode);
        grantStorage();
        // The grant is set on the shadow first, then the result is delivered as the system would.
        a.onRequestPermissionsResult(200, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        waitForToast("图片已保存至本地");
        // Width 90 shows the served 90x120 picture was the one saved.
        assertEquals(90, width(gallery));
    }

    @Test
    public void thePagesLongPressMenuSavesThroughThePageAndOpensTheCodeUrl() {
        // Storage is granted up front so the save goes straight on without a permission request.
        grantStorage();
        H5MainPayActivity a = page();
        BridgeWebView web = web(a);
        String picture = servedPicture(70, 40);
        // isSupport 1 shows the recognise row; codeUrl is the link it opens.
        String touch = "{\"isSupport\":\"1\",\"image\":\"" + picture + "\",\"codeUrl\":\"" + shop.baseUrl() + "/h5/invite?code=K7M2Q9\"}";
        pageCalls(web, "longTouchData", touch);
        // Saving from the menu asks the page through saveImage; the page answers with imageInfo
        // carrying the URL to save.
        menuRow("保存图片").performClick();
        assertNotNull(sentToPage(web, "saveImage"));
        ByteArrayOutputStream gallery = galleryPicture(a);
        // error 1 with a url makes the app download and store that picture; error 0 is the failure
        // path checked in savingFailuresEndInAToast.
        pageCalls(web, "imageInfo", "{\"error\":\"1\",\"url\":\"" + picture + "\"}");
        waitForToast("图片已保存至本地");
        assertEquals(70, width(gallery));

        pageCalls(web, "longTouchData", touch);
        // Recognise here opens codeUrl directly in H5MainPayActivity titled 二维码链接, without
        // decoding any picture.
        menuRow("识别图中二维码").performClick();
        Intent opened = nextStarted();
        assertEquals(H5MainPayActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(shop.baseUrl() + "/h5/invite?code=K7M2Q9", bean(opened).getUrl());
        assertEquals("二维码链接", bean(opened).getTitle());
    }

    @Test
    public void nativeLongPressRecognisesAQrCodeInAPictureAndOpensALink() throws Exception {
        H5MainPayActivity a = page();
        BridgeWebView web = web(a);
        // code 1 turns the app's own long-press handling on.
        pageCalls(web, "nativeLongTouch", "{\"code\":\"1\"}");
        String link = shop.baseUrl() + "/h5/goods/3?from=qr";
        // The hit test reports an image whose URL serves a QR picture of link.
        engine(a).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, servedQr(link)));
        // The press is consumed, the page is told through longTouch and the menu is shown.
        assertTrue(longPress(web));
        assertNotNull(sentToPage(web, "longTouch"));
        // Recognition downloads and decodes the picture in the background, so the test waits for
        // the started screen.
        menuRow("识别图中二维码").performClick();
        waitFor("the QR link page", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent opened = nextStarted();
        assertEquals(ParseUrlH5Activity.class.getName(), opened.getComponent().getClassName());
        assertEquals(link, bean(opened).getUrl());

        // A pressed link opens at once in ParseUrlH5Activity titled 超链接, without a menu.
        engine(a).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, shop.baseUrl() + "/h5/notice"));
        longPress(web);
        Intent anchor = nextStarted();
        assertEquals(ParseUrlH5Activity.class.getName(), anchor.getComponent().getClassName());
        assertEquals(shop.baseUrl() + "/h5/notice", bean(anchor).getUrl());
        assertEquals("超链接", bean(anchor).getTitle());
    }

    @Test
    public void imDownloadSavesAPictureAndDownloadsAVideoWithAProgressNotification() throws Exception {
        // Gives Robolectric an external storage directory for the video file.
        ShadowEnvironment.addExternalDir("sdcard");
        H5MainPayActivity a = page();
        ByteArrayOutputStream gallery = galleryPicture(a);
        // type 1 is a picture, saved through MediaStore like the other saves.
        pageCalls(web(a), "im_download", "{\"type\":\"1\",\"url\":\"" + servedPicture(64, 64) + "\"}");
        waitForToast("图片已保存至本地");
        assertEquals(64, width(gallery));

        // A fixed seed keeps the 300000 video bytes the same on every run, so the saved file can
        // be compared byte for byte.
        byte[] clip = new byte[300_000];
        new Random(7).nextBytes(clip);
        String name = System.nanoTime() + "clip.mp4";
        shop.putFile(name, clip);
        NotificationManager nm = (NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // Sent without a callback; the download runs in the background while notification 3 shows
        // progress titled 下载视频.
        pageSends(web(a), "im_download", "{\"type\":\"2\",\"url\":\"" + shop.baseUrl() + "/files/" + name + "\"}");
        Notification progress = shadowOf(nm).getNotification(3);
        assertEquals("下载视频", progress.extras.getString(Notification.EXTRA_TITLE));
        waitForToast("保存视频成功");
        // On success notification 3 is removed and the file lands in YHVideo under external
        // storage with an .mp4 name and the exact bytes served.
        assertNull(shadowOf(nm).getNotification(3));
        File[] saved = new File(Environment.getExternalStorageDirectory(), "YHVideo").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".mp4"));
        assertArrayEquals(clip, Files.readAllBytes(saved[0].toPath()));

        // A file ShopServer does not have ends in the failure toast and notification 3 retitled
        // 下载失败 with no progress bar (max 0).
        pageSends(web(a), "im_download", "{\"type\":\"2\",\"url\":\"" + shop.baseUrl() + "/files/missing.mp4\"}");
        waitForToast("保存失败，请稍后重试");
        Notification failed = shadowOf(nm).getNotification(3);
        assertEquals("下载失败", failed.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(0, failed.extras.getInt(Notification.EXTRA_PROGRESS_MAX));
    }

    @Test
    public void imDownloadWithoutAllFilesAccessSavesThePictureOnceItIsGranted() {
        ShadowEnvironment.addExternalDir("sdcard");
        H5MainPayActivity a = page();
        AppOpsManager ops = app.getSystemService(AppOpsManager.class);
        int uid = app.getApplicationInfo().uid;
        // MODE_ERRORED for MANAGE_EXTERNAL_STORAGE makes the app send the user to the all-files
        // access settings screen before saving.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, app.getPackageName(), AppOpsManager.MODE_ERRORED);
        ByteArrayOutputStream gallery = galleryPicture(a);
        pageCalls(web(a), "im_download", "{\"type\":\"1\",\"url\":\"" + servedPicture(48, 48) + "\"}");
        ShadowActivity.IntentForResult access = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, access.intent.getAction());
        // Access is granted before the settings screen returns; even with RESULT_CANCELED the app
        // must check again and then save.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(a).receiveResult(access.intent, Activity.RESULT_CANCELED, null);
        waitForToast("图片已保存至本地");
        assertEquals(48, width(gallery));
    }

    @Test
    public void aFileInputOpensTheChooserAndHandsThePickedFileOrNothingToThePage() {
        H5MainPayActivity a = page();
        List<Uri[]> toPage = new ArrayList<>();
        WebChromeClient chrome = engine(a).getWebChromeClient();
        // true means the app took over the file request and will answer through the callback.
        assertTrue(chrome.onShowFileChooser(web(a), toPage::add, null));
        ShadowActivity.IntentForResult chooser = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picker offers both images and videos.
        assertArrayEquals(new String[]{"image/*", "video/*"}, pick.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
        Uri photo = Uri.parse("content://media/external/images/media/42");
        // A picked content URI is handed back as a one-element array.
        shadowOf(a).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(photo));
        assertArrayEquals(new Uri[]{photo}, toPage.get(0));

        chrome.onShowFileChooser(web(a), toPage::add, null);
        // A cancelled pick still calls back, with null.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(2, toPage.size());
        assertNull(toPage.get(1));
    }

    @Test
    public void parseUrlPageLoadsItsUrlSharesAndHandsWeixinLinksToTheSystemOnce() {
        String url = shop.baseUrl() + "/h5/cashier?sn=1";
        ParseUrlH5Activity p = open(ParseUrlH5Activity.class, new H5Bean(url, "支付"));
        assertEquals(url, engine(p).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web(p).getSettings().getMixedContentMode());
        assertEquals("支付", ((TextView) p.findViewById(R.id.tv_title_content)).getText().toString());
        // The title-bar right button opens the share dialog fragment tagged shareDialog once the
        // looper has run.
        p.findViewById(R.id.ll_title_right).performClick();
        idle(100);
        assertNotNull(p.getSupportFragmentManager().findFragmentByTag("shareDialog"));

        WebViewClient client = engine(p).getWebViewClient();
        String wx = "weixin://wap/pay?prepayid=wx201410272009395522657a690389285100";
        // weixin: links are taken over and handed to the system as a view intent.
        assertTrue(client.shouldOverrideUrlLoading(web(p), wx));
        Intent toWeixin = nextStarted();
        assertEquals(Intent.ACTION_VIEW, toWeixin.getAction());
        assertEquals(wx, toWeixin.getDataString());
        // The same link a second time is still taken over but starts nothing.
        assertTrue(client.shouldOverrideUrlLoading(web(p), wx));
        assertNull(nextStarted());
        // An http link is taken over as well and loaded in the same WebView.
        assertTrue(client.shouldOverrideUrlLoading(web(p), shop.baseUrl() + "/h5/paid"));
        assertEquals(shop.baseUrl() + "/h5/paid", engine(p).getLastLoadedUrl());

        boolean[] answer = new boolean[2];
        // On an SSL error the app must cancel the load and never proceed.
        client.onReceivedSslError(web(p), new SslErrorHandler() {
            @Override
            public void cancel() {
                answer[0] = true;
            }

            @Override
            public void proceed() {
                answer[1] = true;
            }
        }, new SslError(SslError.SSL_UNTRUSTED, (android.net.http.SslCertificate) null, url));
        assertTrue(answer[0]);
        assertFalse(answer[1]);
    }

    @Test
    public void pureH5ShowsAUrlOrAWrappedHtmlFragment() {
        String url = shop.baseUrl() + "/h5/article/5";
        // A plain bean loads its URL.
        assertEquals(url, engine(open(PureH5Activity.class, new H5Bean(url, "文章"))).getLastLoadedUrl());

        H5Bean rich = new H5Bean("<p>新品上市<img src=\"" + shop.baseUrl() + "/files/goods1.png\"></p>", "详情");
        // setContent(true) makes url an HTML fragment, wrapped in a body with a viewport meta tag
        // and shown through loadDataWithBaseURL instead of loadUrl.
        rich.setContent(true);
        PureH5Activity p = open(PureH5Activity.class, rich);
        ShadowWebView.LoadDataWithBaseURL shown = engine(p).getLastLoadDataWithBaseURL();
        assertEquals("text/html", shown.mimeType);
        assertTrue(shown.data.contains("<body>" + rich.getUrl() + "</body>"));
        assertTrue(shown.data.contains("name=\"viewport\""));
        assertNull(engine(p).getLastLoadedUrl());
        assertEquals("详情", ((TextView) p.findViewById(R.id.tv_title_content)).getText().toString());
    }

    // ---- rules and error paths ----

    @Test
    public void savingFailuresEndInAToast() throws Exception {
        H5MainPayActivity a = page();
        BridgeWebView web = web(a);
        // error 0 from the page fails at once with a toast, without any download.
        pageCalls(web, "imageInfo", "{\"error\":\"0\"}");
        assertEquals("保存图片失败，请稍后重试", ShadowToast.getTextOfLatestToast());

        pageCalls(web, "collectionCodeSave", "{\"url\":\"" + servedPicture(10, 10) + "\"}");
        ShadowActivity.PermissionsRequest ask = shadowOf(a).getLastRequestedPermission();
        // Denied storage also ends in the failure toast.
        a.onRequestPermissionsResult(200, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("保存图片失败，请稍后重试", ShadowToast.getTextOfLatestToast());

        grantStorage();
        // Clearing earlier toasts means the wait below only matches a toast from the failing
        // download.
        ShadowToast.reset();
        // A URL ShopServer does not serve fails in the background and shows a different toast
        // text.
        pageCalls(web, "imageInfo", "{\"error\":\"1\",\"url\":\"" + shop.baseUrl() + "/files/none-" + System.nanoTime() + ".png\"}");
        waitForToast("保存失败，请稍后重试");
    }

    @Test
    public void recognisingOpensOnlyHttpCodesAndANativeLongPressCanBeTurnedOff() throws Exception {
        H5MainPayActivity a = page();
        BridgeWebView web = web(a);
        // A QR code that decodes to a non-http link opens nothing.
        engine(a).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, servedQr("weixin://wxpay/bizpayurl?pr=abc")));
        longPress(web);
        menuRow("识别图中二维码").performClick();
        // A picture URL that does not load fails recognition with a toast.
        engine(a).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, shop.baseUrl() + "/files/none-" + System.nanoTime() + ".png"));
        longPress(web);
        menuRow("识别图中二维码").performClick();
        waitForToast("图片识别链接失败");
        // A second of idle gives any late start time to appear; neither press may start a screen.
        idle(1000);
        assertNull(nextStarted());

        // code 0 turns the app's own long-press handling off: the press is no longer consumed and
        // no new menu appears.
        pageCalls(web, "nativeLongTouch", "{\"code\":\"0\"}");
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        before.dismiss();
        assertFalse(longPress(web));
        assertEquals(before, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        // Three presses in this test, and exactly three longTouch messages to the page.
        assertEquals(3, countSent(web, "longTouch"));
    }

    private static int countSent(BridgeWebView web, String handler) {
        // Counts every message under the handler name, not just the latest.
        int n = 0;
        for (String m : web.getMessagesToPage()) if (handler.equals(JSON.parseObject(m).getString("handlerName"))) n++;
        return n;
    }
}
