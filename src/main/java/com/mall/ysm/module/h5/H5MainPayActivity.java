/*
 * Hosts a jsbridge web page of the shop and does native work the page asks for. That work covers
 * WeChat and Alipay payment, sharing, login, saving images and videos, QR recognition on
 * long-pressed images, and picking files. initEvent first settles the start URL, either from the
 * "extraJumpH5" intent extra or from a stored or fetched shop domain. Only after that does it call
 * initListener, initView and the RxBus subscriptions, so every bridge handler is registered before
 * loadUrl runs. Page requests arrive through named bridge handlers, and answers go back through
 * initCallListener; for example, payResultCallback carries mPayItem with status "0" or "-3". Glide
 * loads, the Alipay thread and downloads report to mHandler by message code, and they share the
 * bitmap and URL fields with it.
 */
package com.mall.ysm.module.h5;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.mall.ysm.R;
import com.mall.ysm.app.BaseApps;
import com.mall.ysm.constants.BaseConstants;
import com.mall.ysm.constants.SPConstants;
import com.mall.ysm.entity.H5Bean;
import com.mall.ysm.entity.rx.WxPayBean;
import com.mall.ysm.http.bean.entity.LoginUserInfoBean;
import com.mall.ysm.http.bean.net.PayH5Http;
import com.mall.ysm.listener.IH5Listener;
import com.mall.ysm.listener.IHttpListener;
import com.mall.ysm.listener.IHttpSuccessListener;
import com.mall.ysm.module.h5.base.LoginParamBean;
import com.mall.ysm.module.h5.base.LongTouchBean;
import com.mall.ysm.module.h5.base.MyWebChromeClient;
import com.mall.ysm.module.h5.base.PicImageBean;
import com.mall.ysm.module.h5.base.PicVideoBean;
import com.mall.ysm.module.h5.entity.AlipayPayResult;
import com.mall.ysm.module.h5.entity.H5PaySettingBean;
import com.mall.ysm.module.h5.entity.TokenBean;
import com.mall.ysm.module.h5.entity.UrlBean;
import com.mall.ysm.module.h5.entity.doPayBean;
import com.mall.ysm.module.login.LoginActivity;
import com.mall.ysm.module.setting.SettingAboutUsActivity;
import com.mall.ysm.module.share.activity.ShareBasicActivity;
import com.mall.ysm.module.share.base.ShareEnum;
import com.mall.ysm.module.share.entity.RvShowItem;
import com.mall.ysm.module.share.entity.ShareH5MetaBean;
import com.mall.ysm.module.share.entity.ShareWxItem;
import com.mall.ysm.module.share.listener.IOnRefreshListener;
import com.mall.ysm.util.DownloadUtil;
import com.mall.ysm.util.ThirdAppUtil;
import com.mall.ysm.util.base.FileUtils;
import com.mall.ysm.util.base.JumpActivityUtil;
import com.mall.ysm.util.base.RxBus;
import com.mall.ysm.util.base.SPUtils;
import com.mall.ysm.util.base.ToastUtils;
import com.mall.ysm.util.base.lg;
import com.mall.ysm.widget.bottompop.MoreChoicePopWindow;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.wizarpos.module_zxing.util.QRCodeUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Extends ShareBasicActivity, which supplies the title bar hooks, dialogs, toasts,
 * showShareDialog, compositeDisposable, mExitTime and stopAndFinish used throughout this class.
 */
public class H5MainPayActivity extends ShareBasicActivity {
    /**
     * URL that initView loads. initEvent or doLoadUrlHttp must fill it before initView runs;
     * otherwise the web view loads the empty string.
     */
    private String tempUrl = "";

    /**
     * Set only when the activity is started with the "extraJumpH5" extra. It supplies the title
     * and decides whether the share icon appears.
     */
    private H5Bean resp;

    @BindView(R.id.mbd)
    BridgeWebView mBdwebview;

    @BindView(R.id.pb)
    ProgressBar pb;

    /**
     * Holds the weixin-scheme URLs already handed to another app. dealRedirection adds each
     * distinct URL once and never launches a URL that is already in the list, for the life of this
     * instance.
     */
    private List<String> mRedirectionList = new ArrayList<>();

    /**
     * Non-null only between onPause and onResume, while this activity holds the focus it
     * requested. onResume uses the null check to avoid abandoning focus it never asked for.
     */
    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener listener;

    /**
     * Message codes for mHandler: 0 saves mBitmap, 1 reports a failed save, 2 carries the Alipay
     * result, 3 decodes a QR code from mBitmap, 4 reports a failed recognition, 6 ends a video
     * download and 7 saves mCustomBitmap.
     */
    public static final int MSG_DECODE_QR = 3;
    private static final int SDK_PAY_FLAG = 2;

    /**
     * Set by the nativeLongTouch handler. When true, a long press only notifies the page and skips
     * doLongLocalMethod.
     */
    private boolean isCloseLongTouch = false;

    /**
     * The payment the page last asked for. Its status is overwritten with the outcome and sent
     * back as JSON through payResultCallback. It stays null until dealPayMethod runs, which is why
     * the WeChat RxBus observer checks it.
     */
    private doPayBean mPayItem;

    /**
     * Static, so every instance of this activity shares one value. A Glide callback fills it just
     * before sending message 0 or 3, and the handler clears it after saving or decoding.
     */
    private static Bitmap mBitmap;

