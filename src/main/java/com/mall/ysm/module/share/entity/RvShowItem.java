/*
 * Two flags, both false by default, passed to getShareList and to ShareDialogUtil.show to shape
 * the share target list.
 */
package com.mall.ysm.module.share.entity;

public class RvShowItem {
    private boolean isTransfer;
    private boolean isRefresh;

    public boolean isTransfer() {
        return isTransfer;
    }

    public void setTransfer(boolean transfer) {
        isTransfer = transfer;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
