/*
 * Runs SMS-code login: the user enters a phone number, requests a code, then logs in with the
 * phone and code. Tapping the get-code row checks the phone format, starts a countdown and sends
 * the code request. Each countdown callback posts a message to mHandler, which shows the seconds
 * left or turns the row back into a resend button. The text watcher and the agreement checkbox
 * recolour the login button after every edit or toggle. A login tap validates with toasts, stops
 * the timer, sends the request, stores the returned user info and finishes the host, which must be
 * a LoginActivity because it is cast to one.
 */
package com.mall.ysm.module.login.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mall.ysm.R;
import com.mall.ysm.app.BaseApps;
import com.mall.ysm.constants.BaseConstants;
import com.mall.ysm.entity.H5Bean;
import com.mall.ysm.http.bean.entity.LoginReq;
import com.mall.ysm.http.bean.net.LoginHttp;
import com.mall.ysm.listener.IHttpListener;
import com.mall.ysm.listener.IOnCountDownTimerListener;
import com.mall.ysm.module.h5.H5MainPayActivity;
import com.mall.ysm.module.h5.base.H5Constants;
import com.mall.ysm.module.login.LoginActivity;
import com.mall.ysm.util.base.CodeCountDownTimerUtil;
import com.mall.ysm.util.base.JumpActivityUtil;
import com.mall.ysm.util.base.KeyboardUtil;
import com.mall.ysm.util.base.MobileValidUtil;
import com.mall.ysm.util.base.SPUtils;
import com.mall.ysm.util.base.ToastUtils;
import com.mall.ysm.util.base.lg;

