/*
 * Binds a phone number to a login. The user requests an SMS code, then confirms with the phone and
 * code, and the login request also carries the "vid" extra the activity was started with. A
 * countdown timer reports each tick and its end to a handler, which switches the get-code button
 * between a disabled seconds display and an enabled retry state. Text watchers recolor the confirm
 * button as the fields fill, while the full check runs only on click.
 */
package com.mall.ysm.module.login;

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
import com.mall.ysm.http.bean.net.LoginHttp;
import com.mall.ysm.listener.IHttpListener;
import com.mall.ysm.listener.IOnCountDownTimerListener;
import com.mall.ysm.ui.base.BaseActivity;
import com.mall.ysm.util.base.CodeCountDownTimerUtil;
import com.mall.ysm.util.base.JumpActivityUtil;
import com.mall.ysm.util.base.KeyboardUtil;
import com.mall.ysm.util.base.MobileValidUtil;
import com.mall.ysm.util.base.SPUtils;
import com.mall.ysm.util.base.lg;

public class BindPhoneActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.ll_get_code)
    LinearLayout llGetCode;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_get_code_login_again)
    TextView tvGetCodeAgain;


    private CodeCountDownTimerUtil mCodeTimer;

    /**
     * A Handler built with no looper argument binds to the thread that creates the activity, which
     * is the main thread, so the view changes the timer asks for run there. Message what 0 carries
     * the remaining seconds as a string and disables the button; what 1 restores the retry text
     * and enables it.
     */
    private Handler mHandler = new Handler() {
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

    private boolean isShowTimer = false;
    private boolean isClose = false;

    /**
     * Trimmed snapshots of the field text, refreshed by refreshEtText. The request builder reads
     * these rather than the views, so they must be refreshed right before use.
     */
    private String etPhoneStr;
    private String etCodeStr;

    private String vid;

    @Override
    protected int getContentResId() {
        return R.layout.activity_bind_phone;
    }


    @Override
    protected void initEvent() {
        setBaseTitleContent("绑定手机号");
        initListener();

        // getStringExtra returns null when the extra is absent, and that value is sent as-is in
        // the login request.
        vid = getIntent().getStringExtra("vid");
        // Must run here, before any click can arrive, because both click branches call mCodeTimer.
        initTimer();
    }

    private void initListener() {
        llGetCode.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);

        etPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        etPhone.addTextChangedListener(this);
        etCode.addTextChangedListener(this);

    }

    private void initTimer() {
        mCodeTimer = new CodeCountDownTimerUtil(new IOnCountDownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                lg.e(TAG, "onTick ");
                isShowTimer = true;
                if (!isClose) {
                    Message message = new Message();
                    message.what = 0;
                    // Integer division floors the value, so 59400 ms shows as "59 秒".
                    message.obj = String.valueOf(millisUntilFinished / 1000);
                    mHandler.sendMessage(message);
                }

            }

            @Override
            public void onFinish() {
                lg.e(TAG, "onFinish ");
                if (!isClose) {
                    isShowTimer = false;
                    // Sent only while isClose is false; both callbacks check that flag before
                    // posting.
                    mHandler.sendEmptyMessage(1);
                }
            }
        });
    }

    private void refreshEtText() {
        etPhoneStr = etPhone.getText().toString().trim();
        etCodeStr = etCode.getText().toString().trim();
    }

    /**
     * Checks phone presence, then phone format, then code presence, and stops at the first
     * failure. isTip decides whether that failure shows a toast.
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
        return true;
    }

    /**
     * A looser check used only for the button color: both fields must be non-empty, with no format
     * test. The button can turn red while a click still rejects the number.
     */
    private boolean isValidNoCorrectPhone() {
        refreshEtText();
        if (TextUtils.isEmpty(etPhoneStr)) {
            return false;
        }
        if (TextUtils.isEmpty(etCodeStr)) {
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
     * Relies on etPhoneStr and etCodeStr, which the isValid call just before it in onClick sets.
     * On success the "userinfo" field goes to loginSp. In H5 mode the whole response is passed to
     * goResult under "userinfo"; otherwise it is saved as "user_info" and goResult is called
     * without data. Both outcomes close the progress dialog.
     */
    private void doLoginHttp() {
        showProgressDialog("正在登录");
        LoginReq req = new LoginReq();
        req.setMobile(etPhoneStr);
        req.setCaptcha(etCodeStr);
        req.setVid(vid);
        LoginHttp.getInstance().doWxLogin(req, new IHttpListener() {
            @Override
            public void onSuccess(String result) {

                dismissProgressDialog();
                JSONObject object = JSON.parseObject(result);
                BaseConstants.loginSp(object.getString("userinfo"));
                if (BaseConstants.isH5Main()) {
                    lg.d("wxJump", "Bind doWxLogin onSuccess");
                    JumpActivityUtil.goResult(BindPhoneActivity.this, "userinfo", result);
                } else {
                    //保存用户信息
                    SPUtils.put(BaseApps.getInstance(), "user_info", result);
                    JumpActivityUtil.goResult(BindPhoneActivity.this);
                }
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
                KeyboardUtil.hintKeyBoard(this);
                if (isValid(true)) {
                    // Stops the countdown before the login request, so its ticks no longer change
                    // the get-code button.
                    mCodeTimer.cancelCodeTimer();
                    doLoginHttp();
                }
                break;
            case R.id.ll_get_code:
                refreshEtText();
                // Requesting a code needs only a valid phone, so only the phone is checked. The
                // timer starts before the request, so the button locks even if the request later
                // fails.
                if (TextUtils.isEmpty(etPhoneStr) || !MobileValidUtil.isChinaPhoneLegal(etPhoneStr)) {
                    showToast("请输入正确的手机号");
                } else {
                    mCodeTimer.startCodeTimer();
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
        // Runs after an edit to either watched field. Only the background changes; the button
        // stays clickable.
        if (isValidNoCorrectPhone()) {
            btnConfirm.setBackgroundResource(R.drawable.shape_radius24dp_red);
        } else {
            btnConfirm.setBackgroundResource(R.drawable.shape_radius24dp_light_red);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer so it stops posting to the handler once the activity is destroyed.
        mCodeTimer.cancelCodeTimer();
        mCodeTimer = null;
    }
}
