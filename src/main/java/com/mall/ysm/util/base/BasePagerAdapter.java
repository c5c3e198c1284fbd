/*
 * Feeds a fixed list of already-built fragments to a ViewPager2, one page per entry, with the page
 * count taken from the list size.
 */
package com.mall.ysm.util.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * ViewPager2 的 Fragment 适配器
 */
public class BasePagerAdapter extends FragmentStateAdapter {
    private final List<Fragment> fragments;

    public BasePagerAdapter(@NonNull FragmentActivity activity, List<Fragment> fragments) {
        super(activity);
        // The caller's list is kept by reference, so later changes to it reach the pager without
        // any notify call.
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the same fragment instance every time a position is created.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
