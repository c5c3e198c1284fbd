/*
 * Binds the single RecyclerView field rv of ShareListDialogFragment from the given root view and
 * nulls it on unbind. A second unbind throws.
 */
package com.mall.ysm.module.share.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mall.ysm.R;

public class ShareListDialogFragment_ViewBinding implements Unbinder {
  private ShareListDialogFragment target;

  public ShareListDialogFragment_ViewBinding(ShareListDialogFragment target, View source) {
    this.target = target;

    // Construction throws if the root has no rv id or that view is not a RecyclerView.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShareListDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
