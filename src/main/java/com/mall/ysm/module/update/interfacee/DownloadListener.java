/*
 * Callback contract for one download: start, integer progress, finished file path, or error text.
 */
package com.mall.ysm.module.update.interfacee;

/**
 * 应用更新监听
 *
 */
public interface DownloadListener {
    void onStart();

    void onProgress(int progress);

    void onFinish(String localPath);

    void onFail(String errorInfo);
}
