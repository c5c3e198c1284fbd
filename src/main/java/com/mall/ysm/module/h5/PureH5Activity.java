/*
 * Shows an `H5Bean` in a `BridgeWebView` with a title bar and progress bar. It loads either the
 * bean's URL or, when the bean is marked as content, its text as rich HTML. The page's title
 * replaces the bean's title once a usable one arrives.
 */
package com.mall.ysm.module.h5;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.mall.ysm.R;
import com.mall.ysm.entity.H5Bean;
import com.mall.ysm.module.share.activity.ShareBasicActivity;
import com.mall.ysm.util.H5MathUtil;
import com.mall.ysm.util.base.lg;

/**
 * -纯H5打开界面
 * -包名:ysm/module/h5
 */
public class PureH5Activity extends ShareBasicActivity {
    @BindView(R.id.mbd)
    BridgeWebView mBdwebview;
    @BindView(R.id.pb)
    ProgressBar pb;
    private String tempUrl;
    private H5Bean resp;

    @Override
    protected void initEvent() {
        // Callers must pass the `H5Bean` as a JSON string under "extraJumpH5"; its url field holds
        // either a link or HTML text, depending on `isContent`.
        String jumpJson = getIntent().getStringExtra("extraJumpH5");
        resp = JSONObject.parseObject(jumpJson, H5Bean.class);
        tempUrl = resp.getUrl();
        lg.e("PureH5Activity", "tempUrl = " + tempUrl);
        initView();
        setBaseTitleContent(resp.getTitle());
    }

    private void initView() {
        mBdwebview.getSettings().setDefaultTextEncodingName("UTF-8");
        mBdwebview.getSettings().setDomStorageEnabled(true);
        mBdwebview.setDefaultHandler(new DefaultHandler());
        // The "yhmall/android" suffix is appended directly, letting pages detect the app from the
        // user agent.
        mBdwebview.getSettings().setUserAgentString(mBdwebview.getSettings().getUserAgentString() + "yhmall/android");
        mBdwebview.setWebChromeClient(new WebChromeClient() {
            // Legacy hidden `openFileChooser` overloads; the two longer forms drop their extra
            // arguments and forward to the one-argument form.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType, String capture) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                lg.e("web", "title=" + title);
                // `setUrlBaseTitle` skips empty titles and those containing "blank".
                setUrlBaseTitle(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    // INVISIBLE rather than GONE keeps the bar's space in the layout, so the page
                    // does not shift when loading ends.
                    pb.setVisibility(View.INVISIBLE);
                } else {
                    pb.setVisibility(View.VISIBLE);
                    pb.setProgress(newProgress);
                }
            }

        });

        // For content beans, the url field is treated as HTML, passed through
        // `H5MathUtil.dealStartRichText` and loaded with a null base URL, so the document has no
        // web origin to resolve relative links against.
        if (resp.isContent()) {
            String newTempUrl = H5MathUtil.dealStartRichText(tempUrl);
            mBdwebview.loadDataWithBaseURL(null, newTempUrl, "text/html", "utf-8", null);
        } else {
            mBdwebview.loadUrl(tempUrl);
        }
    }

    private void setUrlBaseTitle(String title) {
        // A title such as "about:blank" is ignored, keeping the title taken from the bean.
        if (!TextUtils.isEmpty(title) && !title.contains("blank")) {
            setBaseTitleContent(title);
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_h5_pay;
    }

    @Override
    public boolean showBaseTitle() {
        return true;
    }
}
