/*
 * Shows the second-level area of the category page as a single RecyclerView that mixes two kinds
 * of rows. getItemViewType picks the row kind from each bean's type: type 1 makes a header row
 * holding a nested three-column grid of second-level categories, and any other type makes a
 * product cell. Tapping a grid entry calls ICategoryNotifyListener.notifyData with this adapter's
 * cid and the entry's id. The caller handles the reload, and new rows come back through
 * notifyData(list).
 */
package com.mall.ysm.module.category;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mall.ysm.R;
import com.mall.ysm.http.bean.entity.CategoryBean;
import com.mall.ysm.http.bean.entity.CategorySecondBean;
import com.mall.ysm.listener.ICategoryNotifyListener;
import com.mall.ysm.util.base.GlideUtils;
import com.mall.ysm.widget.DrawLineTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：分类页二级adapter
 */
public class CategorySecondAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * The kind of each row. onCreateViewHolder compares viewType with these ordinals, so ITEM1 is
     * 0 and ITEM2 is 1; reordering the constants swaps which layout each row gets.
     */
    public enum ITEM_TYPE{
        /**
         * 二级分类
         */
        ITEM1,

        /**
         * 三级分类
         */
        ITEM2
    }
    /**
     * Rows in display order. The constructor keeps the caller's list itself, and notifyData swaps
     * in a private copy.
     */
    private List<CategorySecondBean> mList;
    private Activity activity;
    private ICategoryNotifyListener listener;
    /**
     * The first-level category id this adapter was created for. It is sent back unchanged with
     * every second-level tap.
     */
    private String cid;

    /**
     * A null list keeps the current rows but still triggers a full redraw. A non-null list is
     * copied into a new ArrayList, so later edits to the caller's list do not show until the next
     * call.
     */
    public void notifyData(List<CategorySecondBean> list){
        if (list != null){
            mList = new ArrayList<>();
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public CategorySecondAdapter(String cid, List<CategorySecondBean> data, Activity mActivity, ICategoryNotifyListener listener){
        this.cid = cid;
        mList = data;
        this.activity = mActivity;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //根据载入item布局文件，生成对应的viewHolder，最后返回这个viewHolder即可
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any viewType other than ITEM1's ordinal falls through to the product layout.
        if(viewType == ITEM_TYPE.ITEM1.ordinal()){
            return new TopViewHolder(inflater.inflate(R.layout.item_category_second_top, parent, false));
        }else{
            return new BottomViewHolder(inflater.inflate(R.layout.item_category_third, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //填充数据
        final CategorySecondBean categoryBean = mList.get(position);
        if (categoryBean != null){
            if(holder instanceof TopViewHolder) {
                // The nested grid is filled only for a header bound at position 0 with a non-empty
                // second list; a header anywhere else shows no grid entries.
                if (categoryBean.getSecondList() != null && categoryBean.getSecondList().size() > 0 && position == 0){
                    initRvTop(((TopViewHolder) holder).rvSecondTop, categoryBean.getSecondList());
                }
            }else if(holder instanceof BottomViewHolder) {
                if (categoryBean.getuListBean() != null){
                    // The first image, with corner radius 5, is loaded only when the image list
                    // has at least one entry; otherwise the recycled view keeps whatever image it
                    // had.
                    if (categoryBean.getuListBean().getImage() != null && categoryBean.getuListBean().getImage().size() > 0){
                        new GlideUtils().displayRoundImage(categoryBean.getuListBean().getImage().get(0), ((BottomViewHolder) holder).ivCommodity,5);
                    }
                    ((BottomViewHolder) holder).tvCommodity.setText(categoryBean.getuListBean().getTitle());
                    ((BottomViewHolder) holder).tvOriginalPrice.setText("¥"+categoryBean.getuListBean().getPrice());
                    ((BottomViewHolder) holder).tvPrice.setText(categoryBean.getuListBean().getDiscount_price());
                    ((BottomViewHolder) holder).tvContribution.setText(categoryBean.getuListBean().getCoin());

                    // A user_role of 1 shows the silver badge; every other value, including 0,
                    // shows the gold one.
                    if (1 == categoryBean.getuListBean().getUser_role()){
                        ((BottomViewHolder) holder).ivVip.setImageResource(R.mipmap.silver_vip);
                    }else {
                        ((BottomViewHolder) holder).ivVip.setImageResource(R.mipmap.gold_vip);
                    }
                }
            }
        }
    }

    private void initRvTop(RecyclerView rvNav, List<CategoryBean.TwoCategoryListBean> topList) {
        // Three columns, so grid entries fill rows of three from left to right.
        rvNav.setLayoutManager(new GridLayoutManager(activity, 3));
        rvNav.setAdapter(new BaseQuickAdapter<CategoryBean.TwoCategoryListBean, BaseViewHolder>(R.layout.item_category_second, topList) {
            @Override
            protected void convert(BaseViewHolder helper, CategoryBean.TwoCategoryListBean item) {
                helper.setText(R.id.tv, item.getName());
                // The divider is hidden for the last three positions whatever the row layout: with
                // 7 entries, positions 4, 5 and 6 hide it, and positions 0 to 3 show it.
                if (helper.getLayoutPosition() == topList.size() - 3 || helper.getLayoutPosition() == topList.size() - 1 || helper.getLayoutPosition() == topList.size() - 2){
                    helper.getView(R.id.view_gone).setVisibility(View.GONE);
                }else {
                    helper.getView(R.id.view_gone).setVisibility(View.VISIBLE);
                }
                LinearLayout layout = (LinearLayout) helper.getView(R.id.ll_layout);
                TextView tvName = (TextView) helper.getView(R.id.tv);

                // Highlighting follows item.isSelect() only; nothing in this adapter changes that
                // flag, so the selection must be set on the data before binding.
                if (item.isSelect()){
                    layout.setBackgroundResource(R.drawable.shape_radius12dp_red);
                    tvName.setTextColor(Color.parseColor("#FFFFFF"));
                }else {
                    layout.setBackgroundResource(R.drawable.shape_radius12dp_grey);
                    tvName.setTextColor(Color.parseColor("#333333"));
                }
                // The tap sends the outer cid together with this entry's id and leaves the reload
                // to the listener.
                layout.setOnClickListener(v -> {
                    listener.notifyData(cid, item.getId());
                });
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        //返回的是item的类型，这里我们约定type=1的时候为顶部导航
        if (mList.get(position).getType() == 1) {
            // The ordinal is returned instead of the constant because RecyclerView view types are
            // ints.
            return ITEM_TYPE.ITEM1.ordinal();
        } else {
            return ITEM_TYPE.ITEM2.ordinal();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so an adapter created with null data shows nothing
        // until notifyData supplies a list.
        return mList == null ? 0 : mList.size();
    }

    //item类型正常显示类
    static class BottomViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivCommodity;
        private TextView tvCommodity;
        private TextView tvPrice;
        private ImageView ivVip;
        private DrawLineTextView tvOriginalPrice;
        private TextView tvContribution;

        public BottomViewHolder(View itemView) {
            super(itemView);
            ivCommodity = (ImageView) itemView.findViewById(R.id.iv_commodity);
            tvCommodity = (TextView) itemView.findViewById(R.id.tv_commodity);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            ivVip = (ImageView) itemView.findViewById(R.id.iv_vip);
            tvOriginalPrice = (DrawLineTextView) itemView.findViewById(R.id.tv_original_price);
            tvContribution = (TextView) itemView.findViewById(R.id.tv_contribution);
        }
    }

    //item类型顶部导航栏类
    static class TopViewHolder extends RecyclerView.ViewHolder {
        /**
         * The nested grid that initRvTop gives a new layout manager and adapter on each bind of
         * position 0.
         */
        private RecyclerView rvSecondTop;

        public TopViewHolder(View itemView) {
            super(itemView);
            rvSecondTop = (RecyclerView) itemView.findViewById(R.id.rv_second_top);
        }
    }
}
