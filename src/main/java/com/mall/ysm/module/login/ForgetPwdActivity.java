/*
 * Resets a forgotten password by SMS code and then logs straight in with the new one. The user
 * requests a code for a valid phone, then enters the code and the new password twice. On confirm
 * the fields are checked and the reset request is sent; its success triggers a password login with
 * the same phone and new password. A countdown timer reports through a handler that toggles the
 * get-code button, text watchers recolor the confirm button, and after login the activity stores
 * or returns the user info and finishes.
 */
package com.mall.ysm.module.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mall.ysm.R;
import com.mall.ysm.app.BaseApps;
import com.mall.ysm.constants.BaseConstants;
import com.mall.ysm.http.bean.entity.LoginReq;
import com.mall.ysm.http.bean.entity.ResetPwdReq;
import com.mall.ysm.http.bean.net.LoginHttp;
import com.mall.ysm.listener.IHttpListener;
import com.mall.ysm.listener.IOnCountDownTimerListener;
import com.mall.ysm.ui.base.BaseActivity;
import com.mall.ysm.util.base.CodeCountDownTimerUtil;
import com.mall.ysm.util.base.KeyboardUtil;
import com.mall.ysm.util.base.MobileValidUtil;
import com.mall.ysm.util.base.SPUtils;
import com.mall.ysm.util.base.lg;

