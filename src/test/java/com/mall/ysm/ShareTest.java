/*
 * Drives the share sheet of an H5 page the way a user does and checks what each of its rows leads
 * to. open builds an activity from an H5Bean carrying a fresh pageUrl and keeps its controller in
 * screen and its web view in web, which the tests and closeScreen use afterwards. openSheet then
 * clicks the title's right icon, expects the page to be sent shareResultCallback, answers with a
 * shareDefault payload and returns the showing dialog. tap finds a row by its label, clicks it and
 * requires the sheet to be gone. toastAfter waits until the toast count passes a count read before
 * the action, so each test reads ShadowToast.shownToastCount() first.
 */
package com.mall.ysm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.mall.ysm.app.BaseApps;
import com.mall.ysm.constants.BaseConstants;
import com.mall.ysm.entity.H5Bean;
import com.mall.ysm.entity.StringItem;
import com.mall.ysm.module.h5.H5MainPayActivity;
import com.mall.ysm.module.h5.ParseUrlH5Activity;
import com.mall.ysm.module.share.entity.RvShowItem;
import com.mall.ysm.module.share.util.BitmapUtil;
import com.mall.ysm.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The share sheet of an H5 page, opened as a user opens it (title-right → shareResultCallback → shareDefault), and each target. */
public class ShareTest extends AppTest {
    /**
     * Holds only the most recently opened activity, so when a test opens two sheets it is the
     * second activity that closeScreen pauses, stops and destroys.
     */
    private ActivityController<? extends FragmentActivity> screen;
    private BridgeWebView web;
    private String pageUrl;

    @Before
    public void consentGiven() {
        BaseApps.getInstance().initThirdSdk(); // as the splash does once the privacy terms are agreed
        // System.nanoTime() makes each test's page URL distinct, so the clipboard and log checks
        // against pageUrl cannot match a value left by an earlier test.
        pageUrl = shop.baseUrl() + "/goods/" + System.nanoTime();
    }

    @After
    public void closeScreen() {
        if (screen != null) screen.pause().stop().destroy();
    }

    private <T extends FragmentActivity> T open(Class<T> type, String title) {
        // The activities read their page as H5Bean JSON from the "extraJumpH5" extra; the pageUrl
        // put here is the URL every share and copy assertion later expects.
        Intent i = new Intent(app, type).putExtra("extraJumpH5", JSON.toJSONString(new H5Bean(pageUrl, title)));
        // setup() runs create, start, post-create, resume and visible, so the title bar and the
        // R.id.mbd web view exist when open looks them up.
        ActivityController<T> c = Robolectric.buildActivity(type, i).setup();
        screen = c;
        web = c.get().findViewById(R.id.mbd);
        return c.get();
    }

    /** Opens an H5 page, taps the title's right icon, and the page answers with shareDefault. */
    private DialogFragment openSheet(String image) {
        H5MainPayActivity page = open(H5MainPayActivity.class, "好物");
        page.findViewById(R.id.ll_title_right).performClick();
        assertNotNull("the page is asked", sentToPage(web, "shareResultCallback"));
        // pageCalls is expected to give null for this payload; the image field is what the other
        // tests vary between empty, a served file and a file the backend lacks.
        assertEquals(null, pageCalls(web, "shareDefault",
                JSON.toJSONString(Map.of("title", "好物推荐", "url", pageUrl, "content", "今日特价", "image", image))));
        return sheetOf(page);
    }

    private static DialogFragment sheetOf(FragmentActivity a) {
        idle(300);
        // If nothing was added under the tag "shareDialog" by now, sheet is null and the next line
        // throws instead of asserting.
        DialogFragment sheet = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("shareDialog");
        assertTrue(sheet.getDialog().isShowing());
        return sheet;
    }