public class CodeLoginFragment extends Fragment implements View.OnClickListener, TextWatcher {
    /**
     * Set in initData from the runtime class's simple name and used only as the log tag in the
     * timer callbacks.
     */
    protected String TAG;
    @BindView(R.id.tv_pwd_login)
    TextView tvPwdLogin;
    @BindView(R.id.ll_get_code)
    LinearLayout llGetCode;
    @BindView(R.id.tv_get_code_login_again)
    TextView tvGetCodeAgain;
    @BindView(R.id.tv_service_agreement)
    TextView tvServiceAgreement;
    @BindView(R.id.tv_privacy_policy)
    TextView tvPrivacyPolicy;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.cb)
    CheckBox cb;
    /**
     * Created once in initData and reused by every login attempt; only mobile and captcha are
     * overwritten before each request.
     */
    private LoginReq req;
    /**
     * This field and etCodeStr are refreshed by refreshEtText; doLoginHttp sends them as they are,
     * so a validation call must run just before it.
     */
    private String etPhoneStr;
    private String etCodeStr;
    /**
     * Created in initTimer, cancelled and cleared in onDestroy.
     */
    private CodeCountDownTimerUtil mCodeTimer;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, so view
     * updates requested by the timer run on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Countdown tick: obj holds the whole seconds left as a string, so "59" shows "59
                // 秒".
                case 0: {
                    // 显示验证码倒计时
                    String time = (String) msg.obj;
                    tvGetCodeAgain.setText(time + " 秒");
                    llGetCode.setBackgroundResource(R.drawable.shape_radius24dp_light_red);
                    tvGetCodeAgain.setTextColor(getResources().getColor(R.color.c_FFF));
                    // Disabled so another code cannot be requested while the countdown runs.
                    llGetCode.setEnabled(false);
                }
                break;
                // Countdown over: the row is enabled again for a resend.
                case 1: {
                    // 可获取验证码 红底
                    tvGetCodeAgain.setText("重新获取");
                    llGetCode.setBackgroundResource(R.drawable.shape_radius24dp_red);
                    tvGetCodeAgain.setTextColor(getResources().getColor(R.color.c_FFF));
                    llGetCode.setEnabled(true);
                }
                break;
            }
        }
    };
    /**
     * Mirrors the agreement checkbox; both validators refuse login while it is false.
     */
    private boolean isCheck = false; // 是否勾选了选项

    public static CodeLoginFragment newInstance() {
        return new CodeLoginFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_code_login, container, false);
        // Views must be bound before initListener and initTimer touch them.
        ButterKnife.bind(this, view);
        initData();
        initListener();
        initTimer();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            // Reloads the agreement flag each time the fragment is shown again, because
            // PwdLoginFragment writes the same preference key.
            isCheck = SPUtils.getBoolean(BaseApps.getInstance(), "IS_AGREEMENT_CHECK");
            cb.setChecked(isCheck);
        }
    }

    private void initListener() {
        tvPwdLogin.setOnClickListener(this);
        llGetCode.setOnClickListener(this);
        tvServiceAgreement.setOnClickListener(this);
        tvPrivacyPolicy.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        etPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        // Caps the phone field at 11 characters, the length of a mainland mobile number.
        etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        etPhone.addTextChangedListener(this);
        etCode.addTextChangedListener(this);
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheck = isChecked;
                // Persisted so the password-login fragment picks up the same choice.
                SPUtils.putBoolean(BaseApps.getInstance(), "IS_AGREEMENT_CHECK",
                        isChecked);
                if (isCheck) {
                    // 选中
                    if (isValidNoCorrectPhone()) {
                        // 有效   红底
                        btnLogin.setBackgroundResource(R.drawable.shape_radius24dp_red);
                    } else {
                        // 无效 浅红底
                        btnLogin.setBackgroundResource(R.drawable.shape_radius24dp_light_red);
                    }
                } else {
                    btnLogin.setBackgroundResource(R.drawable.shape_radius24dp_light_red);
                }
            }
        });
        // Called after the listener is attached, so a change to true runs the listener, which
        // persists the flag and colours the button; if the stored status is false the box stays
        // unchecked and no callback fires.
        cb.setChecked(BaseConstants.agreementStatus());
    }

    private void initData() {
        TAG = this.getClass().getSimpleName();
        req = new LoginReq();
    }

    private boolean isShowTimer = false;
    /**
     * While true, both timer callbacks skip posting to mHandler.
     */
    private boolean isClose = false;

    private void initTimer() {
        mCodeTimer = new CodeCountDownTimerUtil(new IOnCountDownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                lg.e(TAG, "onTick ");
                isShowTimer = true;
                if (!isClose) {
                    Message message = new Message();
                    message.what = 0;
                    // Integer division truncates, e.g. 59999 ms becomes "59".
                    message.obj = String.valueOf(millisUntilFinished / 1000);
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onFinish() {
                lg.e(TAG, "onFinish ");
                if (!isClose) {
                    isShowTimer = false;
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
     * Public so the host can stop the countdown; safe to call after onDestroy has cleared the
     * timer.
     */
    public void closeTimer() {
        if (mCodeTimer != null) {
            mCodeTimer.cancelCodeTimer();
        }
    }

    /**
     * Checks run in order: empty phone, phone format, empty code, agreement. Only the first
     * failure is reported, e.g. an empty phone with the box unchecked shows just "请输入手机号码".
     */
    private boolean isValid(boolean isShowToast) {
        refreshEtText();
        if (TextUtils.isEmpty(etPhoneStr)) {
            if (isShowToast) {
                ToastUtils.show(getActivity(), "请输入手机号码");
            }
            return false;
        }
        if (!MobileValidUtil.isChinaPhoneLegal(etPhoneStr)) {
            if (isShowToast) {
                ToastUtils.show(getActivity(), "请输入正确的手机号");
            }
            return false;
        }
        if (TextUtils.isEmpty(etCodeStr)) {
            if (isShowToast) {
                ToastUtils.show(getActivity(), "请输入验证码");
            }
            return false;
        }
        if (!isCheck) {
            if (isShowToast) {
                ToastUtils.show(getActivity(), "请先勾选隐私协议");
            }
            return false;
        }
        return true;
    }

    // 不提示版本
    private boolean isValidNoCorrectPhone() {
        refreshEtText();
        if (TextUtils.isEmpty(etPhoneStr)) {
            return false;
        }
        if (TextUtils.isEmpty(etCodeStr)) {
            return false;
        }
        if (!isCheck) {
            return false;
        }
        return true;
    }

    /**
     * Success and failure only show a toast; the countdown already started in onClick keeps
     * running either way.
     */
    private void doCodeHttp(String mobile) {
        LoginHttp.getInstance().doGetCode(mobile, new IHttpListener() {
            @Override
            public void onSuccess(String response) {
                ToastUtils.show(getActivity(), "获取成功");
            }

            @Override
            public void onError(String error) {
                ToastUtils.show(getActivity(), error);
            }
        });
    }

    private void doLoginHttp() {
        // The host is cast to LoginActivity for its progress dialog; another host type would throw
        // ClassCastException.
        if (getActivity() != null) {
            LoginActivity activity = ((LoginActivity) getActivity());
            if (activity != null) {
                activity.showProgressDialog("正在登录");
            }
            // Relies on the values refreshed by isValid(true) in onClick.
            req.setMobile(etPhoneStr);
            req.setCaptcha(etCodeStr);
            LoginHttp.getInstance().doLogin(req, new IHttpListener() {
                @Override
                public void onSuccess(String response) {
                    if (activity != null) {
                        activity.dismissProgressDialog();
                    }
                    // 处理保存的用户信息
                    JSONObject jsonObject = JSON.parseObject(response);
                    BaseConstants.loginSp(jsonObject.getString("userinfo"));
                    // With the H5 main page active, the whole response is returned to the caller
                    // as result extra "userinfo"; otherwise it is saved under the "user_info"
                    // preference.
                    if (BaseConstants.isH5Main()) {
                        Intent intent = new Intent();
                        intent.putExtra("userinfo", response);
                        // Checked again because the fragment may have been detached before the
                        // response arrived.
                        if (getActivity() != null) {
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            getActivity().finish();
                        }
                    } else {
                        SPUtils.put(BaseApps.getInstance(), "user_info", response);
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }

                }

                @Override
                public void onError(String errorStr) {
                    if (activity != null) {
                        activity.dismissProgressDialog();
                    }
                    ToastUtils.show(getActivity(), errorStr);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pwd_login: {
                // 密码登录
                if (getActivity() != null) {
                    LoginActivity activity = ((LoginActivity) getActivity());
                    if (activity != null) {
                        activity.initPwdFragment();
                    }
                }
                break;
            }
            case R.id.ll_get_code: {
                // 获取验证码
                refreshEtText();
                // Only the phone is checked here; the agreement box is not needed to request a
                // code.
                if (TextUtils.isEmpty(etPhoneStr) || !MobileValidUtil.isChinaPhoneLegal((etPhoneStr))) {
                    ToastUtils.show(getActivity(), "请输入正确的手机号", Toast.LENGTH_SHORT);
                } else {
                    // The countdown starts before the request, so a failed request still locks the
                    // row until the timer finishes.
                    mCodeTimer.startCodeTimer();
                    doCodeHttp(etPhoneStr);
                }
                break;
            }
            case R.id.tv_service_agreement: {
                // 服务协议
                H5Bean bean = new H5Bean(H5Constants.getRegisterUrl(),"服务协议");
                // The page opens with sharing hidden; the bean is passed as JSON in the
                // "extraJumpH5" extra.
                bean.setShareHide(true);
                JumpActivityUtil.startActivityNoFinishExtra(getActivity(), H5MainPayActivity.class,
                        "extraJumpH5", JSON.toJSONString(bean));
                break;
            }
            case R.id.tv_privacy_policy: {
                // 隐私政策
                H5Bean bean = new H5Bean(H5Constants.getPrivacyUrl(),"隐私政策");
                bean.setShareHide(true);
                JumpActivityUtil.startActivityNoFinishExtra(getActivity(), H5MainPayActivity.class,
                        "extraJumpH5", JSON.toJSONString(bean));
                break;
            }
            case R.id.btn_login: {
                if (getActivity() != null) {
                    KeyboardUtil.hintKeyBoard(getActivity());
                }
                if (isValid(true)) {
                    // Stops the countdown once validation has passed, before the request goes out.
                    mCodeTimer.cancelCodeTimer();
                    doLoginHttp();
                }
                break;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after every edit of either field.
        if (isValidNoCorrectPhone()) {
            // 有效   红底
            btnLogin.setBackgroundResource(R.drawable.shape_radius24dp_red);
        } else {
            // 无效 浅红底
            btnLogin.setBackgroundResource(R.drawable.shape_radius24dp_light_red);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops further ticks from posting to mHandler once the fragment is gone.
        mCodeTimer.cancelCodeTimer();
        mCodeTimer = null;
    }

}
