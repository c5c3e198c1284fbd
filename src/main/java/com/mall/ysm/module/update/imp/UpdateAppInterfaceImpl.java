/*
 * Downloads an update APK by passing the URL and a newly created target file to DownloadUtil, then
 * relays each download event to the given version callback. Start and progress both arrive as
 * progress values, completion passes the local file path, and failure passes the error text, so
 * the callback sees one event stream.
 */
package com.mall.ysm.module.update.imp;

import com.mall.ysm.module.update.callback.IUpdateGetServerVersionCallback;
import com.mall.ysm.module.update.file.UpdateApkFileManager;
import com.mall.ysm.module.update.interfacee.DownloadListener;
import com.mall.ysm.module.update.util.DownloadUtil;
import com.mall.ysm.module.update.widget.UpdateAppInterface;

/**
 * 版本更新下载接口实现类
 *
 */
public class UpdateAppInterfaceImpl implements UpdateAppInterface {

    /**
     * 开始下载APK
     */
    @Override
    public void downloadApp(final String url, final IUpdateGetServerVersionCallback updateGetServerVersionCallback) {
        /**
         * 开始下载APK
         */
        DownloadUtil.download(url, UpdateApkFileManager.createUpdateApkFile(), new DownloadListener() {
            @Override
            public void onStart() {
                // Start is sent as progress 0, so the dialog and notification driven by this
                // callback begin from an empty bar before real progress arrives.
                updateGetServerVersionCallback.onProgressCallback(0);
            }
            @Override
            public void onProgress(int progress) {
                updateGetServerVersionCallback.onProgressCallback(progress);
            }
            @Override
            public void onFinish(String localPath) {
                updateGetServerVersionCallback.onDownloadFinishCallback(localPath);
            }
            @Override
            public void onFail(String errorInfo) {
                updateGetServerVersionCallback.onDownloadErrorCallback(errorInfo);
            }
        });
    }
}
