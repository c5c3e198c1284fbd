/*
 * Lists one category of orders, chosen by the state string passed to newInstance, and pages
 * through them with MineHttp.doOrderList. On each resume, a logged-in user's first page is fetched
 * and replaces the rows, or the empty view is shown if there are none. Reaching the end of the
 * list requests the next page and appends it. Each row shows the order details, a copy action for
 * the order number, action buttons picked by order status, and a nested list of its products. The
 * first-page load and the load-more handler share the page counter.
 */
package com.mall.ysm.module.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mall.ysm.R;
import com.mall.ysm.app.BaseApps;
import com.mall.ysm.http.bean.entity.AllOrderBean;
import com.mall.ysm.http.bean.net.MineHttp;
import com.mall.ysm.listener.IHttpListener;
import com.mall.ysm.ui.base.BaseFragment;
import com.mall.ysm.util.base.GlideUtils;
import com.mall.ysm.util.base.SPUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class AllOrderFragment extends BaseFragment {
    @BindView(R.id.ll_no_order)
    LinearLayout llNoOrder;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter<AllOrderBean.DataBean, BaseViewHolder> adapter;
    private BaseQuickAdapter<AllOrderBean.DataBean.ProductsBean, BaseViewHolder> commodityAdapter;
    /**
     * Request state read from the "type" argument; every list request sends it unchanged.
     */
    private String state;
    /**
     * Page last requested, starting at 1; onResume resets it and load-more moves it forward.
     */
    private int page = 1;
    private List<AllOrderBean.DataBean> mList = new ArrayList<>();

    /**
     * The state goes into the argument bundle, so onCreate can read it back, including when the
     * system recreates the fragment from its saved arguments.
     */
    public static AllOrderFragment newInstance(String type) {
        AllOrderFragment fragment = new AllOrderFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
        // getArguments() is non-null only when arguments were set, as newInstance does.
        state = getArguments().getString("type");
    }

    @Override
    protected int getContentResId() {
        return R.layout.fragment_all_order;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from another screen reloads page 1; when not logged
        // in, the rows already shown stay as they are.
        if (SPUtils.getBoolean(BaseApps.getInstance(), "IS_LOGIN")) {
            page = 1;
            getOrderList();
        }
        // Turns load-more back on after an earlier page ended the list, whether or not a reload
        // started.
        refreshLayout.resetNoMoreData();
    }

    @Override
    protected void initData(Context mContext) {
        initRv();
        initRefresh();
    }

    private void initRefresh() {
        // Pull-to-refresh is off, so this layout serves load-more only; reloading happens in
        // onResume.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is advanced before the request is sent, and given back if no page arrives.
                page = page + 1;
                MineHttp.getInstance().doOrderList(state, String.valueOf(page), new IHttpListener() {
                    @Override
                    public void onSuccess(String msg) {
                        AllOrderBean bean = JSON.parseObject(msg, AllOrderBean.class);
                        if (bean != null) {
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                adapter.addData(bean.getData());
                                // Fewer than 10 rows counts as the last page: 7 rows are appended
                                // and loading ends for good, while 10 rows leave load-more on for
                                // the next page.
                                if (bean.getData().size() < 10) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    refreshLayout.finishLoadMore();
                                }
                            } else {
                                // An empty or missing data list also ends the list, and here page
                                // keeps its advanced value.
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            page = page - 1;
                            refreshLayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // The page is given back, so the next load-more asks for it again.
                        page = page - 1;
                        refreshLayout.finishLoadMore(false);
                        if (getActivity() != null) {
                            showToast(getActivity(), msg);
                        }
                    }
                });
            }
        });
    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), LinearLayoutManager.VERTICAL, false));
        // The adapter starts on mList and is later filled through setNewData and addData; convert
        // runs for every row bound, recycled holders included.
        adapter = new BaseQuickAdapter<AllOrderBean.DataBean, BaseViewHolder>(R.layout.item_all_order, mList) {
            @Override
            protected void convert(BaseViewHolder helper, AllOrderBean.DataBean item) {
                helper.setText(R.id.tv_shop_name, item.getStore_name());
                helper.setText(R.id.tv_order_num, item.getOut_trade_no());
                helper.setText(R.id.tv_create_time, item.getCreate_time());
                helper.setText(R.id.tv_total, item.getOrder_price());
                // An is_pay of 0 shows a fixed unpaid label in place of the pay time.
                if (item.getIs_pay() == 0) {
                    helper.setText(R.id.tv_pay_time, "未付款");
                } else {
                    helper.setText(R.id.tv_pay_time, item.getPay_time());
                }
                LinearLayout ll_order = helper.getView(R.id.ll_order);
                LinearLayout ll_wait_pay = helper.getView(R.id.ll_wait_pay);
                LinearLayout ll_receipt = helper.getView(R.id.ll_receipt);
                Button btn_wait_evaluate = helper.getView(R.id.btn_wait_evaluate);
                Button btn_after_sales = helper.getView(R.id.btn_after_sales);
                Button btn_remind = helper.getView(R.id.btn_remind);
                TextView tv_order_status = helper.getView(R.id.tv_order_status);//订单状态

                TextView tv_copy = helper.getView(R.id.tv_copy);
                // Underlines the copy label. A click puts out_trade_no on the clipboard, or an
                // empty string when it is null or empty, and shows a toast only while an activity
                // is attached.
                tv_copy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                tv_copy.getPaint().setAntiAlias(true);
                tv_copy.setOnClickListener(v -> {
                    if (getActivity() != null) {
                        ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", TextUtils.isEmpty(item.getOut_trade_no()) ? "" : item.getOut_trade_no()));
                        showToast(getActivity(), "复制成功");
                    }
                });

                // Holders are recycled, so each status listed here sets the text; 1 and 2 show as 4
                // does. Cases 3 and 4 keep the previous text colour on their empty text, and
                // branches that hide ll_order leave its children untouched.
                switch (item.getStatus()) {
                    case -1: //已取消
                        tv_order_status.setText("已取消");
                        tv_order_status.setTextColor(Color.parseColor("#999999"));
                        ll_order.setVisibility(View.GONE);
                        break;
                    // Only statuses 0, 3, 6 and 7 show ll_order, and each of them makes one action
                    // view visible in this switch.
                    case 0://待付款
                        tv_order_status.setText("待付款");
                        tv_order_status.setTextColor(Color.parseColor("#F1462C"));
                        ll_order.setVisibility(View.VISIBLE);
                        ll_wait_pay.setVisibility(View.VISIBLE);
                        ll_receipt.setVisibility(View.GONE);
                        btn_wait_evaluate.setVisibility(View.GONE);
                        btn_after_sales.setVisibility(View.GONE);
                        btn_remind.setVisibility(View.GONE);
                        break;
                    case 3:
                        tv_order_status.setText("");
                        ll_order.setVisibility(View.VISIBLE);
                        ll_wait_pay.setVisibility(View.GONE);
                        ll_receipt.setVisibility(View.GONE);
                        btn_wait_evaluate.setVisibility(View.GONE);
                        btn_after_sales.setVisibility(View.VISIBLE);
                        btn_remind.setVisibility(View.GONE);
                        break;
                    case 1:
                    case 2:
                    case 4:
                        tv_order_status.setText("");
                        ll_order.setVisibility(View.GONE);
                        break;
                    case 5://已完成
                        tv_order_status.setText("已完成");
                        tv_order_status.setTextColor(Color.parseColor("#999999"));
                        ll_order.setVisibility(View.GONE);
                        break;
                    case 6://待发货
                        tv_order_status.setText("待发货");
                        tv_order_status.setTextColor(Color.parseColor("#F1462C"));
                        ll_order.setVisibility(View.VISIBLE);
                        ll_wait_pay.setVisibility(View.GONE);
                        ll_receipt.setVisibility(View.GONE);
                        btn_wait_evaluate.setVisibility(View.GONE);
                        btn_after_sales.setVisibility(View.GONE);
                        btn_remind.setVisibility(View.VISIBLE);
                        break;
                    case 7://待收货
                        tv_order_status.setText("待收货");
                        tv_order_status.setTextColor(Color.parseColor("#F1462C"));
                        ll_order.setVisibility(View.VISIBLE);
                        ll_wait_pay.setVisibility(View.GONE);
                        ll_receipt.setVisibility(View.VISIBLE);
                        btn_wait_evaluate.setVisibility(View.GONE);
                        btn_after_sales.setVisibility(View.GONE);
                        btn_remind.setVisibility(View.GONE);
                        break;
                    case 9://申请退款
                        tv_order_status.setText("申请退款");
                        tv_order_status.setTextColor(Color.parseColor("#F1462C"));
                        ll_order.setVisibility(View.GONE);
                        break;
                    case 10://退款成功
                        tv_order_status.setText("退款成功");
                        tv_order_status.setTextColor(Color.parseColor("#999999"));
                        ll_order.setVisibility(View.GONE);
                        break;
                }
                // This test runs after the switch and overrides its choice for the evaluate
                // button: statuses 2, 3 and 4 show it, and 5 shows it only while buyer_review is
                // 0. Status 3 therefore ends up with both after-sales and evaluate visible.
                if (2 == item.getStatus() || 3 == item.getStatus() || 4 == item.getStatus() || (5 == item.getStatus() && item.getBuyer_review() == 0)) {
                    btn_wait_evaluate.setVisibility(View.VISIBLE);
                } else {
                    btn_wait_evaluate.setVisibility(View.GONE);
                }
                // This rv is the nested product list inside the row layout, not the fragment's own
                // rv field.
                RecyclerView rv_commodity = helper.getView(R.id.rv);
                // With no products, the nested list drops the adapter a recycled holder already had.
                if (item.getProducts() != null && item.getProducts().size() > 0) {
                    initRvCommodity(rv_commodity, item.getProducts());
                } else {
                    rv_commodity.setAdapter(null);
                }
            }
        };
        rv.setAdapter(adapter);
    }

    /**
     * 商品
     *
     * @param rv_commodity
     */
    private void initRvCommodity(RecyclerView rv_commodity, List<AllOrderBean.DataBean.ProductsBean> list) {
        // A new layout manager and adapter are made on every bind, so commodityAdapter holds the
        // product list of the row bound most recently.
        rv_commodity.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), LinearLayoutManager.VERTICAL, false));
        commodityAdapter = new BaseQuickAdapter<AllOrderBean.DataBean.ProductsBean, BaseViewHolder>(R.layout.item_all_order_commodity, list) {
            @Override
            protected void convert(BaseViewHolder helper, AllOrderBean.DataBean.ProductsBean item) {
                GlideUtils glideUtils = new GlideUtils();
                // Loads the SKU image with rounded corners of radius 7, using a new GlideUtils for
                // each product.
                glideUtils.displayRoundImage(item.getSku_image(), (ImageView) helper.getView(R.id.iv_commodity), 7);
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_value, item.getAttributes());
                helper.setText(R.id.tv_price, item.getPrice());
                // A quantity of 2 is shown as "x2".
                helper.setText(R.id.tv_quantity, "x" + item.getQuantity());
            }
        };
        rv_commodity.setAdapter(commodityAdapter);
    }

    private void getOrderList() {
        MineHttp.getInstance().doOrderList(state, String.valueOf(page), new IHttpListener() {
            @Override
            public void onSuccess(String msg) {
                AllOrderBean bean = JSON.parseObject(msg, AllOrderBean.class);
                if (bean != null) {
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        // setNewData replaces all rows, so a resume after paging drops the
                        // appended pages and shows page 1 again.
                        adapter.setNewData(bean.getData());
                        llNoOrder.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                    } else {
                        // An empty first page hides the list and shows the no-order view; the
                        // null-bean branch below does the same.
                        llNoOrder.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                    }
                } else {
                    llNoOrder.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String msg) {
                // A failed first-page load keeps the rows and views that were showing; it only
                // shows a toast, and only while an activity is attached.
                if (getActivity() != null) {
                    showToast(getActivity(), msg);
                }
            }
        });
    }

    @Override
    public void onSingleClick(View v) {

    }
}
