/*
 * Runs an update check whenever a "location.update" broadcast arrives while the screen is in the
 * foreground, and on a positive answer secures storage access before the download starts. The
 * receiver registered in onCreate calls doUpdateHttp only between onResume and onPause. A response
 * with is_update 1 leads to doUpdateVersion, whose success runs doUpdate; once access is held,
 * getPermissionDown is called. Permission answers can arrive later in onRequestPermissionsResult
 * or onActivityResult, so the pending step is kept in mDownListener, and request codes 201 and 202
 * route each answer back to it.
 */
package com.mall.ysm.ui.base;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import com.alibaba.fastjson.JSONObject;
import com.mall.ysm.app.BaseApps;
import com.mall.ysm.http.bean.entity.UpdateResp;
import com.mall.ysm.http.bean.net.LoginHttp;
import com.mall.ysm.listener.IHttpListener;
import com.mall.ysm.module.update.imp.UpdateAppServiceImpl;
import com.mall.ysm.util.base.SPUtils;

public abstract class BaseActivity extends SuperActivity {

    private UpdateReceiver receiver;  //接收广播

    private boolean isDialogShow = true;  //是否显示对话框

    /**
     * True from onResume until onPause; broadcasts received while it is false are ignored.
     */
    private boolean isUpdate = false;  //是否可以判断升级

    private UpdateAppServiceImpl updateAppService;


    /**
     * Holds the step to run once storage access is granted, because that answer may come in a
     * later callback.
     */
    private IHttpListener mDownListener;  //回调


    public BaseActivity() {
        this.updateAppService = new UpdateAppServiceImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //更新
        receiver = new UpdateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("location.update");
        registerReceiver(receiver,filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isUpdate = true;  //界面在前台时允许升级
    }

    //==================更新升级===========================

    //-> 获取升级接口
    public void doUpdateHttp(){
        LoginHttp.getInstance().doUpdate(this, new IHttpListener() {
            @Override
            public void onSuccess(String resp) {
                // A null parse result, or any is_update other than 1, ends the round with no
                // effect.
                UpdateResp app = JSONObject.parseObject(resp,UpdateResp.class);
                if(null != app &&   1 == app.getIs_update() ) { //1表示需要更新版本
                    //升级执行
                    doUpdateVersion(app);

                    // Forced updates store true under is_update_dialog_show; any other is_force
                    // value, for example 0, stores false.
                    if(1 == app.getIs_force()){  //强制升级
                        isDialogShow  = true;
                    }else {
                        isDialogShow = false;
                    }

                    //判断是[强制升级/ 非强制升级]
                    SPUtils.putBoolean(BaseApps.getInstance(),"is_update_dialog_show",isDialogShow);
                }
            }

            // Failures are ignored; the next broadcast simply runs the check again.
            @Override
            public void onError(String msg) {

            }
        });

    }

    /**
     * Both inner listeners capture the same resp, so getPermissionDown receives the response that
     * started this round.
     */
    public void doUpdateVersion(UpdateResp resp) {
        updateAppService.updateVersion(resp, new IHttpListener() {
            @Override
            public void onSuccess(String msg) {
                doUpdate(new IHttpListener() {
                    @Override
                    public void onSuccess(String msg) {
                        updateAppService.getPermissionDown(resp);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    //-> 检测权限
    private void doUpdate(IHttpListener listener) {
        this.mDownListener = listener;
        // API 30 and above need all-files access; older versions use the runtime read and write
        // storage permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                mDownListener.onSuccess("");
            } else {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.parse("package:" + this.getPackageName()));
                this.startActivityForResult(intent,202);
            }
        } else {
            boolean canReadStoreg = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            boolean canWriteStoreg = ActivityCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            // Both permissions must already be held to continue at once; otherwise both are
            // requested together under code 201.
            boolean hasPermission = canReadStoreg && canWriteStoreg;
            if (hasPermission) {
                mDownListener.onSuccess("");
            } else {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, 201);
            }

        }
    }

    //==================权限===========================
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //如果成功就下载
        if (201 == requestCode) {
            // grantResults[0] belongs to READ_EXTERNAL_STORAGE, the first permission requested; an
            // empty array, as on a cancelled request, does nothing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (mDownListener != null) mDownListener.onSuccess("");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (202 == requestCode) {
            // Code 202 comes only from the API 30+ branch, so this call runs only on those
            // versions; if access is still missing, the chain stops here.
            if (Environment.isExternalStorageManager()) {
                if (mDownListener != null) mDownListener.onSuccess("");
            }

        }
    }


    //==================广播相关===========================

    //内部类去实现广播
    class UpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (isUpdate) {                     //只有界面在前台时才检测升级
                if (action.equals("location.update")) {
                    //检测升级
                    doUpdateHttp();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isUpdate = false;
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration from onCreate before the activity goes away.
        if(receiver != null ) unregisterReceiver(receiver);
        super.onDestroy();
    }

}
