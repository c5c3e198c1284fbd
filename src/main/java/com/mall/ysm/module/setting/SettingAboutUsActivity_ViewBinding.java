/*
 * Connects the ten views of SettingAboutUsActivity to the activity's fields through the window's
 * view tree and drops those references in unbind. These are an ImageView, two TextViews and eight
 * LinearLayout rows. The parent binding fills and clears the inherited fields around this class's
 * own work, so the order is parent, then these fields, then these cleared, then the parent
 * cleared.
 */
package com.mall.ysm.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mall.ysm.R;
import com.mall.ysm.ui.base.SuperActivity_ViewBinding;

public class SettingAboutUsActivity_ViewBinding extends SuperActivity_ViewBinding {
  private SettingAboutUsActivity target;

  /**
   * Uses the decor view, so the lookups cover everything added through setContentView.
   */
  public SettingAboutUsActivity_ViewBinding(SettingAboutUsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingAboutUsActivity_ViewBinding(SettingAboutUsActivity target, View source) {
    super(target, source);

    this.target = target;

    // The iv field and id are used as named. Like every lookup here, a missing or wrongly typed
    // view throws an exception that quotes the field.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    target.llPrivate = Utils.findRequiredViewAsType(source, R.id.ll_private, "field 'llPrivate'", LinearLayout.class);
    target.llRegisterServer = Utils.findRequiredViewAsType(source, R.id.ll_register_server, "field 'llRegisterServer'", LinearLayout.class);
    target.llMemberServer = Utils.findRequiredViewAsType(source, R.id.ll_member_server, "field 'llMemberServer'", LinearLayout.class);
    target.llJudge = Utils.findRequiredViewAsType(source, R.id.ll_judge, "field 'llJudge'", LinearLayout.class);
    target.llCache = Utils.findRequiredViewAsType(source, R.id.ll_cache, "field 'llCache'", LinearLayout.class);
    target.llQualifications = Utils.findRequiredViewAsType(source, R.id.ll_qualifications, "field 'llQualifications'", LinearLayout.class);
    target.llVersion = Utils.findRequiredViewAsType(source, R.id.ll_version, "field 'llVersion'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SettingAboutUsActivity target = this.target;
    // A repeated unbind is rejected here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvVersion = null;
    target.tvCache = null;
    target.llPrivate = null;
    target.llRegisterServer = null;
    target.llMemberServer = null;
    target.llJudge = null;
    target.llCache = null;
    target.llQualifications = null;
    target.llVersion = null;

    // Called last so the parent clears its own fields after this class's ten.
    super.unbind();
  }
}
