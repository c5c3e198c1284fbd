/*
 * Shows the shopping cart, or a recommendation grid when the cart is empty or the user is not
 * logged in. onResume puts the footer back in normal, non-edit mode, then either fetches the cart
 * through CartHttp or loads the first recommendation page. refreshElvCartData decides which of the
 * two views is visible. ShoppingCarAdapter's delete and quantity callbacks call back into this
 * fragment, which sends the change to CartHttp. The first-page load in refreshRvEmpty and the
 * load-more handler share page and emptyList; load-more appends further pages.
 */
package com.mall.ysm.module.cart;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.mall.ysm.R;
import com.mall.ysm.app.BaseApps;
import com.mall.ysm.http.bean.CartEmptyBean;
import com.mall.ysm.http.bean.entity.CartBean;
import com.mall.ysm.http.bean.entity.RecommendBean;
import com.mall.ysm.http.bean.net.CartHttp;
import com.mall.ysm.http.bean.net.RecommendHttp;
import com.mall.ysm.listener.IHttpListener;
import com.mall.ysm.module.cart.adapter.EmptyCartAdapter;
import com.mall.ysm.ui.base.BaseFragment;
import com.mall.ysm.util.base.SPUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class CartFragment extends BaseFragment {

    @BindView(R.id.elv_cart)
    ExpandableListView elvCart;
    @BindView(R.id.iv_select_all)
    ImageView ivSelectAll;
    @BindView(R.id.ll_select_all)
    LinearLayout llSelectAll;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.btn_settle)
    Button btnSettle;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.ll_cancel)
    LinearLayout llCancel;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_empty)
    RecyclerView rvEmpty;
    @BindView(R.id.ll_total)
    LinearLayout llTotal;

    /**
     * Current cart groups. Each cart reply and each confirmed delete replace the whole list, and
     * initDelete reads it to find selections. It becomes null whenever parseArray returns null.
     */
    private List<CartBean> cartBeans = new ArrayList<>();
    private ShoppingCarAdapter shoppingCarAdapter;

    /**
     * Held statically until onDestroy lets it go with its activity, so page, cartBeans and
     * emptyList persist across every use of the shared fragment in that time.
     */
    private static CartFragment instance;
    /**
     * Backs the recommendation grid: index 0 is a type-0 header spanning both columns, and every
     * later entry is a type-1 item taking one column.
     */
    private List<CartEmptyBean> emptyList = new ArrayList<>();
    /**
     * Last recommendation page requested; set back to 1 before each first-page load.
     */
    private int page = 1;
    /**
     * Page size sent to the server as a string; the load-more handler's 20-item threshold assumes
     * this value.
     */
    private String limit = "20";

    /**
     * 得到CartFragment的单例实例
     */
    public static CartFragment newInstance() {
        // Returns the held fragment when there is one, so its lists and page carry over. A new
        // fragment is made only on first use or after onDestroy has cleared the field.
        if (instance == null) {
            instance = new CartFragment();
        }
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Let go with its activity, so the static field keeps no destroyed views.
        instance = null;
    }

    @Override
    protected int getContentResId() {
        return R.layout.fragment_cart;
    }

    /**
     * Attaches the listeners, the cart adapter and the load-more handler; refreshElvCartData uses
     * shoppingCarAdapter, so it must exist before a cart reply arrives.
     */
    @Override
    protected void initData(Context context) {
        initListener();
        initElvCart();
        initRefresh();
    }

    @Override
    public void onResume() {
        // Every resume returns the footer to non-edit mode, with a zero total and select-all
        // cleared, so an edit session never survives leaving the screen.
        super.onResume();
        tvTotal.setText("0.00");
        tvEdit.setVisibility(View.GONE);
        llCancel.setVisibility(View.GONE);
        llTotal.setVisibility(View.VISIBLE);
        btnDelete.setVisibility(View.GONE);
        btnSettle.setVisibility(View.VISIBLE);
        ivSelectAll.setImageResource(R.mipmap.cart_unselected);
        // Login state picks the source: logged-in users refetch the cart, and others see only
        // recommendations, restarting from page 1.
        if (SPUtils.getBoolean(BaseApps.getInstance(), "IS_LOGIN")) {
            getCartList();
        } else {
            page = 1;
            refreshRvEmpty();
            tvEdit.setVisibility(View.GONE);
            llCancel.setVisibility(View.GONE);
            elvCart.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initListener() {
        tvEdit.setOnClickListener(this);
        llCancel.setOnClickListener(this);
    }

    private void initElvCart() {
        // The adapter is handed the footer views (select-all, total, settle, delete); its delete
        // and quantity callbacks route back to initDelete and changeQuantity.
        shoppingCarAdapter = new ShoppingCarAdapter(context, getActivity(), ivSelectAll, llSelectAll, tvTotal,
                btnSettle,btnDelete);
        elvCart.setAdapter(shoppingCarAdapter);
        shoppingCarAdapter.setOnDeleteListener(new ShoppingCarAdapter.OnDeleteListener() {
            @Override
            public void onDelete() {
                initDelete();
            }
        });

        shoppingCarAdapter.setOnChangeCountListener(new ShoppingCarAdapter.OnChangeCountListener() {
            @Override
            public void onChangeCount(String sku_id, String quantity) {
                changeQuantity(sku_id, quantity);
            }
        });
    }

    private void refreshElvCartData(List<CartBean> datas) {
        // A null or empty list leaves edit mode and shows the first recommendation page instead of
        // the cart.
        if (datas != null && datas.size() > 0) {
            shoppingCarAdapter.setData(datas);
            //默认全展开
            for (int i = 0; i < shoppingCarAdapter.getGroupCount(); i++) {
                elvCart.expandGroup(i);
            }
            //控制数据全展开，伸缩不可用
            elvCart.setOnGroupClickListener((parent, v, groupPosition, id) -> true);
            elvCart.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            shoppingCarAdapter.setData(datas);
            // Reset so the recommendation grid restarts at page 1 instead of going on from an
            // earlier load-more.
            page = 1;
            refreshRvEmpty();
            tvEdit.setVisibility(View.GONE);
            llCancel.setVisibility(View.GONE);
            llTotal.setVisibility(View.VISIBLE);
            btnSettle.setVisibility(View.VISIBLE);
            btnDelete.setVisibility(View.GONE);
            elvCart.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A failed request only shows a toast; the cart view keeps whatever it last showed.
     */
    private void getCartList() {
        CartHttp.getInstance()
                .doCartList(new IHttpListener() {
                    @Override
                    public void onSuccess(String msg) {
                        // The parsed list replaces the old one. A null or empty result is treated
                        // as an empty cart, and a null one is not cleared on the next reply.
                        if (cartBeans != null) {
                            cartBeans.clear();
                        }
                        cartBeans = JSONArray.parseArray(msg, CartBean.class);
                        if (cartBeans != null && cartBeans.size() > 0) {
                            // The edit button appears only for a non-empty cart; for an empty one,
                            // refreshElvCartData hides it.
                            tvEdit.setVisibility(View.VISIBLE);
                            refreshElvCartData(cartBeans);
                        } else {
                            refreshElvCartData(cartBeans);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // getActivity is null once the fragment is detached, so the toast is
                        // skipped then.
                        if (getActivity() != null) {
                            showToast(getActivity(), msg);
                        }
                    }
                });
    }

    private void initRv() {
        // The span lookup reads emptyList by adapter position, so the adapter's items must stay in
        // step with emptyList. With a header and 5 items, the rows hold 2, 2, 2 and 1 spans: the
        // header alone, then 2, 2 and 1 items. Each call replaces both the manager and the
        // adapter.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (emptyList.get(position).getType() == 0) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        rvEmpty.setLayoutManager(manager);
        EmptyCartAdapter adapter = new EmptyCartAdapter(emptyList, getActivity());
        rvEmpty.setAdapter(adapter);
    }

    private void initRefresh() {
        // Pull-to-refresh is off; only load-more at the bottom is active.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request, so the page after the ones already loaded is
                // fetched; given back if no page arrives.
                page++;
                RecommendHttp.getInstance()
                        .doRecommendList(new IHttpListener() {
                            @Override
                            public void onSuccess(String msg) {
                                RecommendBean bean = JSON.parseObject(msg, RecommendBean.class);
                                if (bean != null) {
                                    // New items are appended after the existing ones, so the
                                    // header stays at index 0.
                                    for (RecommendBean.DataBean dataBean : bean.getData()) {
                                        CartEmptyBean data = new CartEmptyBean();
                                        data.setType(1);
                                        data.setDataBean(dataBean);
                                        emptyList.add(data);
                                    }
                                    rvEmpty.getAdapter().notifyDataSetChanged();
                                    // A page shorter than 20 items is the last one.
                                    if (bean.getData().size() > 0) {
                                        // For example, a page of 13 items ends loading for good, a
                                        // page of exactly 20 allows another load, and an empty
                                        // page also ends it.
                                        if (bean.getData().size() < 20) {
                                            refreshLayout.finishLoadMoreWithNoMoreData();
                                        } else {
                                            refreshLayout.finishLoadMore();
                                        }
                                    } else {
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                } else {
                                    // A null parse gives the page number back, so the next
                                    // load-more asks for the same page again.
                                    page--;
                                    refreshLayout.finishLoadMore(false);
                                }
                            }

                            @Override
                            public void onError(String msg) {
                                // The page is given back, so the next load-more asks for it again.
                                page--;
                                refreshLayout.finishLoadMore(false);
                                if (getActivity() != null) {
                                    showToast(getActivity(), msg);
                                }
                            }
                        }, String.valueOf(page), limit);
            }
        });
    }

    /**
     * Rebuilds emptyList from scratch as one type-0 header followed by one type-1 entry per item;
     * a reply without data leaves the header alone. initRv then creates a new layout manager and
     * adapter, and load-more may fetch page 2 again.
     */
    private void refreshRvEmpty() {
        RecommendHttp.getInstance()
                .doRecommendList(new IHttpListener() {
                    @Override
                    public void onSuccess(String msg) {
                        RecommendBean bean = JSON.parseObject(msg, RecommendBean.class);
                        emptyList.clear();
                        CartEmptyBean header = new CartEmptyBean();
                        header.setType(0);
                        emptyList.add(header);
                        if (bean != null) {
                            for (RecommendBean.DataBean dataBean : bean.getData()) {
                                CartEmptyBean data = new CartEmptyBean();
                                data.setType(1);
                                data.setDataBean(dataBean);
                                emptyList.add(data);
                            }
                        }
                        // initRv builds a fresh adapter over the rebuilt list, so no notify call
                        // is needed here.
                        initRv();
                        // Clears a no-more-data state left by an earlier load-more, so loading can
                        // go on for the new list.
                        refreshLayout.resetNoMoreData();
                    }

                    @Override
                    public void onError(String msg) {
                        // On failure emptyList and the grid keep their previous contents.
                        if (getActivity() != null) {
                            showToast(getActivity(), msg);
                        }
                    }
                }, String.valueOf(page), limit);
    }

    /**
     * A successful change has no local effect here; on failure a toast appears and nothing is
     * rolled back in this fragment.
     */
    private void changeQuantity(String sku_id, String quantity) {
        CartHttp.getInstance()
                .doEditCartCount(new IHttpListener() {
                    @Override
                    public void onSuccess(String msg) {
                    }

                    @Override
                    public void onError(String msg) {
                        if (getActivity() != null) {
                            showToast(getActivity(), msg);
                        }
                    }
                }, sku_id, quantity);
    }

    private void initDelete() {
        // Splits the cart into survivors and deletions. datasTemp holds clones of unselected shops
        // with only their unchecked items. datasChilderTemp holds the checked items whose ids are
        // sent. The survivors replace cartBeans only after the server confirms.
        final List<CartBean> datasTemp = new ArrayList<>();
        List<CartBean.ListBean> datasChilderTemp = new ArrayList<>();
        boolean hasSelection = false;
        // cartBeans is iterated directly, so it must be non-null here.
        for (int i = 0; i < cartBeans.size(); i++) {
            List<CartBean.ListBean> list = cartBeans.get(i).getList();
            //判断是否有商家被选中  如果有就为true
            if (cartBeans.get(i).isSelect_shop()) {
                hasSelection = true;
            } else {
                // The clone gets a fresh list, so adding surviving items to it never changes the
                // list held by cartBeans.
                datasTemp.add((CartBean) cartBeans.get(i).clone());
                datasTemp.get(datasTemp.size() - 1).setList(new ArrayList<CartBean.ListBean>());
            }
            for (int j = 0; j < list.size(); j++) {
                //判断商品是否有被选中
                if (list.get(j).isCheck()) {
                    //将该商品对象添加到datasChilderTemp集合中
                    datasChilderTemp.add(cartBeans.get(i).getList().get(j));
                    //修改判断的值为true
                    hasSelection = true;
                } else {
                    //没有选中，就加入临时的集合
                    datasTemp.get(datasTemp.size() - 1)
                            .getList()
                            .add(list.get(j));
                }
            }
        }
        if (hasSelection) {
            StringBuilder stringBuilder = new StringBuilder();
            for (CartBean.ListBean bean : datasChilderTemp) {
                stringBuilder.append(bean.getId())
                        .append(",");
            }
            // Drops the trailing comma, e.g. items with ids 12 and 15 build "12,15," and send
            // "12,15".
            String ids = stringBuilder.substring(0, stringBuilder.length() - 1);

            CartHttp.getInstance()
                    .doDeleteCart(new IHttpListener() {
                        @Override
                        public void onSuccess(String msg) {
                            // The local list is swapped only after the server confirms, so a
                            // failed delete leaves the displayed cart unchanged.
                            cartBeans = datasTemp;
                            refreshElvCartData(cartBeans);
                        }

                        @Override
                        public void onError(String msg) {
                            if (getActivity() != null) {
                                showToast(getActivity(), msg);
                            }
                        }
                    }, ids);
        } else {
            if (getActivity() != null) {
                showToast(getActivity(), "请选择要删除的商品");
            }
        }
    }

    @Override
    public void onSingleClick(View view) {
        // Edit mode swaps settle for delete and hides the total with INVISIBLE, which keeps its
        // space; cancel restores the normal footer. Item selection is not touched here.
        switch (view.getId()) {
            case R.id.tv_edit:
                tvEdit.setVisibility(View.GONE);
                llCancel.setVisibility(View.VISIBLE);
                llTotal.setVisibility(View.INVISIBLE);
                btnSettle.setVisibility(View.GONE);
                btnDelete.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_cancel:
                tvEdit.setVisibility(View.VISIBLE);
                llCancel.setVisibility(View.GONE);
                llTotal.setVisibility(View.VISIBLE);
                btnSettle.setVisibility(View.VISIBLE);
                btnDelete.setVisibility(View.GONE);
                break;
        }

    }

}
