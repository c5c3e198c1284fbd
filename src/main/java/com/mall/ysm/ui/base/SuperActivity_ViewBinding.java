/*
 * Fills SuperActivity's @BindView fields from the window's views and clears them again on unbind.
 * Each field is looked up by its resource id and cast to its declared view type.
 */
package com.mall.ysm.ui.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mall.ysm.R;

public class SuperActivity_ViewBinding implements Unbinder {
  private SuperActivity target;

  public SuperActivity_ViewBinding(SuperActivity target) {
    // With no view given, the search covers the whole decor view, so both activity_base and the
    // subclass layout inside rlMain are included.
    this(target, target.getWindow().getDecorView());
  }

  public SuperActivity_ViewBinding(SuperActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field in that message.
    target.llRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'llRootView'", LinearLayout.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivLeft'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvRight'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'tvContent'", TextView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_title_left, "field 'llLeft'", LinearLayout.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_title_right, "field 'llRight'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SuperActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the references to the views; any later use of them in SuperActivity
    // sees null.
    target.llRootView = null;
    target.rlMain = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.tvRight = null;
    target.tvContent = null;
    target.llLeft = null;
    target.llRight = null;
    target.rlTitle = null;
  }
}
