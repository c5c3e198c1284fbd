/*
 * Checks the app-update path end to end against the shop backend. The home or settings screen asks
 * for the latest version and the update dialog shows it. Its update button asks for all-files
 * access, and the download then writes the APK under external storage and starts the installer.
 * mounted points external storage at one fixed directory and resets all-files access before each
 * test, and noUpdate clears the advertised version after it. Several tests run the main looper one
 * task at a time to see each progress post. UpdateService's once-a-minute broadcast and the
 * settings screen's cache, agreement links and version row are checked too.
 */
package com.mall.ysm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mall.ysm.entity.H5Bean;
import com.mall.ysm.module.h5.H5MainActivity;
import com.mall.ysm.module.h5.H5MainPayActivity;
import com.mall.ysm.module.setting.SettingAboutUsActivity;
import com.mall.ysm.module.update.dialog.AppUpdateSystemSettingDialog;
import com.mall.ysm.ui.base.UpdateService;
import com.mall.ysm.util.base.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** App update: the check when the home opens, the dialog, the download and the installer; the settings screen. */
public class UpdateTest extends AppTest {

    @Before
    public void mounted() {
        // One card for the JVM: FileProvider keeps the roots it resolved first.
        ShadowEnvironment.setExternalStorageDirectory(new File("target/sdcard").getAbsoluteFile().toPath());
        // Mounted state and the "sdcard" external dir are set before any test builds a screen, so
        // the download finds writable storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir("sdcard");
        // MODE_DEFAULT means access is not granted at the start of each test, so an update click
        // first opens the settings screen unless a test grants it.
        allFilesAccess(AppOpsManager.MODE_DEFAULT);
    }

    /** What the all-files-access settings screen changes. */
    private void allFilesAccess(int mode) {
        // The mode is set for this app's uid and package, as the settings screen would after the
        // user grants access.
        shadowOf(app.getSystemService(AppOpsManager.class))
                .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    @After
    public void noUpdate() {
        // A null version leaves the next test with no update offered unless it sets one.
        shop.setLatestVersion(null, false, "");
    }

    private static ShadowApplication device() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    private static AppUpdateSystemSettingDialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null when the latest dialog is some other dialog or was dismissed, so waiting for
        // dialog() != null waits for a showing update dialog.
        return d instanceof AppUpdateSystemSettingDialog && d.isShowing() ? (AppUpdateSystemSettingDialog) d : null;
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private ActivityController<H5MainActivity> home() {
        ActivityController<H5MainActivity> c = Robolectric.buildActivity(H5MainActivity.class).setup();
        ImageView logo = c.get().findViewById(R.id.iv_title_left);
        // The tests wait for the left title icon to be built from R.mipmap.logo before they look
        // for any update dialog.
        waitFor("the home's logo", () -> logo.getDrawable() != null && shadowOf(logo.getDrawable()).getCreatedFromResId() == R.mipmap.logo);
        return c;
    }

    /** Lets the main looper run for a while, for answers that should change nothing. */
    private static void settle() {
        // Runs the looper in 50 ms steps for 1.5 s of wall time, long enough for a backend answer
        // that would show a dialog to arrive, so an assertNull after it is meaningful.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) idle(50);
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
    }

    private static byte[] apk(int size) {
        byte[] b = new byte[size];
        // Each byte is i*31 cut to 8 bits; for example i=9 gives 279, stored as 23, so the content
        // varies and a misplaced chunk fails the comparison.
        for (int i = 0; i < size; i++) b[i] = (byte) (i * 31);
        return b;
    }

    /** Taps update on the home's dialog and grants all-files access on the settings screen it opens. */
    private H5MainActivity tapUpdateAndGrant() {
        H5MainActivity h = home().get();
        waitFor("the update dialog", () -> dialog() != null);
        dialog().findViewById(R.id.btn_update).performClick();
        // The update click must first open the all-files-access screen for this package.
        Intent access = nextStarted();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, access.getAction());
        assertEquals("package:" + app.getPackageName(), access.getDataString());
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        // The result code is RESULT_CANCELED, so the activity can learn about the grant only from
        // the mode set just above.
        shadowOf(h).receiveResult(access, Activity.RESULT_CANCELED, null);
        return h;
    }

