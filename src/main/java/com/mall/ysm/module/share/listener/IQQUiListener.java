/*
 * Outcome of a QQ share; ShareBasicActivity clears its listener and shows a toast in both cases.
 */
package com.mall.ysm.module.share.listener;

public interface IQQUiListener {
    void shareSuccess();

    void shareFail(String errorInfo);
}
