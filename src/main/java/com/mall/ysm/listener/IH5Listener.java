/*
 * Declares two no-argument callbacks, onSave and onRecognise, for implementers.
 */
package com.mall.ysm.listener;

public interface IH5Listener {
    void onSave();

    void onRecognise();
}
