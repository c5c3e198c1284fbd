/*
 * Runs a login screen that shows either a code login fragment or a password login fragment in one
 * container, and adds WeChat login and inviter lookup. On start it shows the code fragment, reads
 * an invite code from OpenInstall install data, wires the click handlers and, only when WeChat is
 * installed, subscribes to WeChat results through WxLoginBaseActivity. A WeChat tap sends an auth
 * request; the returned code reaches onWxCallBack, goes to doWxIndex, and then either stores the
 * user and finishes or opens BindPhoneActivity under request 10002. A QR scan under request 10001
 * yields an invite code that is looked up and displayed. Both invite sources write the shared
 * preference "INVITE_CODE".
 */
package com.mall.ysm.module.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;
import com.mall.ysm.R;
import com.mall.ysm.app.BaseApps;
import com.mall.ysm.constants.BaseConstants;
import com.mall.ysm.entity.rx.WxCodeBean;
import com.mall.ysm.http.bean.entity.InviterResp;
import com.mall.ysm.http.bean.entity.LoginReq;
import com.mall.ysm.http.bean.entity.WxIndexResp;
import com.mall.ysm.http.bean.net.LoginHttp;
import com.mall.ysm.listener.IHttpListener;
import com.mall.ysm.module.login.fragment.CodeLoginFragment;
import com.mall.ysm.module.login.fragment.PwdLoginFragment;
import com.mall.ysm.module.scancode.CaptureCodeActivity;
import com.mall.ysm.util.base.GlideUtils;
import com.mall.ysm.util.base.JumpActivityUtil;
import com.mall.ysm.util.base.SPUtils;
import com.mall.ysm.util.base.ViewUtils;
import com.mall.ysm.util.base.lg;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.Arrays;

