/*
 * Binds TaskFragment's NestedScrollView, task RecyclerView and three further views from its
 * inflated root, and sets them back to null on unbind. It extends no other binding, so no other
 * fields are touched.
 */
package com.mall.ysm.module.task;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mall.ysm.R;

public class TaskFragment_ViewBinding implements Unbinder {
  private TaskFragment target;

  public TaskFragment_ViewBinding(TaskFragment target, View source) {
    this.target = target;

    // The field nestedScrollView is bound to the id nested_scroll, so renaming either side needs
    // this line updated.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScrollView'", NestedScrollView.class);
    target.rvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rvTask'", RecyclerView.class);
    target.llContribution = Utils.findRequiredViewAsType(source, R.id.ll_contribution, "field 'llContribution'", LinearLayout.class);
    target.tvContribution = Utils.findRequiredViewAsType(source, R.id.tv_contribution, "field 'tvContribution'", TextView.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TaskFragment target = this.target;
    // Prevents a double unbind, and the check happens before target is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nestedScrollView = null;
    target.rvTask = null;
    target.llContribution = null;
    target.tvContribution = null;
    // After this the fragment holds no references to these five views.
    target.llRecommend = null;
  }
}
