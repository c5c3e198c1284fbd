/*
 * Routes launches through OpenInstall's wake-up handling before the splash screen. When the stored
 * IS_FIRST_LOAD flag is true, onCreate and onNewIntent pass the launch intent to
 * OpenInstall.getWakeUp. A wake-up with bound data stores any invite_code under INVITE_CODE, and
 * each handled outcome ends by handing off to SplashActivity. When the flag is false, OpenInstall
 * is skipped.
 */
package com.mall.ysm.openinstall;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.mall.ysm.module.splash.SplashActivity;
import com.mall.ysm.util.base.JumpActivityUtil;
import com.mall.ysm.util.base.SPUtils;
import com.mall.ysm.util.base.lg;

public class OpenInstallActivity extends AppCompatActivity {
    private boolean mIsNewIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initEvent();
    }
    private void initEvent() {
        if (SPUtils.getBoolean(this, "IS_FIRST_LOAD")){
            OpenInstall.init(this);
            initData();
        }else {
            JumpActivityUtil.startActivityFinish(this, SplashActivity.class);
        }
    }

    private void initData() {
        // getWakeUp returns false when the intent holds no wake-up, so the activity moves on to
        // the splash screen at once instead of waiting for the adapter.
        boolean hasData = OpenInstall.getWakeUp(getIntent(), wakeUpAdapter);
        if (!hasData) {
            JumpActivityUtil.startActivityFinish(this, SplashActivity.class);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to this instance is checked for wake-up data again, under the
        // same IS_FIRST_LOAD condition as on create.
        if (SPUtils.getBoolean(this, "IS_FIRST_LOAD")){
            initData();
        }
    }

    AppWakeUpAdapter wakeUpAdapter = new AppWakeUpAdapter() {
        @Override
        public void onWakeUp(AppData appData) {
            String channelCode = appData.getChannel();
            String bindData = appData.getData();
            lg.i("OpenInstall ", "bindData = "+bindData);
            JSONObject jsonObject = JSON.parseObject(bindData);
            // A wake-up with only a channel carries no bound data.
            if (jsonObject == null) jsonObject = new JSONObject();
            String newsId = jsonObject.getString("newsId");
            String inviteCode = jsonObject.getString("invite_code");
            // Only a non-empty invite code is saved, so a wake-up without one keeps any code
            // stored earlier.
            if (!TextUtils.isEmpty(inviteCode)){
                SPUtils.put(OpenInstallActivity.this,"INVITE_CODE",inviteCode);
            }
            JumpActivityUtil.startActivityFinish(OpenInstallActivity.this, SplashActivity.class);
        }

        @Override
        public void onWakeUpFinish(AppData appData, com.fm.openinstall.model.Error error) {
            super.onWakeUpFinish(appData, error);
            // Covers a wake-up that brought neither bound data nor an error; other outcomes do not
            // hand off here.
            if (TextUtils.isEmpty(appData.getData()) && error == null){
                lg.i("openInstall", "mIsNewIntent1 = " + mIsNewIntent);
                JumpActivityUtil.startActivityFinish(OpenInstallActivity.this, SplashActivity.class);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        wakeUpAdapter = null;
    }
}
