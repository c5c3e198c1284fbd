/*
 * Callbacks to load more items, refresh an adapter, or update data for a position.
 */
package com.mall.ysm.listener;

import android.widget.TextView;

/**
 * 商品页更新数据监听
 */
public interface INotifyAdapterListener {
    void loadMore();

    void notifyAdapter();

    void notifyData(int position, TextView tvSort);
}
