/*
 * Binds PureH5Activity's web view and progress bar after the SuperActivity bindings, and nulls
 * them on unbind. The lookups need both ids in the layout and write straight into the activity's
 * fields.
 */
package com.mall.ysm.module.h5;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.mall.ysm.R;
import com.mall.ysm.ui.base.SuperActivity_ViewBinding;

public class PureH5Activity_ViewBinding extends SuperActivity_ViewBinding {
  private PureH5Activity target;

  public PureH5Activity_ViewBinding(PureH5Activity target) {
    // The decor view is the root, so this must run once the content view exists.
    this(target, target.getWindow().getDecorView());
  }

  public PureH5Activity_ViewBinding(PureH5Activity target, View source) {
    super(target, source);

    this.target = target;

    target.mBdwebview = Utils.findRequiredViewAsType(source, R.id.mbd, "field 'mBdwebview'", BridgeWebView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PureH5Activity target = this.target;
    // A second unbind throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBdwebview = null;
    target.pb = null;

    super.unbind();
  }
}
