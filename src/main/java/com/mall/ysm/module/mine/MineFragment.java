/*
 * Shows the user's account page: profile, VIP card, medal level, gift rewards, order-state badges,
 * a function menu and a banner, and opens the matching web page or screen for each tap. Each
 * onResume asks MineHttp for user info. The reply is parsed with fastjson, split into four cached
 * fields and handed to refreshView, which fills the views and feeds the three RecyclerView
 * adapters. The stored IS_LOGIN flag decides most branches: logged-out taps go to LoginActivity,
 * and refreshView shows placeholders. Web pages open in H5MainPayActivity with a JSON-encoded
 * H5Bean whose URL is the stored shop_domain plus a path. initData must build the adapters before
 * any reply arrives, because refreshView calls into them.
 */
package com.mall.ysm.module.mine;

import android.content.Context;
import android.graphics.Outline;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mall.ysm.R;
import com.mall.ysm.app.BaseApps;
import com.mall.ysm.constants.BaseConstants;
import com.mall.ysm.entity.H5Bean;
import com.mall.ysm.entity.StringItem;
import com.mall.ysm.http.bean.entity.MineUserInfoBean;
import com.mall.ysm.http.bean.net.MineHttp;
import com.mall.ysm.listener.IHttpListener;
import com.mall.ysm.module.h5.H5MainPayActivity;
import com.mall.ysm.module.login.LoginActivity;
import com.mall.ysm.ui.base.BaseFragment;
import com.mall.ysm.util.base.GlideUtils;
import com.mall.ysm.util.base.JumpActivityUtil;
import com.mall.ysm.util.base.SPUtils;
import com.mall.ysm.util.base.lg;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseFragment {
    /**
     * Backs newInstance; being static, it outlives any single view hierarchy until onDestroy
     * clears it.
     */
    private static MineFragment instance = null;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.ll_id)
    LinearLayout llId;
    @BindView(R.id.ll_vip)
    LinearLayout llVip;
    @BindView(R.id.btn_light_up)
    Button btnLightUp;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.tv_favorites)
    TextView tvFavorites;
    @BindView(R.id.ll_favorites)
    LinearLayout llFavorites;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.tv_footprint)
    TextView tvFootprint;
    @BindView(R.id.ll_footprint)
    LinearLayout llFootprint;
    @BindView(R.id.tv_contribution)
    TextView tvContribution;
    @BindView(R.id.ll_over)
    LinearLayout llOver;
    @BindView(R.id.rv_gift)
    RecyclerView rvGift;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.ll_all_order)
    LinearLayout llAllOrder;
    @BindView(R.id.rv_function)
    RecyclerView rvFunction;
    @BindView(R.id.iv_sign_in)
    ImageView ivSignIn;
    @BindView(R.id.btn_vip)
    Button btnVip;
    /**
     * Starts empty and is only the gift adapter's first list. refreshView later hands the adapter
     * rewardBeans instead, so later data never passes through this field.
     */
    private List<MineUserInfoBean.RewardBean> giftList = new ArrayList<>();//礼品列表
    private BaseQuickAdapter<MineUserInfoBean.RewardBean, BaseViewHolder> giftAdapter;//礼品适配器
    private BaseQuickAdapter<StringItem, BaseViewHolder> orderAdapter;//订单适配器
    private BaseQuickAdapter<StringItem, BaseViewHolder> funcAdapter;//功能列表适配器
    /**
     * Last parsed reply from getUserInfo. It is null before the first reply and after a successful
     * logout. refreshView reads its userinfo a second time for the medal.
     */
    MineUserInfoBean mineUserInfoBean;
    MineUserInfoBean.UserinfoBean userinfoBean;
    /**
     * Reward list from the last reply, given to the gift adapter by refreshView when it is
     * non-empty.
     */
    List<MineUserInfoBean.RewardBean> rewardBeans;
    /**
     * Banner entries from the last reply. Unlike the other cached parts, the logout path does not
     * clear this one.
     */
    private List<MineUserInfoBean.BannerBean> bannerBeans;
    /**
     * Order counts from the last reply. The order adapter's convert reads this field directly, not
     * through its item list, so badges change only when that adapter is redrawn.
     */
    MineUserInfoBean.OrderinfoBean orderinfoBean;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_vip_time)
    TextView tvVipTime;
    @BindView(R.id.tv_saved_money)
    TextView tvSavedMoney;
    @BindView(R.id.tv_estimate)
    TextView tvEstimate;
    @BindView(R.id.rl_vip_info)
    RelativeLayout rlVipInfo;
    @BindView(R.id.btn_vip_info)
    Button btnVipInfo;
    @BindView(R.id.ll_banner)
    LinearLayout llBanner;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rl_level)
    RelativeLayout rlLevel;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_need)
    TextView tvNeed;
    @BindView(R.id.ll_need_contribution)
    LinearLayout llNeedContribution;
    @BindView(R.id.tv_next_level)
    TextView tvNextLevel;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.ll_progress)
    LinearLayout llProgress;
    /**
     * Medal from the last user info; its level picks the level icon and the next-level label.
     */
    private MineUserInfoBean.UserinfoBean.MedalBean medalBean;
    /**
     * True only when the reply's has_store is 1. It is used to build the function list and to
     * choose the page for function id 1.
     */
    boolean hasStore = false;
    /**
     * True only when the reply's is_leader is 1; used together with hasStore to build the function
     * list.
     */
    private boolean isLeader = false;

    /**
     * The first call creates the fragment and every later call returns that same object, until
     * onDestroy lets it go with its activity.
     */
    public static MineFragment newInstance() {
        if (instance == null) {
            instance = new MineFragment();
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
        return R.layout.fragment_mine;
    }

    @Override
    protected void initData(Context context) {
        // Listeners come first, then the three adapters that refreshView later fills, then the
        // animated sign-in icon.
        initListener();
        initRvGift();
        initRvOrder();
        initRvFunction();

        // Glide is given the host activity, so while detached the GIF is not loaded at all.
        if (getActivity() != null) {
            Glide.with(getActivity())
                    .asGif()
                    .load(R.drawable.gif_sign_in)
                    .into(ivSignIn);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the autoplay that onPause stopped. It then requests fresh user info every time
        // the page returns, so a login or logout done on another screen shows up here.
        banner.startAutoPlay();
        getUserInfo();
        // The VIP info row follows the stored login flag at once, before the reply arrives.
        // refreshView hides it again when logged out.
        if (SPUtils.getBoolean(BaseApps.getInstance(), "IS_LOGIN")) {
            rlVipInfo.setVisibility(View.VISIBLE);
        } else {
            rlVipInfo.setVisibility(View.GONE);
        }
    }

    //初始化轮播
    private void initBanner(List<MineUserInfoBean.BannerBean> bannerBeans) {
        // Called from refreshView on every reply with a non-empty banner list, so images, style,
        // delay, click handler and outline are all set again each time. Only the image URLs go to
        // the banner, and the click handler looks up the type in bannerBeans by position. That
        // lookup relies on both lists keeping the same order.
        List<String> list = new ArrayList<>();
        for (MineUserInfoBean.BannerBean bean : bannerBeans) {
            list.add(bean.getImage());
        }

        banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        banner.setImageLoader(new GlideUtils());
        banner.setImages(list);
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        // Each image stays for 8000 ms, eight seconds, before the next slides in.
        banner.setDelayTime(8000);
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Types 1 to 4 open fixed web pages under shop_domain; any other type does
                // nothing. bannerBeans here is the parameter, the same list the images were taken
                // from.
                switch (bannerBeans.get(position).getType()) {
                    case 1:
                        //会员中心
                        H5Bean h5Bean = new H5Bean(SPUtils.get(BaseApps.getInstance(), "shop_domain") +
                                "/pages/mine/vip_pay_member", "会员中心");
                        JumpActivityUtil.startActivityNoFinishExtra(getActivity(), H5MainPayActivity.class, "extraJumpH5", JSON.toJSONString(h5Bean));
                        break;
                    case 2:
                        //我的钱包
                        H5Bean h5Bean1 = new H5Bean(SPUtils.get(BaseApps.getInstance(), "shop_domain") +
                                "/pages/walletcard/wallet", "我的钱包");
                        JumpActivityUtil.startActivityNoFinishExtra(getActivity(), H5MainPayActivity.class, "extraJumpH5", JSON.toJSONString(h5Bean1));
                        break;
                    case 3:
                        //入驻商店
                        H5Bean h5Bean2 = new H5Bean(SPUtils.get(BaseApps.getInstance(), "shop_domain") +
                                "/pages/activity/settled", "免费入驻当店主");
                        JumpActivityUtil.startActivityNoFinishExtra(getActivity(), H5MainPayActivity.class, "extraJumpH5", JSON.toJSONString(h5Bean2));
                        break;
                    case 4:
                        //大健康
                        H5Bean h5Bean3 = new H5Bean(SPUtils.get(BaseApps.getInstance(), "shop_domain") +
                                "/pages/bigHealth/bigHealth", "大健康专区");
                        JumpActivityUtil.startActivityNoFinishExtra(getActivity(), H5MainPayActivity.class, "extraJumpH5", JSON.toJSONString(h5Bean3));
                        break;
                }
            }
        });
        // Rounds the banner's corners with a 10 dp radius, and setClipToOutline makes that outline
        // clip its drawing. With no activity, the outline is left without a shape.
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                if (getActivity() != null) {
                    float curveRadius = dip2px(getActivity(), 10f);
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), curveRadius);
                }
            }
        });
        banner.setClipToOutline(true);
    }

    /**
     * Turns dp into pixels using the screen density. The added 0.5 stays in the float result; for
     * example, 10 dp at density 3.0 gives 10 × 3.0 + 0.5 = 30.5.
     */
    public float dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return dpValue * scale + 0.5f;
    }

    /**
     * Fetches user info and, on success, caches the reply's four parts and redraws. It is called
     * from onResume and again after a logout succeeds, so the page is redrawn in its logged-out
     * form.
     */
    final void getUserInfo() {
        MineHttp.getInstance().doUserInfo(new IHttpListener() {
            @Override
            public void onSuccess(String message) {
                lg.i("用户信息", message);
                mineUserInfoBean = JSON.parseObject(message, MineUserInfoBean.class);
                // A null parse leaves both the cached parts and the views as they were.
                if (mineUserInfoBean != null) {
                    userinfoBean = mineUserInfoBean.getUserinfo();
                    rewardBeans = mineUserInfoBean.getReward();
                    bannerBeans = mineUserInfoBean.getBanner();
                    orderinfoBean = mineUserInfoBean.getOrderinfo();
                    refreshView();
                }
            }

            @Override
            public void onError(String msg) {
                // Toasts only while attached, since the reply may arrive after the fragment has
                // left its activity.
                if (getActivity() != null) {
                    showToast(getActivity(), msg);
                }
            }
        });
    }

    /**
     * Fills the page from the cached parts. When logged in, it draws the gifts, then the profile,
     * role, medal and function list when userinfo is present. When logged out, it restores
     * placeholder texts and hides the member rows. In both cases it then redraws the order grid
     * and, if there are banner entries, rebuilds and shows the banner.
     */
    private void refreshView() {
        if (SPUtils.getBoolean(BaseApps.getInstance(), "IS_LOGIN")) {
            // Gifts show only for a non-empty list; null and empty both hide the list.
            if (rewardBeans != null && rewardBeans.size() > 0) {
                rvGift.setVisibility(View.VISIBLE);
                giftAdapter.setNewData(rewardBeans);
            } else {
                rvGift.setVisibility(View.GONE);
            }
            // Without userinfo, only the gift part above changes; the profile, role card and
            // function list keep their earlier state.
            if (userinfoBean != null) {
                if (getActivity() != null) {
                    new GlideUtils().displayCircleImage(getActivity(), userinfoBean.getAvatar(), ivHead);
                }
                tvName.setText(userinfoBean.getNickname());
                tvId.setText(userinfoBean.getId());
                llId.setVisibility(View.VISIBLE);
                llVip.setVisibility(View.VISIBLE);
                tvFavorites.setText(userinfoBean.getCount_favorite());
                tvCoupon.setText(userinfoBean.getCount_coupons());
                tvFootprint.setText(userinfoBean.getCount_footprint());
                tvContribution.setText(userinfoBean.getCoin());

                // is_role values 0, 1 and 2 pick the level card. 0 shows the buy prompt and the
                // light-up button; 1 and 2 show the expiry time and a renew label. Any other value
                // leaves the previous card and texts.
                switch (userinfoBean.getIs_role()) {
                    case 0:
                        rlLevel.setBackgroundResource(R.mipmap.bg_lv_normal);
                        tvLevel.setText("普通");
                        btnLightUp.setVisibility(View.VISIBLE);
                        tvVipTime.setText("购买VIP年卡 全场半价优惠");
                        btnVip.setText("去开通");
                        tvEstimate.setText("开通圆梦VIP卡预计可为您节省");
                        break;
                    case 1:
                        rlLevel.setBackgroundResource(R.mipmap.bg_lv_silver);
                        tvLevel.setText("白银");
                        btnLightUp.setVisibility(View.GONE);
                        tvVipTime.setText("会员到期：" + userinfoBean.getLock_time());
                        btnVip.setText("立即续费");
                        tvEstimate.setText("圆梦VIP卡已累计为您节省");
                        break;
                    case 2:
                        rlLevel.setBackgroundResource(R.mipmap.bg_lv_gold);
                        tvLevel.setText("黄金");
                        btnLightUp.setVisibility(View.GONE);
                        tvVipTime.setText("会员到期：" + userinfoBean.getLock_time());
                        btnVip.setText("立即续费");
                        tvEstimate.setText("圆梦VIP卡已累计为您节省");
                        break;
                }
                // Set for every role, outside the switch.
                tvSavedMoney.setText(userinfoBean.getEx_price());

                // Reads userinfo again from the full reply through the same getter that filled
                // userinfoBean above.
                if (mineUserInfoBean.getUserinfo() != null) {
                    medalBean = mineUserInfoBean.getUserinfo().getMedal();

                    if (medalBean != null) {
                        // Levels 1 to 10 map to the icons lv1 to lv10; any other level keeps the
                        // icon shown before.
                        switch (medalBean.getLevel()) {
                            case 1:
                                ivLevel.setImageResource(R.mipmap.lv1);
                                break;
                            case 2:
                                ivLevel.setImageResource(R.mipmap.lv2);
                                break;
                            case 3:
                                ivLevel.setImageResource(R.mipmap.lv3);
                                break;
                            case 4:
                                ivLevel.setImageResource(R.mipmap.lv4);
                                break;
                            case 5:
                                ivLevel.setImageResource(R.mipmap.lv5);
                                break;
                            case 6:
                                ivLevel.setImageResource(R.mipmap.lv6);
                                break;
                            case 7:
                                ivLevel.setImageResource(R.mipmap.lv7);
                                break;
                            case 8:
                                ivLevel.setImageResource(R.mipmap.lv8);
                                break;
                            case 9:
                                ivLevel.setImageResource(R.mipmap.lv9);
                                break;
                            case 10:
                                ivLevel.setImageResource(R.mipmap.lv10);
                                break;
                        }

                        // A coin_end of -1 hides the progress row and the needed-contribution row,
                        // any other value shows them. The next-level text, needed amount and
                        // percent below are still set.
                        if (-1 == medalBean.getCoin_end()) {
                            llProgress.setVisibility(View.GONE);
                            llNeedContribution.setVisibility(View.GONE);
                        } else {
                            llProgress.setVisibility(View.VISIBLE);
                            llNeedContribution.setVisibility(View.VISIBLE);
                        }

                        // Shows the level after the current one; for example, level 3 gives "LV4".
                        tvNextLevel.setText("LV" + (medalBean.getLevel() + 1));
                        tvNeed.setText(medalBean.getNext());
                        // percent goes straight to the bar, and ProgressBar keeps the value within
                        // its own range.
                        progress.setProgress(medalBean.getPercent());
                    }
                }

                // Only a value of 1 counts as true for either flag. The function list is rebuilt
                // from both, so its items follow the latest reply.
                isLeader = userinfoBean.getIs_leader() == 1;
                hasStore = userinfoBean.getHas_store() == 1;
                funcAdapter.setNewData(BaseConstants.getMineFunctionList(hasStore, isLeader));
            }
        } else {
            //退出登录重置数据
            ivHead.setImageResource(R.mipmap.mine_head);
            // Along with the default avatar above, these restore the logged-out state: a login
            // prompt, zero counters, LV2 as the next level and an empty bar. The member rows and
            // gift list are hidden.
            tvName.setText("点击登录");
            llId.setVisibility(View.GONE);
            llVip.setVisibility(View.GONE);
            tvFavorites.setText("0");
            tvCoupon.setText("0");
            tvFootprint.setText("0");
            tvContribution.setText("0");
            tvNextLevel.setText("LV2");
            tvNeed.setText("");
            progress.setProgress(0);
            tvVipTime.setText("购买VIP年卡 全场半价优惠");
            btnVip.setText("去开通");
            rlVipInfo.setVisibility(View.GONE);
            rvGift.setVisibility(View.GONE);
        }
        // Only a missing order part resets the grid to the default item list. In both cases the
        // notify below reruns convert, which reads orderinfoBean for the counts; with it null,
        // every badge is hidden.
        if (orderinfoBean == null) {
            orderAdapter.setNewData(BaseConstants.getMineOrderList());
        }
        orderAdapter.notifyDataSetChanged();

        // An empty or missing list leaves llBanner's visibility as it was.
        if (bannerBeans != null && bannerBeans.size() > 0) {
            initBanner(bannerBeans);
            llBanner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gift rows in a vertical list. Each row scrolls its remark as a marquee and shows a claim
     * button for every type except 0.
     */
    private void initRvGift() {
        rvGift.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance()));
        giftAdapter = new BaseQuickAdapter<MineUserInfoBean.RewardBean, BaseViewHolder>(R.layout.item_mine_gift, giftList) {
            @Override
            protected void convert(BaseViewHolder helper, MineUserInfoBean.RewardBean item) {
                helper.setText(R.id.tv, item.getRemark());
                TextView tv = helper.getView(R.id.tv);
                setMarqueeText(tv);
                // Type 0 hides the button and every other type shows it, though only types 1, 2
                // and 4 lead anywhere when tapped.
                if (item.getType() == 0) {
                    helper.getView(R.id.btn).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.btn).setVisibility(View.VISIBLE);
                }
                // The listener is replaced on each bind, so it always refers to the item now shown
                // in the row. When logged in, it opens a claim page whose query carries the item's
                // order fields; when logged out, it opens the login screen.
                helper.getView(R.id.btn).setOnClickListener(v -> {
                    if (SPUtils.getBoolean(BaseApps.getInstance(), "IS_LOGIN")) {
                        switch (item.getType()) {
                            case 1:
                                // payment_id is sent under a different key for each type: type for
                                // 1, card_type for 2 and hl_type for 4.
                                String h5Url2 = SPUtils.get(BaseApps.getInstance(), "shop_domain") +
                                        "/pages/mine/vip_success?type=" + item.getPayment_id() + "&order_id=" + item.getId() +
                                        "&order_sn=" + item.getOrder_sn() + "&price=" + item.getPrice();
                                H5Bean h5Bean2 = new H5Bean(h5Url2, "领取礼品");
                                JumpActivityUtil.startActivityNoFinishExtra(getActivity(), H5MainPayActivity.class, "extraJumpH5", JSON.toJSONString(h5Bean2));
                                break;
                            case 2:
                                // For type 2, a payment_id of 3 selects the first pair of fixed
                                // prize_id and source_card values and any other payment_id selects
                                // the second pair. Type 4 always sends one fixed pair.
                                String h5Url = SPUtils.get(BaseApps.getInstance(), "shop_domain") + "/pages/mine/vip_success?card_type=" + item.getPayment_id() + "&order_id=" + item.getId() +
                                        "&order_sn=" + item.getOrder_sn() + "&price=" + item.getPrice()
                                        + "&prize_id=" + (item.getPayment_id() == 3 ? "1711" : "1708")
                                        + "&source_card=" + (item.getPayment_id() == 3 ? "11" : "14");
                                H5Bean h5Bean = new H5Bean(h5Url, "领取礼品");
                                JumpActivityUtil.startActivityNoFinishExtra(getActivity(), H5MainPayActivity.class, "extraJumpH5", JSON.toJSONString(h5Bean));
                                break;
                            case 4:
                                String h5Url3 = SPUtils.get(BaseApps.getInstance(), "shop_domain") +
                                        "/pages/mine/vip_success?hl_type=" + item.getPayment_id() + "&order_id=" + item.getId()+
                                        "&order_sn=" + item.getOrder_sn() + "&price=" + item.getPrice()+
                                        "&prize_id=1960&source_card=18" ;
                                H5Bean h5Bean3 = new H5Bean(h5Url3, "领取礼品");
                                JumpActivityUtil.startActivityNoFinishExtra(getActivity(), H5MainPayActivity.class, "extraJumpH5", JSON.toJSONString(h5Bean3));
                                break;
                        }
                    } else {
                        if (getActivity() != null) {
                            JumpActivityUtil.startActivityNoFinish(getActivity(), LoginActivity.class);
                        }
                    }
                });
            }
        };
        rvGift.setAdapter(giftAdapter);
    }

    private void initRvOrder() {
        // Order-state cells in a grid of five columns. Each cell can show a count badge and opens
        // AllOrderActivity for its state.
        rvOrder.setLayoutManager(new GridLayoutManager(BaseApps.getInstance(), 5));
        // Starts with the default list. The counts are not part of the items; convert reads them
        // from orderinfoBean at bind time.
        orderAdapter = new BaseQuickAdapter<StringItem, BaseViewHolder>(R.layout.item_mine_order, BaseConstants.getMineOrderList()) {
            @Override
            protected void convert(BaseViewHolder helper, final StringItem item) {
                ((ImageView) helper.getView(R.id.iv)).setImageResource(item.getResourceId());
                helper.setText(R.id.tv, item.getName());
                // Ids 1 to 5 map to the pending payment, deliver, received, review and after-sale
                // counts. A count above zero fills and shows the badge; zero, a negative count or
                // a missing order part hides it.
                if (orderinfoBean != null) {
                    switch (item.getId()) {
                        case 1:
                            if (orderinfoBean.getPending_payment() > 0) {
                                helper.getView(R.id.rl).setVisibility(View.VISIBLE);
                                helper.setText(R.id.tv_num, String.valueOf(orderinfoBean.getPending_payment()));
                            } else {
                                helper.getView(R.id.rl).setVisibility(View.GONE);
                            }
                            break;
                        case 2:
                            if (orderinfoBean.getPending_deliver() > 0) {
                                helper.getView(R.id.rl).setVisibility(View.VISIBLE);
                                helper.setText(R.id.tv_num, String.valueOf(orderinfoBean.getPending_deliver()));
                            } else {
                                helper.getView(R.id.rl).setVisibility(View.GONE);
                            }
                            break;
                        case 3:
                            if (orderinfoBean.getPending_received() > 0) {
                                helper.getView(R.id.rl).setVisibility(View.VISIBLE);
                                helper.setText(R.id.tv_num, String.valueOf(orderinfoBean.getPending_received()));
                            } else {
                                helper.getView(R.id.rl).setVisibility(View.GONE);
                            }
                            break;
                        case 4:
                            if (orderinfoBean.getPending_review() > 0) {
                                helper.getView(R.id.rl).setVisibility(View.VISIBLE);
                                helper.setText(R.id.tv_num, String.valueOf(orderinfoBean.getPending_review()));
                            } else {
                                helper.getView(R.id.rl).setVisibility(View.GONE);
                            }
                            break;
                        case 5:
                            if (orderinfoBean.getPending_after_sale() > 0) {
                                helper.getView(R.id.rl).setVisibility(View.VISIBLE);
                                helper.setText(R.id.tv_num, String.valueOf(orderinfoBean.getPending_after_sale()));
                            } else {
                                helper.getView(R.id.rl).setVisibility(View.GONE);
                            }
                            break;
                    }
                } else {
                    helper.getView(R.id.rl).setVisibility(View.GONE);
                }
                // Item id n opens AllOrderActivity with type n + 1, from "2" for id 1 to "6" for
                // id 5. Type "1" is sent by the all-order link in onSingleClick.
                helper.getView(R.id.ll).setOnClickListener(v -> {
                    if (SPUtils.getBoolean(BaseApps.getInstance(), "IS_LOGIN")) {
                        switch (item.getId()) {
                            case 1:
                                JumpActivityUtil.startActivityNoFinishExtra(getActivity(), AllOrderActivity.class, "type", "2");
                                break;
                            case 2:
                                JumpActivityUtil.startActivityNoFinishExtra(getActivity(), AllOrderActivity.class, "type", "3");
                                break;
                            case 3:
                                JumpActivityUtil.startActivityNoFinishExtra(getActivity(), AllOrderActivity.class, "type", "4");
                                break;
                            case 4:
                                JumpActivityUtil.startActivityNoFinishExtra(getActivity(), AllOrderActivity.class, "type", "5");
                                break;
                            case 5:
                                JumpActivityUtil.startActivityNoFinishExtra(getActivity(), AllOrderActivity.class, "type", "6");
                                break;
                        }
                    } else {
                        if (getActivity() != null) {
                            JumpActivityUtil.startActivityNoFinish(getActivity(), LoginActivity.class);
                        }
                    }
                });
            }
        };
        rvOrder.setAdapter(orderAdapter);
    }

    /**
     * Menu rows built from BaseConstants. The first list uses both flags' starting values, false
     * and false, and refreshView swaps in a list built from the reply.
     */
    private void initRvFunction() {
        rvFunction.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance()));
        funcAdapter = new BaseQuickAdapter<StringItem, BaseViewHolder>(R.layout.item_mine_function, BaseConstants.getMineFunctionList(hasStore, isLeader)) {
            @Override
            protected void convert(BaseViewHolder helper, final StringItem item) {
                ((ImageView) helper.getView(R.id.iv)).setImageResource(item.getResourceId());
                helper.setText(R.id.tv, item.getName());
                ImageView ivHot = helper.getView(R.id.iv_hot);
                // The hot mark is chosen by the displayed name, not the id, so it appears on
                // whichever row carries exactly that name.
                if (item.getName().equals("我的钱包")) {
                    ivHot.setVisibility(View.VISIBLE);
                } else {
                    ivHot.setVisibility(View.GONE);
                }
                // Ids 1 to 9 and 11 need a login. Id 10 needs none: it opens the about page in
                // either state, and logged out it opens no login screen.
                helper.getView(R.id.rl).setOnClickListener(v -> {
                    if (SPUtils.getBoolean(BaseApps.getInstance(), "IS_LOGIN")) {
                        switch (item.getId()) {
                            case 1:
                                // Id 1 opens the store page when has_store was 1 and the settle-in
                                // page otherwise, both under the same title.
                                if (hasStore) {
                                    //我的小店
                                    H5Bean h5Bean = new H5Bean(SPUtils.get(BaseApps.getInstance(), "shop_domain") +
                                            "/pages/customShop/customShop", "我的小店");
                                    JumpActivityUtil.startActivityNoFinishExtra(getActivity(), H5MainPayActivity.class, "extraJumpH5", JSON.toJSONString(h5Bean));
                                } else {
                                    //入驻商店
                                    H5Bean h5Bean2 = new H5Bean(SPUtils.get(BaseApps.getInstance(), "shop_domain") +
                                            "/pages/activity/settled", "我的小店");
                                    JumpActivityUtil.startActivityNoFinishExtra(getActivity(), H5MainPayActivity.class, "extraJumpH5", JSON.toJSONString(h5Bean2));
                                }
                                break;
                            case 2:
                                H5Bean h5Bean0 = new H5Bean(SPUtils.get(BaseApps.getInstance(), "shop_domain") +
                                        "/pages/customShop/statistics?id=211", "店铺管理");
                                JumpActivityUtil.startActivityNoFinishExtra(getActivity(), H5MainPayActivity.class, "extraJumpH5", JSON.toJSONString(h5Bean0));
                                break;
                            case 3:
                                H5Bean h5Bean = new H5Bean(SPUtils.get(BaseApps.getInstance(), "shop_domain") +
                                        "/pages/mine_comp/set", "设置");
                                JumpActivityUtil.startActivityNoFinishExtra(getActivity(), H5MainPayActivity.class, "extraJumpH5", JSON.toJSONString(h5Bean));
                                break;
                            case 4:
                                H5Bean h5Bean4 = new H5Bean(SPUtils.get(BaseApps.getInstance(), "shop_domain") +
                                        "/pages/walletcard/wallet", "我的钱包");
                                JumpActivityUtil.startActivityNoFinishExtra(getActivity(), H5MainPayActivity.class, "extraJumpH5", JSON.toJSONString(h5Bean4));
                                break;
                            case 5:
                                H5Bean h5Bean5 = new H5Bean(SPUtils.get(BaseApps.getInstance(), "shop_domain") +
                                        "/pages/myWallet/receipt_qr", "我的收款码");
                                JumpActivityUtil.startActivityNoFinishExtra(getActivity(), H5MainPayActivity.class, "extraJumpH5", JSON.toJSONString(h5Bean5));
                                break;
                            case 6:
                                H5Bean h5Bean7 = new H5Bean(SPUtils.get(BaseApps.getInstance(), "shop_domain") +
                                        "/pages/invite/invite", "邀好友 拿红包");
                                JumpActivityUtil.startActivityNoFinishExtra(getActivity(), H5MainPayActivity.class, "extraJumpH5", JSON.toJSONString(h5Bean7));
                                break;
                            case 7:
                                H5Bean h5Bean8 = new H5Bean(SPUtils.get(BaseApps.getInstance(), "shop_domain") +
                                        "/pages/address/address", "收货地址");
                                JumpActivityUtil.startActivityNoFinishExtra(getActivity(), H5MainPayActivity.class, "extraJumpH5", JSON.toJSONString(h5Bean8));
                                break;
                            case 8:
                                H5Bean h5Bean9 = new H5Bean(SPUtils.get(BaseApps.getInstance(), "shop_domain") +
                                        "/pages/mine_comp/advice", "我的反馈/投诉");
                                JumpActivityUtil.startActivityNoFinishExtra(getActivity(), H5MainPayActivity.class, "extraJumpH5", JSON.toJSONString(h5Bean9));
                                break;
                            case 9:
                                H5Bean h5Bean10 = new H5Bean(SPUtils.get(BaseApps.getInstance(), "shop_domain") +
                                        "/pages/mine/service", "专属客服");
                                JumpActivityUtil.startActivityNoFinishExtra(getActivity(), H5MainPayActivity.class, "extraJumpH5", JSON.toJSONString(h5Bean10));
                                break;
                            case 11:
                                // Logs out on the server first. Only on success are the stored
                                // flags and token reset and the cached parts dropped. getUserInfo
                                // then runs with IS_LOGIN false, so a parsed reply sends
                                // refreshView down its logged-out branch.
                                MineHttp.getInstance().doLogOut(new IHttpListener() {
                                    @Override
                                    public void onSuccess(String message) {
                                        SPUtils.putBoolean(BaseApps.getInstance(), "IS_LOGIN", false);
                                        SPUtils.putBoolean(BaseApps.getInstance(), "IS_LOGOUT", true);
                                        SPUtils.put(BaseApps.getInstance(), "TOKEN", "");
                                        mineUserInfoBean = null;
                                        userinfoBean = null;
                                        if (rewardBeans != null) {
                                            // Clears in place the list that was last handed to the
                                            // gift adapter, instead of swapping in a new one, and
                                            // tells the adapter.
                                            rewardBeans.clear();
                                            giftAdapter.notifyDataSetChanged();
                                        }
                                        // Nulled so that the next refreshView resets the order
                                        // grid and hides its badges.
                                        orderinfoBean = null;
                                        getUserInfo();
                                    }

                                    @Override
                                    public void onError(String msg) {
                                        // On failure, the stored login state stays as it was and
                                        // only a toast is shown.
                                        if (getActivity() != null) {
                                            showToast(getActivity(), msg);
                                        }
                                    }
                                });
                                break;
                        }
                    } else if (item.getId() != 10) {
                        if (getActivity() != null) {
                            JumpActivityUtil.startActivityNoFinish(getActivity(), LoginActivity.class);
                        }
                    }
                    if (item.getId() == 10) {
                        //关于我们
                        H5Bean h5Bean = new H5Bean(SPUtils.get(BaseApps.getInstance(), "shop_domain") +
                                "/pages/mine/aboutUs",
                                "关于" + BaseApps.getInstance().getString(R.string.app_name));
                        JumpActivityUtil.startActivityNoFinishExtra(getActivity(), H5MainPayActivity.class, "extraJumpH5", JSON.toJSONString(h5Bean));
                    }
                });
            }
        };
        rvFunction.setAdapter(funcAdapter);
    }

    /**
     * The fragment itself handles clicks on these ten views; onSingleClick below switches on their
     * ids.
     */
    private void initListener() {
        btnLightUp.setOnClickListener(this);
        llFavorites.setOnClickListener(this);
        llCoupon.setOnClickListener(this);
        llFootprint.setOnClickListener(this);
        llOver.setOnClickListener(this);
        btnVip.setOnClickListener(this);
        btnVipInfo.setOnClickListener(this);
        llAllOrder.setOnClickListener(this);
        llLogin.setOnClickListener(this);
        ivSignIn.setOnClickListener(this);
    }

    /**
     * A TextView marquee needs single-line text and scrolls only while the view is selected or
     * focused, so the view is made focusable and selected.
     */
    private void setMarqueeText(TextView tv) {
        tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tv.setSingleLine(true);
        tv.setFocusable(true);
        tv.setSelected(true);
        tv.setFocusableInTouchMode(true);
    }

    /**
     * Apart from ll_login, every id first checks the stored login flag and sends logged-out users
     * to LoginActivity. ll_login opens the login screen in either state.
     */
    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            // The light-up button and the VIP button both open the same member centre page as
            // banner type 1.
            case R.id.btn_light_up:
            case R.id.btn_vip:
                //会员中心
                if (SPUtils.getBoolean(BaseApps.getInstance(), "IS_LOGIN")) {
                    H5Bean h5Bean = new H5Bean(SPUtils.get(BaseApps.getInstance(), "shop_domain") +
                            "/pages/mine/vip_pay_member", "会员中心");
                    JumpActivityUtil.startActivityNoFinishExtra(getActivity(), H5MainPayActivity.class, "extraJumpH5", JSON.toJSONString(h5Bean));
                } else {
                    if (getActivity() != null) {
                        JumpActivityUtil.startActivityNoFinish(getActivity(), LoginActivity.class);
                    }
                }
                break;
            // Opens the same wallet page as banner type 2 and function id 4.
            case R.id.btn_vip_info:
                if (SPUtils.getBoolean(BaseApps.getInstance(), "IS_LOGIN")) {
                    //我的钱包
                    H5Bean h5Bean2 = new H5Bean(SPUtils.get(BaseApps.getInstance(), "shop_domain") +
                            "/pages/walletcard/wallet", "我的钱包");
                    JumpActivityUtil.startActivityNoFinishExtra(getActivity(), H5MainPayActivity.class, "extraJumpH5", JSON.toJSONString(h5Bean2));
                } else {
                    if (getActivity() != null) {
                        JumpActivityUtil.startActivityNoFinish(getActivity(), LoginActivity.class);
                    }
                }
                break;
            case R.id.ll_login:
                if (getActivity() != null) {
                    JumpActivityUtil.startActivityNoFinish(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.ll_favorites:
                if (SPUtils.getBoolean(BaseApps.getInstance(), "IS_LOGIN")) {
                    H5Bean h5Bean3 = new H5Bean(SPUtils.get(BaseApps.getInstance(), "shop_domain") +
                            "/pages/mine_comp/collect", "收藏夹");
                    JumpActivityUtil.startActivityNoFinishExtra(getActivity(), H5MainPayActivity.class, "extraJumpH5", JSON.toJSONString(h5Bean3));
                } else {
                    if (getActivity() != null) {
                        JumpActivityUtil.startActivityNoFinish(getActivity(), LoginActivity.class);
                    }
                }
                break;
            case R.id.ll_coupon:
                if (SPUtils.getBoolean(BaseApps.getInstance(), "IS_LOGIN")) {
                    H5Bean h5Bean4 = new H5Bean(SPUtils.get(BaseApps.getInstance(), "shop_domain") +
                            "/pages/mine_comp/coupon_list", "优惠券");
                    JumpActivityUtil.startActivityNoFinishExtra(getActivity(), H5MainPayActivity.class, "extraJumpH5", JSON.toJSONString(h5Bean4));
                } else {
                    if (getActivity() != null) {
                        JumpActivityUtil.startActivityNoFinish(getActivity(), LoginActivity.class);
                    }
                }
                break;
            case R.id.ll_footprint:
                if (SPUtils.getBoolean(BaseApps.getInstance(), "IS_LOGIN")) {
                    H5Bean h5Bean5 = new H5Bean(SPUtils.get(BaseApps.getInstance(), "shop_domain") +
                            "/pages/mine_comp/footprint", "足迹");
                    JumpActivityUtil.startActivityNoFinishExtra(getActivity(), H5MainPayActivity.class, "extraJumpH5", JSON.toJSONString(h5Bean5));
                } else {
                    if (getActivity() != null) {
                        JumpActivityUtil.startActivityNoFinish(getActivity(), LoginActivity.class);
                    }
                }
                break;
            case R.id.ll_over:
                if (SPUtils.getBoolean(BaseApps.getInstance(), "IS_LOGIN")) {
                    H5Bean h5Bean6 = new H5Bean(SPUtils.get(BaseApps.getInstance(), "shop_domain") +
                            "/pages/yj/index", "贡献值商城");
                    JumpActivityUtil.startActivityNoFinishExtra(getActivity(), H5MainPayActivity.class, "extraJumpH5", JSON.toJSONString(h5Bean6));
                } else {
                    if (getActivity() != null) {
                        JumpActivityUtil.startActivityNoFinish(getActivity(), LoginActivity.class);
                    }
                }
                break;
            case R.id.ll_all_order:
                if (SPUtils.getBoolean(BaseApps.getInstance(), "IS_LOGIN")) {
                    // Type "1" opens the full order list, alongside the "2" to "6" used by the
                    // order grid cells.
                    JumpActivityUtil.startActivityNoFinishExtra(getActivity(), AllOrderActivity.class, "type", "1");
                } else {
                    if (getActivity() != null) {
                        JumpActivityUtil.startActivityNoFinish(getActivity(), LoginActivity.class);
                    }
                }
                break;
            case R.id.iv_sign_in:
                //签到中心
                if (SPUtils.getBoolean(BaseApps.getInstance(), "IS_LOGIN")) {
                    H5Bean h5Bean = new H5Bean(SPUtils.get(BaseApps.getInstance(), "shop_domain") +
                            "/pages/mine/sign", "签到中心");
                    JumpActivityUtil.startActivityNoFinishExtra(getActivity(), H5MainPayActivity.class, "extraJumpH5", JSON.toJSONString(h5Bean));
                } else {
                    if (getActivity() != null) {
                        JumpActivityUtil.startActivityNoFinish(getActivity(), LoginActivity.class);
                    }
                }
                break;
        }
    }

    /**
     * Stops the banner's autoplay while the page is hidden; onResume starts it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "onPause");
        banner.stopAutoPlay();
    }
}
