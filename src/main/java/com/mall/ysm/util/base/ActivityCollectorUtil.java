/*
 * Keeps one static list of activities that callers add on creation and remove on destruction.
 */
package com.mall.ysm.util.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 管理
 */
public class ActivityCollectorUtil {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        // List.remove drops only the first equal entry, so an activity added twice stays until it
        // is removed twice.
        activities.remove(activity);
    }
}
