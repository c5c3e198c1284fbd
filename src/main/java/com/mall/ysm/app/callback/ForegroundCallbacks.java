/*
 * Tells listeners when the app as a whole moves to the foreground or the background, using only
 * activity resume and pause callbacks. A resume marks the app foreground at once. A pause only
 * schedules a check on the main looper, so going from one activity to the next (pause, then
 * resume) cancels the check and reports nothing. Listeners sit in a copy-on-write list, so they
 * can add or remove themselves while being notified.
 */
package com.mall.ysm.app.callback;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 前后台切换监听
 */
public class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Milliseconds between a pause and the background check; a resume inside this window cancels
     * the report.
     */
    private static final long CHECK_DELAY = 500;
    private static ForegroundCallbacks instance;

    private boolean foreground = false;
    private boolean paused = true;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private Runnable check;

    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();
    }

    /**
     * Each call builds and registers a fresh instance and makes it the static one; an earlier
     * instance stays registered and keeps its own listeners.
     */
    public static ForegroundCallbacks init(Application application) {
        instance = new ForegroundCallbacks();
        application.registerActivityLifecycleCallbacks(instance);
        return instance;
    }

    /**
     * Creates the instance lazily through the application context when init has not run yet.
     */
    public static ForegroundCallbacks get(Context context) {
        if (instance == null) {
            init((Application) context.getApplicationContext());
        }
        return instance;
    }

    public void addListener(Listener listener) {
        // The contains check keeps a listener from being added twice, so it is told once per
        // change.
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        paused = false;
        // Only the first resume after background notifies. For example, A pauses and B resumes 100
        // ms later: foreground is still true, so no second onBecameForeground fires.
        boolean wasBackground = !foreground;
        foreground = true;
        // Cancels a pending background check, because a resume inside the delay means the app
        // never left the foreground.
        if (check != null) handler.removeCallbacks(check);
        if (wasBackground) {
            for (Listener l : listeners) l.onBecameForeground();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        paused = true;
        if (check != null) handler.removeCallbacks(check);
        // The runnable is stored in check so the next pause or resume can cancel it. It reports
        // only while still paused and foreground, and it sets foreground false first, so one
        // background stretch gives one onBecameBackground.
        handler.postDelayed(check = () -> {
            if (foreground && paused) {
                foreground = false;
                for (Listener l : listeners) l.onBecameBackground();
            }
        }, CHECK_DELAY);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
