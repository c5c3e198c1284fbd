/*
 * Opens a web page described by an `H5Bean` JSON extra in a `BridgeWebView`, with a share button
 * in the title bar. The custom `WebViewClient` sends every navigation through `dealRedirection`.
 * Http(s) links load in the same view, except URLs ending in "apk". The weixin scheme and the
 * "p59zkz" scheme are handed to outside apps through `ACTION_VIEW` intents. File inputs on the
 * page open the system image picker. The picker's result comes back through `onActivityResult` to
 * whichever `ValueCallback` (legacy or Android 5+) the chrome client stored. Audio focus is
 * requested on pause and released on resume.
 */
package com.mall.ysm.module.h5;

import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.mall.ysm.R;
import com.mall.ysm.entity.H5Bean;
import com.mall.ysm.module.h5.base.MyWebChromeClient;
import com.mall.ysm.module.h5.entity.doPayBean;
import com.mall.ysm.module.share.activity.ShareBasicActivity;
import com.mall.ysm.module.share.base.ShareEnum;
import com.mall.ysm.module.share.entity.RvShowItem;
import com.mall.ysm.module.share.entity.ShareH5MetaBean;
import com.mall.ysm.module.share.entity.ShareWxItem;
import com.mall.ysm.module.share.listener.IOnRefreshListener;
import com.mall.ysm.util.base.ToastUtils;
import com.mall.ysm.util.base.lg;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * -解析webview跳转页面
 * -包名:ysm/module/h5
 */
public class ParseUrlH5Activity extends ShareBasicActivity {

    /**
     * Request code shared by `openImageChooserActivity` and `onActivityResult` to recognise the
     * picker's result.
     */
    private final static int FILE_CHOOSER_RESULT_CODE = 12;
    @BindView(R.id.mbd)
    BridgeWebView mBdwebview;
    @BindView(R.id.pb)
    ProgressBar pb;
    private CompositeDisposable compositeDisposable;
    /**
     * Pending single-file callback from legacy `openFileChooser`. It is set until the picker
     * returns, then answered once and cleared.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending multi-file callback from Android 5+ `onShowFileChooser`. When set, it takes
     * precedence over `mUploadMessage` in `onActivityResult`.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Set only once, from the intent, so sharing always uses the URL the activity was opened with,
     * not the page the user navigated to.
     */
    private String tempUrl = "";
    /**
     * weixin-scheme URLs already sent to another app; a URL found here is not launched a second
     * time during this activity's life.
     */
    private List<String> mRedirectionList = new ArrayList<>();//重定向的地址集合
    private String mImage;
    private static Bitmap mBitmap;
    private H5Bean resp;
    private doPayBean mPayItem;

    @Override
    protected int getContentResId() {
        return R.layout.activity_h5_pay;
    }

    @Override
    protected void initEvent() {
        String jumpJson = getIntent().getStringExtra("extraJumpH5");
        // Callers must put the `H5Bean` as a JSON string under "extraJumpH5"; its url and title
        // drive the page load and the initial title.
        resp = JSONObject.parseObject(jumpJson, H5Bean.class);
        tempUrl = resp.getUrl();
        lg.e("ParseUrlH5Activity", "tempUrl = " + tempUrl);
        initView();
        setBaseTitleContent(resp.getTitle());
        setBaseTitleRightImage(R.mipmap.ic_share_more);
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // Only url and title are filled in, so content and image stay as the new bean leaves them
        // when passed to `doShareHttp`.
        ShareH5MetaBean shareItem = new ShareH5MetaBean();
        shareItem.setUrl(tempUrl);
        shareItem.setTitle(resp.getTitle());
        doShareHttp(shareItem);
    }

