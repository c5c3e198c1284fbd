package com.mall.ysm.module.category;

import android.content.Context;
import android.view.View;

import com.mall.ysm.R;
import com.mall.ysm.ui.base.BaseFragment;

public class CategoryFragment extends BaseFragment {

    /**
     * newInstance hands back this one shared fragment until onDestroy lets it go with its activity,
     * so every caller in that time gets the same object.
     */
    private static CategoryFragment instance;

    public static CategoryFragment newInstance() {
        if(instance == null){
            instance = new CategoryFragment();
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
        return R.layout.fragment_category;
    }

    @Override
    protected void initData(Context context) {
        initListener();
        initView();
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {

        }
    }

    private void initListener() {

    }

    private void initView() {

    }
}
