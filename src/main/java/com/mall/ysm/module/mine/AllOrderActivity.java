/*
 * Shows orders as swipeable tabs, one AllOrderFragment per category from
 * BaseConstants.getAllOrderList(). initEvent first fills the tab titles, the fragments and the
 * starting index. It then attaches ViewPager2 and TabLayout to those lists and selects the
 * starting tab. dispatchTouchEvent sees each gesture before the child views do, and it turns off
 * page swiping for the rest of any gesture that moves more vertically than sideways.
 */
package com.mall.ysm.module.mine;

import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.mall.ysm.R;
import com.mall.ysm.constants.BaseConstants;
import com.mall.ysm.entity.StringItem;
import com.mall.ysm.ui.base.BaseActivity;
import com.mall.ysm.util.base.BasePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AllOrderActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;
    private BasePagerAdapter adapter;
    private int mChoosePosition = 0;
    private List<StringItem> stateList = new ArrayList<>();
    private List<String> tabList = new ArrayList<>();
    /**
     * fragmentList and tabList are filled in the same loop, so index i of one pairs with index i
     * of the other; onConfigureTab relies on this when it reads titles by page position.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private String type;

    @Override
    protected int getContentResId() {
        return R.layout.layout_all_order;
    }

    /**
     * Pointer position taken on ACTION_DOWN; later moves are measured against it, and ACTION_UP
     * resets it to 0.
     */
    private int startX = 0;
    private int startY = 0;

    @Override
    protected void initEvent() {
        setBaseTitleContent("我的订单");
        setBaseLeft(true);
        // initData must run first, since the adapter, the tab titles and the final selection all
        // read what it fills.
        initData();
        initViewPages2();
    }

    private void initData() {
        stateList = BaseConstants.getAllOrderList();
        for (StringItem item : stateList) {
            // Maps the category id to the state string that the fragment sends with its order
            // request; for example, id 3 gives "6" and id 5 gives "3".
            switch (item.getId()) {
                case 1:
                    type = "0";
                    break;
                case 2:
                    type = "1";
                    break;
                case 3:
                    type = "6";
                    break;
                case 4:
                    type = "7";
                    break;
                case 5:
                    type = "3";
                    break;
                case 6:
                    type = "4";
                    break;
            }
            AllOrderFragment fragment = AllOrderFragment.newInstance(type);
            fragmentList.add(fragment);
            tabList.add(item.getName());
        }
        // The extra counts tabs from 1, so "3" selects index 2; any other non-empty value leaves
        // the index at its initial 0.
        String stringExtra = getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(stringExtra)) {
            switch (stringExtra) {
                case "1":
                    mChoosePosition = 0;
                    break;
                case "2":
                    mChoosePosition = 1;
                    break;
                case "3":
                    mChoosePosition = 2;
                    break;
                case "4":
                    mChoosePosition = 3;
                    break;
                case "5":
                    mChoosePosition = 4;
                    break;
                case "6":
                    mChoosePosition = 5;
                    break;
            }
        } else {
            mChoosePosition = 0;
        }
    }


    private void initViewPages2() {
        //设置滑动方向
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        //设置适配器
        adapter = new BasePagerAdapter(this, fragmentList);
        viewPager.setAdapter(adapter);
        //绑定TabLayout与ViewPager2
        new TabLayoutMediator(tabLayout, viewPager, false, false, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                tab.setText(tabList.get(position));
                // Each configured tab also moves the pager without animation, so after attach the
                // pager can rest on the last page until the selection below sets the starting tab.
                viewPager.setCurrentItem(position, false);
            }
        }).attach();
        //注册回调接口
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            //回调选择的页面
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }

            //回调页面是否正在滑动
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        });
        //选中menu中下标位置
        tabLayout.getTabAt(mChoosePosition).select();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:       //手指按下屏幕
                //获取当前手指位置
                startX = (int) ev.getX();
                startY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int endX = (int) ev.getX();//移动中动态获取指针坐标
                int endY = (int) ev.getY();//移动中动态获取指针坐标
                int distanceX = Math.abs(endX - startX);
                int distanceY = Math.abs(endY - startY);
                // Example: down at (100, 200) and a move to (110, 260) give distanceX 10 and
                // distanceY 60, so paging is switched off; it stays off until ACTION_UP, even if
                // the finger later moves sideways.
                if (distanceX < distanceY) {
                    if (viewPager != null) {
                        viewPager.setUserInputEnabled(false);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                startX = 0;
                startY = 0;
                if (viewPager != null) {
                    viewPager.setUserInputEnabled(true);
                }
                break;
            default:
                break;
        }
        // The event is always passed on, so children still receive it; only the pager's own
        // swiping is toggled.
        return super.dispatchTouchEvent(ev);
    }
}
