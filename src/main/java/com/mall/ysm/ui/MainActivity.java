/*
 * Hosts the main screen as five bottom tabs, each backed by a lazily created fragment in
 * fl_content. A tap in onClick sets the title, tabType and login bar. refreshTabView then records
 * the old and new position, and changeBtnBg restyles both tabs before setTabSelection hides every
 * existing fragment and adds or shows the chosen one. tabType (0 to 4) and position (1 to 5) are
 * kept separately but must stay in step, since onResume reads tabType. UpdateService is started
 * here, stopped when the app goes to the background and restarted on return.
 */
package com.mall.ysm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.mall.ysm.R;
import com.mall.ysm.app.BaseApps;
import com.mall.ysm.app.callback.ForegroundCallbacks;
import com.mall.ysm.module.cart.CartFragment;
import com.mall.ysm.module.category.CategoryFragment;
import com.mall.ysm.module.index.IndexFragment;
import com.mall.ysm.module.login.LoginActivity;
import com.mall.ysm.module.mine.MineFragment;
import com.mall.ysm.module.task.TaskFragment;
import com.mall.ysm.ui.base.BaseActivity;
import com.mall.ysm.ui.base.UpdateService;
import com.mall.ysm.util.base.DisplayUtils;
import com.mall.ysm.util.base.JumpActivityUtil;
import com.mall.ysm.util.base.SPUtils;
import com.mall.ysm.util.base.lg;

import java.math.BigDecimal;

/**
 * Clicks from the tab buttons and the login button arrive in onClick because initListener
 * registers this activity as their listener.
 */
