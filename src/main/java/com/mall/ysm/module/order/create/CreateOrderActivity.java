/*
 * Builds the create-order screen: it binds the views, wires the click and checkbox listeners, and
 * shows a price-breakdown popup placed just above the bottom bar. initEvent creates the presenter,
 * which registers itself back through setPresenter. initLocalView then builds the popup and its
 * list before it fills mList, the rows that list shows. Opening the breakdown, and every
 * dismissal, go through backgroundAlpha, which keeps the detail arrow and the gray overlay in step
 * with whether the popup is showing.
 */
package com.mall.ysm.module.order.create;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mall.ysm.R;
import com.mall.ysm.app.BaseApps;
import com.mall.ysm.module.order.create.entity.DetailStringItem;
import com.mall.ysm.ui.base.BaseActivity;
import com.mall.ysm.util.base.lg;
import com.marquee.dingrui.marqueeviewlib.MarqueeView;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建订单
 */
public class CreateOrderActivity extends BaseActivity implements CreateOrderContact.FatherUi, View.OnClickListener {
    /**
     * Each BindView field is assigned from the content layout by id in
     * CreateOrderActivity_ViewBinding, so it is null before binding and again after unbind.
     */
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.tv_gift)
    TextView tvGift;
    @BindView(R.id.rv_pay_type)
    RecyclerView rvPayType;
    @BindView(R.id.tv_c_balance_name)
    TextView tvBalanceName;
    @BindView(R.id.tv_c_balance)
    TextView tvBalance;
    @BindView(R.id.cb_balance)
    CheckBox cbBalance;
    @BindView(R.id.ll_unbuy_card)
    LinearLayout llUnbuyCard;
    @BindView(R.id.tv_buy_card)
    TextView tvBuyCard;
    @BindView(R.id.ll_buy_card)
    LinearLayout llBuyCard;
    @BindView(R.id.tv_change_card)
    TextView tvChangeCard;
    @BindView(R.id.tv_card_money)
    TextView tvCardMoney;
    @BindView(R.id.cb_card)
    CheckBox cbCard;
    @BindView(R.id.tv_card_des)
    TextView tvCardDes;
    @BindView(R.id.tv_use_coupon)
    TextView tvUseCoupon;
    @BindView(R.id.tv_delivery_fee)
    TextView tvDeliveryFee;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.ll_loudspeaker)
    LinearLayout llLoudspeaker;
    @BindView(R.id.ll_c_detail)
    LinearLayout llDetail;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_c_real_pay)
    TextView tvRealPay;
    @BindView(R.id.tv_c_check_detail)
    TextView tvCheckDetailStatus;
    @BindView(R.id.tv_c_go_pay)
    TextView tvGoPay;
    @BindView(R.id.view)
    View viewGray;
    /**
     * The popup's close row, list and window are not bound by id; initPop creates them from its
     * own inflated layout.
     */
    private LinearLayout llPopClose;
    private RecyclerView rvPop;
    private PopupWindow popupWindow;
    @BindView(R.id.ll_delivery)
    LinearLayout llDelivery;
    @BindView(R.id.tv_delivery_name)
    TextView tvDeliveryName;
    @BindView(R.id.tv_delivery_status)
    TextView tvDeliveryStatus;
    @BindView(R.id.tv_delivery_address)
    TextView tvDeliveryAddress;
    @BindView(R.id.ll_use_coupon)
    LinearLayout llUseCoupon;
    /**
     * These mirror the balance and card checkboxes and are updated only by the listeners in
     * initListener.
     */
    private boolean mBalanceCheck;
    private boolean mCardCheck;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    private CreateOrderContact.FatherPresenter mPresenter;
    /**
     * Rows of the price breakdown; this same list object is handed to adapterPop and is filled
     * afterwards by initData.
     */
    private List<DetailStringItem> mList = new ArrayList<>();

    @Override
    protected int getContentResId() {
        return R.layout.activity_create_order;
    }

    @Override
    public CreateOrderActivity getThis() {
        return this;
    }

    @Override
    protected void initEvent() {
        // The presenter constructor calls setPresenter(this) back, so mPresenter ends up holding
        // this same instance either way.
        mPresenter = new CreateOrderPresenter(this);
        setBaseTitleContent("创建订单");
        initLocalView();
    }

    private void initLocalView() {
        // initPop must run first because it creates popupWindow and adapterPop, which onClick
        // relies on; initData then adds rows to the list the adapter already holds, before the
        // popup can be opened.
        initPop();
        initListener();
        initData();

    }

    private void initData() {
        // This is a fixed breakdown whose amounts are split into a prefix, a whole part and the
        // cents. The last argument must be a colour string that Color.parseColor accepts. The
        // discounts 100 + 10 + 10 + 20 + 10 add up to the 150 in the total-off row, and 620.90 −
        // 150.00 gives the 470.90 total.
        DetailStringItem i1 = new DetailStringItem("商品总价", false,"\u00a5", "620",".90","#333333");
        DetailStringItem i2 = new DetailStringItem("优惠券", false,"减\u00a5", "100",".00","#FF5B00");
        DetailStringItem i3 = new DetailStringItem("余额", false,"减\u00a5", "10",".00","#FF5B00");
        DetailStringItem i4 = new DetailStringItem("圆梦财富会员卡折扣", false,"减\u00a5", "10",".00","#FF5B00");
        DetailStringItem i5 = new DetailStringItem("[黄金会员]折扣", false,"减\u00a5", "20",".00","#FF5B00");
        DetailStringItem i6 = new DetailStringItem("圆梦财富会员卡抵扣", false,"减\u00a5", "10",".00","#FF5B00");
        DetailStringItem i7 = new DetailStringItem("共减", true,"减\u00a5", "150",".00","#FF5B00");
        // Only the total-off row turns on the divider, which the adapter shows through isShowLine.
        i7.setShowLine(true);
        DetailStringItem i8 = new DetailStringItem("合计", true,"\u00a5", "470",".90","#333333");
        mList.add(i1);
        mList.add(i2);
        mList.add(i3);
        mList.add(i4);
        mList.add(i5);
        mList.add(i6);
        mList.add(i7);
        mList.add(i8);
    }
    private void initListener() {
        llDelivery.setOnClickListener(this);
        llUseCoupon.setOnClickListener(this);
        llDetail.setOnClickListener(this);
        tvGoPay.setOnClickListener(this);
        tvBuyCard.setOnClickListener(this);
        tvChangeCard.setOnClickListener(this);
        cbBalance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mBalanceCheck = isChecked;
            }
        });
        cbCard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               mCardCheck = isChecked;
            }
        });
    }
    @Override
    public void onClick(View v) {
        // BaseActivity gets the click first; the cases below handle only the popup close row and
        // the detail toggle.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_pop_close:
                // Dismissing fires the OnDismissListener set in initPop, which calls
                // backgroundAlpha(false) to hide the gray overlay and reset the arrow.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.ll_c_detail:
                // The detail row toggles the popup: if it is showing it closes, otherwise it opens
                // above the bottom bar.
                if (popupWindow.isShowing()){
                    popupWindow.dismiss();
                    tvCheckDetailStatus.setCompoundDrawablesWithIntrinsicBounds(null,null,getDrawable(R.mipmap.ic_c_order_arrow_top),null);
                }else {
                    // The overlay and arrow change before the window appears, so both already
                    // match the open state.
                    backgroundAlpha(true);
                    int[] location = new int[2];
                    lg.d("height2 = " + popupWindow.getHeight());
                    // Example: if llBottom's top edge is at screen y 1800, the popup with height
                    // 1050 is placed at y 750, so its bottom edge meets the bar.
                    llBottom.getLocationOnScreen(location);
                    //向上偏移popupWindow的高度的距离，以显示在View的上方
                    popupWindow.showAtLocation(llBottom, Gravity.TOP, 0, location[1] - popupWindow.getHeight());
                }
                break;
        }
    }
    private void initPop() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_create_order_money_detail, null);

        popupWindow = new PopupWindow(view, RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT, false);
        // 设置PopupWindow的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置PopupWindow是否能响应外部点击事件
        popupWindow.setOutsideTouchable(true);
        // 设置PopupWindow是否获取焦点
        popupWindow.setFocusable(true);
        // A fixed height in pixels means getHeight already returns 1050 before the popup is laid
        // out, and onClick needs that value to place the popup above the bottom bar.
        popupWindow.setHeight(1050);
        rvPop = view.findViewById(R.id.rv);
        initPopRv();
        llPopClose = view.findViewById(R.id.ll_pop_close);
        llPopClose.setOnClickListener(this);
        // Any touch that reaches the popup's root view closes it; returning false leaves the event
        // unconsumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 如果PopupWindow正在显示则消失
                if (popupWindow != null && popupWindow.isShowing()) {
                    backgroundAlpha(false);
                    popupWindow.dismiss();
                }
                return false;
            }
        });
        // This runs on every dismissal, whether it comes from the close row, the detail toggle,
        // the root touch or an outside touch, so the overlay is hidden whenever the popup goes
        // away.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(false);

            }
        });
    }

    private BaseQuickAdapter<DetailStringItem, BaseViewHolder> adapterPop;
    private void initPopRv() {
        rvPop.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), RecyclerView.VERTICAL, false));
        // Each row sets its label, amount text and colour from its DetailStringItem, and shows the
        // divider only for items with isShowLine set.
        adapterPop = new BaseQuickAdapter<DetailStringItem, BaseViewHolder>(R.layout.item_pop_create_order_detail, mList) {
            @Override
            protected void convert(BaseViewHolder helper, final DetailStringItem item) {
                TextView tvLeft = helper.getView(R.id.tv);
                TextView tvRight = helper.getView(R.id.tv_money);

                tvLeft.setText(item.getLeftStr());
                // Fake bold is set for every row, false included, so a recycled row does not keep
                // bold text from an earlier item.
                tvLeft.getPaint().setFakeBoldText(item.isLeftBold());
                tvRight.setText(item.getRightStr());
                tvRight.setTextColor(Color.parseColor(item.getRightColor()));
                helper.getView(R.id.line).setVisibility(item.isShowLine() ? View.VISIBLE : View.GONE);

            }
        };
        rvPop.setAdapter(adapterPop);
    }

    @Override
    public void showData(BaseResp bean) {

    }

    @Override
    public void loadFail(String msg) {

    }

    @Override
    public void setPresenter(CreateOrderContact.FatherPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void onDestroy() {
        // A pop still showing goes with the activity, so its window does not outlive it.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 切换明细箭头方向，并显示或隐藏灰色背景
     *
     * @param showGray 是否显示灰色背景
     */
    public void backgroundAlpha(boolean showGray) {
        // True shows the bottom arrow with the gray overlay for the open popup; false restores the
        // top arrow and hides the overlay.
        tvCheckDetailStatus.setCompoundDrawablesWithIntrinsicBounds(null,null,
                getDrawable(showGray? R.mipmap.ic_c_order_arrow_bottom : R.mipmap.ic_c_order_arrow_top),null);
        viewGray.setVisibility(showGray ? View.VISIBLE : View.GONE);
    }

}