    private void doShareHttp(ShareH5MetaBean shareH5MetaBean) {
        lg.e("ParseUrlH5Activity", "doShareHttp = " + JSON.toJSONString(shareH5MetaBean));
        //-封装分享对象,不是分享数量
        ShareWxItem shareWxItem = new ShareWxItem();
        shareWxItem.setTitle(shareH5MetaBean.getTitle());
        shareWxItem.setUrl(shareH5MetaBean.getUrl());//直接是url的话
        shareWxItem.setShareWholeUrl(shareH5MetaBean.getUrl());
        shareWxItem.setContent(shareH5MetaBean.getContent());
        shareWxItem.setImage(shareH5MetaBean.getImage());
        shareWxItem.setShareType(0);
        shareWxItem.setTransaction(ShareEnum.WEBPAGE);
        shareWxItem.setFrom(0);
        //-影藏按钮类型
        RvShowItem rvShowItem = new RvShowItem();
        // Transfer is switched off and refresh on, so `onTransfer` below has nothing to do and
        // refresh reloads the WebView.
        rvShowItem.setTransfer(false);
        rvShowItem.setRefresh(true);
        showShareDialog(shareWxItem, rvShowItem, new IOnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadPage();
            }

            @Override
            public void onTransfer() {

            }
        });
    }

    /**
     * Non-null only between `onPause` and the next `onResume`, while this activity holds transient
     * audio focus.
     */
    private AudioManager audioManager; // 音频焦点的对象
    private AudioManager.OnAudioFocusChangeListener listener;

    @Override
    protected void onResume() {
        // Gives back the focus taken in `onPause` and drops the manager, so the next pause
        // requests it afresh.
        if (audioManager != null) {
            audioManager.abandonAudioFocus(listener);
            audioManager = null;
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        listener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {

            }
        };
        // Requesting AUDIOFOCUS_GAIN_TRANSIENT with a listener that does nothing gives other focus
        // holders a transient loss while this activity is paused.
        audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        super.onPause();
    }

    private void reloadPage() {
        mBdwebview.reload();
    }


    private void initView() {
        // Web content settings must be applied before `loadUrl` at the end of this method.
        mBdwebview.getSettings().setLoadWithOverviewMode(true);

        /**
         * 保证mBdwebview中的所有图片都加载出来：
         * */
        mBdwebview.getSettings().setBlockNetworkImage(false);
        mBdwebview.getSettings().setLoadsImagesAutomatically(true);

        mBdwebview.getSettings().setDefaultTextEncodingName("UTF-8");
        mBdwebview.getSettings().setDomStorageEnabled(true);
        mBdwebview.setDefaultHandler(new DefaultHandler());
        //https 网页不加载 http 内容
        mBdwebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // The suffix is appended with no separator, so pages can detect the app by checking
        // whether the user agent contains "yhmall/android".
        mBdwebview.getSettings().setUserAgentString(mBdwebview.getSettings().getUserAgentString() + "yhmall/android");
        mBdwebview.setWebViewClient(new MyWebViewClient());
        // The chrome client routes both legacy and Android 5+ file-input requests to the image
        // picker, storing the callback that must be answered later.
        mBdwebview.setWebChromeClient(new MyWebChromeClient(new MyWebChromeClient.OpenFileChooserCallBack() {

            @Override
            public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {

                mUploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            @Override
            public boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {

                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                // Returning true tells the WebView the chooser is handled, so the stored callback
                // must later receive a value (or null).
                return true;
            }
        }) {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden only at exactly 100; any other value shows it and updates its
                // progress.
                if (newProgress == 100) {
                    pb.setVisibility(View.GONE);
                } else {
                    pb.setVisibility(View.VISIBLE);
                    pb.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.e("web", "title=" + title);
                if (!TextUtils.isEmpty(title)) {
                    // `setUrlBaseTitle` further ignores titles containing "blank", for example
                    // "about:blank", so the title from the bean stays.
                    setUrlBaseTitle(title);
                }
            }
        });
        mBdwebview.loadUrl(tempUrl);
    }

    private void openImageChooserActivity() {

        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        // Only images are offered; the chooser title is fixed text.
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results for other request codes, or results arriving with no pending callback, are
        // ignored.
        if (requestCode != FILE_CHOOSER_RESULT_CODE) {
            return;
        } else if (mUploadMessage == null && uploadMessageAboveL == null) {
            return;
        }
        // A cancelled pick or a missing intent gives null, which still has to be delivered so the
        // page's file input can be used again.
        Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
        // The Android 5+ callback is checked first. If both were somehow set, only it is answered
        // and `mUploadMessage` stays pending.
        if (uploadMessageAboveL != null) {
            onActivityResultAboveL(requestCode, resultCode, data);
        } else if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(result);
            // Cleared after answering, since each callback accepts a single value.
            mUploadMessage = null;
        }
    }

    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // With a multi-select result, every clip item's URI is collected, e.g. two picked
                // images give an array of length 2.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A data string replaces any clip results, so when both are present the single
                // data URI is what the page receives.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // Null is delivered on cancel or failure, and the callback is always cleared afterwards.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }


    /**
     * Sends navigation to `dealRedirection`, logs load errors and page start and finish, and
     * refuses pages with SSL errors.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // `dealRedirection` always returns true, so the WebView never loads a URL by itself;
            // every load goes through an explicit `view.loadUrl` there.
            return dealRedirection(view, url);
        }

        //报错后的监听
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.e(TAG, "WEB【onReceivedError1】errorCode=" + errorCode + "，" + " description=" + description);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            Log.e(TAG, "WEB【onReceivedHttpError】getStatusCode=" + errorResponse.getStatusCode());
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            Log.e(TAG, "WEB【onReceivedError2】getErrorCode=" + error.getErrorCode());
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.e(TAG, "WEB【onPageStarted】");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.e(TAG, "WEB【onPageFinished】 " + url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            // The handler is cancelled, so a page with a certificate error is not shown.
            handler.cancel();
        }
    }

    private static final int SDK_PAY_FLAG = 2;

    /**
     * 处理重定向
     */
    private boolean dealRedirection(WebView view, String url) {
        Uri uri = Uri.parse(url);
        Log.e("PayH5Activity", "打印Scheme: " + uri.getScheme() + "==" + url);
        // Web links are handled here: a URL ending in "apk" goes to `doJumpJZ`, any other is
        // loaded in this WebView.
        if (("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()))) {
            if (url.endsWith("apk")) {
                doJumpJZ(url);
            } else {
                view.loadUrl(url);
            }
            // True tells the WebView the navigation is already handled.
            return true;
        } else {
            try {
                // For the weixin scheme, a URL not yet in `mRedirectionList` is recorded and
                // opened with `ACTION_VIEW`; a repeat of the same URL does nothing.
                if ("weixin".equals(uri.getScheme())) {
                    if (mRedirectionList.size() > 0) {
                        boolean findEqual = false;
                        for (int i = 0; i < mRedirectionList.size(); i++) {
                            if (url.equals(mRedirectionList.get(i))) {
                                findEqual = true;
                            }
                        }
                        if (!findEqual) {
                            mRedirectionList.add(url);
                            Log.e("PayH5Activity", "跳转");
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        }
                    } else {
                        mRedirectionList.add(url);
                        Log.e("PayH5Activity", "跳转");
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                } else if ("p59zkz".equals(uri.getScheme())) {
                    Log.e("PayH5Activity", "跳转p59zkz 到九章");
                    doJumpJZ(url);
                } else {
                    // Any other scheme is given to the WebView to load as is.
                    view.loadUrl(url);
                }
                return true;
            } catch (Exception e) {
                view.loadUrl(url);
                return true;
            }
        }
    }

    /**
     * Opens the URL with an `ACTION_VIEW` intent only if one specific package is among the
     * installed packages, otherwise shows a toast. Any exception is logged and swallowed.
     */
    private void doJumpJZ(String url) {
        try {
            PackageManager packageManager = getPackageManager();
            // Flags 0 requests basic package info, which is enough to compare package names.
            List<PackageInfo> pakageinfos = packageManager.getInstalledPackages(0);
            List<String> pakageNames = new ArrayList<String>();
            //获取到的包名
            if (pakageinfos != null) {
                for (int i = 0; i < pakageinfos.size(); i++) {
                    String packageName = pakageinfos.get(i).packageName.trim();
                    pakageNames.add(packageName);
                }
                // The check is an exact match on the trimmed package name; when it fails, the user
                // only sees the toast.
                if (pakageNames.contains("com.sousou.jiuzhang")) {
                    Log.e("PayH5Activity", "装过九章");
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.show(ParseUrlH5Activity.this, "尚未安装九章客户端，请先下载安装！");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("PayH5Activity", "跳转九章报错  = " + e.getLocalizedMessage());
        }
    }

    private void setUrlBaseTitle(String title) {
        // Empty titles and titles containing "blank" keep the current title, e.g. "about:blank"
        // during a load.
        if (!TextUtils.isEmpty(title) && !title.contains("blank")) {
            setBaseTitleContent(title);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before the base class's `onDestroy` runs.
        mBdwebview.destroy();
        super.onDestroy();
    }

    @Override
    public boolean showBaseTitle() {
        return true;
    }
}