    @Test
    public void homeShowsTheUpdateAndCancelKeepsItClosedUntilTheAppReturnsToTheForeground() {
        shop.setLatestVersion("1.0.1", false, "修复若干问题");
        ActivityController<H5MainActivity> home = home();
        waitFor("the update dialog", () -> dialog() != null);
        AppUpdateSystemSettingDialog d = dialog();
        assertEquals("修复若干问题", text(d, R.id.tv_content_update));
        assertEquals("1.0.1", text(d, R.id.tv_version));
        d.findViewById(R.id.btn_cancel).performClick();
        assertFalse(d.isShowing());
        // Cancel clears "is_update_dialog_show", and a "location.update" broadcast then brings no
        // dialog while the home stays in the foreground.
        assertFalse(SPUtils.getBoolean(app, "is_update_dialog_show"));

        app.sendBroadcast(new Intent("location.update"));
        settle();
        assertNull(dialog());

        // After the home goes to the background and returns, the same broadcast must show the
        // dialog again.
        home.pause().stop();
        idle(600);
        home.restart().resume();
        app.sendBroadcast(new Intent("location.update"));
        waitFor("the dialog again", () -> dialog() != null);
    }

    @Test
    public void noUpdateConfiguredShowsNothing() {
        home();
        settle();
        assertNull(dialog());
    }

