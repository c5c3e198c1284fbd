// Stand-in for the OpenInstall SDK (com.fm.openinstall.OpenInstall). No OpenInstall server is reached. Wake-up
// data comes from the launching intent's data Uri query: parameter "channel" is the channel, every other
// parameter goes into the data as a JSON object (e.g. ?channel=c1&invite_code=AB12 -> {"invite_code":"AB12"}).
// The first wake-up with data after init is kept as the install's data (SharedPreferences "openinstall", keys
// "channel" and "data"), which getInstall hands on (empty when there is none). Callbacks are synchronous.
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenInstall {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /** Returns false (and calls nothing) when the intent carries no wake-up data. */
    public static boolean getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
        Uri uri = intent == null ? null : intent.getData();
        if (uri == null || uri.isOpaque() || uri.getQueryParameterNames().isEmpty()) {
            return false;
        }
        String channel = "";
        JSONObject data = new JSONObject();
        try {
            for (String name : uri.getQueryParameterNames()) {
                if ("channel".equals(name)) {
                    channel = uri.getQueryParameter(name);
                } else {
                    data.put(name, uri.getQueryParameter(name));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        AppData appData = new AppData(channel, data.length() == 0 ? "" : data.toString());
        SharedPreferences prefs = prefs();
        if (prefs != null && !appData.getData().isEmpty() && !prefs.contains("data")) {
            prefs.edit().putString("channel", appData.getChannel()).putString("data", appData.getData()).apply();
        }
        if (adapter != null) {
            adapter.onWakeUpFinish(appData, null);
        }
        return true;
    }

    public static void getInstall(AppInstallAdapter adapter) {
        SharedPreferences prefs = prefs();
        adapter.onInstall(prefs == null ? new AppData("", "")
                : new AppData(prefs.getString("channel", ""), prefs.getString("data", "")));
    }

    private static SharedPreferences prefs() {
        return sContext == null ? null : sContext.getSharedPreferences("openinstall", Context.MODE_PRIVATE);
    }
}
