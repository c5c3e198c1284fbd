/*
 * Main H5 shell activity built on `H5MainPayActivity`. The `onUpdateOrElse` hook runs the update
 * request, prompts for notification permission, starts `UpdateService` and subscribes to
 * foreground and background switches. Coming to the foreground starts the service again; going to
 * the background stops it and clears `serviceIntent`. Two JS bridge handlers serve the page.
 * `doGetInviteCode` replies with a serialized `LoginParamBean`. `loginReqHttp` opens
 * `LoginActivity` for request 1001, and `onActivityResult` returns the login result to the page as
 * a `loginSuccess` call.
 */
package com.mall.ysm.module.h5;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.mall.ysm.app.BaseApps;
import com.mall.ysm.app.callback.ForegroundCallbacks;
import com.mall.ysm.listener.IHttpListener;
import com.mall.ysm.module.h5.base.LoginParamBean;
import com.mall.ysm.module.login.LoginActivity;
import com.mall.ysm.module.splash.SplashActivity;
import com.mall.ysm.module.update.imp.UpdateAppServiceImpl;
import com.mall.ysm.ui.base.UpdateService;
import com.mall.ysm.util.NotificationUtil;
import com.mall.ysm.util.base.JumpActivityUtil;
import com.mall.ysm.util.base.SPUtils;
import com.mall.ysm.util.base.lg;

public class H5MainActivity extends H5MainPayActivity implements ForegroundCallbacks.Listener {
    private UpdateAppServiceImpl updateAppService = new UpdateAppServiceImpl(this);
    private String mInviteCode = "";
    /**
     * Holds the intent while this activity has the update service started. It is null after a
     * background switch, so a second background event does not stop the service again.
     */
    private Intent serviceIntent;

    private IHttpListener mDownListener;

    @Override
    protected void onUpdateOrElse() {
        doUpdateHttp();
        openNotification();
        initUpdate();
        //监听前后台切换
        ForegroundCallbacks.get(this).addListener(this);

        lg.d("H5MainActivity", "loginCodePushId1 " + JSON.toJSONString(new LoginParamBean()));
    }

    @Override
    protected void dealOnCreateCrashMethod(Bundle savedInstanceState) {
        // The restart only happens on Android 11 (R) and newer; on older versions this hook does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            reStartApp();
        }
    }

    /**
     * 重启
     */
    private void reStartApp() {
        Intent intent = new Intent(this, SplashActivity.class);
        // NEW_TASK together with CLEAR_TASK drops every activity in the current task, so the
        // splash screen starts in a fresh task instead of on top of the broken one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initUpdate() {
        serviceIntent = new Intent(this, UpdateService.class);
        startService(serviceIntent);
        // The flag is set to true each time the service is started, including after every return
        // to the foreground.
        SPUtils.putBoolean(BaseApps.getInstance(), "is_update_dialog_show", true);
    }

    @Override
    protected void initOtherListener() {
        mBdwebview.registerHandler("doGetInviteCode", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                lg.d("H5MainActivity", "loginCodePushId " + JSON.toJSONString(new LoginParamBean()));
                // A new `LoginParamBean` is built for each call, and its JSON form is the whole
                // reply to the page.
                function.onCallBack(JSON.toJSONString(new LoginParamBean()));
            }
        });
        mBdwebview.registerHandler("loginReqHttp", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                lg.d("H5MainActivity", "LOGIN_REQ_HTTP");
                //jump to login
                JumpActivityUtil.startActivityForResult(H5MainActivity.this, LoginActivity.class, 1001);
            }
        });
    }

    private void openNotification() {

        if (!NotificationUtil.isNotificationEnabled(H5MainActivity.this)) {
            // The settings prompt is only offered on KitKat and newer; older devices skip it
            // silently.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                NotificationUtil.OpenNotificationSetting(H5MainActivity.this, new NotificationUtil.OnNextLitener() {
                    @Override
                    public void onNext() {
                        lg.d("已开启通知权限");
                    }
                });
            }
        } else {
            lg.d("已开启通知权限");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled logins, other request codes and results without data are ignored, so the page
        // gets no `loginSuccess` call for them.
        if (1001 == requestCode && resultCode == RESULT_OK && data != null) {

            String userInfo = data.getStringExtra("userinfo");
            lg.d("H5MainActivity", "LOGIN_SUCCESS_CALL_BACK success = " + userInfo);
            lg.d("wxJump", "H5MainActivity doWxLogin resultCode userInfo = " + userInfo);
            initCallListener("loginSuccess", userInfo);
        }
    }


    @Override
    public void onBecameForeground() {
        lg.d("H5MainActivity getAppConfig", "Main当前程序切换到前台");
        // `initUpdate` builds a new intent and calls `startService` again. If the service is
        // already running, Android only delivers another start command to it.
        initUpdate();
    }

    @Override
    public void onBecameBackground() {
        lg.d("H5MainActivity getAppConfig", "Main当前程序切换到后台");
        if (serviceIntent != null) {
            // The running flag is cleared before `stopService`, so readers of the flag see the
            // service as stopped from that point on.
            SPUtils.putBoolean(BaseApps.getInstance(), "IS_RUNNING_SERVICE", false);
            stopService(serviceIntent);
            serviceIntent = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the foreground callbacks stop calling into this destroyed activity.
        ForegroundCallbacks.get(this).removeListener(this);
    }


}