    @Test
    public void updateTappedDownloadsTheApkFromTheBackendAndHandsItToTheInstaller() throws Exception {
        byte[] apk = apk(50_000);
        // The bytes given to setLatestVersion are what the backend serves for this version, and
        // the file on disk is compared with them below.
        shop.setLatestVersion("1.0.2", false, "新版本", apk);
        tapUpdateAndGrant();
        waitFor("the installer", () -> device().peekNextStartedActivity() != null);
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Exactly these two flags: a new task and read permission on the content URI.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION, install.getFlags());
        assertEquals("com.mall.ysm.fileprovider", install.getData().getAuthority());
        String path = install.getData().getPath();
        // The name under apk/update must be four digits followed by five underscore-separated
        // two-digit groups.
        assertTrue(path, path.matches("/external/s22/apk/update/\\d{4}(_\\d\\d){5}\\.apk"));
        // Stripping "/external/" maps the URI back to the file under the storage directory set in
        // mounted.
        File file = new File(Environment.getExternalStorageDirectory(), path.substring("/external/".length()));
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        idle(100);
        assertNull(dialog());
        // Once the installer is started, the dialog is gone and no download notification remains.
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    @Test
    public void progressRisesTo100InTheDialogAndTheNotificationThenTheNotificationIsCleared() {
        shop.setLatestVersion("1.0.4", false, "进度", apk(300_000));
        tapUpdateAndGrant();
        // Let the download post its progress without running it, then run the posts one by one.
        long end = System.currentTimeMillis() + 10_000;
        while (device().peekNextStartedActivity() == null && System.currentTimeMillis() < end) Thread.yield();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        AppUpdateSystemSettingDialog d = (AppUpdateSystemSettingDialog) ShadowDialog.getLatestDialog();
        List<Integer> seen = new ArrayList<>();
        // Each task runs alone and notification 1 is read after it, so every progress value is
        // checked against the dialog's text at the same moment.
        while (!main.isIdle()) {
            main.runOneTask();
            Notification n = shadowOf(notifications()).getNotification(1);
            if (n == null) continue;
            // Progress is in percent: max 100, the text is "正在下载" followed by the number, and the
            // dialog shows "42%" when p is 42.
            int p = n.extras.getInt(Notification.EXTRA_PROGRESS);
            assertEquals(100, n.extras.getInt(Notification.EXTRA_PROGRESS_MAX));
            assertEquals("正在下载" + p, n.extras.getString(Notification.EXTRA_TEXT));
            assertEquals(Notification.FLAG_ONLY_ALERT_ONCE, n.flags & Notification.FLAG_ONLY_ALERT_ONCE);
            assertEquals(p + "%", text(d, R.id.tv_progress));
            // seen.get returns an Integer, and comparing it with the int p unboxes it, so repeated
            // values collapse by number.
            if (seen.isEmpty() || seen.get(seen.size() - 1) != p) seen.add(p);
        }
        assertEquals(0, (int) seen.get(0));
        assertEquals(100, (int) seen.get(seen.size() - 1));
        // After repeats are collapsed the values must rise strictly from 0 to 100, with at least
        // two values between them for the 300 000-byte file.
        for (int i = 1; i < seen.size(); i++) assertTrue(seen.toString(), seen.get(i) > seen.get(i - 1));
        assertTrue(seen.toString(), seen.size() > 3);
        // Both buttons stay hidden once the download has run; afterwards the notification is
        // cancelled and the dialog dismissed.
        assertEquals(View.GONE, d.findViewById(R.id.btn_update).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.btn_cancel).getVisibility());
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
        assertFalse(d.isShowing());
    }

    @Test
    public void aFailedDownloadClearsTheNotificationInstallsNothingAndBringsTheButtonsBack() {
        shop.setLatestVersion("1.0.5", false, "失败");
        H5MainActivity h = home().get();
        waitFor("the update dialog", () -> dialog() != null);
        shop.setLatestVersion("1.0.6", false, "失败");  // the file the dialog points at is gone
        // Access is granted beforehand so the click goes straight to the download, without the
        // settings screen.
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        AppUpdateSystemSettingDialog d = dialog();
        View update = d.findViewById(R.id.btn_update);
        update.performClick();
        // Run the download's posts one by one: the progress area shows, then the failure ends it.
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        boolean started = false;
        long end = System.currentTimeMillis() + 10_000;
        // Loops until the progress area has been seen once and the update button is visible again;
        // the 10 s deadline turns a hang into a failure.
        while (!(started && update.isShown())) {
            assertTrue("the download's end", System.currentTimeMillis() < end);
            if (!main.isIdle()) main.runOneTask();
            started |= d.findViewById(R.id.rl_progress).isShown();
        }
        // After the failure the progress area is hidden, both buttons are back and no notification
        // remains.
        assertFalse(d.findViewById(R.id.rl_progress).isShown());
        assertTrue(d.findViewById(R.id.btn_cancel).isShown());
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
        settle();
        // settle gives a late installer start the chance to appear, and none may.
        assertNull(device().peekNextStartedActivity());
    }

    @Test
    public void aForcedUpdateCannotBeClosedAndStaysDueForTheNextCheck() {
        shop.setLatestVersion("2.0.0", true, "必须升级");
        home();
        waitFor("the update dialog", () -> dialog() != null);
        AppUpdateSystemSettingDialog d = dialog();
        assertEquals(View.GONE, d.findViewById(R.id.btn_cancel).getVisibility());
        // A forced update has no cancel button, cannot be cancelled, and stays showing after back;
        // the flag stays true, so the next check offers it again.
        assertFalse(shadowOf(d).isCancelable());
        d.onBackPressed();
        assertTrue(d.isShowing());
        assertTrue(SPUtils.getBoolean(app, "is_update_dialog_show"));
    }

    @Test
    public void aSettingsScreenRestoredFromSavedStateIsLaidOutAgain() {
        ActivityController<SettingAboutUsActivity> c = Robolectric.buildActivity(SettingAboutUsActivity.class).setup();
        // recreate() destroys the activity and rebuilds it from saved state, and the title and
        // version must be filled in again.
        SettingAboutUsActivity s = c.recreate().get();
        assertEquals("设置", ((TextView) s.findViewById(R.id.tv_title_content)).getText().toString());
        assertEquals("1.0.0版本", ((TextView) s.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void onlyANewerVersionIsOffered() {
        // The flag is set first so that only the version comparison decides; 1.0.0 is the
        // installed version shown as "1.0.0版本", and neither it nor 0.9.12 may bring the dialog.
        SPUtils.putBoolean(app, "is_update_dialog_show", true);
        SettingAboutUsActivity s = Robolectric.buildActivity(SettingAboutUsActivity.class).setup().get();
        for (String same : new String[]{"1.0.0", "0.9.12"}) {
            shop.setLatestVersion(same, false, "旧");
            s.findViewById(R.id.ll_version).performClick();
            settle();
            assertNull(same, dialog());
        }
        shop.setLatestVersion("1.0.10", false, "新");
        s.findViewById(R.id.ll_version).performClick();
        waitFor("the update dialog", () -> dialog() != null);
        assertEquals("1.0.10", text(dialog(), R.id.tv_version));
    }

    @Test
    public void inTheForegroundTheServiceBroadcastsOnceAMinuteAndTheScreenChecksAgain() throws Exception {
        ActivityController<H5MainActivity> first = home();
        // The home starts UpdateService, and the test builds the service from that recorded intent
        // itself.
        Intent start = device().getNextStartedService();
        assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
        // Start ids 1 and then 2 (below) mirror the first start and the repeated start from the
        // second home.
        ServiceController<UpdateService> service = Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
        long t0 = System.currentTimeMillis(), shown = 0;
        try {
            // The home opened again (a push tap re-creates it) starts the running service once more.
            first.pause();
            ActivityController<H5MainActivity> home = home();
            first.stop().destroy();
            service.startCommand(0, 2);
            settle();
            shop.setLatestVersion("1.0.3", false, "每分钟检查");
            // Runs 66 s of wall time. The dialog must not appear before 58 s, and shown stays 0 if
            // it never appears, which also fails. Only one "location.update" may be sent despite
            // the repeated start.
            while (System.currentTimeMillis() - t0 < 66_000) {
                idle(50);
                if (shown == 0 && dialog() != null) shown = System.currentTimeMillis() - t0;
                Thread.sleep(100);
            }
            assertTrue("checked after " + shown + " ms", shown > 58_000);
            long sent = device().getBroadcastIntents().stream()
                    .filter(i -> "location.update".equals(i.getAction())).count();
            assertEquals(1, sent);

            // Sending the home to the background stops the service and clears
            // "IS_RUNNING_SERVICE".
            home.pause().stop();
            idle(600);
            assertEquals(start.getComponent(), device().getNextStoppedService().getComponent());
            assertFalse(SPUtils.getBoolean(app, "IS_RUNNING_SERVICE"));
        } finally {
            // destroy runs even when an assertion fails, so the service does not outlive the test.
            service.destroy();
        }
    }

    @Test
    public void settingsFromTheHomeLogoShowVersionAndCacheOpenTheAgreementsAndCheckForUpdates() throws Exception {
        H5MainActivity h = home().get();
        h.getLlLeft().performClick();
        Intent open = nextStarted();
        assertEquals(SettingAboutUsActivity.class.getName(), open.getComponent().getClassName());
        // A 3 × 1024-byte file gives "3.00KB"; tapping the cache row must delete it, show "0K" and
        // leave the cache directory empty.
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "page.bin"))) {
            out.write(new byte[3 * 1024]);
        }
        SettingAboutUsActivity s = Robolectric.buildActivity(SettingAboutUsActivity.class, open).setup().get();
        assertEquals("设置", ((TextView) s.findViewById(R.id.tv_title_content)).getText().toString());
        assertEquals("1.0.0版本", ((TextView) s.findViewById(R.id.tv_version)).getText().toString());
        TextView cache = s.findViewById(R.id.tv_cache);
        assertEquals("3.00KB", cache.getText().toString());
        s.findViewById(R.id.ll_cache).performClick();
        assertEquals("0K", cache.getText().toString());
        assertEquals(0, app.getCacheDir().list().length);

        // Each row holds the view id, the expected page title and the path appended to
        // shop.baseUrl(); every page must open in H5MainPayActivity with sharing hidden.
        Object[][] rows = {{R.id.ll_private, "隐私政策", "/pages/aggrement/privacy-app"},
                {R.id.ll_register_server, "注册服务协议", "/pages/aggrement/aggrement"},
                {R.id.ll_member_server, "会员服务协议", "/pages/aggrement/agreement"},
                {R.id.ll_judge, "评价规则", "/pages/mine/aboutUs_pingjia"},
                {R.id.ll_qualifications, "资质证照", "/pages/mine/aboutUs_zizhi"}};
        for (Object[] row : rows) {
            s.findViewById((Integer) row[0]).performClick();
            Intent page = nextStarted();
            assertEquals(H5MainPayActivity.class.getName(), page.getComponent().getClassName());
            H5Bean bean = JSON.parseObject(page.getStringExtra("extraJumpH5"), H5Bean.class);
            assertEquals(row[1], bean.getTitle());
            assertEquals(shop.baseUrl() + row[2], bean.getUrl());
            assertTrue(bean.isShareHide());
        }

        // The version row runs the same check as the home and shows the advertised notes.
        shop.setLatestVersion("1.1.0", false, "设置里检测");
        s.findViewById(R.id.ll_version).performClick();
        waitFor("the update dialog", () -> dialog() != null);
        assertEquals("设置里检测", text(dialog(), R.id.tv_content_update));
    }
}