    /**
     * Image URL waiting to be saved. It is kept in a field so onRequestPermissionsResult can
     * resume with doBitmap after the user answers the storage prompt.
     */
    private String mImage;

    /**
     * Notification for video download progress, always posted under id 3. initEvent creates both
     * objects before any handler can start a download.
     */
    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;

    /**
     * Image loaded for an im_download request with type "1". It is kept apart from mBitmap, so a
     * pending save and a QR decode cannot overwrite each other.
     */
    private static Bitmap mCustomBitmap;
    /**
     * Set by im_download. The URL and type stay in fields because the permission result (code 203)
     * and the all-files settings return call doCustomSavePermission again without the page.
     */
    private String customDownUrl;
    private String customDownType;

    /**
     * Returned from onLeftFinish. It is true when the page was opened through the intent extra and
     * false on the shop-domain path, where the left logo also opens the about page.
     */
    private boolean mLeftFinish;

    /**
     * Created with the no-argument constructor, so it runs on the thread that built the activity.
     * That lets Glide callbacks, the Alipay thread and download callbacks move their results back
     * onto the UI.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    savePic();
                    break;
                case 1:
                    dismissProgressDialog();
                    showToast("保存失败，请稍后重试");
                    break;
                case SDK_PAY_FLAG:
                    // msg.obj is the map that payV2 returned in doAlipay; AlipayPayResult splits
                    // it into result text and status code.
                    AlipayPayResult payResult = new AlipayPayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToast("支付成功");
                        // The page reads "0" as success and "-3" as failure; the same "-3" is used
                        // when WeChat is missing or the payment request fails.
                        mPayItem.setStatus("0");
                    } else {
                        showToast("支付失败");
                        mPayItem.setStatus("-3");
                    }
                    initCallListener("payResultCallback",new Gson().toJson(mPayItem));
                    break;
                case MSG_DECODE_QR:
                    // mBitmap was set by doRecognise right before this message was sent. Only
                    // content starting with http opens ParseUrlH5Activity, and any other decoded
                    // text is dropped silently.
                    String qrContent = QRCodeUtil.decodeQRCode(mBitmap);
                    lg.d("H5MainPayActivity WebView","群码识别 = " + qrContent);
                    if (!TextUtils.isEmpty(qrContent) && (qrContent.startsWith("http")
                            || qrContent.startsWith("https"))){
                        H5Bean temp = new H5Bean(qrContent, BaseApps.getInstance().getString(R.string.app_name));
                        temp.setDes("新国货 特惠购 买到就是赚到");
                        JumpActivityUtil.startActivityNoFinishExtra(
                                H5MainPayActivity.this, ParseUrlH5Activity.class, "extraJumpH5", JSON.toJSONString(temp));
                    }
                    // Cleared whether or not decoding worked, so the next recognition or save
                    // never reuses this image.
                    mBitmap = null;
                    break;
                case 4:
                    ToastUtils.show(H5MainPayActivity.this, "图片识别链接失败");
                    break;
                case 6:
                    // Removes the progress bar and then cancels notification 3, so the finished
                    // download leaves only the toast.
                    mBuilder.setProgress(0, 0, false).setContentText("下载完成");
                    mNotifyManager.cancel(3);
                    showToast("保存视频成功");
                    break;
                case 7:
                    // mCustomBitmap was stored by doCustomBitmap before it sent message 7.
                    saveCustomPic();
                    break;
            }
        }
    };

    @Override
    protected boolean onLeftFinish() {
        return mLeftFinish;
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        JumpActivityUtil.startActivityNoFinish(this, SettingAboutUsActivity.class);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_h5_pay;
    }

    @Override
    public boolean showBaseTitle() {
        return true;
    }

    /**
     * Empty hook, called at the start of initListener before any bridge handler is registered.
     */
    protected void initOtherListener() {

    }

    /**
     * Empty hook, called only on the shop-domain path after the title bar is set up.
     */
    protected void onUpdateOrElse() {

    }

    @Override
    protected void initEvent() {
        mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(getApplicationContext(), createNotificationChannel(this));

        // The extra holds an H5Bean as JSON. showMoreMenu and other screens start pages this way.
        String resp = getIntent().getStringExtra("extraJumpH5");
        if (TextUtils.isEmpty(resp)){
            // Without an extra, the URL is resolved asynchronously, so the whole setup runs inside
            // the callback and the web view stays untouched until then.
            doLoadUrlHttp(new IHttpSuccessListener() {
                @Override
                public void onHttpSuccess() {
                    lg.e("H5MainPayActivity","tempUrl = " + tempUrl);
                    initListener();
                    initView();
                    initWxRx();
                    initWxPayRx();
                    setBaseTitleContent(BaseApps.getInstance().getString(R.string.app_name));
                    setBaseTitleRightImage(R.mipmap.ic_share_more);
                    setBaseTitleLeftImage(R.mipmap.logo);
                    // Pads the left container so the logo image fits the title bar.
                    getLlLeft().setPadding(12,23,10,23);
                    onUpdateOrElse();

                    mLeftFinish = false;
                }
            });
        }else {
            // Parsed into the field, not the local string of the same name, so the title and share
            // flag stay available later.
            H5MainPayActivity.this.resp = JSONObject.parseObject(resp, H5Bean.class);
            tempUrl = H5MainPayActivity.this.resp.getUrl();
            lg.e("H5MainPayActivity","tempUrl = " + tempUrl);
            initListener();
            initView();
            initWxRx();
            initWxPayRx();
            setBaseTitleContent(H5MainPayActivity.this.resp.getTitle());

            // The share icon is added only when the bean does not ask to hide it; onRightClick
            // depends on that icon.
            if (!H5MainPayActivity.this.resp.isShareHide()) {
                setBaseTitleRightImage(R.mipmap.ic_share_more);
            }

            mLeftFinish = true;
        }
    }