public class MainActivity extends BaseActivity implements ForegroundCallbacks.Listener {
    @BindView(R.id.rb_index)
    RadioButton rbIndex;
    @BindView(R.id.rb_category)
    RadioButton rbCategory;
    @BindView(R.id.iv_bottom_gif)
    ImageView ivBottomGif;
    @BindView(R.id.rb_cart)
    RadioButton rbCart;
    @BindView(R.id.rb_mine)
    RadioButton rbMine;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.rl_login)
    RelativeLayout rlLogin;
    /**
     * Each tab fragment stays null until its tab is first selected; setTabSelection creates it
     * once and afterwards only shows or hides it.
     */
    private IndexFragment indexFragment;
    private CategoryFragment categoryFragment;
    private TaskFragment taskFragment;
    private CartFragment cartFragment;
    private MineFragment mineFragment;
    /**
     * Position of the visible tab, from 1 (index) to 5 (mine); it starts at 0, so the first
     * refreshTabView(1) finds no previous tab to restyle.
     */
    private int mCurrentPosition = 0;
    /**
     * Position selected before the latest refreshTabView call; changeBtnBg uses it to undo that
     * tab's highlight.
     */
    private int mLastPosition = 0;
    /**
     * Set to the position when the same tab is tapped twice in a row, otherwise 0; tapping index
     * twice leaves it at 1.
     */
    private int mRefreshPosition = 0;
    /**
     * Zero-based tab kind set in onClick (0 index, 1 category, 2 task, 3 cart, 4 mine); only 0 and
     * 3 allow the login bar to show.
     */
    private int tabType = 0;
    /**
     * Non-null while this activity has UpdateService started; onBecameBackground clears it so a
     * second background event does not stop the service again.
     */
    private Intent serviceIntent;

    @Override
    protected int getContentResId() {
        return R.layout.activity_main;
    }

    /**
     * initEvent builds the tabs again, so the fragments restored with the saved state go first.
     */
    @Override
    protected void dealOnCreateCrashMethod(Bundle savedInstanceState) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) transaction.remove(fragment);
        // commitNow runs the removal at once instead of queuing it behind later transactions.
        transaction.commitNow();
    }

    @Override
    protected void initEvent() {
        setBaseTitleContent(BaseApps.getInstance().getString(R.string.app_name));
        setBaseLeft(false);
        initListener();
        initFragment();
        initGifWidth();
        initUpdate();
        doUpdateHttp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The login bar belongs only to the index and cart tabs; there it follows the stored
        // IS_LOGIN flag, so returning after signing in hides it.
        if (tabType == 0 || tabType == 3){
            if (SPUtils.getBoolean(BaseApps.getInstance(), "IS_LOGIN")){
                if (rlLogin!=null){
                    rlLogin.setVisibility(View.GONE);
                }
            }else{
                if (rlLogin!=null){
                    rlLogin.setVisibility(View.VISIBLE);
                }
            }
        }else {
            if (rlLogin != null){
                rlLogin.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called on create and again on each return to the foreground, so the service intent is
     * rebuilt after onBecameBackground discarded it.
     */
    private void initUpdate() {
        serviceIntent = new Intent(this, UpdateService.class);
        startService(serviceIntent);
        SPUtils.putBoolean(BaseApps.getInstance(),"is_update_dialog_show",true);
    }

    private void initGifWidth() {
        // The tab bar is split into five equal slots. The gif is one slot wide and 1.2 times 90
        // percent of a slot high. On a 1080-pixel screen the slot is 216, 90 percent truncates to
        // 194, and the height becomes 232 after truncating 232.8.
        int itemWidth = DisplayUtils.getScreenWidth(this) / 5;
        int gifWidth = new BigDecimal(itemWidth).multiply(new BigDecimal("0.9")).intValue();
        ViewGroup.LayoutParams layoutParams = ivBottomGif.getLayoutParams();
        layoutParams.height = new BigDecimal(gifWidth).multiply(new BigDecimal("1.2")).intValue();
        layoutParams.width = itemWidth;
        ivBottomGif.setLayoutParams(layoutParams);
        Glide.with(this).asGif().load(R.drawable.gif_task).into(ivBottomGif);
    }

    private void initListener() {
        rbIndex.setOnClickListener(this);
        rbCategory.setOnClickListener(this);
        ivBottomGif.setOnClickListener(this);
        rbCart.setOnClickListener(this);
        rbMine.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        ForegroundCallbacks.get(this).addListener(this);
    }

    private void initFragment() {
        // Index is the starting tab; since mCurrentPosition is still 0, no earlier tab is
        // restyled.
        refreshTabView(1);
    }

    /**
     * 初始化变动模块
     */
    public void refreshTabView(int position) {
        mLastPosition = mCurrentPosition;
        mCurrentPosition = position;
        // A repeat tap on the current tab records it in mRefreshPosition, while a switch resets it
        // to 0; either way changeBtnBg restyles and reselects the tab.
        if (position == mLastPosition) {
            mRefreshPosition = position;
        } else {
            mRefreshPosition = 0;
        }
        changeBtnBg();
    }

    private void changeBtnBg() {
        // Only the tab being left gets its unchecked colour and icon back; position 3, the gif,
        // has no checked style, so it needs no reset.
        switch (mLastPosition) {
            case 1:
                rbIndex.setTextColor(getResources().getColor(R.color.c_131936));
                rbIndex.setCompoundDrawablesWithIntrinsicBounds(null,getDrawable(R.mipmap.index_unchecked),null,null);
                break;
            case 2:
                rbCategory.setTextColor(getResources().getColor(R.color.c_131936));
                rbCategory.setCompoundDrawablesWithIntrinsicBounds(null,getDrawable(R.mipmap.category_unchecked),null,null);
                break;
            case 4:
                rbCart.setTextColor(getResources().getColor(R.color.c_131936));
                rbCart.setCompoundDrawablesWithIntrinsicBounds(null,getDrawable(R.mipmap.cart_unchecked),null,null);
                break;
            case 5:
                rbMine.setTextColor(getResources().getColor(R.color.c_131936));
                rbMine.setCompoundDrawablesWithIntrinsicBounds(null,getDrawable(R.mipmap.mine_unchecked),null,null);
                break;
        }
        // Highlights the new tab and switches fragments; when the same tab is reselected, this
        // undoes the reset above and leaves it highlighted.
        switch (mCurrentPosition) {
            case 1:
                rbIndex.setTextColor(getResources().getColor(R.color.c_FE4C32));
                setTabSelection(1);
                rbIndex.setCompoundDrawablesWithIntrinsicBounds(null,getDrawable(R.mipmap.index_checked),null,null);
                break;
            case 2:
                rbCategory.setTextColor(getResources().getColor(R.color.c_FE4C32));
                setTabSelection(2);
                rbCategory.setCompoundDrawablesWithIntrinsicBounds(null,getDrawable(R.mipmap.category_checked),null,null);
                break;
            case 3:
                setTabSelection(3);
                break;
            case 4:
                rbCart.setTextColor(getResources().getColor(R.color.c_FE4C32));
                setTabSelection(4);
                rbCart.setCompoundDrawablesWithIntrinsicBounds(null,getDrawable(R.mipmap.cart_checked),null,null);
                break;
            case 5:
                rbMine.setTextColor(getResources().getColor(R.color.c_FE4C32));
                setTabSelection(5);
                rbMine.setCompoundDrawablesWithIntrinsicBounds(null,getDrawable(R.mipmap.mine_checked),null,null);
                break;
        }
    }

    private void setTabSelection(int currentPosition) {
        // One transaction hides every created fragment and then adds or shows the target, so after
        // commit only the chosen tab's fragment is visible in fl_content.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);
        switch (currentPosition) {
            case 1:
                // A first visit adds a new fragment, which gets its lifecycle callbacks from the
                // fragment manager. Later visits call onResume by hand before showing it, because
                // hide and show alone do not call onResume.
                if (null == indexFragment) {
                    lg.v(TAG, "新建indexFragment");
                    indexFragment = IndexFragment.newInstance();
                    transaction.add(R.id.fl_content, indexFragment);
                } else {
                    indexFragment.onResume();
                    lg.v(TAG, "显示indexFragment");
                    transaction.show(indexFragment);
                }
                break;
            case 2:
                if (null == categoryFragment) {
                    categoryFragment = CategoryFragment.newInstance();
                    transaction.add(R.id.fl_content, categoryFragment);
                } else {
                    categoryFragment.onResume();
                    transaction.show(categoryFragment);
                }
                break;
            case 3:
                if (null == taskFragment) {
                    taskFragment = TaskFragment.newInstance();
                    transaction.add(R.id.fl_content, taskFragment);
                } else {
                    taskFragment.onResume();
                    transaction.show(taskFragment);
                }
                break;
            case 4:
                if (null == cartFragment) {
                    cartFragment = CartFragment.newInstance();
                    transaction.add(R.id.fl_content, cartFragment);
                } else {
                    cartFragment.onResume();
                    transaction.show(cartFragment);
                }
                break;
            case 5:
                if (null == mineFragment) {
                    mineFragment = MineFragment.newInstance();
                    transaction.add(R.id.fl_content, mineFragment);
                } else {
                    mineFragment.onResume();
                    transaction.show(mineFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets a tab switch go through even after the state has been
        // saved, at the cost of losing that change if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (indexFragment != null) {
            transaction.hide(indexFragment);
        }
        if (categoryFragment != null) {
            transaction.hide(categoryFragment);
        }
        if (taskFragment != null) {
            transaction.hide(taskFragment);
        }
        if (cartFragment != null) {
            transaction.hide(cartFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first. Each tab then sets its title and tabType before
        // switching, and the login bar shows only on index and cart while IS_LOGIN is false,
        // matching onResume.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rb_index:
                tabType = 0;
                setBaseTitleContent(BaseApps.getInstance().getString(R.string.app_name));
                refreshTabView(1);
                if (SPUtils.getBoolean(BaseApps.getInstance(), "IS_LOGIN")){
                    rlLogin.setVisibility(View.GONE);
                }else {
                rlLogin.setVisibility(View.VISIBLE);}
                break;
            case R.id.rb_category:
                tabType = 1;
                setBaseTitleContent("分类");
                refreshTabView(2);
                rlLogin.setVisibility(View.GONE);
                break;
            case R.id.iv_bottom_gif:
                tabType = 2;
                setBaseTitleContent("任务");
                refreshTabView(3);
                rlLogin.setVisibility(View.GONE);
                break;
            case R.id.rb_cart:
                tabType = 3;
                setBaseTitleContent("购物车");
                refreshTabView(4);
                if (SPUtils.getBoolean(BaseApps.getInstance(), "IS_LOGIN")){
                    rlLogin.setVisibility(View.GONE);
                }else {
                    rlLogin.setVisibility(View.VISIBLE);}
                break;
            case R.id.rb_mine:
                tabType = 4;
                setBaseTitleContent("个人中心");
                refreshTabView(5);
                rlLogin.setVisibility(View.GONE);
                break;
            case R.id.btn_login:
                // Opens LoginActivity over this one; on return, onResume hides the bar if IS_LOGIN
                // was set and the index or cart tab is current.
                JumpActivityUtil.startActivityNoFinish(this, LoginActivity.class);
                break;
        }
    }

    @Override
    public void onBecameForeground() {
        lg.d("H5MainActivity getAppConfig", "Main当前程序切换到前台");
        // Returning to the foreground restarts UpdateService through the same path used on create.
        initUpdate();
    }

    @Override
    public void onBecameBackground() {
        lg.d("H5MainActivity getAppConfig", "Main当前程序切换到后台");
        // Clears IS_RUNNING_SERVICE and stops the service started in initUpdate; the null check
        // makes a repeated background event do nothing until initUpdate runs again.
        if (serviceIntent != null) {
            SPUtils.putBoolean(BaseApps.getInstance(), "IS_RUNNING_SERVICE", false);
            stopService(serviceIntent);
            serviceIntent = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the foreground listener added in initListener, so the callbacks stop reaching a
        // destroyed activity.
        ForegroundCallbacks.get(this).removeListener(this);
    }
}