public class ForgetPwdActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd_again)
    EditText etPwdAgain;
    @BindView(R.id.ll_get_code)
    LinearLayout llGetCode;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_get_code_login_again)
    TextView tvGetCodeAgain;


    private String etPhoneStr;
    private String etCodeStr;
    private String etPwdStr;
    private String etPwdAgainStr;

    @Override
    protected int getContentResId() {
        return R.layout.activity_forget_pwd;
    }


    @Override
    protected void initEvent() {
        setBaseTitleContent("");
        initListener();

        // Must run before any click can arrive, since both click branches use mCodeBindTimer.
        initTimer();
    }

    private void initListener() {
        llGetCode.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);

        etPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        etPhone.addTextChangedListener(this);
        etCode.addTextChangedListener(this);
        etPwd.addTextChangedListener(this);
        etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Both password fields are masked and capped at 16 characters. Their values are trimmed
        // before comparison, so leading and trailing spaces never count.
        etPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        etPwdAgain.addTextChangedListener(this);
        etPwdAgain.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etPwdAgain.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});

    }

    private void initTimer() {
        // Each tick posts the remaining seconds as what 0, and the finish posts what 1. Both post
        // only while isClose is false, and the handler applies the change on the main thread.
        mCodeBindTimer = new CodeCountDownTimerUtil(new IOnCountDownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                lg.e(TAG, "onTick ");
                isShowTimer = true;
                if (!isClose) {
                    Message message = new Message();
                    message.what = 0;
                    // 59400 ms divided by 1000 floors to 59, which is shown as "59 秒".
                    message.obj = String.valueOf(millisUntilFinished / 1000);
                    mBindHandler.sendMessage(message);
                }

            }

            @Override
            public void onFinish() {
                lg.e(TAG, "onFinish ");
                if (!isClose) {
                    isShowTimer = false;
                    mBindHandler.sendEmptyMessage(1);
                }
            }
        });
    }

    /**
     * Trims all four fields into the snapshot strings; the request builders read these, not the
     * views.
     */
    private void refreshEtText() {
        etPhoneStr = etPhone.getText().toString().trim();
        etCodeStr = etCode.getText().toString().trim();
        etPwdStr = etPwd.getText().toString().trim();
        etPwdAgainStr = etPwdAgain.getText().toString().trim();

    }

    /**
     * Checks, in order, phone presence, phone format, code, new password, repeat password, and
     * finally that both passwords match exactly after trimming. The first failure returns false,
     * with a toast only when isTip is true. For example, "abc123" and "abc124" pass every
     * emptiness check and stop at the mismatch.
     */
    private boolean isValid(boolean isTip) {
        refreshEtText();
        if (TextUtils.isEmpty(etPhoneStr)) {
            if (isTip) {
                showToast("请输入手机号码");
            }
            return false;
        }
        if (!MobileValidUtil.isChinaPhoneLegal(etPhoneStr)) {
            if (isTip) {
                showToast("请输入正确的手机号");
            }
            return false;
        }
        if (TextUtils.isEmpty(etCodeStr)) {
            if (isTip) {
                showToast("请输入验证码");
            }
            return false;
        }
        if (TextUtils.isEmpty(etPwdStr)) {
            if (isTip) {
                showToast("请输入新密码");
            }
            return false;
        }
        if (TextUtils.isEmpty(etPwdAgainStr)) {
            if (isTip) {
                showToast("请再次输入新密码");
            }
            return false;
        }
        if (!etPwdStr.equals(etPwdAgainStr)) {
            if (isTip) {
                showToast("两次输入的密码不一致");
            }
            return false;
        }

        return true;
    }

    /**
     * Only the emptiness of the fields drives the button color; format and matching are left to
     * isValid on click.
     */
    private boolean isValidNoCorrectPhone() {
        refreshEtText();
        if (TextUtils.isEmpty(etPhoneStr)) {
            return false;
        }
        if (TextUtils.isEmpty(etCodeStr)) {
            return false;
        }
        if (TextUtils.isEmpty(etCodeStr)) {
            return false;
        }
        if (TextUtils.isEmpty(etPwdStr)) {
            return false;
        }
        if (TextUtils.isEmpty(etPwdAgainStr)) {
            return false;
        }
        return true;
    }


    private void doCodeHttp(String mobile) {
        LoginHttp.getInstance().doGetCode(mobile, new IHttpListener() {
            @Override
            public void onSuccess(String result) {
                showToast("获取成功");

            }

            @Override
            public void onError(String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    /**
     * Sends the phone, code and both password copies from the snapshot that isValid set. Only a
     * successful reset leads to the login step; a failed one just shows the error.
     */
    private void doResetHttp() {
        ResetPwdReq req = new ResetPwdReq();
        req.setMobile(etPhoneStr);
        req.setCaptcha(etCodeStr);
        req.setNewpassword(etPwdStr);
        req.setRepassword(etPwdAgainStr);
        LoginHttp.getInstance().doResetPwd(req, new IHttpListener() {
            @Override
            public void onSuccess(String result) {
                // Chains straight into a password login with the phone and the new password just
                // reset.
                doLoginHttp();
            }

            @Override
            public void onError(String errorMsg) {
                showToast(errorMsg);
            }
        });

    }

    /**
     * Uses the phone as the account. The progress dialog is shown only here, not during the reset.
     * On success the "userinfo" field goes to loginSp. In H5 mode the full response is returned as
     * an activity result under "userinfo"; otherwise it is saved as "user_info".
     */
    private void doLoginHttp() {
        showProgressDialog("正在登录");
        LoginReq req = new LoginReq();
        req.setAccount(etPhoneStr);
        req.setPassword(etPwdStr);
        LoginHttp.getInstance().doPwdLogin(req, new IHttpListener() {
            @Override
            public void onSuccess(String result) {

                dismissProgressDialog();
                JSONObject object = JSON.parseObject(result);

                BaseConstants.loginSp(object.getString("userinfo"));
                if (BaseConstants.isH5Main()) {
                    Intent intent = new Intent();
                    intent.putExtra("userinfo", result);
                    setResult(RESULT_OK, intent);
                } else {
                    //保存用户信息
                    SPUtils.put(BaseApps.getInstance(), "user_info", result);
                }
                // Finishes in both branches. Outside H5 mode no result is set, so the caller
                // receives the default cancelled result.
                finish();
            }

            @Override
            public void onError(String errorMsg) {
                dismissProgressDialog();
                showToast(errorMsg);
            }
        });

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_confirm:
                refreshEtText();
                KeyboardUtil.hintKeyBoard(this);
                if (isValid(true)) {
                    // Stops the countdown before the reset request, so it no longer changes the
                    // get-code button.
                    mCodeBindTimer.cancelCodeTimer();
                    doResetHttp();
                }
                break;
            case R.id.ll_get_code:
                refreshEtText();
                // A code needs only a valid phone. The timer starts before the request returns, so
                // the button locks even if sending fails.
                if (TextUtils.isEmpty(etPhoneStr) || !MobileValidUtil.isChinaPhoneLegal(etPhoneStr)) {
                    showToast("请输入正确的手机号");
                } else {
                    mCodeBindTimer.startCodeTimer();
                    doCodeHttp(etPhoneStr);
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Fires after an edit to any of the four fields. It recolors the button but never disables
        // it.
        if (isValidNoCorrectPhone()) {
            btnConfirm.setBackgroundResource(R.drawable.shape_radius24dp_red);
        } else {
            btnConfirm.setBackgroundResource(R.drawable.shape_radius24dp_light_red);
        }
    }


    private CodeCountDownTimerUtil mCodeBindTimer;

    private boolean isShowTimer = false;
    private boolean isClose = false;

    /**
     * Initialised when the activity is constructed on the main thread, so it is bound to the main
     * looper and exists before initEvent creates the timer.
     */
    private Handler mBindHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    String time = (String) msg.obj;
                    tvGetCodeAgain.setText(time + " 秒");
                    llGetCode.setBackgroundResource(R.drawable.shape_radius24dp_light_red);
                    tvGetCodeAgain.setTextColor(getResources().getColor(R.color.c_FFF));
                    llGetCode.setEnabled(false);
                    break;
                case 1:
                    tvGetCodeAgain.setText("重新获取");
                    llGetCode.setBackgroundResource(R.drawable.shape_radius24dp_red);
                    tvGetCodeAgain.setTextColor(getResources().getColor(R.color.c_FFF));
                    llGetCode.setEnabled(true);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so no tick posts to the handler after the activity is destroyed.
        mCodeBindTimer.cancelCodeTimer();
        mCodeBindTimer = null;
    }
}
