/*
 * Serves as a base for activities that receive WeChat authorization results over RxBus. initWxRx
 * subscribes to WxCodeBean events and passes each one to the subclass's onWxCallBack. The
 * subscription is held in a CompositeDisposable and cancelled in onDestroy, so a subclass must
 * call initWxRx before it expects any result.
 */
package com.mall.ysm.module.login;

import com.mall.ysm.entity.rx.WxCodeBean;
import com.mall.ysm.ui.base.BaseActivity;
import com.mall.ysm.util.base.RxBus;
import com.mall.ysm.util.base.lg;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class WxLoginBaseActivity extends BaseActivity {
    /**
     * Stays null until initWxRx runs.
     */
    public CompositeDisposable compositeDisposable;

    public void initWxRx() {
        compositeDisposable = new CompositeDisposable();
        RxBus.getInstance().toObservable(WxCodeBean.class).subscribe(new Observer<WxCodeBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Recording the disposable here lets onDestroy end the subscription.
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(WxCodeBean wxCodeBean) {
                lg.d("WXEntryActivity", "onNext：");
                // Failed authorizations are forwarded as well; the subclass checks isSuccess.
                onWxCallBack(wxCodeBean);
            }

            @Override
            public void onError(Throwable e) {
                lg.d("WXEntryActivity", "onError：");
            }

            @Override
            public void onComplete() {
                lg.d("WXEntryActivity", "onComplete：");
            }
        });
    }

    protected abstract void onWxCallBack(WxCodeBean resp);

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers subclasses that never called initWxRx, such as LoginActivity when
        // WeChat is not installed.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }
}