    /**
     * Uses the "shop_domain" preference when present. Otherwise it shows a progress dialog and
     * asks BaseApps for the domain, reads the preference back on success, and uses a fixed
     * fallback address on error. Every branch calls the listener exactly once, so setup always
     * runs.
     */
    private void doLoadUrlHttp(IHttpSuccessListener listener){
        String shopDomain = SPUtils.get(this, "shop_domain");
        if (TextUtils.isEmpty(shopDomain)){
            showProgressDialog("加载中");
            BaseApps.getInstance().doDomainHttp(new IHttpListener() {
                @Override
                public void onSuccess(String msg) {
                    dismissProgressDialog();
                    tempUrl = SPUtils.get(H5MainPayActivity.this,"shop_domain");
                    listener.onHttpSuccess();
                }

                @Override
                public void onError(String msg) {
                    dismissProgressDialog();
                    tempUrl = "http://shop.example/";
                    listener.onHttpSuccess();
                }
            });
        }else {
            tempUrl = shopDomain;
            listener.onHttpSuccess();
        }
    }

    @Override
    protected void onResume() {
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
        audioManager.requestAudioFocus(listener,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request transient focus.
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        super.onPause();
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        initCallListener("shareResultCallback","");
    }

    /**
     * Maps the page's share metadata onto a WeChat web-page share. The page URL fills both the url
     * and the whole-url fields, and the dialog's refresh option reloads the web view.
     */
    private void doShareHttp(ShareH5MetaBean temp){
        lg.e("H5MainPayActivity","doShareHttp = " + JSON.toJSONString(temp));

        ShareWxItem wxItem = new ShareWxItem();
        wxItem.setTitle(temp.getTitle());
        wxItem.setUrl(temp.getUrl());
        wxItem.setShareWholeUrl(temp.getUrl());
        wxItem.setContent(temp.getContent());
        wxItem.setImage(temp.getImage());
        wxItem.setShareType(0);
        wxItem.setTransaction(ShareEnum.WEBPAGE);
        wxItem.setFrom(0);

        RvShowItem item = new RvShowItem();
        item.setTransfer(false);
        item.setRefresh(true);
        showShareDialog(wxItem, item, new IOnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadPage();
            }

            @Override
            public void onTransfer() {

            }
        });
    }

    private void reloadPage(){
        mBdwebview.reload();
    }

    /**
     * Listens for WxPayBean events on RxBus. It copies each event's code into mPayItem's status
     * and returns it to the page. The subscription goes into compositeDisposable, which is created
     * here if the base class has not made it yet.
     */
    private void initWxPayRx(){
        if (compositeDisposable == null){
            compositeDisposable = new CompositeDisposable();
        }

        RxBus.getInstance().toObservable(WxPayBean.class)
                .subscribe(new Observer<WxPayBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull WxPayBean s) {
                        lg.d("H5MainPayActivity", "onNext：" + JSON.toJSONString(s));
                        // An event that arrives with no payment pending is dropped, not reported
                        // to the page.
                        if (mPayItem == null) return;
                        mPayItem.setStatus(s.getCode());
                        initCallListener("payResultCallback",new Gson().toJson(mPayItem));
                    }

                    @Override
                    public void onError(Throwable e) {
                        lg.d("H5MainPayActivity", "onError：");
                    }

                    @Override
                    public void onComplete() {
                        lg.d("H5MainPayActivity", "onComplete：");
                    }
                });
    }

    /**
     * Registers every native handler the page can call by name. It must run before initView's
     * loadUrl, so page scripts never call a name that is not yet registered.
     */
    private void initListener() {
        initOtherListener();

        // Answers with a freshly built LoginParamBean serialised as JSON. The same bean is built
        // twice, once for the log and once for the reply.
        mBdwebview.registerHandler("doGetInviteCode", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                lg.d("H5MainPayActivity", "loginCodePushId " + JSON.toJSONString(new LoginParamBean()));
                function.onCallBack(JSON.toJSONString(new LoginParamBean()));
            }
        });

        //JS_LOGIN_JAVA  LOGIN_REQ_HTTP
        mBdwebview.registerHandler("loginReqHttp", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                lg.d("H5MainPayActivity", "LOGIN_REQ_HTTP");
                JumpActivityUtil.startActivityForResult(H5MainPayActivity.this, LoginActivity.class,1001);
            }
        });

        //PAY_WX
        mBdwebview.registerHandler("doWxPay", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                lg.d("H5MainPayActivity", "优汇指定PAY_WX  data = " + data);
                dealPayMethod(data);
            }
        });

        // Answers with token, id, name and avatar read from preferences at call time, so a quit or
        // login since the last call shows up immediately.
        mBdwebview.registerHandler("getUserInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                lg.d("H5MainPayActivity", "GET_USER_INFO  data = " + data);
                LoginUserInfoBean user = new LoginUserInfoBean();
                user.setToken(SPUtils.get(BaseApps.getInstance(), SPConstants.TOKEN));
                user.setId(SPUtils.get(BaseApps.getInstance(), SPConstants.USER_ID));
                user.setUsername(SPUtils.get(BaseApps.getInstance(), SPConstants.USER_NAME));
                user.setAvatar(SPUtils.get(BaseApps.getInstance(), SPConstants.USER_IMAGE));
                function.onCallBack(JSON.toJSONString(user));
            }
        });

        // For type "alipay": if the Alipay app is installed, it opens url through a VIEW intent;
        // if not, it opens the qrcode value instead. Any other type opens url inside
        // ParseUrlH5Activity. An empty url means nothing happens.
        mBdwebview.registerHandler("cloudPay", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                lg.d("H5MainPayActivity", "CLOUD_PAY  data = " + data);
                UrlBean temp = JSONObject.parseObject(data, UrlBean.class);
                if ("alipay".equals(temp.getType())){
                    boolean aliPayBoo = ThirdAppUtil.isAliPayInstalled(H5MainPayActivity.this);
                    if (aliPayBoo) {
                        if (!TextUtils.isEmpty(temp.getUrl())) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(temp.getUrl());
                            intent.setData(content_url);
                            startActivity(intent);
                        }

                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(temp.getQrcode()));
                        startActivity(intent);
                    }
                }else {
                    if (!TextUtils.isEmpty(temp.getUrl())) {
                        H5Bean h5Bean = new H5Bean(temp.getUrl(), "支付");
                        JumpActivityUtil.startActivityNoFinishExtra(
                                H5MainPayActivity.this, ParseUrlH5Activity.class, "extraJumpH5", JSON.toJSONString(h5Bean));
                    }
                }
            }
        });

        // Opens the given URL in whatever app handles it; an empty URL is ignored.
        mBdwebview.registerHandler("cloudAliPay", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                lg.d("H5MainPayActivity", "CLOUD_ALIPAY  data = " + data);
                UrlBean temp = JSONObject.parseObject(data, UrlBean.class);
                if (!TextUtils.isEmpty(temp.getUrl())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(temp.getUrl()));
                    startActivity(intent);
                }

            }
        });

        //收款码保存到相册
        mBdwebview.registerHandler("collectionCodeSave", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                lg.d("H5MainPayActivity", "COLLECTION_CODE_SAVE  data = " + data);
                UrlBean temp = JSONObject.parseObject(data, UrlBean.class);
                if (!TextUtils.isEmpty(temp.getUrl())) {
                    showProgressDialog("保存中");
                    mImage = temp.getUrl();
                    doSavePermission();
                }

            }
        });

        // Same flow as doWxPay; only the log text differs.
        mBdwebview.registerHandler("doHealthWxPay", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                lg.d("H5MainPayActivity", "大健康指定PAY_WX  data = " + data);
                dealPayMethod(data);
            }
        });
        //SHARE_DEFAULT
        mBdwebview.registerHandler("shareDefault", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                lg.d("H5MainPayActivity", "指定SHARE_DEFAULT  data = " + data);
                ShareH5MetaBean temp = JSONObject.parseObject(data, ShareH5MetaBean.class);
                lg.d("H5MainPayActivity", "指定SHARE_DEFAULT1  data = " + JSON.toJSONString(temp));
                doShareHttp(temp);
            }
        });

        // Answers with a newly constructed TokenBean, whatever data the page sent.
        mBdwebview.registerHandler("userToken", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                TokenBean temp = new TokenBean();
                function.onCallBack(new Gson().toJson(temp));
                lg.d("H5MainPayActivity", "指定registerHandler1");
            }
        });

        //退出
        mBdwebview.registerHandler("quit", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                SPUtils.put(BaseApps.getInstance(), "TOKEN","");
                SPUtils.put(BaseApps.getInstance(),"user_id","");
                SPUtils.put(BaseApps.getInstance(),"user_name","");
                SPUtils.put(BaseApps.getInstance(),"user_image","");
            }
        });

        //LONG_TOUCH_DATA
        mBdwebview.registerHandler("longTouchData", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                lg.d("H5MainPayActivity", "指定LONG_TOUCH_DATA  data = " + data);
                LongTouchBean temp = JSONObject.parseObject(data, LongTouchBean.class);
                lg.d("H5MainPayActivity", "指定LONG_TOUCH_DATA  data = " + JSON.toJSONString(temp));
                if ("1".equals(temp.getIsSupport())){
                    showMoreMenu(temp,null);
                }
            }
        });

        //IMAGE_INFO_DATA
        mBdwebview.registerHandler("imageInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                lg.d("H5MainPayActivity", "指定IMAGE_INFO_DATA  data = " + data);
                PicImageBean temp = JSONObject.parseObject(data, PicImageBean.class);
                if ("1".equals(temp.getError())){
                    if (!TextUtils.isEmpty(temp.getUrl())) {
                        mImage = temp.getUrl();
                        doSavePermission();
                    }
                }else {
                    dismissProgressDialog();
                    showToast("保存图片失败，请稍后重试");
                }
            }
        });

        // Tells the page about the long press first, then lets doLongLocalMethod decide whether to
        // handle it. Returning false leaves the press to the web view's default handling.
        mBdwebview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                lg.d("H5MainPayActivity", "mBdwebview 长按 ");
                initCallListener("longTouch","");
                if (!isCloseLongTouch){
                    return doLongLocalMethod();
                }
                return false;
            }
        });

        // Code "1" turns native long-press handling back on; any other code, including null, turns
        // it off.
        mBdwebview.registerHandler("nativeLongTouch", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LongTouchBean temp = JSONObject.parseObject(data, LongTouchBean.class);
                lg.d("H5MainPayActivity", "nativeLongTouch 长按 " + temp.getCode());
                if ("1".equals(temp.getCode())){
                    isCloseLongTouch = false;
                }else {
                    isCloseLongTouch = true;
                }
            }
        });

        // Type "1" saves an image and any other type downloads a video. The fields keep the
        // request so a later permission grant can retry it.
        mBdwebview.registerHandler("im_download", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                lg.d("CustomH5Activity", "指定IMAGE_INFO_DATA  data = " + data);
                PicVideoBean temp = JSONObject.parseObject(data, PicVideoBean.class);
                if (!TextUtils.isEmpty(temp.getUrl())) {
                    customDownUrl = temp.getUrl();
                    customDownType = temp.getType();
                    doCustomSavePermission(customDownType);
                }

            }
        });
    }

    /**
     * Acts on only two hit types. An image opens the menu with a native listener: save through
     * mImage and doSavePermission, or recognise through doRecognise. A link opens
     * ParseUrlH5Activity. Only the image case returns true and consumes the press.
     */
    private boolean doLongLocalMethod(){
        WebView.HitTestResult result = mBdwebview.getHitTestResult();
        if (result == null) return false;

        int type = result.getType();
        switch (type) {
            case WebView.HitTestResult.EDIT_TEXT_TYPE:
                break;
            case WebView.HitTestResult.EMAIL_TYPE:
                break;
            case WebView.HitTestResult.GEO_TYPE:
                break;
            case WebView.HitTestResult.IMAGE_ANCHOR_TYPE:
                break;
            case WebView.HitTestResult.IMAGE_TYPE:
                //这是一张图片
                String url = result.getExtra();
                lg.d("WebView.IMAGE_TYPE", "result = " + JSON.toJSONString(result));
                LongTouchBean item = new LongTouchBean();
                item.setCodeUrl(url);
                item.setImage(url);
                item.setIsSupport("1");
                showMoreMenu(item, new IHttpListener() {
                    @Override
                    public void onSuccess(String msg) {
                        mImage = url;
                        doSavePermission();
                    }

                    @Override
                    public void onError(String msg) {
                        doRecognise(url);
                    }
                });
                return true;
            case WebView.HitTestResult.PHONE_TYPE:
                break;
            case WebView.HitTestResult.SRC_ANCHOR_TYPE:
                //超链接
                String extra = result.getExtra();
                H5Bean temp = new H5Bean(extra,"超链接");
                JumpActivityUtil.startActivityNoFinishExtra(
                        H5MainPayActivity.this, ParseUrlH5Activity.class, "extraJumpH5", JSON.toJSONString(temp));
                break;
            case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
                break;
            case WebView.HitTestResult.UNKNOWN_TYPE:
                break;
        }
        return false;
    }

    /**
     * Loads the image with Glide and hands it to mHandler as message 3 for decoding; a load
     * failure sends message 4. An empty URL fails at once with the same toast.
     */
    private void doRecognise(String url){
        lg.d("H5MainPayActivity", "url = " + url);
        if (!TextUtils.isEmpty(url)){
            Glide.with(this).asBitmap()
                    .load(url)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            mBitmap = resource;
                            mHandler.sendEmptyMessage(MSG_DECODE_QR);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            mBitmap = null;
                            mHandler.sendEmptyMessage(4);
                        }
                    });
        }else {
            ToastUtils.show(this, "图片识别链接失败");
        }
    }

    /**
     * Keeps the parsed request as mPayItem and copies orderId into orderSn before the server call.
     * If WeChat is chosen but not installed, it replies to the page with "-3" and makes no
     * request.
     */
    private void dealPayMethod(String data){
        doPayBean temp = JSONObject.parseObject(data, doPayBean.class);
        mPayItem = temp;
        temp.setOrderSn(temp.getOrderId());

        if ("wechat".equals(mPayItem.getPayType())){
            if (!BaseApps.getInstance().mWxApi.isWXAppInstalled()) {
                ToastUtils.show(this, "您还未安装微信客户端");
                mPayItem.setStatus("-3");
                initCallListener("payResultCallback",new Gson().toJson(mPayItem));
                return;
            }
        }
        doPayHttp();
    }

    /**
     * A non-null listener means a native image long press, whose actions run native saving or
     * recognition; a null listener means the page drove the menu. The popup is placed at bottom
     * centre in the window that holds the right title icon.
     */
    private void showMoreMenu(LongTouchBean temp, IHttpListener listener) {
        lg.d("WebView.IMAGE_TYPE", "result11 = " + JSON.toJSONString(temp));
        MoreChoicePopWindow mMoreChoicePopWindow = new MoreChoicePopWindow(this,
                true,
                new IH5Listener() {
                    @Override
                    public void onSave() {
                        if (listener != null){
                            listener.onSuccess("");
                        }else {
                            if (!TextUtils.isEmpty(temp.getImage())){
                                showProgressDialog("保存中……");
                                initCallListener("saveImage", "");
                            }
                        }
                    }

                    @Override
                    public void onRecognise() {
                        if (listener != null){
                            listener.onError("");
                        }else {
                            if (!TextUtils.isEmpty(temp.getCodeUrl())){
                                H5Bean h5Bean = new H5Bean(temp.getCodeUrl(), "二维码链接");
                                JumpActivityUtil.startActivityNoFinishExtra(
                                        H5MainPayActivity.this, H5MainPayActivity.class, "extraJumpH5", JSON.toJSONString(h5Bean));
                            }
                        }
                    }
                });
        mMoreChoicePopWindow.showAtLocation(getIvRight(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (200 == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (!TextUtils.isEmpty(mImage)){
                    doBitmap();
                }
            } else {
                dismissProgressDialog();
                showToast("保存图片失败，请稍后重试");
            }
        } else if (203 == requestCode && grantResults.length > 0
                && Arrays.stream(grantResults).allMatch(r -> r == PackageManager.PERMISSION_GRANTED)) {
            doCustomSavePermission(customDownType);
        }
    }

    /**
     * Fetches mImage as a bitmap. Success sends message 0 (savePic) and failure or an empty URL
     * sends message 1, which closes the dialog with a failure toast.
     */
    private void doBitmap(){
        if (!TextUtils.isEmpty(mImage)){
            Glide.with(this).asBitmap()
                    .load(mImage)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            mBitmap = resource;
                            mHandler.sendEmptyMessage(0);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            mBitmap = null;
                            mHandler.sendEmptyMessage(1);
                        }
                    });
        }else {
            mBitmap = null;
            mHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Needs both read and write storage permission. If either is missing it asks for both under
     * code 200, and onRequestPermissionsResult finishes the job.
     */
    private void doSavePermission() {
        boolean isPermission = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat
                .checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (!isPermission) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
        } else {
            doBitmap();
        }
    }

    /**
     * On Android 11 and later it needs all-files access. Without it, the user goes to the settings
     * screen under code 203 and onActivityResult calls this again on return. Older versions
     * request runtime storage permissions under the same code.
     */
    public void doCustomSavePermission(String type) {
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.R){
            // 判断Android 11 的访问权限
            boolean isStorageManager = Environment.isExternalStorageManager();
            if (!isStorageManager){
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.parse("package:"+getPackageName()));
                startActivityForResult(intent,203);
            }else {
                if ("1".equals(type)){
                    doCustomBitmap();
                }else {
                    // Posts the notification before setting the progress, so the bar first appears
                    // on the first onDownloading update. The file name is the current millisecond
                    // count with ".mp4" appended.
                    mBuilder.setContentTitle("下载视频").setContentText("下载中...")
                            .setSmallIcon(R.mipmap.logo);
                    mNotifyManager.notify(3, mBuilder.build());
                    mBuilder.setProgress(100, 0, false);
                    downFile(System.currentTimeMillis()+"", customDownUrl, ".mp4");
                }
            }
        }else {
            boolean isPermission = ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat
                    .checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            if (!isPermission) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 203);
            } else {
                if ("1".equals(type)){
                    doCustomBitmap();
                }else {
                    mBuilder.setContentTitle("下载视频").setContentText("下载中...")
                            .setSmallIcon(R.mipmap.logo);
                    mNotifyManager.notify(3, mBuilder.build());
                    mBuilder.setProgress(100, 0, false);
                    downFile(System.currentTimeMillis()+"", customDownUrl, ".mp4");
                }
            }
        }
    }

    /**
     * Android 11 and later use saveImageToGallery2 without a name. Older versions name the file
     * "qr_" plus the current milliseconds plus ".jpg". The dialog closes either way, and mBitmap
     * is cleared afterwards.
     */
    private void savePic() {
        boolean bool;
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.R){
            bool = FileUtils.saveImageToGallery2(this, mBitmap);
        }else {
            String fileName = "qr_" + System.currentTimeMillis() + ".jpg";
            bool = FileUtils.saveImageToGallery(this, mBitmap, fileName);
        }

        dismissProgressDialog();
        if (bool) {
            showToast("图片已保存至本地");
        } else {
            showToast("保存图片失败，请稍后重试");
        }
        mBitmap = null;
    }

    /**
     * Same save as savePic but for mCustomBitmap, which is left set after saving.
     */
    private void saveCustomPic() {
        boolean bool;
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.R){
            bool = FileUtils.saveImageToGallery2(this, mCustomBitmap);
        }else {
            String fileName = "qr_" + System.currentTimeMillis() + ".jpg";
            bool = FileUtils.saveImageToGallery(this, mCustomBitmap, fileName);
        }

        dismissProgressDialog();
        if (bool) {
            showToast("图片已保存至本地");
        } else {
            showToast("保存图片失败，请稍后重试");
        }
    }

    /**
     * Loads customDownUrl and sends message 7 to save it, or message 1 on failure. An empty URL
     * does nothing and shows no message.
     */
    private void doCustomBitmap(){
        if (!TextUtils.isEmpty(customDownUrl)){
            Glide.with(this).asBitmap()
                    .load(customDownUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            mCustomBitmap = resource;
                            mHandler.sendEmptyMessage(7);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            mCustomBitmap = null;
                            mHandler.sendEmptyMessage(1);
                        }
                    });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && BaseConstants.isH5Main()){
            if (mBdwebview.canGoBack()) {
                mBdwebview.goBack();//返回上个页面
            } else {
                if (System.currentTimeMillis() - mExitTime > BaseConstants.exit_time) {
                    showToast("再按一次，退出程序");
                    mExitTime = System.currentTimeMillis();
                } else {
                    // The flag picks between sending the task to the background and finishing
                    // through stopAndFinish.
                    if (BaseConstants.exit_to_back){
                        moveTaskToBack(false);
                    }else {
                        stopAndFinish();
                    }
                }
            }
            // In this mode the back key is always consumed, even when it only navigates web
            // history.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * Type "1" goes to doMember and everything else to doPay. Both parse the reply into
     * H5PaySettingBean and route by payType: "wechat" starts the WeChat app pay, and anything else
     * passes the bean's url to Alipay as the order string. On error the page gets "-3".
     */
    private void doPayHttp() {
        if ("1".equals(mPayItem.getType())){
            PayH5Http.getInstance().doMember(this, mPayItem, new IHttpListener() {
                @Override
                public void onSuccess(String msg) {
                    H5PaySettingBean settingBean = JSONObject.parseObject(msg, H5PaySettingBean.class);
                    if ("wechat".equals(mPayItem.getPayType())) {
                        doWxAppPay(settingBean);
                    } else {
                        doAlipay(settingBean.getUrl());
                    }
                }

                @Override
                public void onError(String msg) {
                    showToast(msg);
                    mPayItem.setStatus("-3");
                    initCallListener("payResultCallback",new Gson().toJson(mPayItem));
                }
            });
        }else {
            PayH5Http.getInstance().doPay(this, mPayItem, new IHttpListener() {
                @Override
                public void onSuccess(String msg) {
                    H5PaySettingBean settingBean = JSONObject.parseObject(msg, H5PaySettingBean.class);
                    if ("wechat".equals(mPayItem.getPayType())) {
                        doWxAppPay(settingBean);
                    } else {
                        doAlipay(settingBean.getUrl());
                    }
                }

                @Override
                public void onError(String msg) {
                    showToast(msg);
                    mPayItem.setStatus("-3");
                    initCallListener("payResultCallback",new Gson().toJson(mPayItem));
                }
            });
        }
    }

    /**
     * Copies the server's signed fields into a WeChat PayReq and sends it. No result comes back
     * here; the outcome arrives as a WxPayBean event handled in initWxPayRx.
     */
    private void doWxAppPay(H5PaySettingBean temp) {
        final PayReq req = new PayReq();
        req.appId = temp.getAppid();
        req.partnerId = temp.getPartnerid();
        req.prepayId = temp.getPrepayid();
        req.packageValue = temp.getPackageValue();
        req.nonceStr = temp.getNoncestr();
        req.timeStamp = temp.getTimestamp();
        req.sign = temp.getSign();
        BaseApps.getInstance().mWxApi.sendReq(req);
    }

    /**
     * payV2 blocks until the user finishes, so it runs on a new thread. Its result map goes back
     * to mHandler as SDK_PAY_FLAG for the toast and the page callback.
     */
    private void doAlipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(H5MainPayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                lg.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Calls the page's handler of that name with req. The page's answer comes back on the bridge
     * callback and is passed, with the method name, to doDealCallData.
     */
    protected void initCallListener(String methodStr, String req) {
        mBdwebview.callHandler(methodStr, req, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                lg.d("PayH5Activity", "指定callHandler ：" + data);
                lg.d("PayH5Activity", "指定callHandler methodStr = " + methodStr);
                doDealCallData(methodStr,data);
            }
        });
    }

    /**
     * Only shareResultCallback answers are looked at, and they are only logged; replies to every
     * other method are ignored.
     */
    private void doDealCallData(String methodStr, String data){
        switch (methodStr){
            case "shareResultCallback":
                lg.d("PayH5Activity", "指定callHandler ：" + data);
                break;
        }
    }

    /**
     * Configures the web view, attaches the chrome client and loads tempUrl last, after the
     * handlers from initListener are in place. Mixed http content inside https pages is never
     * allowed.
     */
    private void initView() {
        mBdwebview.getSettings().setLoadWithOverviewMode(true);
        mBdwebview.getSettings().setBlockNetworkImage(false);
        mBdwebview.getSettings().setLoadsImagesAutomatically(true);
        mBdwebview.getSettings().setDefaultTextEncodingName("UTF-8");
        mBdwebview.getSettings().setDomStorageEnabled(true);
        // The library's DefaultHandler answers page messages sent without a handler name.
        mBdwebview.setDefaultHandler(new DefaultHandler());
        mBdwebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        String userAgent = mBdwebview.getSettings().getUserAgentString();
        // Appends a fixed suffix to the system user agent string.
        mBdwebview.getSettings().setUserAgentString(userAgent + "yhmall/android");

        // Both file chooser callbacks store the web view's callback in a field before opening the
        // chooser, so onActivityResult can deliver the chosen files to it.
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
                return true;
            }
        }) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar stays visible with the current value until progress reaches 100, then
                // hides.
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
                // Page titles pass through setUrlBaseTitle, which filters empty and placeholder
                // titles.
                if (!TextUtils.isEmpty(title)) {
                    setUrlBaseTitle(title);
                }
            }

        });

        mBdwebview.loadUrl(tempUrl);


    }

    /**
     * At most one of these two callbacks waits for a file chooser result; each is nulled after its
     * value is delivered.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Request code for openImageChooserActivity; onActivityResult and onActivityResultAboveL both
     * check it.
     */
    private final static int FILE_CHOOSER_RESULT_CODE = 12;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (null == mUploadMessage && null == uploadMessageAboveL) return;
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        }
        if (requestCode == 203 && Environment.isExternalStorageManager()) {
            doCustomSavePermission(customDownType);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.putExtra(Intent.EXTRA_MIME_TYPES,new String[]{ "image/*","video/*"});
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * Always returns true, so the web view never loads the URL itself. http and https load in
     * place, except URLs ending in "apk", which go to doJumpJZ. weixin URLs open externally once
     * per distinct URL. The custom scheme goes to doJumpJZ, and other schemes load in place. For
     * example, the same weixin URL arriving twice launches WeChat once.
     */
    private boolean dealRedirection(WebView view, String url){
        Uri uri = Uri.parse(url);
        Log.e("PayH5Activity", "打印Scheme: " + uri.getScheme() + "==" + url);
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            if (url.endsWith("apk")) {
                doJumpJZ(url);
            } else {
                view.loadUrl(url);
            }
            return true;
        } else {
            try {
                if ("weixin".equals(uri.getScheme())) {
                    if (mRedirectionList.size() > 0) {
                        boolean findEqual = false;
                        for (int i = 0; i < mRedirectionList.size(); i++) {
                            String redirectedUrl = mRedirectionList.get(i);
                            if (url.equals(redirectedUrl)) {
                                findEqual = true;
                            }
                        }

                        if (!findEqual) {
                            mRedirectionList.add(url);
                            Log.e("PayH5Activity", "跳转");
                            Intent dialogIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(dialogIntent);
                        }
                    } else {
                        mRedirectionList.add(url);
                        Log.e("PayH5Activity", "跳转");
                        Intent dialogIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(dialogIntent);
                    }
                } else {
                    if ("p59zkz".equals(uri.getScheme())) {
                        Log.e("PayH5Activity", "跳转p59zkz 到九章");
                        doJumpJZ(url);
                    } else {
                        view.loadUrl(url);
                    }
                }
                return true;
            } catch (Exception e) {
                view.loadUrl(url);
                return true;
            }
        }
    }

    /**
     * Scans all installed packages for one fixed package name. If it is found, the URL opens
     * through a VIEW intent in a new task; otherwise a toast asks the user to install the client.
     * Exceptions are only logged.
     */
    private void doJumpJZ(String url){
        try {
            PackageManager localPackageManager = getPackageManager();
            List<PackageInfo> pinfo = localPackageManager.getInstalledPackages(0);
            List<String> pName = new ArrayList<>();
            if (pinfo != null) {
                for (int i = 0; i < pinfo.size(); i++) {
                    pName.add(pinfo.get(i).packageName.trim());
                }
                if (pName.contains("com.sousou.jiuzhang")) {
                    Log.e("PayH5Activity", "装过九章");
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.show(this, "尚未安装九章客户端，请先下载安装！");
                }
            }

        } catch (Exception localException) {
            localException.printStackTrace();
            Log.e("PayH5Activity", "跳转九章报错  = " +localException.getLocalizedMessage());
        }
    }

    /**
     * Sends URL overrides to dealRedirection, logs load errors and page start and finish, and
     * cancels any load that hits an SSL error.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return dealRedirection(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.e(TAG, "WEB【onReceivedError1】errorCode=" + errorCode + "， description=" + description);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            Log.e(TAG, "WEB【onReceivedHttpError】" + "getStatusCode=" + errorResponse.getStatusCode());
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            Log.e(TAG, "WEB【onReceivedError2】" + "getErrorCode=" + error.getErrorCode());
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
            // Cancelling the handler aborts the load instead of continuing on a certificate error.
            handler.cancel();
        }
    }

    /**
     * Ignores empty titles and any title containing "blank", so the title set in initEvent stays
     * in place.
     */
    private void setUrlBaseTitle(String title) {
        //标题为空或含blank时不显示
        if (TextUtils.isEmpty(title) || title.contains("blank")) {

        } else {
            setBaseTitleContent(title);
        }
    }

    /**
     * From Android O onward it registers a channel with a fixed id and returns that id for the
     * builder. Earlier versions return null, because channels do not exist there and the builder
     * does not use one.
     */
    private String createNotificationChannel(Context mContext){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId ="channelId";
            String channelName ="channelName";
            String channelDescription ="channelDescription";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel =new NotificationChannel(channelId, channelName, importance);
            channel.setDescription(channelDescription);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager notificationManager = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
            return channelId;
        }else {
            return null;
        }
    }

    /**
     * Saves into a YHVideo folder at the root of external storage as fileName followed by the
     * extension. Progress updates rewrite notification 3, success sends message 6, and failure
     * retitles the notification, removes its bar and sends message 1.
     */
    public void downFile(String fileName, String url, String video){
        DownloadUtil.get().download(url, Environment.getExternalStorageDirectory().getAbsolutePath()+"/YHVideo", fileName+video, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                mHandler.sendEmptyMessage(6);
            }

            @Override
            public void onDownloading(int progress) {
                mBuilder.setProgress(100, progress, false);
                mNotifyManager.notify(3, mBuilder.build());
                mBuilder.setContentText( "下载"+progress+"%");
            }

            @Override
            public void onDownloadFailed(Exception e) {
                mBuilder.setContentTitle("下载失败").setProgress(0, 0, false);
                mNotifyManager.notify(3, mBuilder.build());
                mHandler.sendEmptyMessage(1);
            }
        });
    }

    @Override
    public void onDestroy() {
        if (mBdwebview != null) mBdwebview.destroy();
        super.onDestroy();
    }
}
