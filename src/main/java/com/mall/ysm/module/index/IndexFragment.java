package com.mall.ysm.module.index;

import android.content.Context;
import android.view.View;

import com.mall.ysm.R;
import com.mall.ysm.ui.base.BaseFragment;

public class IndexFragment extends BaseFragment {

    private static IndexFragment instance;

    /**
     * Returns one shared fragment kept in a static field. The first call creates it and every
     * later call returns that same object, until onDestroy lets it go with its activity.
     */
    public static IndexFragment newInstance() {
        if (instance == null) {
            instance = new IndexFragment();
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
        return R.layout.fragment_index;
    }

    @Override
    protected void initData(Context context) {
        // The listener setup runs before the banner setup.
        initListener();
        initBanner();
    }

    private void initBanner() {

    }

    private void initListener() {
    }


    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }
}