public class LoginActivity extends WxLoginBaseActivity {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.ll_inviter)
    LinearLayout llInviter;
    @BindView(R.id.ll_scan)
    LinearLayout llScan;
    @BindView(R.id.tv_scan)
    TextView tvScan;


    /**
     * Created lazily by initCodeFragment and reused afterwards; doWxIndex also uses it to stop the
     * countdown before leaving.
     */
    private CodeLoginFragment codeLoginFragment;
    private PwdLoginFragment pwdLoginFragment;
    /**
     * Latest authorization code from a successful WeChat callback, set in onWxCallBack just before
     * it is sent to doWxIndex.
     */
    private String mWxCode;
    /**
     * Holds the pending action across the asynchronous permission request so
     * onRequestPermissionsResult can resume it after the system dialog.
     */
    private IHttpListener mListener;
    /**
     * Re-read from preferences on every WeChat tap rather than kept in sync, so a change to the
     * agreement made elsewhere takes effect at the next tap.
     */
    private boolean isCheck = false;

    @Override
    protected int getContentResId() {
        return R.layout.activity_login;
    }

    @Override
    public boolean showBaseTitle() {
        return false;
    }


    @Override
    protected void initEvent() {
        ViewUtils.setImmersionStateMode(this);
        // The code fragment is shown first, so it is the default login mode; the invite lookup
        // that follows is asynchronous and does not block it.
        initCodeFragment();
        getInviteCode();
        initListener();
        // Without this subscription onWxCallBack never fires, so it must run before any WeChat
        // request is sent.
        preWx();
    }


    private void preWx() {
        // When WeChat is absent no subscription is made; wxLogin refuses early in that case, so no
        // callback is expected.
        if (BaseApps.getInstance().mWxApi.isWXAppInstalled()) {
            initWxRx();
        }
    }

    private void initListener() {
        ivClose.setOnClickListener(this);
        llScan.setOnClickListener(this);
        ivWx.setOnClickListener(this);
    }


    //验证码登录
    public void initCodeFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // The fragment is added only once, under tag "code"; later calls reuse it and call
        // onResume directly so it can refresh its state.
        if (codeLoginFragment == null) {
            codeLoginFragment = CodeLoginFragment.newInstance();
            fragmentTransaction.add(R.id.fl_content, codeLoginFragment, "code");
        } else {
            codeLoginFragment.onResume();
        }
        // Hiding every existing fragment and then showing the chosen one leaves exactly one
        // visible, because show is applied after hide in the same transaction.
        hideFragment(fragmentTransaction);
        fragmentTransaction.show(codeLoginFragment);
        // Commits even if the activity state has already been saved, so the swap is not lost at
        // that point.
        fragmentTransaction.commitAllowingStateLoss();
    }


    //密码登录
    public void initPwdFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Same lazy add-or-reuse pattern as initCodeFragment, under tag "pwd".
        if (pwdLoginFragment == null) {
            pwdLoginFragment = PwdLoginFragment.newInstance();
            fragmentTransaction.add(R.id.fl_content, pwdLoginFragment, "pwd");
        } else {
            pwdLoginFragment.onResume();
        }
        hideFragment(fragmentTransaction);
        fragmentTransaction.show(pwdLoginFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * The null checks are needed because each fragment exists only after its init method has run
     * once.
     */
    public void hideFragment(FragmentTransaction transaction) {
        if (codeLoginFragment != null) {
            transaction.hide(codeLoginFragment);
        }
        if (pwdLoginFragment != null) {
            transaction.hide(pwdLoginFragment);
        }
    }


    private void getInviteCode() {
        // Install parameters arrive asynchronously; getData returns the custom parameters as a
        // JSON string.
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                String channelCode = appData.getChannel();
//获取自定义数据
                String bindData = appData.getData();
                lg.e("OpenInstall", bindData);
                // Empty data means there are no custom parameters, so nothing is parsed and any
                // stored invite code is kept.
                if (!TextUtils.isEmpty(bindData)) {
                    JSONObject jsonObject = JSON.parseObject(bindData);
                    String codeStr = jsonObject.getString("invite_code");
                    // Only a non-empty invite_code overwrites INVITE_CODE; for example, data
                    // {"invite_code":"AB"} stores "AB", while {} leaves the stored value
                    // unchanged.
                    if (!TextUtils.isEmpty(codeStr)) {
                        SPUtils.put(LoginActivity.this, "INVITE_CODE", codeStr);
                    }
                }
            }
        });
    }


    private void wxLogin() {
        if (!BaseApps.getInstance().mWxApi.isWXAppInstalled()) {
            showToast("您还未安装微信客户端");
            return;
        }
        // This dialog stays up until onWxCallBack dismisses it, whether the authorization succeeds
        // or fails.
        showProgressDialog();
        SendAuth.Req req = new SendAuth.Req();
        // Asks WeChat for user-info authorization; the result comes back as a WxCodeBean on RxBus.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        BaseApps.getInstance().mWxApi.sendReq(req);
    }


    private void doWxIndex(String wxCode) {
        LoginReq req = new LoginReq();
        req.setCode(wxCode);
        LoginHttp.getInstance().doWxIndex(req, new IHttpListener() {
            @Override
            public void onSuccess(String t) {
                WxIndexResp wxIndexResp = JSON.parseObject(t, WxIndexResp.class);
                // A non-null userinfo means the WeChat account is already linked and login can
                // finish; otherwise BindPhoneActivity receives the vid under request 10002.
                if (wxIndexResp.getUserinfo() != null) {
                    if (codeLoginFragment != null) {
                        codeLoginFragment.closeTimer();
                    }
                    BaseConstants.loginSp(JSON.toJSONString(wxIndexResp.getUserinfo()));
                    // In H5 main mode the user JSON goes back to the caller as the activity
                    // result; otherwise it is saved as "user_info" along with IS_LOGIN set to
                    // true. Both wrap it, so a userinfo of {"id":1} becomes {"userinfo":{"id":1}}.
                    if (BaseConstants.isH5Main()) {
                        Intent intent = new Intent();
                        intent.putExtra("userinfo", "{\"userinfo\":" + JSON.toJSONString(wxIndexResp.getUserinfo()) + "}");
                        setResult(RESULT_OK, intent);
                    } else {
                        SPUtils.put(BaseApps.getInstance(), "user_info", "{\"userinfo\":" + JSON.toJSONString(wxIndexResp.getUserinfo()) + "}");
                        SPUtils.putBoolean(BaseApps.getInstance(), "IS_LOGIN", true);
                    }
                    finish();
                } else {
                    JumpActivityUtil.startActivityForResult(LoginActivity.this, BindPhoneActivity.class, "vid", wxIndexResp.getVid(), 10002);
                }
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
            }
        });
    }


    private void getInviterMsg(String code) {
        LoginHttp.getInstance().doInviteUser(code, new IHttpListener() {
            @Override
            public void onSuccess(String t) {
                InviterResp inviterResp = JSON.parseObject(t, InviterResp.class);
                // On success the inviter row is shown, the scan label changes, and the server's
                // invite code replaces any code stored from OpenInstall.
                if (inviterResp != null) {
                    llInviter.setVisibility(View.VISIBLE);
                    new GlideUtils().displayCircleImage(LoginActivity.this, inviterResp.getAvatar(), ivHead);
                    tvName.setText(inviterResp.getNickname());
                    tvScan.setText("更换");
                    SPUtils.put(LoginActivity.this, "INVITE_CODE", inviterResp.getInvite_code());
                }
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
            }
        });
    }


    @Override
    protected void onWxCallBack(WxCodeBean wxCodeBean) {
        // Dismisses the dialog opened in wxLogin before the result is checked, so it closes on
        // failure too.
        dismissProgressDialog();
        if (wxCodeBean.isSuccess()) {
            mWxCode = wxCodeBean.getCode();
            lg.d("WxCode", mWxCode);
            doWxIndex(mWxCode);
        } else {
            showToast("微信登录失败");
        }
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.ll_scan:
                // The scanner opens only once all the needed permissions are granted, either
                // immediately or after the request dialog.
                doCameraPermission(new IHttpListener() {
                    @Override
                    public void onSuccess(String str) {
                        startActivityForResult(new Intent(LoginActivity.this, CaptureCodeActivity.class), 10001);
                    }

                    @Override
                    public void onError(String str) {

                    }
                });

                break;
            case R.id.iv_wx:
                // WeChat login is blocked until the agreement flag in preferences is true.
                isCheck = SPUtils.getBoolean(BaseApps.getInstance(), "IS_AGREEMENT_CHECK");
                if (!isCheck) {
                    showToast("请先勾选隐私协议");
                    return;
                }
                wxLogin();
                break;
        }
    }

    public void doCameraPermission(IHttpListener listener) {
        // Stored before the check so the same listener can be called later from
        // onRequestPermissionsResult.
        mListener = listener;
        boolean hasPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;

        // All three permissions must already be granted; if any is missing, all three are
        // requested together under code 200.
        if (hasPermission) {//检测是否有权限,有就不申请了
            listener.onSuccess("");
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA},
                    200);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (200 == requestCode) {
            // The action proceeds only if every result is granted; an empty result array, as from
            // a cancelled request, counts as not granted.
            if (grantResults.length > 0 && Arrays.stream(grantResults).allMatch(r -> r == PackageManager.PERMISSION_GRANTED)) {
                if (mListener != null) {
                    mListener.onSuccess("");
                }
            }
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 is the scanner started from onClick; a null intent or null extras means there is
        // no result to read.
        if (requestCode == 10001 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getInt("result_type") == CodeUtils.RESULT_SUCCESS) {
                String result = bundle.getString("result_string");
                // Only text containing invite_code is accepted, and the code is read as a query
                // parameter, so a query ending in invite_code=AB yields "AB".
                if (result.contains("invite_code")) {
                    Uri uri = Uri.parse(result);
                    String invite_code = uri.getQueryParameter("invite_code");
                    lg.d("扫描结果1：" + invite_code);
                    getInviterMsg(invite_code);
                } else {
                    showToast("二维码不正确");
                }
            } else if (bundle.getInt("result_type") == CodeUtils.RESULT_FAILED) {
                showToast("解析二维码失败");
            }
        } else if (requestCode == 10002) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    if (BaseConstants.isH5Main()) {
                        lg.d("wxJump", "Login doWxLogin resultCode");
                        Bundle bundle = data.getExtras();
                        if (bundle == null) {
                            return;
                        }
                        String userInfo = bundle.getString("userinfo");
                        lg.d("wxJump", "Login doWxLogin resultCode userInfo = " + userInfo);
                        JumpActivityUtil.goResult(this, "userinfo", userInfo);
                    } else {
                        JumpActivityUtil.goResult(this);
                    }

                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the references to the lazily created fragments once the base teardown has run.
        codeLoginFragment = null;
        pwdLoginFragment = null;
    }
}
