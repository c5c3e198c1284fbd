/*
 * Shows a daily task screen with a contribution total and a recommendation section. Each onResume
 * fetches recommendations, and fetches tasks only while the IS_LOGIN preference is true. A task
 * response is parsed into TaskBean: its coin fills the contribution text and its rs_list replaces
 * the outer adapter's groups. Each group row then builds its own inner RecyclerView that renders
 * the group's tasks. taskAdapter is created in initData and used later by the task callback, so
 * that callback needs initData to have run first.
 */
package com.mall.ysm.module.task;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mall.ysm.R;
import com.mall.ysm.app.BaseApps;
import com.mall.ysm.http.bean.entity.RecommendBean;
import com.mall.ysm.http.bean.entity.TaskBean;
import com.mall.ysm.http.bean.net.RecommendHttp;
import com.mall.ysm.http.bean.net.TaskHttp;
import com.mall.ysm.listener.IHttpListener;
import com.mall.ysm.ui.base.BaseFragment;
import com.mall.ysm.util.base.GlideUtils;
import com.mall.ysm.util.base.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class TaskFragment extends BaseFragment {

    @BindView(R.id.nested_scroll)
    NestedScrollView nestedScrollView;
    @BindView(R.id.rv_task)
    RecyclerView rvTask;
    @BindView(R.id.ll_contribution)
    LinearLayout llContribution;
    @BindView(R.id.tv_contribution)
    TextView tvContribution;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    private static TaskFragment instance;
    private BaseQuickAdapter<TaskBean.RsListBean, BaseViewHolder> taskAdapter;
    /**
     * page is never changed in this class, so every recommendation request asks for page 1 with
     * limit 20.
     */
    private int page = 1;
    private String limit = "20";
    /**
     * Starts empty, so the task list shows no rows until the first task response arrives.
     */
    private List<TaskBean.RsListBean> mList = new ArrayList<>();

    public static TaskFragment newInstance() {
        // Created on the first call only. Later calls return the same fragment object, until
        // onDestroy lets it go with its activity.
        if (instance == null) {
            instance = new TaskFragment();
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
    public void onResume() {
        super.onResume();
        // When logged out no task request is made, so the task list and contribution row keep
        // whatever state they already had.
        if (SPUtils.getBoolean(BaseApps.getInstance(), "IS_LOGIN")) {//已经登录
            getTaskList();//每日任务
        }
        // Recommendations are requested whether or not the user is logged in.
        getRecommendList();//推荐简介
    }

    @Override
    protected int getContentResId() {
        return R.layout.fragment_task;
    }

    @Override
    protected void initData(Context mContext) {
        initRvTask();//每日任务
    }

    @Override
    public void onSingleClick(View v) {
    }

    private void initRvTask() {
        rvTask.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), RecyclerView.VERTICAL,
                false));
        // The outer adapter shows one row per task group. Each row has an optional heading and a
        // nested list of that group's tasks.
        taskAdapter = new BaseQuickAdapter<TaskBean.RsListBean, BaseViewHolder>(R.layout.item_task, mList) {
            @Override
            protected void convert(BaseViewHolder helper, TaskBean.RsListBean item) {
                // The group titled 置顶任务 shows no heading, and every other group shows its title.
                if ("置顶任务".equals(item.getTitle())) {
                    helper.getView(R.id.tv_task).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_task).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_task, item.getTitle());
                }
                RecyclerView view = helper.getView(R.id.rv_task);
                // A new layout manager and adapter are built for the nested list on every bind,
                // including when a recycled row is bound again.
                initRvTaskDetail(view, item.getList());
            }
        };

        rvTask.setAdapter(taskAdapter);
    }

    private void initRvTaskDetail(RecyclerView rvDetail, List<TaskBean.RsListBean.ListBean> list) {
        rvDetail.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), RecyclerView.VERTICAL,
                false));
        BaseQuickAdapter adapter;
        adapter = new BaseQuickAdapter<TaskBean.RsListBean.ListBean, BaseViewHolder>(R.layout.item_task_detail, list) {
            @Override
            protected void convert(BaseViewHolder helper, TaskBean.RsListBean.ListBean item) {
                helper.setText(R.id.tv_title, item.getTitle());
                if (getActivity() != null) {//标题图片
                    new GlideUtils().displayCircleImage(getActivity(), item.getIcon(), (ImageView) helper.getView(R.id.iv));
                }
                // Hides the divider under the last task. With 3 tasks, only position 2 hides it,
                // and positions 0 and 1 show it.
                if (helper.getLayoutPosition() == list.size() - 1) {//最后一条
                    helper.getView(R.id.view_gone).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.view_gone).setVisibility(View.VISIBLE);
                }
                Button view = helper.getView(R.id.btn_go);
                // Only "0" counts as not done: open text on a red background. Any other value,
                // null included, shows the close text on a grey one.
                if ("0".equals(item.getIs_do())) {//标识：前往
                    view.setText(item.getBtn_open_msg());
                    view.setBackgroundResource(R.drawable.gradient_radius13dp_red);
                } else {//标识：已签到
                    view.setText(item.getBtn_close_msg());
                    view.setBackgroundResource(R.drawable.shape_radius13dp_grey);
                }
                // A coin of 5 shows "+5". Zero or a negative value hides the gain label.
                if (item.getCoin() > 0) {//积分
                    helper.getView(R.id.tv_gain).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_gain, "+" + item.getCoin());
                } else {
                    helper.getView(R.id.tv_gain).setVisibility(View.GONE);
                }
                TextView tvDescription = helper.getView(R.id.tv_description);
                TextView tvSub = helper.getView(R.id.tv_sub);
                // A non-empty sub_title_1 wins, in red. sub_title and sub_title_2 are only read
                // when it is empty or null. A recycled row starts with no texts.
                tvDescription.setText("");
                tvSub.setVisibility(View.GONE);
                // The red and grey colors are parsed from hex strings each time a row is bound.
                if (!TextUtils.isEmpty(item.getSub_title_1())) {//描述    sub_title_1不为空 红色
                    tvDescription.setText(item.getSub_title_1());
                    tvDescription.setTextColor(Color.parseColor("#F30E0C"));

                } else {//sub_title_1为空
                    if (!TextUtils.isEmpty(item.getSub_title())) {//sub_title 不为空 灰色
                        tvDescription.setText(item.getSub_title());
                        tvDescription.setTextColor(Color.parseColor("#999999"));
                    }
                    if (!TextUtils.isEmpty(item.getSub_title_2())) {//sub_title_2 不为空
                        tvSub.setVisibility(View.VISIBLE);
                        tvSub.setText(item.getSub_title_2());
                    }
                }
                // The counter shows only for tasks that can be done more than once. Times 3 with
                // do_times "1" shows 1 and 3, and times 1 or 0 hides it.
                if (item.getTimes() > 1) {//次数
                    helper.getView(R.id.ll_times).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_current, item.getDo_times());
                    helper.setText(R.id.tv_total, String.valueOf(item.getTimes()));
                } else {
                    helper.getView(R.id.ll_times).setVisibility(View.GONE);
                }
            }
        };
        rvDetail.setAdapter(adapter);
    }

    /**
     * 每日任务列表
     */
    private void getTaskList() {
        TaskHttp.getInstance().doTaskList(new IHttpListener() {
            @Override
            public void onSuccess(String msg) {
                // A null parse result skips the update, leaving the screen unchanged.
                TaskBean bean = JSON.parseObject(msg, TaskBean.class);
                if (bean != null) {
                    tvContribution.setText(bean.getCoin());//贡献值
                    // Replaces all groups with the response's list instead of appending to them.
                    taskAdapter.setNewData(bean.getRs_list());
                    llContribution.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String msg) {
                // The toast is skipped once the fragment is detached and has no activity.
                if (getActivity() != null) showToast(getActivity(), msg);
            }
        });
    }

    /**
     * 推荐简介列表
     */
    private void getRecommendList() {
        RecommendHttp.getInstance().doRecommendList(new IHttpListener() {
            @Override
            public void onSuccess(String msg) {
                RecommendBean recommendBean = JSON.parseObject(msg, RecommendBean.class);
                // Any non-null parse result reveals the recommendation section.
                if (recommendBean != null) {
                    llRecommend.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String msg) {
                if (getActivity() != null) showToast(getActivity(), msg);
            }
        }, String.valueOf(page), limit);
    }

    private void initRvRecommend() {

    }
}
