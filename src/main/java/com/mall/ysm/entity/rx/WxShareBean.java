/*
 * Carries the outcome of a share, namely whether it succeeded and a transaction string; these stay
 * false and null until set.
 */
package com.mall.ysm.entity.rx;

public class WxShareBean {

    /**
     * 是否分享成功
     */
    private boolean shareSuccess;
    private String transaction;

    public boolean isShareSuccess() {
        return shareSuccess;
    }

    public void setShareSuccess(boolean shareSuccess) {
        this.shareSuccess = shareSuccess;
    }

    public String getTransaction() {
        return transaction;
    }

    public void setTransaction(String transaction) {
        this.transaction = transaction;
    }
}
