/*
 * Walks the app from its launcher activity through at most six activities it starts, printing each
 * screen's visible texts and saving a screenshot of it. start resolves the launcher through the
 * package manager, builds each activity with setup(), lets the main looper run, and reports the
 * window and any showing dialog, tapping that dialog's btn_left. Screens that hold the R.id.mbd
 * web view are given more time and reported again. The next activity is taken from the application
 * shadow. show lays the view tree out at 1080 by 1920 before drawing it into a bitmap, and shot
 * numbers the files in capture order.
 */
package com.mall.ysm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/**
 * The app's start (README): the backend replacement on a free local port, then the launcher activity from the
 * manifest's MAIN/LAUNCHER intent, following each activity it starts; each screen's activity and visible texts
 * are printed and a screenshot saved under target/screens/. The privacy dialog is agreed to, as a user would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {
    /**
     * Counts screenshots across the run; the number prefix keeps files in capture order and apart
     * when two screens share a name.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        String base = Backend.get().baseUrl();
        System.out.println("backend replacement at " + base);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        // Only the first resolved activity is used, and get(0) throws if the manifest yields none;
        // setClassName turns the query intent into an explicit one for buildActivity.
        Intent next = launch.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        // The bound of six stops a chain of activities that keep starting one another; the loop
        // also ends when no activity was started.
        for (int screens = 0; next != null && screens < 6; screens++) {
            Activity a = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            // Gives 2.5 s of looper time in 100 ms steps, so posts delayed up to that long run
            // before the screen is captured.
            idle(2500);
            show(a.getClass().getSimpleName(), a.getWindow().getDecorView());
            if (a instanceof FragmentActivity) {
                for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                    Dialog d = f instanceof DialogFragment ? ((DialogFragment) f).getDialog() : null;
                    // Fragments that are not dialogs, and dialogs that are hidden, are skipped.
                    if (d == null || !d.isShowing()) continue;
                    show(a.getClass().getSimpleName() + " dialog " + f.getClass().getSimpleName(), d.getWindow().getDecorView());
                    // btn_left is taken as the agree button of the privacy dialog; after the
                    // click, 500 ms of looper time lets what it starts be queued.
                    View agree = d.findViewById(R.id.btn_left);
                    if (agree != null) {
                        System.out.println("  -> tap '" + ((TextView) agree).getText() + "'");
                        agree.performClick();
                        idle(500);
                    }
                }
            }
            View web = a.findViewById(R.id.mbd);
            if (web != null) {
                // A screen with the web view gets a further 3 s so the page load can run before
                // the last loaded URL is read and a second screenshot is taken.
                idle(3000);
                System.out.println("  web page loaded: " + ShadowWebView.class.cast(org.robolectric.shadow.api.Shadow.extract(web)).getLastLoadedUrl());
                show(a.getClass().getSimpleName() + " (after loading)", a.getWindow().getDecorView());
            }
            // Takes and removes the oldest started intent, so activities started during one screen
            // are visited in order over later iterations.
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) System.out.println("  -> starts " + next.getComponent().getShortClassName());
        }
    }

    /**
     * Advances the main looper in 100 ms steps while sleeping 20 ms of real time per step, so
     * answers arriving from other threads have time to be posted; 2500 ms gives 25 steps and about
     * half a second of wall time.
     */
    private static void idle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private void show(String name, View root) throws Exception {
        System.out.println("== screen: " + name);
        print(root);
        // 1080 by 1920 is the w360dp-h640dp configuration at xxhdpi (360×3, 640×3); measuring and
        // laying out first means the drawing has sizes even if the window was never laid out.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Runs of non-word characters become underscores; the third shot of "H5MainActivity (after
        // loading)" is saved as "3-H5MainActivity_after_loading_.png".
        File file = new File("target/screens/" + (++shot) + "-" + name.replaceAll("\\W+", "_") + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot " + file);
    }

    private static void print(View v) {
        // A hidden or gone view prunes its whole subtree; TextViews with text are printed
        // depth-first in child order.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("   " + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
