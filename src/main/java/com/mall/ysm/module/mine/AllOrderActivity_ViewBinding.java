/*
 * Binds the TabLayout and ViewPager2 of AllOrderActivity by id and clears both on unbind. Views of
 * the base class are left to SuperActivity_ViewBinding.
 */
package com.mall.ysm.module.mine;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.mall.ysm.R;
import com.mall.ysm.ui.base.SuperActivity_ViewBinding;

public class AllOrderActivity_ViewBinding extends SuperActivity_ViewBinding {
  private AllOrderActivity target;

  public AllOrderActivity_ViewBinding(AllOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllOrderActivity_ViewBinding(AllOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    // The ViewPager2 is found under the id viewPager, which must match the layout exactly, or
    // construction throws.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    AllOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    // Parent fields are released only after these two, which reverses the constructor's order.
    super.unbind();
  }
}
