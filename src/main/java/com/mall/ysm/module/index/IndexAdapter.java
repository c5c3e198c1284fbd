/*
 * Drives a home-screen RecyclerView in which position 0 is one large header card and every later
 * position is a single recommended-product card. getItemViewType decides the type from the
 * position alone. onCreateViewHolder inflates the header or product layout from that ordinal, and
 * onBindViewHolder fills it from the IndexBean at the same index: the header from its info bean, a
 * product card from its data bean. Each header bind builds fresh adapters for its nested lists
 * through the init helpers (nav tabs, middle grid, seckill, two product grids, sort filters),
 * restarts the banner and replaces the countdown timer kept on the holder. The list and the
 * activity given to the constructor are shared by all of these helpers.
 */
package com.mall.ysm.module.index;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Outline;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mall.ysm.R;
import com.mall.ysm.app.BaseApps;
import com.mall.ysm.entity.H5Bean;
import com.mall.ysm.http.bean.entity.FilterBean;
import com.mall.ysm.http.bean.entity.IndexBean;
import com.mall.ysm.http.bean.entity.IndexInfoBean;
import com.mall.ysm.http.bean.entity.IndexListBean;
import com.mall.ysm.listener.IOnCountDownTimerListener;
import com.mall.ysm.module.h5.H5MainPayActivity;
import com.mall.ysm.util.base.CodeCountDownTimerUtil;
import com.mall.ysm.util.base.DateYMUtil;
import com.mall.ysm.util.base.DisplayUtils;
import com.mall.ysm.util.base.GlideUtils;
import com.mall.ysm.util.base.JumpActivityUtil;
import com.mall.ysm.util.base.SPUtils;
import com.mall.ysm.widget.DrawLineTextView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Top-level adapter with two view types. Nested lists inside the header get their own
 * BaseQuickAdapter instances, created anew on every header bind.
 */
