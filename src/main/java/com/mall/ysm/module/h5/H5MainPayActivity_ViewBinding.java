/*
 * Binds H5MainPayActivity's web view and progress bar on top of the SuperActivity bindings, and
 * clears both sets on unbind. The one-argument constructor uses the window's decor view as the
 * root, so it must run after the content view is set.
 */
package com.mall.ysm.module.h5;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.mall.ysm.R;
import com.mall.ysm.ui.base.SuperActivity_ViewBinding;

public class H5MainPayActivity_ViewBinding extends SuperActivity_ViewBinding {
  private H5MainPayActivity target;

  public H5MainPayActivity_ViewBinding(H5MainPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public H5MainPayActivity_ViewBinding(H5MainPayActivity target, View source) {
    // The base bindings are made first, so a missing shared view fails before this activity's own
    // lookups.
    super(target, source);

    this.target = target;

    target.mBdwebview = Utils.findRequiredViewAsType(source, R.id.mbd, "field 'mBdwebview'", BridgeWebView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    H5MainPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBdwebview = null;
    target.pb = null;

    // The parent clears its fields last. A repeated unbind throws above before reaching it.
    super.unbind();
  }
}