    private static List<View> rows(DialogFragment sheet) {
        RecyclerView rv = sheet.getDialog().findViewById(R.id.rv);
        List<View> rows = new ArrayList<>();
        // Only the RecyclerView's attached children are read, not the adapter's items; the six
        // rows the tests expect are all attached.
        for (int i = 0; i < rv.getChildCount(); i++) rows.add(rv.getChildAt(i));
        return rows;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.tv)).getText().toString();
    }

    private static void tap(DialogFragment sheet, String name) {
        for (View row : rows(sheet)) {
            if (name.equals(name(row))) {
                // The click listener sits on the row's R.id.ll, not on the row view itself.
                row.findViewById(R.id.ll).performClick();
                idle(100);
                assertFalse("every tap closes the sheet", sheet.isAdded());
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static String toastAfter(int shown) {
        // Waiting for the count to pass a value read before the action means the text returned
        // belongs to a toast shown after it.
        waitFor("a toast", () -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    /** WeChat hands its answer to WXEntryActivity: the response's bundle, its token and the SDK's checksum. */
    private void weChatAnswers(int errCode, String transaction) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        resp.transaction = transaction;
        Bundle b = new Bundle();
        resp.toBundle(b);
        // The sdk value goes into both the version extra and the checksum below, so the two always
        // agree.
        int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        // The checksum extra is derived from the same sdk value and package name placed in the
        // extras above, so all three match.
        Intent i = new Intent(app, WXEntryActivity.class).putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, sdk, "com.tencent.mm"));
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, i).setup().get();
        // The entry activity is expected to finish right after handling the response, whatever
        // errCode it carries.
        assertTrue(entry.isFinishing());
    }

    @Test
    public void titleRightAsksThePageAndItsAnswerOpensTheSheetWithRefreshAndWithoutFriend() {
        DialogFragment sheet = openSheet("");
        List<String> names = new ArrayList<>();
        for (View row : rows(sheet)) names.add(name(row));
        // Six rows in this order: the "好友" row that getShareList adds for a transfer item is
        // absent and "刷新" is present.
        assertEquals(List.of("企业微信", "微信", "朋友圈", "QQ", "复制", "刷新"), names);
        // Index 3 is the QQ row by the order just asserted, and its icon must be built from
        // R.mipmap.ic_share_qq.
        ImageView qq = rows(sheet).get(3).findViewById(R.id.iv);
        assertEquals(R.mipmap.ic_share_qq, shadowOf(qq.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void weChatLoadsTheImageAsksTheSdkAndShowsWeChatsAnswer() {
        DialogFragment sheet = openSheet(shop.baseUrl() + "/files/goods1.png");
        int shown = ShadowToast.shownToastCount();
        tap(sheet, "微信");
        assertEquals("the SDK finds no WeChat client", "您还没有安装微信", toastAfter(shown));

        // errCode 0 gives the success toast and -2 the failure toast; the expected count grows by
        // one per answer because each answer adds a toast.
        weChatAnswers(0, "webpage");
        assertEquals("分享成功", toastAfter(shown + 1));
        weChatAnswers(-2, "webpage");
        assertEquals("分享失败", toastAfter(shown + 2));
    }

    @Test
    public void anImageThatFailsToLoadSendsNothingAndNoImageFallsBackToTheLogo() {
        int shown = ShadowToast.shownToastCount();
        // A nanoTime file name makes sure the backend has no such file, so the image load fails
        // and the tap ends in the failure toast rather than in the SDK's message.
        tap(openSheet(shop.baseUrl() + "/files/missing" + System.nanoTime() + ".png"), "朋友圈");
        assertEquals("分享失败", toastAfter(shown));

        tap(openSheet(""), "朋友圈");
        assertEquals("the logo stands in and the SDK is asked", "您还没有安装微信", toastAfter(shown + 1));
        // The fallback logo for this activity is checked at 32 by 32 pixels.
        Bitmap logo = BitmapUtil.getDefaultLogo((Activity) screen.get());
        assertEquals(32, logo.getWidth());
        assertEquals(32, logo.getHeight());
    }

    @Test
    public void qqGetsThePageAndItsResultReachesTheToastThroughOnActivityResult() {
        ShadowLog.clear();
        tap(openSheet(""), "QQ");
        // The first "Tencent" log entry must carry the parameters handed over, with title, summary
        // and target URL taken from the shareDefault payload.
        String handed = ShadowLog.getLogsForTag("Tencent").get(0).msg;
        assertTrue(handed, handed.contains("title=好物推荐") && handed.contains("summary=今日特价") && handed.contains("target_url=" + pageUrl));

        int shown = ShadowToast.shownToastCount();
        // This request and result code pair, with no data, is expected to end in the failure
        // toast.
        shadowOf((Activity) screen.get()).callOnActivityResult(10100, 10103, null);
        assertEquals("分享失败", toastAfter(shown));
    }

    @Test
    public void weWorkIsNotOpenYet() {
        int shown = ShadowToast.shownToastCount();
        tap(openSheet(""), "企业微信");
        assertEquals("未开放,敬请期待！", toastAfter(shown));
    }

    @Test
    public void copyPutsTheShareUrlOnTheClipboard() {
        int shown = ShadowToast.shownToastCount();
        tap(openSheet(""), "复制");
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(pageUrl, clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", toastAfter(shown));
    }

    @Test
    public void refreshReloadsThePage() {
        DialogFragment sheet = openSheet("");
        ShadowWebView shadow = Shadow.extract(web);
        // The reload count starts at 0, so the single tap must account for exactly one reload.
        assertEquals(0, shadow.getReloadInvocations());
        tap(sheet, "刷新");
        assertEquals(1, shadow.getReloadInvocations());
    }

    @Test
    public void aParsedUrlPageSharesItsOwnUrlWithoutAskingThePage() {
        // This activity is never sent shareDefault: the sheet opens straight from the title click,
        // and copy takes the activity's own URL, which is pageUrl from the intent.
        ParseUrlH5Activity page = open(ParseUrlH5Activity.class, "二维码链接");
        page.findViewById(R.id.ll_title_right).performClick();
        DialogFragment sheet = sheetOf(page);
        assertEquals(6, rows(sheet).size());
        tap(sheet, "复制");
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(pageUrl, clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theRowsFollowTheRvShowItem() {
        RvShowItem show = new RvShowItem();
        // A default RvShowItem gives ids 1 to 5. setTransfer adds id 6, named "好友", and setRefresh
        // adds id 7 with the refresh icon, so both flags together give ids 1 to 7.
        assertEquals(List.of(1, 2, 3, 4, 5), ids(BaseConstants.getShareList(show)));
        show.setTransfer(true);
        show.setRefresh(true);
        List<StringItem> all = BaseConstants.getShareList(show);
        assertEquals(List.of(1, 2, 3, 4, 5, 6, 7), ids(all));
        assertEquals("好友", all.get(5).getName());
        assertEquals(R.mipmap.ic_share_refresh, all.get(6).getResourceId());
    }

    private static List<Integer> ids(List<StringItem> items) {
        List<Integer> ids = new ArrayList<>();
        for (StringItem s : items) ids.add(s.getId());
        return ids;
    }
}
