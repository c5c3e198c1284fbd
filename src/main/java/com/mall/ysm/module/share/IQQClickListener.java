/*
 * Callback run when the share dialog's QQ option is tapped, just before the QQ share request goes
 * out.
 */
package com.mall.ysm.module.share;

public interface IQQClickListener {
    void onClick();
}
