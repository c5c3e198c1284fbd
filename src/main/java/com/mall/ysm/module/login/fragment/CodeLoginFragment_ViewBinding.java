/*
 * Fills nine view fields of CodeLoginFragment from the fragment's inflated view and nulls them in
 * unbind. It has no parent binding, so the Unbinder for it releases only these fields.
 */
package com.mall.ysm.module.login.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mall.ysm.R;

public class CodeLoginFragment_ViewBinding implements Unbinder {
  private CodeLoginFragment target;

  /**
   * source is the fragment's root view, and every id below must be found inside it.
   */
  public CodeLoginFragment_ViewBinding(CodeLoginFragment target, View source) {
    this.target = target;

    target.tvPwdLogin = Utils.findRequiredViewAsType(source, R.id.tv_pwd_login, "field 'tvPwdLogin'", TextView.class);
    target.llGetCode = Utils.findRequiredViewAsType(source, R.id.ll_get_code, "field 'llGetCode'", LinearLayout.class);
    target.tvGetCodeAgain = Utils.findRequiredViewAsType(source, R.id.tv_get_code_login_again, "field 'tvGetCodeAgain'", TextView.class);
    target.tvServiceAgreement = Utils.findRequiredViewAsType(source, R.id.tv_service_agreement, "field 'tvServiceAgreement'", TextView.class);
    target.tvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The checkbox is looked up by the id cb and stored in the field cb. Like the others,
    // construction fails if it is absent or is not a CheckBox.
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
  }

  @Override
  public void unbind() {
    CodeLoginFragment target = this.target;
    // Throws on a second call, so the owner must call unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPwdLogin = null;
    target.llGetCode = null;
    target.tvGetCodeAgain = null;
    target.tvServiceAgreement = null;
    target.tvPrivacyPolicy = null;
    target.btnLogin = null;
    target.etPhone = null;
    target.etCode = null;
    // No super call follows because this class implements Unbinder directly.
    target.cb = null;
  }
}
