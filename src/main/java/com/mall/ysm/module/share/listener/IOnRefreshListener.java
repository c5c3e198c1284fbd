/*
 * Callback pair for refresh and transfer actions, passed into ShareDialogUtil.show.
 */
package com.mall.ysm.module.share.listener;

public interface IOnRefreshListener {
    void onRefresh();
    void onTransfer();
}
