/*
 * Binds PwdLoginFragment's eight views from its root view into its fields and nulls them on
 * unbind. The constructor must run after the layout is inflated, and unbind must run once after
 * that.
 */
package com.mall.ysm.module.login.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mall.ysm.R;

public class PwdLoginFragment_ViewBinding implements Unbinder {
  private PwdLoginFragment target;

  public PwdLoginFragment_ViewBinding(PwdLoginFragment target, View source) {
    this.target = target;

    // Lookups run in the order listed. The first missing or mistyped id aborts construction with
    // an exception naming that field, and the fields after it stay unset.
    target.tvCodeLogin = Utils.findRequiredViewAsType(source, R.id.tv_code_login, "field 'tvCodeLogin'", TextView.class);
    target.tvForgetPwd = Utils.findRequiredViewAsType(source, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    target.tvServiceAgreement = Utils.findRequiredViewAsType(source, R.id.tv_service_agreement, "field 'tvServiceAgreement'", TextView.class);
    target.tvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
  }

  @Override
  public void unbind() {
    PwdLoginFragment target = this.target;
    // Reading target into a local first lets the fields be cleared even though the member is
    // nulled on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCodeLogin = null;
    target.tvForgetPwd = null;
    target.tvServiceAgreement = null;
    target.tvPrivacyPolicy = null;
    target.btnLogin = null;
    target.etAccount = null;
    target.etPwd = null;
    target.cb = null;
  }
}
