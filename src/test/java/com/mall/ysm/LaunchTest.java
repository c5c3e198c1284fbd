/*
 * Follows the app start as the manifest wires it. The activity resolved for MAIN/LAUNCHER finishes
 * at once and starts the splash, which fades in for 2 s and then shows the privacy dialog under
 * the tag "tag1". The choice made in that dialog decides what follows: agreeing stores two
 * SharedPreferences flags, creates the WeChat API and opens the H5 home, while declining finishes
 * the splash and stores nothing. Every test goes through launchToSplash() and privacyDialog(), and
 * the stored IS_FIRST_LOAD flag is what lets a later launch skip the dialog.
 */
package com.mall.ysm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSON;
import com.mall.ysm.app.BaseApps;
import com.mall.ysm.module.h5.H5MainActivity;
import com.mall.ysm.module.h5.H5MainPayActivity;
import com.mall.ysm.module.splash.SplashActivity;
import com.mall.ysm.openinstall.OpenInstallActivity;
import com.mall.ysm.util.base.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

/** The start: launcher → splash (fading in) → privacy dialog → H5 home, as the manifest joins them. */
public class LaunchTest extends AppTest {

    private SplashActivity launchToSplash() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The launcher intent is resolved against the real manifest, so the test checks which
        // activity the launcher would start instead of assuming it.
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        assertEquals(OpenInstallActivity.class.getName(), found.get(0).activityInfo.name);
        Activity launcher = Robolectric.buildActivity(OpenInstallActivity.class, main).setup().get();
        // The launcher activity finishes itself during setup and leaves the splash intent as the
        // next started activity.
        assertTrue(launcher.isFinishing());
        Intent splash = nextStarted();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
    }

    private DialogFragment privacyDialog(SplashActivity splash) {
        // A null result means the splash showed no dialog, which the second-launch test relies on.
        return (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("tag1");
    }

    @Test
    public void firstLaunchFadesTheSplashInThenAsksForConsent() {
        // Uptime is measured across launchToSplash, so the dialog existing proves that the clock
        // passed the fade first.
        long start = SystemClock.uptimeMillis();
        SplashActivity splash = launchToSplash();
        DialogFragment dialog = privacyDialog(splash);
        assertNotNull(dialog);
        assertTrue("the dialog waits for the 2 s fade", SystemClock.uptimeMillis() - start >= 2000);
        assertTrue(dialog.getDialog().isShowing());
        // Not cancelable means back or a tap outside cannot dismiss the dialog without a choice.
        assertFalse(shadowOf(dialog.getDialog()).isCancelable());
        assertTrue(dialog.getDialog().findViewById(R.id.btn_left).isShown());

        // The privacy link builds its URL from h5_domain, so the lookup must have stored that
        // domain before the tap.
        waitFor("the domains looked up at the start", () -> shop.baseUrl().equals(sp("h5_domain")));
        dialog.getDialog().findViewById(R.id.tv_dialog_privacy).performClick();
        Intent page = nextStarted();
        assertEquals(H5MainPayActivity.class.getName(), page.getComponent().getClassName());
        // The page URL is the stored domain plus the privacy path, carried as JSON in the
        // extraJumpH5 extra.
        assertEquals(shop.baseUrl() + "/pages/aggrement/privacy-app", JSON.parseObject(page.getStringExtra("extraJumpH5")).getString("url"));
        // Opening the policy is not consent, so no SDK has been started yet.
        assertNull("no SDK before consent", BaseApps.getInstance().mWxApi);
    }

    @Test
    public void agreeingStoresConsentStartsTheSdksAndOpensTheShopHome() {
        SplashActivity splash = launchToSplash();
        // 2200 ms covers the 2 s fade plus some slack before the dialog's buttons are tapped.
        idle(2200);
        privacyDialog(splash).getDialog().findViewById(R.id.btn_left).performClick();
        idle(100);
        // Both flags are written on agreement, though IS_FIRST_LOAD alone is enough to skip the
        // dialog later.
        assertTrue(SPUtils.getBoolean(app, "IS_FIRST_LOAD"));
        assertTrue(SPUtils.getBoolean(app, "IS_APP_START"));
        assertNotNull("WeChat API made after consent", BaseApps.getInstance().mWxApi);
        assertTrue(splash.isFinishing());
        Intent home = nextStarted();
        assertEquals(H5MainActivity.class.getName(), home.getComponent().getClassName());

        H5MainActivity h5 = Robolectric.buildActivity(H5MainActivity.class, home).setup().get();
        // The home loads its page from shop_domain, so the URL check waits for the backend's
        // answer first.
        waitFor("the domains from the backend", () -> shop.baseUrl().equals(sp("shop_domain")));
        View web = h5.findViewById(R.id.mbd);
        // Shadow.extract reaches Robolectric's WebView shadow, which records the last URL loaded.
        waitFor("the shop page", () -> ((ShadowWebView) org.robolectric.shadow.api.Shadow.extract(web)).getLastLoadedUrl() != null);
        assertEquals(shop.baseUrl(), ((ShadowWebView) org.robolectric.shadow.api.Shadow.extract(web)).getLastLoadedUrl());
        assertEquals(app.getString(R.string.app_name), ((TextView) h5.findViewById(R.id.tv_title_content)).getText().toString());
        ImageView left = h5.findViewById(R.id.iv_title_left);
        // getCreatedFromResId identifies which mipmap the title image was made from.
        assertEquals(R.mipmap.logo, shadowOf(left.getDrawable()).getCreatedFromResId());
        ImageView right = h5.findViewById(R.id.iv_title_right);
        assertTrue(right.isShown());
        assertEquals(R.mipmap.ic_share_more, shadowOf(right.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void decliningClosesSavesNothingAndAsksAgainNextLaunch() {
        SplashActivity splash = launchToSplash();
        idle(2200);
        // btn_right is the decline choice, the opposite of btn_left above.
        privacyDialog(splash).getDialog().findViewById(R.id.btn_right).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(SPUtils.getBoolean(app, "IS_FIRST_LOAD"));
        assertFalse(SPUtils.getBoolean(app, "IS_APP_START"));
        assertNull(BaseApps.getInstance().mWxApi);
        // Nothing is started: declining only closes the splash.
        assertNull(nextStarted());

        SplashActivity again = launchToSplash();
        idle(2200);
        // Because nothing was stored, the next launch shows the dialog again.
        assertNotNull(privacyDialog(again));
    }

    @Test
    public void aSecondLaunchAfterConsentGoesStraightToTheHome() {
        // Only IS_FIRST_LOAD is preset, which shows that this flag alone skips consent.
        SPUtils.putBoolean(app, "IS_FIRST_LOAD", true);
        SplashActivity splash = launchToSplash();
        idle(2200);
        assertNull(privacyDialog(splash));
        // On this path the SDKs start without any dialog.
        assertNotNull(BaseApps.getInstance().mWxApi);
        assertEquals(H5MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
