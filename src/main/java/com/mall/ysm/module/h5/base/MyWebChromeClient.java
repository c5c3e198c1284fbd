/*
 * Forwards the WebView's file-chooser requests to the single OpenFileChooserCallBack given at
 * construction. Every path calls it without a check, so it must not be null.
 */
package com.mall.ysm.module.h5.base;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 网页选择文件，交给页面处理
 */
public class MyWebChromeClient extends WebChromeClient {
    private final OpenFileChooserCallBack mCallBack;

    public MyWebChromeClient(OpenFileChooserCallBack callBack) {
        mCallBack = callBack;
    }

    // Android 4.1 - 4.4
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        mCallBack.openFileChooserCallBack(uploadMsg, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Returning true tells the WebView the callback has taken charge and will answer
        // filePathCallback. The callback's result is passed through unchanged.
        return mCallBack.openFileChooserCallBackAndroid5(webView, filePathCallback, fileChooserParams);
    }

    public interface OpenFileChooserCallBack {
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams);
    }
}
