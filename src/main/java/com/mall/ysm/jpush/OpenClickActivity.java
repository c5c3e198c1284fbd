/*
 * Handles a tap on a push notification. It reads the JSON payload from the intent's data URI or,
 * failing that, from the JMessageExtra extra. It then starts SplashActivity with the payload's
 * n_extras and reports the open to JPush with the message id and platform code. A missing or
 * unparseable payload starts nothing. The TextView is filled, but the activity finishes in the
 * same onCreate either way.
 */
package com.mall.ysm.jpush;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.mall.ysm.module.splash.SplashActivity;
import com.mall.ysm.util.base.lg;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于处理推送通知的点击
 */
public class OpenClickActivity extends Activity {
    private static final String TAG = "OpenClickActivity";
    private static final String KEY_MSGID = "msg_id";
    private static final String KEY_WHICH_PUSH_SDK = "rom_type";
    private static final String KEY_TITLE = "n_title";
    private static final String KEY_CONTENT = "n_content";
    private static final String KEY_EXTRAS = "n_extras";

    private TextView mTextView;

    /**
     * finish runs straight after handling, whatever the outcome, so this activity never stays on
     * the back stack.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTextView = new TextView(this);
        setContentView(mTextView);

        handleOpenClick();
        finish();
    }

    private void handleOpenClick() {
                Log.d(TAG, "用户点击打开了通知");

        String data = null;
        if (getIntent().getData() != null) {
            data = getIntent().getData().toString();
        }

        // The extra is read only when the URI is missing or empty; a present URI wins even if the
        // extra is also set.
        if (TextUtils.isEmpty(data) && getIntent().getExtras() != null) {
            data = getIntent().getExtras().getString("JMessageExtra");
        }

                Log.w(TAG, "msg content is " + data);

        lg.e("dealJPushNotificationMsg","data = " + data);

        // With no payload nothing opens.
        if (TextUtils.isEmpty(data)) {
            return;
        }

        try {
            JSONObject notiJsonObject = new JSONObject(data);

            String id = notiJsonObject.optString(KEY_MSGID);
            // Cast to a byte, the type passed to both getPushSDKName and reportNotificationOpened;
            // a missing key gives 0.
            byte whichPushSDK = (byte) notiJsonObject.optInt(KEY_WHICH_PUSH_SDK);
            notiJsonObject.optString(KEY_TITLE);
            notiJsonObject.optString(KEY_CONTENT);

            // optString gives an empty string, never null, for a missing n_extras, so
            // SplashActivity always gets a non-null "extra".
            String notifyExtras = String.valueOf(notiJsonObject.optString(KEY_EXTRAS));

            // A JSONException thrown before this point means nothing is started and no click is
            // reported.
            Intent intent = new Intent(this, SplashActivity.class);
            intent.putExtra("extra",notifyExtras);
            startActivity(intent);
            String sdkName = getPushSDKName(whichPushSDK);

            mTextView.setText(notifyExtras + '\n' + "platform:" + sdkName);
            //上报点击事件
            JPushInterface.reportNotificationOpened(this, id, whichPushSDK);
        } catch (JSONException e) {
            Log.w(TAG, "parse notification error");
        }
    }

    /**
     * 根据平台代号获取平台名称
     */
    private String getPushSDKName(byte whichPushSDK) {

        String name;

        // Any code without a case, including the 0 from a missing rom_type, falls through to
        // "jpush".
        switch (whichPushSDK) {
            case 8:
                name = "fcm";
                break;
            case 1:
                name = "xiaomi";
                break;
            case 2:
                name = "huawei";
                break;
            case 4:
                name = "oppo";
                break;
            case 5:
                name = "vivo";
                break;
            case 3:
                name = "meizu";
                break;
            case 6:
                name = "asus";
                break;
            default:
                name = "jpush";
        }

        return name;
    }
}
