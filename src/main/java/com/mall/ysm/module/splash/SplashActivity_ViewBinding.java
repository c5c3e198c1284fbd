/*
 * Binds the one ImageView iv of SplashActivity from the window's view tree and releases it on
 * unbind. SuperActivity_ViewBinding handles the parent's views before and after this class's own.
 */
package com.mall.ysm.module.splash;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.mall.ysm.R;
import com.mall.ysm.ui.base.SuperActivity_ViewBinding;

public class SplashActivity_ViewBinding extends SuperActivity_ViewBinding {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    super(target, source);

    this.target = target;

    // Construction fails with an exception naming iv if the layout lacks that id or the view is
    // not an ImageView.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;

    super.unbind();
  }
}
