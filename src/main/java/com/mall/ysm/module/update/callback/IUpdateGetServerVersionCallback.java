package com.mall.ysm.module.update.callback;

/**
 * Reports an APK download's progress, the saved file path when it finishes, or an error text when
 * it fails.
 */
public interface IUpdateGetServerVersionCallback {
    /**
     * 更新下载进度回调
     * @param progress
     */
    void onProgressCallback(int progress);

    /**
     * apk文件下载完成回调
     * @param apkFilePath
     */
    void onDownloadFinishCallback(String apkFilePath);

    /**
     * apk文件下载错误回调
     */
    void onDownloadErrorCallback(String errorResponse);
}
