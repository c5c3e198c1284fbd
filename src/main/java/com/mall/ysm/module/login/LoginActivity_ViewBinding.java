/*
 * Binds seven views of the LoginActivity layout into the activity's fields by resource id and
 * releases them in unbind. Views of the parent class are handled by SuperActivity_ViewBinding,
 * which this constructor calls before its own lookups.
 */
package com.mall.ysm.module.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mall.ysm.R;
import com.mall.ysm.ui.base.SuperActivity_ViewBinding;

public class LoginActivity_ViewBinding extends SuperActivity_ViewBinding {
  private LoginActivity target;

  /**
   * The one-argument form uses the window's decor view as the search root, so the lookups cover
   * the whole window.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    // If any of these ids is missing or holds a different widget type, construction stops with an
    // exception naming the field.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'ivWx'", ImageView.class);
    target.llInviter = Utils.findRequiredViewAsType(source, R.id.ll_inviter, "field 'llInviter'", LinearLayout.class);
    target.llScan = Utils.findRequiredViewAsType(source, R.id.ll_scan, "field 'llScan'", LinearLayout.class);
    target.tvScan = Utils.findRequiredViewAsType(source, R.id.tv_scan, "field 'tvScan'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail at the check above.
    this.target = null;

    target.ivClose = null;
    target.ivHead = null;
    target.tvName = null;
    target.ivWx = null;
    target.llInviter = null;
    target.llScan = null;
    target.tvScan = null;

    super.unbind();
  }
}
