/*
 * Reads this app's versionName from the package manager.
 */
package com.mall.ysm.util.base;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionUtil {

    /**
     * versionName，取不到时为 ""
     */
    public static String getVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // Both a null versionName and a failed lookup give "", so callers get a string either
            // way.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
