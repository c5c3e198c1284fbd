/*
 * Base activity that shows the share dialog and turns QQ and WeChat share results into toasts.
 * showShareDialog hands the current mQQListener to ShareDialogUtil, and when the QQ option is
 * clicked it replaces that field with a new listener that clears itself once the share ends.
 * onActivityResult later passes the same field to the Tencent SDK, so the field links the dialog
 * click to the result callback. initWxRx subscribes to WxShareBean events on RxBus and keeps the
 * subscription in compositeDisposable, which onDestroy disposes.
 */
package com.mall.ysm.module.share.activity;

import android.content.Intent;

import com.mall.ysm.entity.rx.WxShareBean;
import com.mall.ysm.module.share.IQQClickListener;
import com.mall.ysm.module.share.QQListener;
import com.mall.ysm.module.share.ShareDialogUtil;
import com.mall.ysm.module.share.entity.RvShowItem;
import com.mall.ysm.module.share.entity.ShareWxItem;
import com.mall.ysm.module.share.listener.IOnRefreshListener;
import com.mall.ysm.module.share.listener.IQQUiListener;
import com.mall.ysm.ui.base.BaseActivity;
import com.mall.ysm.util.base.RxBus;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class ShareBasicActivity extends BaseActivity {
    public CompositeDisposable compositeDisposable;
    private IUiListener mQQListener;

    /**
     * 显示分享dialog
     */
    public void showShareDialog(ShareWxItem shareWxItem, RvShowItem rvShowItem, IOnRefreshListener onRefreshListener) {
            // The mQQListener argument is the field's value at call time; the click callback below
            // assigns a new listener to the field, and onActivityResult reads that field later.
            ShareDialogUtil.show(this, shareWxItem, mQQListener, rvShowItem, onRefreshListener, null, new IQQClickListener() {
                @Override
                public void onClick() {
                    // Both outcomes set the field back to null, so a share that has finished is
                    // not reported again by a later activity result.
                    mQQListener = QQListener.getListener(new IQQUiListener() {
                        @Override
                        public void shareSuccess() {
                            mQQListener = null;
                            showToast("分享成功");
                        }

                        @Override
                        public void shareFail(String errorInfo) {
                            mQQListener = null;
                            showToast("分享失败");
                        }
                    });
                }
            });
    }

    /**
     * 注册微信分享监听
     */
    public void initWxRx() {
        // Created before subscribe because onSubscribe adds the Disposable to it, and onDestroy
        // needs that Disposable to end the RxBus subscription.
        compositeDisposable = new CompositeDisposable();
        RxBus.getInstance().toObservable(WxShareBean.class).subscribe(new Observer<WxShareBean>() {
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            public void onNext(WxShareBean wxShareBean) {
                // Only the success flag chooses the toast text; nothing else in the event changes
                // what the user sees.
                if (wxShareBean.isShareSuccess()) {
                    String transaction = wxShareBean.getTransaction();
                    String[] split = transaction.split("\\|");
                    showToast("分享成功");
                } else {
                    showToast("分享失败");
                }
            }

            public void onError(Throwable e) {

            }

            public void onComplete() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers subclasses that never call initWxRx, where compositeDisposable was
        // never created.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //qq分享
        Tencent.onActivityResultData(requestCode, resultCode, data, mQQListener);
        // 10100: QQ SDK 接口请求码；10103/10104/11103: QQ、QQ空间及旧版分享结果码
        if (requestCode == 10100) {
            if (resultCode == 10103 || resultCode == 10104
                    || resultCode == 11103) {
                // Only for request code 10100 with one of these result codes is the data also
                // passed to handleResultData, after onActivityResultData has already run with the
                // same listener.
                Tencent.handleResultData(data, mQQListener);
            }
        }
    }
}
