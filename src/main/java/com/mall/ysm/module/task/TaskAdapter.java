/*
 * Feeds a RecyclerView on a task screen. Position 0 is bound as a header that shows the
 * contribution coin, the task groups and a box with a countdown. Every later position is bound as
 * a recommended product card. The header nests lists: a BaseQuickAdapter per bind holds one row
 * per task group, and each group row gets its own detail adapter from initRvTaskDetail. A scroll
 * listener added in onAttachedToRecyclerView records the scroll state and item count, and
 * checkPreload reads them while binding to call listener.loadMore. The listener is also handed the
 * countdown time with the TextView to drive, and is told through notifyAdapter when the box is
 * claimed.
 */
package com.mall.ysm.module.task;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mall.ysm.R;
import com.mall.ysm.app.BaseApps;
import com.mall.ysm.http.bean.entity.RecommendBean;
import com.mall.ysm.http.bean.entity.TaskBean;
import com.mall.ysm.http.bean.entity.TaskRecommendBean;
import com.mall.ysm.listener.INotifyAdapterListener;
import com.mall.ysm.util.base.GlideUtils;
import com.mall.ysm.util.base.ToastUtils;
import com.mall.ysm.widget.DrawLineTextView;

import java.math.BigDecimal;
import java.util.List;

public class TaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TaskRecommendBean> mList;
    private Activity activity;
    private INotifyAdapterListener listener;
    /**
     * Holds the last state reported by the scroll listener. Its start value 0 equals
     * RecyclerView.SCROLL_STATE_IDLE, so no preload request can fire before the first scroll
     * event.
     */
    private int scrollState = 0;
    /**
     * A snapshot taken only when the scroll state changes. It stays 0 until the first scroll event
     * and can lag behind mList after data is appended.
     */
    private int itemCount;
    /**
     * Sets how many items before the end the load-more request is made.
     */
    private int preloadItemCount = 4;

    public TaskAdapter(List<TaskRecommendBean> list, Activity activity, INotifyAdapterListener listener) {
        this.mList = list;
        this.activity = activity;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // getItemViewType gives ITEM1 only to position 0, so only that row inflates the header
        // layout.
        if (viewType == ITEM_TYPE.ITEM1.ordinal()) {
            return new TopViewHolder(inflater.inflate(R.layout.item_task_top, parent, false));
        } else {
            return new BottomViewHolder(inflater.inflate(R.layout.item_cart_recommend, parent, false));
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // A new listener is added each time the adapter is attached. It writes scrollState and
        // itemCount, which checkPreload reads.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                scrollState = newState;
                if (recyclerView.getAdapter() != null) {
                    itemCount = recyclerView.getAdapter().getItemCount();
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Runs before the null check on the entry, so a null entry at the preload position still
        // triggers loadMore.
        checkPreload(position);
        TaskRecommendBean taskRecommendBean = mList.get(position);
        if (taskRecommendBean != null) {
            if (holder instanceof TopViewHolder) {
                if (taskRecommendBean.getTaskBean() != null) {
                    TopViewHolder topHolder = (TopViewHolder) holder;
                    topHolder.tvContribution.setText(taskRecommendBean.getTaskBean().getCoin());
                    // Each bind of the header creates a new layout manager and a new group
                    // adapter, replacing those from the previous bind.
                    topHolder.rvTask.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), RecyclerView.VERTICAL, false));
                    BaseQuickAdapter adapter = new BaseQuickAdapter<TaskBean.RsListBean, BaseViewHolder>(R.layout.item_task, taskRecommendBean.getTaskBean().getRs_list()) {
                        @Override
                        protected void convert(BaseViewHolder helper, TaskBean.RsListBean item) {
                            if (item != null) {
                                // A group titled exactly "置顶任务" has its heading hidden; every
                                // other group shows its title.
                                if ("置顶任务".equals(item.getTitle())) {
                                    helper.getView(R.id.tv_task).setVisibility(View.GONE);
                                } else {
                                    helper.getView(R.id.tv_task).setVisibility(View.VISIBLE);
                                    helper.setText(R.id.tv_task, item.getTitle());
                                }
                                RecyclerView rvTaskDetail = helper.getView(R.id.rv_task);
                                // Only groups with at least one task get a detail adapter.
                                // getList() is dereferenced here, so a null list throws.
                                if (item.getList().size() > 0) {
                                    initRvTaskDetail(activity, rvTaskDetail, item.getList());
                                }
                            }
                        }
                    };
                    topHolder.rvTask.setAdapter(adapter);
                    Glide.with(activity).asGif().load(R.drawable.gif_task_box).into(topHolder.ivBox);
                    TextView tvCountdown = topHolder.tvCountDown;
                    TaskBean.OutBean out = taskRecommendBean.getTaskBean().getOut();
                    if (out != null) {
                        topHolder.rlBox.setVisibility(View.VISIBLE);
                        // When is_do is "1", the box shows the claim prompt. Otherwise sub_time is
                        // parsed with Integer.parseInt, which throws NumberFormatException for
                        // null or non-numeric text.
                        if ("1".equals(out.getIs_do())) {
                            tvCountdown.setText("点我领取贡献值");
                        } else {
                            int time = Integer.parseInt(out.getSub_time());
                            // Only a positive remaining time is passed to the listener with the
                            // countdown view. At 0 or below, notifyData is not called.
                            if (time > 0) {
                                listener.notifyData(Integer.parseInt(out.getSub_time()), tvCountdown);
                            }
                        }
                        // The lambda captures the out object from this bind, so a tap reflects
                        // is_do as it was at bind time. A claimable tap opens BoxDialog and then
                        // asks the listener to refresh; any other tap only shows a toast.
                        topHolder.rlBox.setOnClickListener(v -> {
                            if ("1".equals(out.getIs_do())) {
                                new BoxDialog(activity).show();
                                listener.notifyAdapter();
                            } else {
                                ToastUtils.show(activity, "等到倒计时结束再来领取吧~");
                            }
                        });
                    } else {
                        topHolder.rlBox.setVisibility(View.GONE);
                    }
                }
            } else if (holder instanceof BottomViewHolder) {
                RecommendBean.DataBean dataBean = taskRecommendBean.getDataBean();
                // Only the first image is shown, passed with 7 to displayRoundImage. With no
                // images, a recycled row keeps its previous picture.
                if (dataBean.getImage() != null && dataBean.getImage().size() > 0) {
                    GlideUtils glideUtils = new GlideUtils();
                    glideUtils.displayRoundImage(dataBean.getImage().get(0), ((BottomViewHolder) holder).iv, 7);
                }
                BottomViewHolder bottomHolder = (BottomViewHolder) holder;
                bottomHolder.tvTitle.setText(dataBean.getTitle());
                bottomHolder.tvPrice.setText(dataBean.getPrice());
                bottomHolder.tvVipPrice.setText(dataBean.getDiscount_price());
                // The contribution is the discount price times 100, truncated toward zero by
                // toBigInteger. For example, "12.345" becomes 1234.5 and then 1234. new BigDecimal
                // throws on null or non-numeric text.
                BigDecimal b = new BigDecimal(dataBean.getDiscount_price());
                BigDecimal c = new BigDecimal("100");
                bottomHolder.tvContribution.setText(String.valueOf(b.multiply(c).toBigInteger()));
            }
        }
    }

    // Asks for more data once the preload position is bound while the list is scrolling
    private void checkPreload(int position) {
        // With itemCount 20 and preloadItemCount 4, preloadPosition is 15, and only binding
        // position 15 requests more. When itemCount is 5 or less, the target clamps to position 0.
        int preloadPosition = itemCount - 1 - preloadItemCount;
        if (position == Math.max(preloadPosition, 0)) {
            // Binds that happen while the list is idle, such as the first layout or a data refresh
            // without scrolling, never request more.
            if (scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                listener.loadMore();
            }
        }
    }

    private void initRvTaskDetail(Activity activity, RecyclerView rvTaskDetail, List<TaskBean.RsListBean.ListBean> list) {
        rvTaskDetail.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), RecyclerView.VERTICAL, false));
        rvTaskDetail.setAdapter(new BaseQuickAdapter<TaskBean.RsListBean.ListBean, BaseViewHolder>(R.layout.item_task_detail, list) {
            @Override
            protected void convert(BaseViewHolder helper, TaskBean.RsListBean.ListBean item) {
                helper.setText(R.id.tv_title, item.getTitle());
                if (activity != null) {
                    GlideUtils glideUtils = new GlideUtils();
                    glideUtils.displayCircleImage(activity, item.getIcon(), (ImageView) helper.getView(R.id.iv));
                }
                // Hides the divider below the last task in the group by comparing the layout
                // position with the list size.
                if (helper.getLayoutPosition() == list.size() - 1) {
                    helper.getView(R.id.view_gone).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.view_gone).setVisibility(View.VISIBLE);
                }
                Button btnGo = helper.getView(R.id.btn_go);
                // Only is_do "0" gets the open message on the red background. Any other value,
                // including null, gets the close message on grey.
                if ("0".equals(item.getIs_do())) {
                    btnGo.setText(item.getBtn_open_msg());
                    btnGo.setBackgroundResource(R.drawable.gradient_radius13dp_red);
                } else {
                    btnGo.setText(item.getBtn_close_msg());
                    btnGo.setBackgroundResource(R.drawable.shape_radius13dp_grey);
                }
                // The gain label appears as "+N" only for a positive coin; zero or negative hides
                // it.
                if (item.getCoin() > 0) {
                    helper.getView(R.id.tv_gain).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_gain, "+"+item.getCoin());
                } else {
                    helper.getView(R.id.tv_gain).setVisibility(View.GONE);
                }
                TextView tvDescription = helper.getView(R.id.tv_description);
                TextView tvSub = helper.getView(R.id.tv_sub);
                // sub_title_1 takes priority and is shown in red. Otherwise sub_title is shown in
                // grey and sub_title_2 fills the second line. A recycled row starts with neither.
                tvDescription.setText("");
                tvSub.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(item.getSub_title_1())) {
                    tvDescription.setText(item.getSub_title_1());
                    tvDescription.setTextColor(Color.parseColor("#F30E0C"));
                } else {
                    if (!TextUtils.isEmpty(item.getSub_title())) {
                        tvDescription.setText(item.getSub_title());
                        tvDescription.setTextColor(Color.parseColor("#999999"));
                    }
                    if (!TextUtils.isEmpty(item.getSub_title_2())) {
                        tvSub.setVisibility(View.VISIBLE);
                        tvSub.setText(item.getSub_title_2());
                    }
                }
                // The progress counter appears only for tasks that can be done more than once.
                // do_times is shown as given, and times is converted to text.
                if (item.getTimes() > 1) {
                    helper.getView(R.id.ll_times).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_current, item.getDo_times());
                    helper.setText(R.id.tv_total, String.valueOf(item.getTimes()));
                } else {
                    helper.getView(R.id.ll_times).setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // The first list entry is always bound as the header and read through getTaskBean. All
        // later entries are read through getDataBean without a null check.
        if (position == 0) {
            return ITEM_TYPE.ITEM1.ordinal();
        }
        return ITEM_TYPE.ITEM2.ordinal();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Looks up the header views once per inflated view so that binds reuse them.
     */
    static class TopViewHolder extends RecyclerView.ViewHolder {
        private TextView tvContribution;
        private RecyclerView rvTask;
        private ImageView ivBox;
        private TextView tvCountDown;
        private RelativeLayout rlBox;

        public TopViewHolder(@NonNull View itemView) {
            super(itemView);
            tvContribution = itemView.findViewById(R.id.tv_contribution);
            rvTask = itemView.findViewById(R.id.rv_task);
            ivBox = itemView.findViewById(R.id.iv_box);
            tvCountDown = itemView.findViewById(R.id.tv_countdown);
            rlBox = itemView.findViewById(R.id.rl_box);
        }
    }

    /**
     * Caches the product card views. tvPrice uses the project's DrawLineTextView rather than a
     * plain TextView.
     */
    static class BottomViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv;
        private TextView tvTitle;
        private DrawLineTextView tvPrice;
        private TextView tvVipPrice;
        private TextView tvContribution;

        public BottomViewHolder(@NonNull View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvVipPrice = itemView.findViewById(R.id.tv_vip_price);
            tvContribution = itemView.findViewById(R.id.tv_contribution);
        }
    }

    /**
     * The ordinals serve as the integer view types: ITEM1 is 0 for the header and ITEM2 is 1 for
     * product cards.
     */
    public enum ITEM_TYPE {
        ITEM1,
        ITEM2
    }
}