public class IndexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference as passed, not copied. Index 0 is expected to carry the info bean and
     * every other index a data bean, because the holder type is picked by position and never by
     * bean contents.
     */
    private List<IndexBean> mList;

    /**
     * Used as Glide's request owner, as the context for layout managers and dp-to-px conversion,
     * and as the starting point for banner-click navigation.
     */
    private Activity activity;

    /**
     * Only the ordinals are used, as the int view types: ITEM1 (0) means the header and ITEM2 (1)
     * means a product card.
     */
    public enum ITEM_TYPE {
        ITEM1,
        ITEM2,
    }

    public IndexAdapter(List<IndexBean> list, Activity activity) {
        mList = list;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Any view type other than ITEM1's ordinal falls through to the product layout, so only
        // position 0 ever gets a TopViewHolder.
        if (viewType == IndexAdapter.ITEM_TYPE.ITEM1.ordinal()) {
            view = inflater.inflate(R.layout.item_index_top, viewGroup, false);
            holder = new TopViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.item_index_recommend, viewGroup, false);
            holder = new BottomViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null entry binds nothing, so a recycled holder keeps whatever it showed last.
        IndexBean indexBean = mList.get(position);
        if (indexBean != null) {
            // The holder class decides the branch. A header holder whose bean has no info bean, or
            // a product holder whose bean has no data bean, is left untouched.
            if (holder instanceof TopViewHolder) {
                if (indexBean.getInfoBean() != null) {

                    // The nav entries are copied into a fresh list, and the first entry is marked
                    // selected on the source bean itself. Selection flags on the other entries are
                    // not cleared here, so whatever they already hold is shown as is.
                    List<IndexInfoBean.NavBean> navBeans = new ArrayList<>();
                    for (int i = 0; i < indexBean.getInfoBean().getNav().size(); i++) {
                        if (i == 0) {
                            indexBean.getInfoBean().getNav().get(i).setSelect(true);
                        }
                        navBeans.add(indexBean.getInfoBean().getNav().get(i));
                    }
                    initRvNav(((TopViewHolder) holder).rvNav, navBeans);

                    // initBanner iterates this list directly, so the info bean must supply a
                    // non-null banner list.
                    initBanner(((TopViewHolder) holder).banner, indexBean.getInfoBean().getBanner());

                    initMiddleRv(((TopViewHolder) holder).rvMiddle, indexBean.getInfoBean().getMiddle_nav());

                    // There are three outcomes. If user info is present and is_login is 1, the
                    // card is filled from it. If user info is present but not logged in, or if it
                    // is absent, both paths reset the card to the same defaults: placeholder head,
                    // default name, "0" counters, hidden level badge and head VIP mark, and a
                    // visible VIP animation.
                    IndexInfoBean.UserinfoBean userinfoBean = indexBean.getInfoBean().getUserinfo();
                    if (userinfoBean != null) {
                        // The animated VIP image loads whenever user info exists, logged in or
                        // not. Its visibility is set later by the role switch or by the logged-out
                        // branch.
                        Glide.with(activity).asGif().load(R.drawable.gif_index_vip).into(((TopViewHolder) holder).ivIVip);
                        // The avatar is only loaded when non-empty. With an empty avatar the head
                        // view keeps whatever a previous bind put there.
                        if (1 == userinfoBean.getIs_login()) {
                            if (!TextUtils.isEmpty(userinfoBean.getAvatar())) {
                                new GlideUtils().displayCircleImage(activity, userinfoBean.getAvatar(), ((TopViewHolder) holder).ivIHead);
                            }
                            if (!TextUtils.isEmpty(userinfoBean.getNickname())) {
                                ((TopViewHolder) holder).tvIName.setText(userinfoBean.getNickname());
                            } else {
                                ((TopViewHolder) holder).tvIName.setText("优汇用户");
                            }
                            ((TopViewHolder) holder).tvHonorNum.setText(userinfoBean.getCoin());

                            ((TopViewHolder) holder).tvGoodsNum.setText(userinfoBean.getPayorder_count());

                            // Only card roles 0, 3 and 4 are handled. For example, 3 shows the
                            // head VIP mark with the silver image and 4 with the gold one. Any
                            // other value leaves the mark as the previous bind set it.
                            switch (userinfoBean.getCard_role()) {
                                case 0:
                                    ((TopViewHolder) holder).ivIHeadVip.setVisibility(View.GONE);
                                    break;
                                case 3:
                                    ((TopViewHolder) holder).ivIHeadVip.setVisibility(View.VISIBLE);
                                    ((TopViewHolder) holder).ivIHeadVip.setImageResource(R.mipmap.mine_silver_vip);
                                    break;
                                case 4:
                                    ((TopViewHolder) holder).ivIHeadVip.setVisibility(View.VISIBLE);
                                    ((TopViewHolder) holder).ivIHeadVip.setImageResource(R.mipmap.mine_gold_vip);
                                    break;
                            }
                            // is_role picks the level badge background and label. The VIP
                            // animation stays visible only for role 0 and is hidden for 1 and 2.
                            // Values outside 0 to 2 change none of these three views.
                            switch (userinfoBean.getIs_role()) {
                                case 0:
                                    ((TopViewHolder) holder).rlILevel.setVisibility(View.VISIBLE);
                                    ((TopViewHolder) holder).rlILevel.setBackgroundResource(R.mipmap.bg_lv_normal);
                                    ((TopViewHolder) holder).tvILevel.setText("普通");

                                    ((TopViewHolder) holder).ivIVip.setVisibility(View.VISIBLE);
                                    break;
                                case 1:
                                    ((TopViewHolder) holder).rlILevel.setVisibility(View.VISIBLE);
                                    ((TopViewHolder) holder).rlILevel.setBackgroundResource(R.mipmap.bg_lv_silver);
                                    ((TopViewHolder) holder).tvILevel.setText("白银");

                                    ((TopViewHolder) holder).ivIVip.setVisibility(View.GONE);
                                    break;
                                case 2:
                                    ((TopViewHolder) holder).rlILevel.setVisibility(View.VISIBLE);
                                    ((TopViewHolder) holder).rlILevel.setBackgroundResource(R.mipmap.bg_lv_gold);
                                    ((TopViewHolder) holder).tvILevel.setText("黄金");

                                    ((TopViewHolder) holder).ivIVip.setVisibility(View.GONE);
                                    break;
                            }
                            // Medal levels 1 to 10 map one-to-one onto the lv1 to lv10 images. A
                            // null medal, level 0 or a level above 10 leaves the level image
                            // unchanged.
                            IndexInfoBean.UserinfoBean.MedalBean medal = indexBean.getInfoBean().getUserinfo().getMedal();
                            if (medal != null) {
                                switch (medal.getLevel()) {
                                    case 1:
                                        ((TopViewHolder) holder).ivILevel.setImageResource(R.mipmap.lv1);
                                        break;
                                    case 2:
                                        ((TopViewHolder) holder).ivILevel.setImageResource(R.mipmap.lv2);
                                        break;
                                    case 3:
                                        ((TopViewHolder) holder).ivILevel.setImageResource(R.mipmap.lv3);
                                        break;
                                    case 4:
                                        ((TopViewHolder) holder).ivILevel.setImageResource(R.mipmap.lv4);
                                        break;
                                    case 5:
                                        ((TopViewHolder) holder).ivILevel.setImageResource(R.mipmap.lv5);
                                        break;
                                    case 6:
                                        ((TopViewHolder) holder).ivILevel.setImageResource(R.mipmap.lv6);
                                        break;
                                    case 7:
                                        ((TopViewHolder) holder).ivILevel.setImageResource(R.mipmap.lv7);
                                        break;
                                    case 8:
                                        ((TopViewHolder) holder).ivILevel.setImageResource(R.mipmap.lv8);
                                        break;
                                    case 9:
                                        ((TopViewHolder) holder).ivILevel.setImageResource(R.mipmap.lv9);
                                        break;
                                    case 10:
                                        ((TopViewHolder) holder).ivILevel.setImageResource(R.mipmap.lv10);
                                        break;
                                }
                            }
                        } else {
                            ((TopViewHolder) holder).rlILevel.setVisibility(View.GONE);
                            ((TopViewHolder) holder).ivIHead.setImageResource(R.mipmap.mine_head);
                            ((TopViewHolder) holder).tvIName.setText("优汇用户");
                            ((TopViewHolder) holder).ivIHeadVip.setVisibility(View.GONE);

                            ((TopViewHolder) holder).tvHonorNum.setText("0");
                            ((TopViewHolder) holder).tvGoodsNum.setText("0");

                            ((TopViewHolder) holder).ivIVip.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ((TopViewHolder) holder).rlILevel.setVisibility(View.GONE);
                        ((TopViewHolder) holder).ivIHead.setImageResource(R.mipmap.mine_head);
                        ((TopViewHolder) holder).tvIName.setText("优汇用户");
                        ((TopViewHolder) holder).ivIHeadVip.setVisibility(View.GONE);

                        ((TopViewHolder) holder).tvHonorNum.setText("0");
                        ((TopViewHolder) holder).tvGoodsNum.setText("0");

                        ((TopViewHolder) holder).ivIVip.setVisibility(View.VISIBLE);
                    }

                    // The group section is visible only when the group exists and its is_show
                    // equals 1. Any other value, or a missing group, hides it.
                    if (indexBean.getInfoBean().getGroup() != null) {
                        if (1 == indexBean.getInfoBean().getGroup().getIs_show()) {
                            ((TopViewHolder) holder).llPdd.setVisibility(View.VISIBLE);
                        } else {
                            ((TopViewHolder) holder).llPdd.setVisibility(View.GONE);
                        }
                    } else {
                        ((TopViewHolder) holder).llPdd.setVisibility(View.GONE);
                    }

                    // A rebind first stops the countdown the holder's last bind started.
                    if (((TopViewHolder) holder).seckillTimer != null) {
                        ((TopViewHolder) holder).seckillTimer.cancelCodeTimer();
                    }
                    // When seckill is missing or its is_show is not 1, the section is hidden and
                    // no new timer starts, so the timer cancelled just above stays stopped.
                    if (indexBean.getInfoBean().getSeckill() != null) {
                        IndexInfoBean.SeckillBean seckillBean = indexBean.getInfoBean().getSeckill();
                        if (1 == seckillBean.getIs_show()) {
                            ((TopViewHolder) holder).rlSeckill.setVisibility(View.VISIBLE);
                            // A seckill_start of 1 shows the running icon and any other value
                            // shows the waiting icon. Both states run the same countdown on the
                            // same label.
                            if (1 == seckillBean.getSeckill_start()) {
                                //正在进行秒杀
                                ((TopViewHolder) holder).ivSeckillCountdown.setVisibility(View.VISIBLE);
                                ((TopViewHolder) holder).ivSeckillWait.setVisibility(View.GONE);
                            } else {
                                //等待开始
                                ((TopViewHolder) holder).ivSeckillCountdown.setVisibility(View.GONE);
                                ((TopViewHolder) holder).ivSeckillWait.setVisibility(View.VISIBLE);
                            }
                            // The timer is started with the server's seckill_time and kept on the
                            // holder. Only the label text is updated per tick, and nothing is done
                            // when it finishes.
                            ((TopViewHolder) holder).seckillTimer = new CodeCountDownTimerUtil(seckillBean.getSeckill_time(), new IOnCountDownTimerListener() {
                                // Remaining milliseconds are truncated to whole seconds before
                                // formatting. For example, 90,500 ms becomes 90 s, which
                                // DateYMUtil.timeConversion2 turns into the label text.
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    ((TopViewHolder) holder).tvSeckillTime.setText(DateYMUtil.timeConversion2((int) (millisUntilFinished / 1000)));
                                }

                                // With an empty finish callback, the label stays at the last
                                // tick's text and the section stays visible.
                                @Override
                                public void onFinish() {

                                }
                            });
                            ((TopViewHolder) holder).seckillTimer.startCodeTimer();
                            // The seckill product list is rebuilt only when the section is shown.
                            // When the section is hidden, the old adapter stays attached to the
                            // hidden view.
                            initRvSeckill(((TopViewHolder) holder).rvSeckill, seckillBean.getList());
                        } else {
                            ((TopViewHolder) holder).rlSeckill.setVisibility(View.GONE);
                        }
                    } else {
                        ((TopViewHolder) holder).rlSeckill.setVisibility(View.GONE);
                    }


                    // Up to four avatars fill the four head views in order, and entries past the
                    // fourth are ignored. For example, a list of two sets head1 and head2, while
                    // head3 and head4 keep whatever they showed before.
                    if (indexBean.getInfoBean().getTao_avatars() != null && indexBean.getInfoBean().getTao_avatars().size() > 0) {
                        List<IndexInfoBean.TaoAvatarsBean> avatarsBeans = indexBean.getInfoBean().getTao_avatars();
                        new GlideUtils().displayCircleImage(activity, avatarsBeans.get(0).getAvatar(), ((TopViewHolder) holder).ivTaoHead1);
                        if (avatarsBeans.size() > 1) {
                            new GlideUtils().displayCircleImage(activity, avatarsBeans.get(1).getAvatar(), ((TopViewHolder) holder).ivTaoHead2);
                        }
                        if (avatarsBeans.size() > 2) {
                            new GlideUtils().displayCircleImage(activity, avatarsBeans.get(2).getAvatar(), ((TopViewHolder) holder).ivTaoHead3);
                        }
                        if (avatarsBeans.size() > 3) {
                            new GlideUtils().displayCircleImage(activity, avatarsBeans.get(3).getAvatar(), ((TopViewHolder) holder).ivTaoHead4);
                        }
                    }
                    // When the list is null or empty, initRvTao is skipped and the grid keeps its
                    // previous adapter, if it has one.
                    if (indexBean.getInfoBean().getTao() != null && indexBean.getInfoBean().getTao().size() > 0) {
                        initRvTao(((TopViewHolder) holder).rvTao, indexBean.getInfoBean().getTao());
                    }


                    // Same rule as the tao grid: with a null or empty dream list, the grid is not
                    // rebuilt and keeps any earlier adapter.
                    if (indexBean.getInfoBean().getDream() != null && indexBean.getInfoBean().getDream().size() > 0) {
                        List<IndexInfoBean.DreamBean> dreamBeans = indexBean.getInfoBean().getDream();
                        initDreamRv(((TopViewHolder) holder).rvDream, dreamBeans);
                    }

                    // The sort filters are fixed on the client and rebuilt on every header bind,
                    // with only the first entry selected. initRvFilter treats layout position 1 as
                    // the price entry, so the price title must stay second in this list.
                    List<FilterBean> filterBeans = new ArrayList<>();
                    FilterBean filterBean = new FilterBean();
                    filterBean.setTitle("综合");
                    filterBean.setSelect(true);
                    filterBeans.add(filterBean);

                    filterBean = new FilterBean();
                    filterBean.setTitle("价格");
                    filterBean.setSelect(false);
                    filterBeans.add(filterBean);

                    filterBean = new FilterBean();
                    filterBean.setTitle("销量");
                    filterBean.setSelect(false);
                    filterBeans.add(filterBean);

                    filterBean = new FilterBean();
                    filterBean.setTitle("新品");
                    filterBean.setSelect(false);
                    filterBeans.add(filterBean);
                    // The fresh list and adapter mean any selection state from an earlier bind of
                    // this holder is replaced by the first-entry default.
                    initRvFilter(((TopViewHolder) holder).rvFilter, filterBeans);
                }

            } else if (holder instanceof BottomViewHolder) {
                if (indexBean.getDataBean() != null) {
                    // The contribution value is the discount price times 100, truncated toward
                    // zero by toBigInteger. For example, "12.345" gives 1234.5 and then 1234. The
                    // price string must parse as a decimal, because the BigDecimal constructor
                    // throws on null or non-numeric text.
                    IndexListBean.DataBean bean = indexBean.getDataBean();
                    // Only the first image is shown, with corner radius 5. With no images, the
                    // view keeps what a previous bind loaded.
                    if (bean.getImage() != null && bean.getImage().size() > 0) {
                        new GlideUtils().displayRoundImage(bean.getImage().get(0), ((BottomViewHolder) holder).iv, 5);
                    }
                    ((BottomViewHolder) holder).tvTitle.setText(bean.getTitle());
                    ((BottomViewHolder) holder).tvPrice.setText(bean.getPrice());
                    ((BottomViewHolder) holder).tvVipPrice.setText(bean.getDiscount_price());

                    ((BottomViewHolder) holder).tvContribution.setText(String.valueOf(new BigDecimal(bean.getDiscount_price()).multiply(new BigDecimal("100")).toBigInteger()));
                }
            }
        }
    }

    /**
     * Builds a horizontal tab strip. Entries of type "base" show as text with a divider, and the
     * underline appears only when isSelect is true. Any other type, including null, shows only an
     * image.
     */
    private void initRvNav(RecyclerView rvNav, List<IndexInfoBean.NavBean> navBeans) {
        rvNav.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        rvNav.setAdapter(new BaseQuickAdapter<IndexInfoBean.NavBean, BaseViewHolder>(R.layout.item_index_nav, navBeans) {

            @Override
            protected void convert(BaseViewHolder helper, IndexInfoBean.NavBean item) {
                if ("base".equals(item.getType())) {
                    helper.getView(R.id.ll_tv).setVisibility(View.VISIBLE);
                    helper.getView(R.id.iv).setVisibility(View.GONE);
                    helper.setText(R.id.tv, item.getTitle());
                    helper.getView(R.id.view_gone).setVisibility(View.VISIBLE);
                    if (item.isSelect()) {
                        helper.getView(R.id.view_select).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.view_select).setVisibility(View.GONE);
                    }
                } else {
                    helper.getView(R.id.ll_tv).setVisibility(View.GONE);
                    helper.getView(R.id.iv).setVisibility(View.VISIBLE);
                    helper.getView(R.id.view_gone).setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(item.getImage())) {
                        ImageView iv = helper.getView(R.id.iv);
                        // The image is requested at a fixed 240x300 pixels whatever the view size.
                        // An empty image string skips loading, so a recycled row keeps its old
                        // picture.
                        Glide.with(activity).load(item.getImage()).override(240, 300).into(iv);
                    }
                }
            }
        });
    }

    /**
     * Image sources are collected in the same order as the beans, so the click position given by
     * the banner indexes beans directly. The raw List holds whatever getImage returns, which
     * GlideUtils then loads as the banner's image loader.
     */
    private void initBanner(Banner banner, List<IndexInfoBean.BannerBean> beans) {
        List images = new ArrayList();
        for (IndexInfoBean.BannerBean bean : beans) {
            images.add(bean.getImage());
        }
        // no indicator
        banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        banner.setImageLoader(new GlideUtils());
        banner.setImages(images);
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        // Auto-play moves to the next page every 8000 ms.
        banner.setDelayTime(8000);
        banner.start();
        // A click is resolved by the bean's type. Types 1 to 4 each open H5MainPayActivity with an
        // H5Bean serialized to JSON under the extra "extraJumpH5". Any other type does nothing.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                switch (beans.get(position).getType()) {
                    case 1:
                        // Each target is the stored "shop_domain" value plus a fixed page path,
                        // paired with a title. The preference is read when the click happens, not
                        // at bind time.
                        H5Bean h5Bean = new H5Bean(SPUtils.get(BaseApps.getInstance(), "shop_domain") + "/pages/mine/vip_pay_member", "会员中心");
                        JumpActivityUtil.startActivityNoFinishExtra(activity, H5MainPayActivity.class, "extraJumpH5", JSON.toJSONString(h5Bean));
                        break;
                    case 2:
                        H5Bean h5Bean2 = new H5Bean(SPUtils.get(BaseApps.getInstance(), "shop_domain") + "/pages/walletcard/wallet", "我的钱包");
                        JumpActivityUtil.startActivityNoFinishExtra(activity, H5MainPayActivity.class, "extraJumpH5", JSON.toJSONString(h5Bean2));
                        break;
                    case 3:
                        H5Bean h5Bean3 = new H5Bean(SPUtils.get(BaseApps.getInstance(), "shop_domain") + "/pages/activity/settled", "免费入驻当店主");
                        JumpActivityUtil.startActivityNoFinishExtra(activity, H5MainPayActivity.class, "extraJumpH5", JSON.toJSONString(h5Bean3));
                        break;
                    case 4:
                        H5Bean h5Bean4 = new H5Bean(SPUtils.get(BaseApps.getInstance(), "shop_domain") + "/pages/bigHealth/bigHealth", "大健康专区");
                        JumpActivityUtil.startActivityNoFinishExtra(activity, H5MainPayActivity.class, "extraJumpH5", JSON.toJSONString(h5Bean4));
                        break;
                }
            }
        });

        // Rounded corners: the outline is a rounded rectangle with a 10 dp radius, sized to the
        // view's current width and height. setClipToOutline below makes the banner content clip to
        // that shape. With a null activity no outline is set.
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                if (activity != null) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DisplayUtils.dipTopx(activity, 10));
                }
            }
        });
        banner.setClipToOutline(true);
    }

    /**
     * Builds a four-column grid where only each entry's icon is bound. An empty icon skips
     * loading, so a recycled cell keeps its previous image.
     */
    private void initMiddleRv(RecyclerView rvMiddle, List<IndexInfoBean.MiddleNavBean> middleNavBeans) {
        rvMiddle.setLayoutManager(new GridLayoutManager(activity, 4));
        rvMiddle.setAdapter(new BaseQuickAdapter<IndexInfoBean.MiddleNavBean, BaseViewHolder>(R.layout.item_index_middle_nav, middleNavBeans) {
            @Override
            protected void convert(BaseViewHolder helper, IndexInfoBean.MiddleNavBean item) {
                if (!TextUtils.isEmpty(item.getIcon())) {
                    ImageView iv = helper.getView(R.id.iv);
                    new GlideUtils().displayImage(activity, item.getIcon(), iv);
                }
            }
        });
    }

    /**
     * Builds a vertical list where each row shows the first image with radius 3, the title, the
     * seckill minimum price and the original price. With no images, the row's picture is left as
     * recycled.
     */
    private void initRvSeckill(RecyclerView rvSeckill, List<IndexInfoBean.SeckillBean.ListBeanX> beans) {
        rvSeckill.setLayoutManager(new LinearLayoutManager(activity));
        rvSeckill.setAdapter(new BaseQuickAdapter<IndexInfoBean.SeckillBean.ListBeanX, BaseViewHolder>(R.layout.item_index_seckill, beans) {
            @Override
            protected void convert(BaseViewHolder helper, IndexInfoBean.SeckillBean.ListBeanX item) {
                if (item.getImage() != null && item.getImage().size() > 0) {
                    ImageView iv = helper.getView(R.id.iv_seckill);
                    new GlideUtils().displayRoundImage(item.getImage().get(0), iv, 3);
                }
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_seckill_price, item.getMin_seckill());
                helper.setText(R.id.tv_seckill_original_price, item.getPrice());
            }
        });
    }

    /**
     * Builds a two-column grid on the shared cart recommendation layout. The image has radius 7,
     * and the contribution uses the same discount-price-times-100 truncation as the product cards.
     */
    private void initRvTao(RecyclerView rvTao, List<IndexInfoBean.TaoBean> beans) {
        rvTao.setLayoutManager(new GridLayoutManager(activity, 2));
        rvTao.setAdapter(new BaseQuickAdapter<IndexInfoBean.TaoBean, BaseViewHolder>(R.layout.item_cart_recommend, beans) {
            @Override
            protected void convert(BaseViewHolder helper, IndexInfoBean.TaoBean item) {
                if (item.getImage() != null && item.getImage().size() > 0) {
                    ImageView iv = helper.getView(R.id.iv);
                    new GlideUtils().displayRoundImage(item.getImage().get(0), iv, 7);
                }
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_price, item.getPrice());
                helper.setText(R.id.tv_vip_price, item.getDiscount_price());

                // For example, a discount price of "8.99" shows as 899, and "0.005" shows as 0. A
                // null or non-numeric price makes BigDecimal throw while this cell binds.
                helper.setText(R.id.tv_contribution, String.valueOf(new BigDecimal(item.getDiscount_price()).multiply(new BigDecimal("100")).toBigInteger()));
            }
        });
    }

    /**
     * Binds DreamBean items with the same layout, radius, fields and contribution formula as
     * initRvTao. Only the item type differs.
     */
    private void initDreamRv(RecyclerView rvDream, List<IndexInfoBean.DreamBean> beans) {
        rvDream.setLayoutManager(new GridLayoutManager(activity, 2));
        rvDream.setAdapter(new BaseQuickAdapter<IndexInfoBean.DreamBean, BaseViewHolder>(R.layout.item_cart_recommend, beans) {
            @Override
            protected void convert(BaseViewHolder helper, IndexInfoBean.DreamBean item) {
                if (item.getImage() != null && item.getImage().size() > 0) {
                    ImageView iv = helper.getView(R.id.iv);
                    new GlideUtils().displayRoundImage(item.getImage().get(0), iv, 7);
                }
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_price, item.getPrice());
                helper.setText(R.id.tv_vip_price, item.getDiscount_price());

                helper.setText(R.id.tv_contribution, String.valueOf(new BigDecimal(item.getDiscount_price()).multiply(new BigDecimal("100")).toBigInteger()));
            }
        });
    }

    /**
     * Builds a four-column row of sort options whose look depends on both the selection flag and
     * the layout position.
     */
    private void initRvFilter(RecyclerView rvFilter, List<FilterBean> filterBeans) {
        rvFilter.setLayoutManager(new GridLayoutManager(activity, 4));
        rvFilter.setAdapter(new BaseQuickAdapter<FilterBean, BaseViewHolder>(R.layout.item_index_filter, filterBeans) {
            @Override
            protected void convert(BaseViewHolder helper, FilterBean item) {
                TextView tv = helper.getView(R.id.tv);
                View viewGone = helper.getView(R.id.view_gone);
                LinearLayout llPrice = helper.getView(R.id.ll_price);
                ImageView ivUp = helper.getView(R.id.iv_up);
                ImageView ivDown = helper.getView(R.id.iv_down);

                tv.setText(item.getTitle());

                // Only position 1, the price entry built second in onBindViewHolder, shows the
                // up/down arrow row, whether or not it is selected.
                if (1 == helper.getLayoutPosition()) {
                    llPrice.setVisibility(View.VISIBLE);
                } else {
                    llPrice.setVisibility(View.GONE);
                }

                // A selected entry gets the highlight text colour. Its underline shows for every
                // position except 1, where the arrow row stands in for it. For example, a selected
                // first entry shows the highlight colour plus the underline. Unselected entries
                // get the default colour and no underline.
                if (item.isSelect()) {
                    tv.setTextColor(Color.parseColor("#E10000"));
                    if (1 == helper.getLayoutPosition()) {
                        viewGone.setVisibility(View.GONE);
                    } else {
                        viewGone.setVisibility(View.VISIBLE);
                    }
                } else {
                    tv.setTextColor(Color.parseColor("#333333"));
                    viewGone.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header, so a list of n beans yields one header and n-1 product
        // cards.
        if (0 == position) {
            return ITEM_TYPE.ITEM1.ordinal();
        } else {
            return ITEM_TYPE.ITEM2.ordinal();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no holders are created.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Caches the header's views by id once per inflation. It also keeps the countdown timer
     * between binds, so the same holder can cancel its previous timer.
     */
    static class TopViewHolder extends RecyclerView.ViewHolder {
        /**
         * Null until the first bind that shows the seckill section. After that, it is replaced by
         * a new timer each time the section is shown.
         */
        private CodeCountDownTimerUtil seckillTimer;
        private EditText etSearch;
        private RecyclerView rvNav;
        private Banner banner;
        private RecyclerView rvMiddle;
        private ImageView ivIHead;
        private TextView tvIName;
        private RelativeLayout rlILevel;
        private TextView tvILevel;
        private ImageView ivILevel;
        private LinearLayout llIContribution;
        private TextView tvHonorNum;
        private LinearLayout llIGoods;
        private TextView tvGoodsNum;
        private ImageView ivIRecharge;
        private ImageView ivIVip;

        private LinearLayout llPdd;
        private TextView tvPddTime;
        private RecyclerView rvPdd;
        private TextView tvPddMore;

        private LinearLayout rlSeckill;
        private ImageView ivLimit;
        private TextView tvSeckillTime;
        private RecyclerView rvSeckill;
        private TextView tvSeckillMore;
        private ImageView ivSeckillWait;
        private ImageView ivSeckillCountdown;

        private RelativeLayout rlTao;
        private ImageView ivTaoHead1;
        private ImageView ivTaoHead2;
        private ImageView ivTaoHead3;
        private ImageView ivTaoHead4;
        private RecyclerView rvTao;
        private TextView tvTaoMore;

        private RelativeLayout rlDream;
        private RecyclerView rvDream;
        private TextView tvDreamMore;

        private ImageView ivIHeadVip;

        private RecyclerView rvFilter;

        public TopViewHolder(View itemView) {
            super(itemView);
            etSearch = itemView.findViewById(R.id.et_search);
            rvNav = itemView.findViewById(R.id.rv_nav);
            banner = itemView.findViewById(R.id.banner);
            rvMiddle = itemView.findViewById(R.id.rv_middle);
            ivIHead = itemView.findViewById(R.id.iv_i_head);
            tvIName = itemView.findViewById(R.id.tv_i_name);
            rlILevel = itemView.findViewById(R.id.rl_i_level);
            tvILevel = itemView.findViewById(R.id.tv_i_level);
            ivILevel = itemView.findViewById(R.id.iv_i_level);
            llIContribution = itemView.findViewById(R.id.ll_i_contribution);
            tvHonorNum = itemView.findViewById(R.id.tv_honor_num);
            llIGoods = itemView.findViewById(R.id.ll_i_goods);
            tvGoodsNum = itemView.findViewById(R.id.tv_goods_num);
            ivIRecharge = itemView.findViewById(R.id.iv_i_recharge);
            ivIVip = itemView.findViewById(R.id.iv_i_vip);

            llPdd = itemView.findViewById(R.id.ll_pdd);
            tvPddTime = itemView.findViewById(R.id.tv_pdd_time);
            rvPdd = itemView.findViewById(R.id.rv_pdd);
            tvPddMore = itemView.findViewById(R.id.tv_pdd_more);

            rlSeckill = itemView.findViewById(R.id.rl_seckill);
            ivLimit = itemView.findViewById(R.id.iv_limit);
            tvSeckillTime = itemView.findViewById(R.id.tv_seckill_time);
            rvSeckill = itemView.findViewById(R.id.rv_seckill);
            tvSeckillMore = itemView.findViewById(R.id.tv_seckill_more);
            ivSeckillWait = itemView.findViewById(R.id.iv_seckill_wait);
            ivSeckillCountdown = itemView.findViewById(R.id.iv_seckill_countdown);
            
            rlTao = itemView.findViewById(R.id.rl_tao);
            ivTaoHead1 = itemView.findViewById(R.id.iv_tao_head1);
            ivTaoHead2 = itemView.findViewById(R.id.iv_tao_head2);
            ivTaoHead3 = itemView.findViewById(R.id.iv_tao_head3);
            ivTaoHead4 = itemView.findViewById(R.id.iv_tao_head4);
            rvTao = itemView.findViewById(R.id.rv_tao);
            tvTaoMore = itemView.findViewById(R.id.tv_tao_more);

            rlDream = itemView.findViewById(R.id.rl_dream);
            rvDream = itemView.findViewById(R.id.rv_dream);
            tvDreamMore = itemView.findViewById(R.id.tv_dream_more);

            ivIHeadVip = itemView.findViewById(R.id.iv_i_head_vip);
            
            rvFilter = itemView.findViewById(R.id.rv_filter);
        }
    }

    /**
     * Caches the product card views. The original price uses DrawLineTextView, while the discount
     * price and contribution use plain TextViews.
     */
    static class BottomViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv;
        private TextView tvTitle;
        private DrawLineTextView tvPrice;
        private TextView tvVipPrice;
        private TextView tvContribution;

        public BottomViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvVipPrice = itemView.findViewById(R.id.tv_vip_price);
            tvContribution = itemView.findViewById(R.id.tv_contribution);
        }
    }

}
