/*
 * Runs password login with an account and password, sharing its layout pattern and agreement
 * handling with CodeLoginFragment. The text watcher and the agreement checkbox recolour the login
 * button after each edit or toggle, using isValid without toasts. A login tap validates with
 * toasts and builds a new LoginReq for each attempt; on success the response is saved or returned
 * as a result and the host is finished. The agreement flag is stored under the same preference key
 * that CodeLoginFragment reads, and the host must be a LoginActivity because it is cast to one.
 */
package com.mall.ysm.module.login.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import android.widget.TextView;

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
import com.mall.ysm.module.h5.H5MainPayActivity;
import com.mall.ysm.module.h5.base.H5Constants;
import com.mall.ysm.module.login.ForgetPwdActivity;
import com.mall.ysm.module.login.LoginActivity;
import com.mall.ysm.util.base.JumpActivityUtil;
import com.mall.ysm.util.base.KeyboardUtil;
import com.mall.ysm.util.base.SPUtils;
import com.mall.ysm.util.base.ToastUtils;

public class PwdLoginFragment extends Fragment implements View.OnClickListener, TextWatcher {
    @BindView(R.id.tv_code_login)
    TextView tvCodeLogin;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.tv_service_agreement)
    TextView tvServiceAgreement;
    @BindView(R.id.tv_privacy_policy)
    TextView tvPrivacyPolicy;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.cb)
    CheckBox cb;
    /**
     * This field and etPwdStr are filled by refreshEtText, which every isValid call runs first.
     */
    private String etAccountStr;
    private String etPwdStr;
    /**
     * Mirrors the agreement checkbox; isValid fails while it is false.
     */
    private boolean isCheck = false;

    public static PwdLoginFragment newInstance() {
        return new PwdLoginFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_password_login, container, false);
        ButterKnife.bind(this, view);
        initListener();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Re-read on each show because CodeLoginFragment writes the same key.
            isCheck = SPUtils.getBoolean(BaseApps.getInstance(), "IS_AGREEMENT_CHECK");
            cb.setChecked(isCheck);
        }
    }

    private void initListener() {
        btnLogin.setOnClickListener(this);
        tvServiceAgreement.setOnClickListener(this);
        tvPrivacyPolicy.setOnClickListener(this);
        tvCodeLogin.setOnClickListener(this);
        tvForgetPwd.setOnClickListener(this);
        // The account field takes a phone-style keyboard and at most 11 characters.
        etAccount.setInputType(InputType.TYPE_CLASS_PHONE);
        etAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        etAccount.addTextChangedListener(this);
        etAccount.addTextChangedListener(this);
        etPwd.addTextChangedListener(this);
        // Masked text input capped at 16 characters.
        etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saved to the shared preference so the code-login fragment sees the same choice.
                isCheck = isChecked;
                SPUtils.putBoolean(BaseApps.getInstance(), "IS_AGREEMENT_CHECK",
                        isChecked);
                if (isCheck) {
                    // 选中
                    if (isValid(false)) {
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
        // Set after the listener is attached, so a change to true runs the listener; a false
        // status leaves the box untouched and fires nothing.
        cb.setChecked(BaseConstants.agreementStatus());
    }


    private void doLoginHttp() {
        if (getActivity() != null) {
            LoginActivity activity = ((LoginActivity) getActivity());
            if (activity != null) {
                activity.showProgressDialog("正在登录");
            }
            // 请求接口
            final LoginReq req = new LoginReq();
            req.setAccount(etAccountStr);
            req.setPassword(etPwdStr);
            LoginHttp.getInstance().doPwdLogin(req, new IHttpListener() {
                @Override
                public void onSuccess(String response) {
                    if (activity != null) {
                        activity.dismissProgressDialog();
                    }
                    // 处理保存的用户信息
                    JSONObject jsonObject = JSON.parseObject(response);
                    BaseConstants.loginSp(jsonObject.getString("userinfo"));
                    // With the H5 main page active, the full response is sent back as result extra
                    // "userinfo"; otherwise it is saved under the "user_info" preference.
                    if (BaseConstants.isH5Main()) {
                        Intent intent = new Intent();
                        intent.putExtra("userinfo", response);
                        if (getActivity() != null) {
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            getActivity().finish();
                        }
                    } else {
                        SPUtils.put(BaseApps.getInstance(), "user_info",
                                response);
                        // Checked because the fragment may be detached when the response arrives.
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                }

                @Override
                public void onError(String errorStr) {
                    // The progress dialog is closed on failure as well as on success.
                    if (activity != null) {
                        activity.dismissProgressDialog();
                    }
                    ToastUtils.show(getActivity(), errorStr);
                }
            });
        }

    }

    private void refreshEtText() {
        etAccountStr = etAccount.getText().toString().trim();
        etPwdStr = etPwd.getText().toString().trim();
    }

    /**
     * Order is empty account, empty password, agreement; only the first failure is toasted.
     */
    private boolean isValid(boolean ifShowToast) {
        refreshEtText();
        if (TextUtils.isEmpty(etAccountStr)) {
            if (ifShowToast) {
                ToastUtils.show(getActivity(), "请输入账号");
            }
            return false;
        }
        if (TextUtils.isEmpty(etPwdStr)) {
            if (ifShowToast) {
                ToastUtils.show(getActivity(), "请输入密码");
            }
            return false;
        }
        if (!isCheck) {
            if (ifShowToast) {
                ToastUtils.show(getActivity(), "请先勾选隐私协议");
            }
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_code_login: {
                // 验证码登录
                if (getActivity() != null) {
                    LoginActivity activity = ((LoginActivity) getActivity());
                    if (activity != null) {
                        activity.initCodeFragment();
                    }
                }
                break;
            }
            case R.id.tv_forget_pwd: {
                // 忘记密码
                JumpActivityUtil.startActivityForResult(getActivity(), ForgetPwdActivity.class,
                        10002);
                break;
            }
            case R.id.tv_service_agreement: {
                // 服务协议
                H5Bean bean = new H5Bean(H5Constants.getRegisterUrl(),"服务协议");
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
                // 登录
                if (getActivity() != null) {
                    KeyboardUtil.hintKeyBoard(getActivity());
                }
                // Validation with toasts; on failure nothing is sent.
                if (isValid(true)) {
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
        // Runs after each edit of either field; red only when account and password are non-empty
        // and the box is checked.
        if (isValid(false)) {
            // 有效   红底
            btnLogin.setBackgroundResource(R.drawable.shape_radius24dp_red);
        } else {
            // 无效 浅红底
            btnLogin.setBackgroundResource(R.drawable.shape_radius24dp_light_red);
        }
    }
}
