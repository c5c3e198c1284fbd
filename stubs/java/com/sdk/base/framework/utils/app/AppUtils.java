// Stand-in for the carrier login SDK's AppUtils (com.sdk.base.framework.utils.app): the running app's package
// name, read from the process's Application (null before one exists).
package com.sdk.base.framework.utils.app;

import android.app.ActivityThread;
import android.app.Application;

public class AppUtils {
    public static String getPackageName() {
        Application application = ActivityThread.currentApplication();
        return application == null ? null : application.getPackageName();
    }
}
