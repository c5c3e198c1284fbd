/*
 * Receives the tapped share target from ShareListDialogFragment, one method per item id 1–7.
 */
package com.mall.ysm.module.share.listener;

public interface IOnShareListener {
    void onQQ();
    void onWX();
    void onWxCircle();
    void onCopy();
    void onTransfer();

    void onRefresh();

    void onWWX();

}
