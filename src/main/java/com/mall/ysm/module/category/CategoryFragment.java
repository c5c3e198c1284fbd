package com.mall.ysm.module.category;

import android.content.Context;
import android.view.View;

import com.mall.ysm.R;
import com.mall.ysm.ui.base.BaseFragment;

public class CategoryFragment extends BaseFragment {

    /**
     * newInstance hands back this one shared fragment for the life of the process, so every caller
     * gets the same object.
     */
    private static CategoryFragment instance;

    public static CategoryFragment newInstance() {
        if(instance == null){
            instance = new CategoryFragment();
        }
        return instance;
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
