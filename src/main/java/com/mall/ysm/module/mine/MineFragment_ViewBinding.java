/*
 * Connects MineFragment's view fields to the views of its inflated layout, and later releases
 * them. The constructor finds each field's view in the given source view by resource id, checks
 * its type and assigns it. unbind drops the fragment reference first and then sets each of those
 * fields to null. The two run in that order and once each: the constructor before any field is
 * used, unbind once the views are no longer needed.
 */
package com.mall.ysm.module.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mall.ysm.R;
import com.youth.banner.Banner;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; it stays set until unbind, and null marks the bindings as
   * released.
   */
  private MineFragment target;

  /**
   * source is the root view that holds every id looked up below; bindings are fixed at
   * construction, so a fresh layout needs a new instance.
   */
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException when the id is absent from source or
    // the view is not of the given class; the quoted field name only feeds that message. A missing
    // view leaves the earlier fields set and the later ones unset.
    target.llFavorites = Utils.findRequiredViewAsType(source, R.id.ll_favorites, "field 'llFavorites'", LinearLayout.class);
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    target.llFootprint = Utils.findRequiredViewAsType(source, R.id.ll_footprint, "field 'llFootprint'", LinearLayout.class);
    target.llOver = Utils.findRequiredViewAsType(source, R.id.ll_over, "field 'llOver'", LinearLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.rlLevel = Utils.findRequiredViewAsType(source, R.id.rl_level, "field 'rlLevel'", RelativeLayout.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.tvNextLevel = Utils.findRequiredViewAsType(source, R.id.tv_next_level, "field 'tvNextLevel'", TextView.class);
    target.btnLightUp = Utils.findRequiredViewAsType(source, R.id.btn_light_up, "field 'btnLightUp'", Button.class);
    target.tvFavorites = Utils.findRequiredViewAsType(source, R.id.tv_favorites, "field 'tvFavorites'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvFootprint = Utils.findRequiredViewAsType(source, R.id.tv_footprint, "field 'tvFootprint'", TextView.class);
    target.tvContribution = Utils.findRequiredViewAsType(source, R.id.tv_contribution, "field 'tvContribution'", TextView.class);
    target.tvVipTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'tvVipTime'", TextView.class);
    target.btnVip = Utils.findRequiredViewAsType(source, R.id.btn_vip, "field 'btnVip'", Button.class);
    target.btnVipInfo = Utils.findRequiredViewAsType(source, R.id.btn_vip_info, "field 'btnVipInfo'", Button.class);
    target.llBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'llBanner'", LinearLayout.class);
    // Banner comes from the youth banner library and gets the same type check as the platform
    // widgets.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.llAllOrder = Utils.findRequiredViewAsType(source, R.id.ll_all_order, "field 'llAllOrder'", LinearLayout.class);
    // The RecyclerView fields are only assigned here; this class sets no layout manager or adapter
    // on them.
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    target.rvFunction = Utils.findRequiredViewAsType(source, R.id.rv_function, "field 'rvFunction'", RecyclerView.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    target.llVip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'llVip'", LinearLayout.class);
    target.llId = Utils.findRequiredViewAsType(source, R.id.ll_id, "field 'llId'", LinearLayout.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
    target.llNeedContribution = Utils.findRequiredViewAsType(source, R.id.ll_need_contribution, "field 'llNeedContribution'", LinearLayout.class);
    target.ivSignIn = Utils.findRequiredViewAsType(source, R.id.iv_sign_in, "field 'ivSignIn'", ImageView.class);
    target.tvEstimate = Utils.findRequiredViewAsType(source, R.id.tv_estimate, "field 'tvEstimate'", TextView.class);
    target.tvSavedMoney = Utils.findRequiredViewAsType(source, R.id.tv_saved_money, "field 'tvSavedMoney'", TextView.class);
    target.tvNeed = Utils.findRequiredViewAsType(source, R.id.tv_need, "field 'tvNeed'", TextView.class);
    target.rlVipInfo = Utils.findRequiredViewAsType(source, R.id.rl_vip_info, "field 'rlVipInfo'", RelativeLayout.class);
    target.rvGift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'rvGift'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second call finds target already null and throws, so unbind may run at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the fragment's fields, which are reset through the local copy,
    // so the binding is marked released at once.
    this.target = null;

    // Every field assigned in the constructor is reset here, so a field added to one list must
    // also be added to the other.
    target.llFavorites = null;
    target.llCoupon = null;
    target.llFootprint = null;
    target.llOver = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvId = null;
    target.rlLevel = null;
    target.tvLevel = null;
    target.ivLevel = null;
    target.progress = null;
    target.tvNextLevel = null;
    target.btnLightUp = null;
    target.tvFavorites = null;
    target.tvCoupon = null;
    target.tvFootprint = null;
    target.tvContribution = null;
    target.tvVipTime = null;
    target.btnVip = null;
    target.btnVipInfo = null;
    target.llBanner = null;
    target.banner = null;
    target.llAllOrder = null;
    target.rvOrder = null;
    target.rvFunction = null;
    target.llLogin = null;
    target.llVip = null;
    target.llId = null;
    target.llProgress = null;
    target.llNeedContribution = null;
    target.ivSignIn = null;
    target.tvEstimate = null;
    target.tvSavedMoney = null;
    target.tvNeed = null;
    target.rlVipInfo = null;
    target.rvGift = null;
  }
}
