/*
 * Backs the empty-cart RecyclerView. The row at position 0 is a fixed empty-cart card whose button
 * asks MainActivity to switch tabs, and each later row shows one recommended product from the same
 * CartEmptyBean list. getItemViewType picks the row kind from the position alone,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it in.
 */
package com.mall.ysm.module.cart.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mall.ysm.R;
import com.mall.ysm.http.bean.CartEmptyBean;
import com.mall.ysm.ui.MainActivity;
import com.mall.ysm.util.base.GlideUtils;
import com.mall.ysm.widget.DrawLineTextView;

import java.math.BigDecimal;
import java.util.List;

public class EmptyCartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * The ordinals, ITEM1 = 0 and ITEM2 = 1, are the int view types shared by getItemViewType and
     * onCreateViewHolder, so reordering the constants changes which layout each row gets.
     */
    public enum ITEM_TYPE {
        ITEM1,
        ITEM2
    }

    private List<CartEmptyBean> mList;
    /**
     * Must be a MainActivity at run time, because the empty card's button casts it to one.
     */
    private Activity activity;

    public EmptyCartAdapter(List<CartEmptyBean> list, Activity activity) {
        this.mList = list;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any view type other than ITEM1's ordinal falls through to the recommendation layout.
        if (viewType == ITEM_TYPE.ITEM1.ordinal()) {
            return new EmptyViewHolder(inflater.inflate(R.layout.item_cart_empty, parent, false));
        } else {
            return new RecommendViewHolder(inflater.inflate(R.layout.item_cart_recommend, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The bean is fetched for every position, so even the empty card at 0 needs an element in
        // the list, although that element's data is not read.
        CartEmptyBean bean = mList.get(position);
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).btnGoShop.setOnClickListener(v -> {
                MainActivity mainActivity = (MainActivity) activity;
                if (mainActivity != null) {
                    // Switches the host to tab index 1; what that tab holds is decided by
                    // MainActivity.
                    mainActivity.refreshTabView(1);
                }
            });
        } else if (holder instanceof RecommendViewHolder) {
            // Only the first image is loaded; a null or empty image list leaves the ImageView as
            // it is.
            if (bean.getDataBean().getImage() != null && bean.getDataBean().getImage().size() > 0) {
                new GlideUtils().displayRoundImage(bean.getDataBean().getImage().get(0), ((RecommendViewHolder) holder).iv, 7);
            }
            ((RecommendViewHolder) holder).tvTitle.setText(bean.getDataBean().getTitle());
            ((RecommendViewHolder) holder).tvPrice.setText(bean.getDataBean().getPrice());
            ((RecommendViewHolder) holder).tvVipPrice.setText(bean.getDataBean().getDiscount_price());
            // Contribution is the discount price times 100 with the fraction cut toward zero by
            // toBigInteger, e.g. "12.345" gives 1234.5 and shows "1234"; the price must be a plain
            // numeric string for BigDecimal to parse it.
            BigDecimal priceDecimal = new BigDecimal(bean.getDataBean().getDiscount_price());
            BigDecimal pointDecimal = new BigDecimal("100");
            ((RecommendViewHolder) holder).tvContribution.setText(String.valueOf(priceDecimal.multiply(pointDecimal).toBigInteger()));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The row kind depends only on the position, never on the bean.
        if (position == 0) {
            return ITEM_TYPE.ITEM1.ordinal();
        } else {
            return ITEM_TYPE.ITEM2.ordinal();
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a failure.
        return mList == null ? 0 : mList.size();
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {

        private Button btnGoShop;

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
            btnGoShop = itemView.findViewById(R.id.btn_go_shop);
        }
    }

    static class RecommendViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv;
        private TextView tvTitle;
        private DrawLineTextView tvPrice;
        private TextView tvVipPrice;
        private TextView tvContribution;
        public RecommendViewHolder(@NonNull View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvVipPrice = itemView.findViewById(R.id.tv_vip_price);
            tvContribution = itemView.findViewById(R.id.tv_contribution);
        }
    }

}
