/*
 * Drives an expandable cart list where each group is a shop and each child is one of its items,
 * with check state stored on the beans themselves. Every click handler changes checks or quantity,
 * then calls syncShop for the affected shop, then refresh, which redraws the list and recomputes
 * the select-all flag and the total from scratch. Keeping this order means the shop flag and
 * isSelectAll are always derived from the items rather than stored on their own. Settlement leaves
 * the adapter through CartHttp, quantity changes through OnChangeCountListener and deletion
 * through OnDeleteListener.
 */
package com.mall.ysm.module.cart;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mall.ysm.R;
import com.mall.ysm.http.bean.entity.CartBean;
import com.mall.ysm.http.bean.net.CartHttp;
import com.mall.ysm.listener.IHttpListener;
import com.mall.ysm.module.order.create.CreateOrderActivity;
import com.mall.ysm.util.base.GlideUtils;
import com.mall.ysm.util.base.JumpActivityUtil;
import com.mall.ysm.util.base.ToastUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Cart shops (groups) and their items (children). Item, shop and select-all checks are kept in
 * step: a shop is selected exactly when all of its items are checked. The total of the checked
 * items goes to tvTotal.
 */
public class ShoppingCarAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final Activity activity;
    private final ImageView ivSelectAll;
    private final TextView tvTotal;
    private List<CartBean> data = new ArrayList<>();
    /**
     * Written only by refresh. The select-all click reads it to choose the new state, so it must
     * reflect the last refresh.
     */
    private boolean isSelectAll;
    private OnDeleteListener mDeleteListener;
    private OnChangeCountListener mChangeCountListener;

    /**
     * llSelectAll, btnSettle and btnDelete are only wired here and are not kept as fields.
     */
    public ShoppingCarAdapter(Context context, Activity activity, ImageView ivSelectAll, LinearLayout llSelectAll,
                              TextView tvTotal, Button btnSettle, Button btnDelete) {
        this.context = context;
        this.activity = activity;
        this.ivSelectAll = ivSelectAll;
        this.tvTotal = tvTotal;
        // Uses the flag from the last refresh: if every item was checked, all get unchecked;
        // otherwise all get checked. For example, 2 of 3 checked becomes 3 of 3.
        llSelectAll.setOnClickListener(v -> {
            for (CartBean shop : data) {
                for (CartBean.ListBean item : items(shop)) {
                    item.setCheck(!isSelectAll);
                }
                syncShop(shop);
            }
            refresh();
        });
        // Only forwards the click. Without a listener, delete does nothing.
        btnDelete.setOnClickListener(v -> {
            if (mDeleteListener != null) {
                mDeleteListener.onDelete();
            }
        });
        btnSettle.setOnClickListener(v -> settle());
    }

    /**
     * Shows the given list (kept, not copied: CartFragment reads the checks from the same beans).
     */
    public void setData(List<CartBean> data) {
        // A null list becomes empty so the counts and loops never meet null. syncShop then
        // overwrites any incoming select_shop value with the one derived from the item checks.
        this.data = data == null ? new ArrayList<>() : data;
        for (CartBean shop : this.data) {
            syncShop(shop);
        }
        refresh();
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        mDeleteListener = listener;
    }

    public void setOnChangeCountListener(OnChangeCountListener listener) {
        mChangeCountListener = listener;
    }

    /**
     * A shop with a null item list counts as empty, giving zero children instead of a
     * NullPointerException. The empty list is fresh each call, so anything added to it is lost.
     */
    private static List<CartBean.ListBean> items(CartBean shop) {
        return shop.getList() == null ? new ArrayList<>() : shop.getList();
    }

    private static void syncShop(CartBean shop) {
        // Starts false for a shop with no items, so an empty shop never shows as selected.
        // Otherwise it stays true only if every item is checked.
        boolean all = !items(shop).isEmpty();
        for (CartBean.ListBean item : items(shop)) {
            all &= item.isCheck();
        }
        shop.setSelect_shop(all);
    }

    /**
     * Redraws the list, the select-all icon and the total of the checked items.
     */
    private void refresh() {
        notifyDataSetChanged();
        BigDecimal total = BigDecimal.ZERO;
        int count = 0;
        int checked = 0;
        for (CartBean shop : data) {
            for (CartBean.ListBean item : items(shop)) {
                count++;
                if (item.isCheck()) {
                    checked++;
                    if (!TextUtils.isEmpty(item.getPrice())) {
                        // Only checked items with a non-empty price count, and the price string is
                        // parsed as a decimal. For example, "12.50" with quantity 3 plus "0.1"
                        // with quantity 1 gives 37.60.
                        total = total.add(new BigDecimal(item.getPrice()).multiply(BigDecimal.valueOf(item.getQuantity())));
                    }
                }
            }
        }
        // count > 0 keeps an empty cart from showing as all selected, since 0 of 0 would otherwise
        // match.
        isSelectAll = count > 0 && checked == count;
        ivSelectAll.setImageResource(isSelectAll ? R.mipmap.cart_selected : R.mipmap.cart_unselected);
        // Always shown with two decimals, rounded half up: 37.605 shows as 37.61, and an empty
        // selection shows as 0.00.
        tvTotal.setText(total.setScale(2, RoundingMode.HALF_UP).toPlainString());
    }

    /**
     * Marks the checked items for settlement at the backend, then opens the order page.
     */
    private void settle() {
        StringBuilder ids = new StringBuilder();
        for (CartBean shop : data) {
            for (CartBean.ListBean item : items(shop)) {
                if (item.isCheck()) {
                    // Builds a comma-joined list of cart ids in display order; for example, ids 5
                    // and 9 checked give "5,9". The separator is added only once the buffer is
                    // non-empty.
                    ids.append(ids.length() > 0 ? "," : "").append(item.getId());
                }
            }
        }
        // With nothing checked, only a toast is shown and no request is sent.
        if (ids.length() == 0) {
            ToastUtils.show(context, "请选择要结算的商品");
            return;
        }
        // The order page opens only after the backend call succeeds. On error its message is
        // toasted and the user stays on the cart.
        CartHttp.getInstance().doSettleCart(new IHttpListener() {
            @Override
            public void onSuccess(String msg) {
                JumpActivityUtil.startActivityNoFinish(activity, CreateOrderActivity.class);
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(context, msg);
            }
        }, ids.toString());
    }

    private void changeCount(CartBean.ListBean item, int quantity) {
        // The bean is updated and the total redrawn before the listener is told, so the shown
        // count does not wait on the listener. The listener gets the sku id, not the cart id used
        // by settle.
        item.setQuantity(quantity);
        refresh();
        if (mChangeCountListener != null) {
            mChangeCountListener.onChangeCount(item.getSku_id(), String.valueOf(quantity));
        }
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return items(data.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return items(data.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Row views are reused, so the icon and click listener are reset on every call. Otherwise
        // a recycled row's listener would still act on the shop it showed before.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shopcar_group, parent, false);
        }
        CartBean shop = data.get(groupPosition);
        ImageView ivSelect = convertView.findViewById(R.id.iv_select);
        ivSelect.setImageResource(shop.isSelect_shop() ? R.mipmap.cart_selected : R.mipmap.cart_unselected);
        ivSelect.setOnClickListener(v -> {
            // Toggles against the shop flag: a partly checked shop has select_shop false, so one
            // tap checks all of its items.
            boolean check = !shop.isSelect_shop();
            for (CartBean.ListBean item : items(shop)) {
                item.setCheck(check);
            }
            syncShop(shop);
            refresh();
        });
        ((TextView) convertView.findViewById(R.id.tv_store_name)).setText(shop.getStore_name());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shopcar_child, parent, false);
        }
        CartBean shop = data.get(groupPosition);
        CartBean.ListBean item = items(shop).get(childPosition);
        ImageView ivSelect = convertView.findViewById(R.id.iv_select);
        // Reset on every call for the same reuse reason as in group rows; the listener captures
        // this row's item.
        ivSelect.setImageResource(item.isCheck() ? R.mipmap.cart_selected : R.mipmap.cart_unselected);
        ivSelect.setOnClickListener(v -> {
            item.setCheck(!item.isCheck());
            syncShop(shop);
            refresh();
        });
        new GlideUtils().displayRoundImage(item.getImage(), (ImageView) convertView.findViewById(R.id.iv_photo), 7);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_attrs)).setText(item.getAttributes());
        ((TextView) convertView.findViewById(R.id.tv_price)).setText(item.getPrice());
        ((TextView) convertView.findViewById(R.id.tv_count)).setText(String.valueOf(item.getQuantity()));
        convertView.findViewById(R.id.tv_reduce).setOnClickListener(v -> {
            // A tap at quantity 1 is ignored, so this button never takes the count below 1.
            if (item.getQuantity() > 1) {
                changeCount(item, item.getQuantity() - 1);
            }
        });
        convertView.findViewById(R.id.tv_add).setOnClickListener(v -> changeCount(item, item.getQuantity() + 1));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Fired only by btnDelete.
     */
    public interface OnDeleteListener {
        void onDelete();
    }

    /**
     * Receives the item's sku id and its new quantity as a decimal string, for example "3".
     */
    public interface OnChangeCountListener {
        void onChangeCount(String sku_id, String quantity);
    }
}
