/*
 * Binds MainActivity's four RadioButtons, the ImageView ivBottomGif, the login Button and the
 * login RelativeLayout from the window into the activity's fields. unbind releases them, and the
 * parent binding then releases its own.
 */
package com.mall.ysm.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.mall.ysm.R;
import com.mall.ysm.ui.base.SuperActivity_ViewBinding;

public class MainActivity_ViewBinding extends SuperActivity_ViewBinding {
  private MainActivity target;

  /**
   * Delegates with the decor view, so setContentView must already have run or the lookups fail.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rbIndex = Utils.findRequiredViewAsType(source, R.id.rb_index, "field 'rbIndex'", RadioButton.class);
    target.rbCategory = Utils.findRequiredViewAsType(source, R.id.rb_category, "field 'rbCategory'", RadioButton.class);
    // Lookup order matters only for which missing view is reported first, since construction stops
    // at the first failure.
    target.ivBottomGif = Utils.findRequiredViewAsType(source, R.id.iv_bottom_gif, "field 'ivBottomGif'", ImageView.class);
    target.rbCart = Utils.findRequiredViewAsType(source, R.id.rb_cart, "field 'rbCart'", RadioButton.class);
    target.rbMine = Utils.findRequiredViewAsType(source, R.id.rb_mine, "field 'rbMine'", RadioButton.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.rlLogin = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'rlLogin'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // After the first unbind, target is null, so a repeated call throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbIndex = null;
    target.rbCategory = null;
    target.ivBottomGif = null;
    target.rbCart = null;
    target.rbMine = null;
    target.btnLogin = null;
    target.rlLogin = null;

    super.unbind();
  }
}
