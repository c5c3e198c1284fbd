/*
 * Connects each BindView field of CreateOrderActivity to its view in the layout by id, using
 * Butter Knife's Utils helpers, and clears those fields again in unbind. The superclass binding
 * handles the base activity's fields: it runs before these lookups and is released after these
 * fields are cleared. The popup views are not covered, because they come from a separately
 * inflated layout.
 */
package com.mall.ysm.module.order.create;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.mall.ysm.R;
import com.mall.ysm.ui.base.SuperActivity_ViewBinding;
import com.marquee.dingrui.marqueeviewlib.MarqueeView;

public class CreateOrderActivity_ViewBinding extends SuperActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind; a null value marks the bindings as already cleared.
   */
  private CreateOrderActivity target;

  /**
   * With no view given, the activity's window decor view is the root searched for every id, so the
   * content layout must already be set.
   */
  public CreateOrderActivity_ViewBinding(CreateOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateOrderActivity_ViewBinding(CreateOrderActivity target, View source) {
    // The superclass binds the base activity's views first, using the same target and root.
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException if the id is not found under source or the view has
    // the wrong type; the quoted field name is only used in that message.
    target.llDelivery = Utils.findRequiredViewAsType(source, R.id.ll_delivery, "field 'llDelivery'", LinearLayout.class);
    target.tvDeliveryName = Utils.findRequiredViewAsType(source, R.id.tv_delivery_name, "field 'tvDeliveryName'", TextView.class);
    target.tvDeliveryStatus = Utils.findRequiredViewAsType(source, R.id.tv_delivery_status, "field 'tvDeliveryStatus'", TextView.class);
    target.tvDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.tv_delivery_address, "field 'tvDeliveryAddress'", TextView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.tvGift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'tvGift'", TextView.class);
    target.rvPayType = Utils.findRequiredViewAsType(source, R.id.rv_pay_type, "field 'rvPayType'", RecyclerView.class);
    target.tvBalanceName = Utils.findRequiredViewAsType(source, R.id.tv_c_balance_name, "field 'tvBalanceName'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_c_balance, "field 'tvBalance'", TextView.class);
    target.cbBalance = Utils.findRequiredViewAsType(source, R.id.cb_balance, "field 'cbBalance'", CheckBox.class);
    target.llUnbuyCard = Utils.findRequiredViewAsType(source, R.id.ll_unbuy_card, "field 'llUnbuyCard'", LinearLayout.class);
    target.tvBuyCard = Utils.findRequiredViewAsType(source, R.id.tv_buy_card, "field 'tvBuyCard'", TextView.class);
    target.llBuyCard = Utils.findRequiredViewAsType(source, R.id.ll_buy_card, "field 'llBuyCard'", LinearLayout.class);
    target.tvChangeCard = Utils.findRequiredViewAsType(source, R.id.tv_change_card, "field 'tvChangeCard'", TextView.class);
    target.tvCardMoney = Utils.findRequiredViewAsType(source, R.id.tv_card_money, "field 'tvCardMoney'", TextView.class);
    target.cbCard = Utils.findRequiredViewAsType(source, R.id.cb_card, "field 'cbCard'", CheckBox.class);
    target.tvCardDes = Utils.findRequiredViewAsType(source, R.id.tv_card_des, "field 'tvCardDes'", TextView.class);
    target.llUseCoupon = Utils.findRequiredViewAsType(source, R.id.ll_use_coupon, "field 'llUseCoupon'", LinearLayout.class);
    target.tvUseCoupon = Utils.findRequiredViewAsType(source, R.id.tv_use_coupon, "field 'tvUseCoupon'", TextView.class);
    target.tvDeliveryFee = Utils.findRequiredViewAsType(source, R.id.tv_delivery_fee, "field 'tvDeliveryFee'", TextView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llLoudspeaker = Utils.findRequiredViewAsType(source, R.id.ll_loudspeaker, "field 'llLoudspeaker'", LinearLayout.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_c_detail, "field 'llDetail'", LinearLayout.class);
    target.tvRealPay = Utils.findRequiredViewAsType(source, R.id.tv_c_real_pay, "field 'tvRealPay'", TextView.class);
    target.tvCheckDetailStatus = Utils.findRequiredViewAsType(source, R.id.tv_c_check_detail, "field 'tvCheckDetailStatus'", TextView.class);
    target.tvGoPay = Utils.findRequiredViewAsType(source, R.id.tv_c_go_pay, "field 'tvGoPay'", TextView.class);
    // A plain findRequiredView is enough here because the viewGray field is typed as View, so no
    // cast is needed.
    target.viewGray = Utils.findRequiredView(source, R.id.view, "field 'viewGray'");
  }

  @Override
  public void unbind() {
    CreateOrderActivity target = this.target;
    // A second unbind fails fast here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer keeps the
    // activity alive.
    this.target = null;

    // Nulling each field releases the activity's references to the view tree; any later use of
    // these fields throws NullPointerException.
    target.llDelivery = null;
    target.tvDeliveryName = null;
    target.tvDeliveryStatus = null;
    target.tvDeliveryAddress = null;
    target.rvGoods = null;
    target.tvGift = null;
    target.rvPayType = null;
    target.tvBalanceName = null;
    target.tvBalance = null;
    target.cbBalance = null;
    target.llUnbuyCard = null;
    target.tvBuyCard = null;
    target.llBuyCard = null;
    target.tvChangeCard = null;
    target.tvCardMoney = null;
    target.cbCard = null;
    target.tvCardDes = null;
    target.llUseCoupon = null;
    target.tvUseCoupon = null;
    target.tvDeliveryFee = null;
    target.et = null;
    target.llBottom = null;
    target.llLoudspeaker = null;
    target.marqueeView = null;
    target.llDetail = null;
    target.tvRealPay = null;
    target.tvCheckDetailStatus = null;
    target.tvGoPay = null;
    target.viewGray = null;

    // The base fields are cleared last, the reverse of the order used in the constructor.
    super.unbind();
  }
}
