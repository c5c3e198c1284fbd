/*
 * Shows the settings "about" page: app version, a rounded logo, the current cache size, and rows
 * that open agreement and information pages in an in-app web page, clear the cache or run a
 * version check. initEvent fills the views first and then registers this activity as the click
 * listener for every row. All taps therefore arrive in the single onClick switch, which dispatches
 * by view id.
 */
package com.mall.ysm.module.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.mall.ysm.R;
import com.mall.ysm.listener.IHttpListener;
import com.mall.ysm.module.h5.H5MainPayActivity;
import com.mall.ysm.module.h5.base.H5Constants;
import com.mall.ysm.module.update.imp.UpdateAppServiceImpl;
import com.mall.ysm.ui.base.BaseActivity;
import com.mall.ysm.util.CacheUtil;
import com.mall.ysm.util.base.GlideUtils;
import com.mall.ysm.util.base.JumpActivityUtil;
import com.mall.ysm.util.base.VersionUtil;

/**
 * @info:设置-关于我们
 */
public class SettingAboutUsActivity extends BaseActivity {
    @BindView(R.id.iv)
    ImageView iv;//logo
    @BindView(R.id.tv_version)
    TextView tvVersion;//版本
    @BindView(R.id.tv_cache)
    TextView tvCache;//缓存
    @BindView(R.id.ll_private)
    LinearLayout llPrivate;//隐私
    @BindView(R.id.ll_register_server)
    LinearLayout llRegisterServer;//注册协议
    @BindView(R.id.ll_member_server)
    LinearLayout llMemberServer;//会员协议
    @BindView(R.id.ll_judge)
    LinearLayout llJudge;
    @BindView(R.id.ll_cache)
    LinearLayout llCache;//清除缓存
    @BindView(R.id.ll_qualifications)
    LinearLayout llQualifications;//资质证明
    @BindView(R.id.ll_version)
    LinearLayout llVersion;//版本检测

    private IHttpListener mDownListener;
    private UpdateAppServiceImpl updateAppService=new UpdateAppServiceImpl(this );

    @Override
    protected int getContentResId() {
        return R.layout.activity_setting_about_us;
    }

    @Override
    protected void initEvent() {
        initData();
        initListener();
    }

    private void initData() {
        setBaseTitleContent("设置");
        // The version string from VersionUtil is followed directly by the suffix, with no
        // separator.
        tvVersion.setText(VersionUtil.getVersion(this) + "版本");
        showCacheView();
        // Loads the bundled logo drawable into iv with a corner-radius argument of 5.
        new GlideUtils().displayRoundImage(getResources().getDrawable(R.mipmap.logo), iv, 5);
    }

    private void showCacheView() {
        try {
            String totalCacheSize = CacheUtil.getTotalCacheSize(this);
            // An empty or null size hides the label with INVISIBLE, which keeps its layout space,
            // so the row does not shift.
            if (!TextUtils.isEmpty(totalCacheSize)) {
                tvCache.setVisibility(View.VISIBLE);
                tvCache.setText(totalCacheSize);
            } else {
                tvCache.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            // If computing the size throws, the label keeps whatever it showed before.
            e.printStackTrace();
        }
    }

    //注册监听
    private void initListener() {
        // Passing this compiles only because BaseActivity implements View.OnClickListener; the
        // onClick override below routes each row by its id.
        llPrivate.setOnClickListener(this);
        llRegisterServer.setOnClickListener(this);
        llMemberServer.setOnClickListener(this);
        llJudge.setOnClickListener(this);
        llQualifications.setOnClickListener(this);
        llVersion.setOnClickListener(this);
        llCache.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The base handler runs first for every click, before the row-specific action.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_cache:
                CacheUtil.clearAllCache(this);
                // Recomputing right after clearing makes the label show the new size, or hides it
                // if the size comes back empty.
                showCacheView();
                break;
            case R.id.ll_judge:
                // Each information row passes its own index to H5Constants.getAboutUrl; the result
                // is serialized with fastjson and handed to H5MainPayActivity under the
                // extraJumpH5 key, so that page has to read the same key and parse JSON.
                JumpActivityUtil.startActivityNoFinishExtra(this, H5MainPayActivity.class,
                        "extraJumpH5", JSON.toJSONString(H5Constants.getAboutUrl(4)));
                break;
            case R.id.ll_member_server:
                JumpActivityUtil.startActivityNoFinishExtra(this, H5MainPayActivity.class,
                        "extraJumpH5", JSON.toJSONString(H5Constants.getAboutUrl(3)));
                break;
            case R.id.ll_private:
                JumpActivityUtil.startActivityNoFinishExtra(this, H5MainPayActivity.class,
                        "extraJumpH5", JSON.toJSONString(H5Constants.getAboutUrl(1)));
                break;
            case R.id.ll_qualifications:
                JumpActivityUtil.startActivityNoFinishExtra(this, H5MainPayActivity.class,
                        "extraJumpH5", JSON.toJSONString(H5Constants.getAboutUrl(5)));
                break;
            case R.id.ll_register_server:
                JumpActivityUtil.startActivityNoFinishExtra(this, H5MainPayActivity.class,
                        "extraJumpH5", JSON.toJSONString(H5Constants.getAboutUrl(2)));
                break;
            case R.id.ll_version:
                doUpdateHttp();
                break;
        }
    }


}
