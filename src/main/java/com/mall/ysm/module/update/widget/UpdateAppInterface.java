/*
 * Contract for downloading an app from a URL, reporting through an
 * IUpdateGetServerVersionCallback.
 */
package com.mall.ysm.module.update.widget;

import com.mall.ysm.module.update.callback.IUpdateGetServerVersionCallback;

public interface UpdateAppInterface {
    void downloadApp(String url, IUpdateGetServerVersionCallback callback);
}
