/*
 * Launch screen that requests the domain, fades the root view in, then holds back SDK setup until
 * privacy consent is given. initEvent starts the domain request with empty callbacks and a
 * 2-second fade; when the fade ends, the stored IS_FIRST_LOAD flag decides between showing
 * PrivacyDialog and calling doAfterContent directly. doAfterContent initializes the third-party
 * SDKs and then processes the launch intent. Accepting the dialog stores the flag so later
 * launches skip it, while declining finishes the activity.
 */
package com.mall.ysm.module.splash;

import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import butterknife.BindView;

import com.mall.ysm.R;
import com.mall.ysm.app.BaseApps;
import com.mall.ysm.dialog.PrivacyDialog;
import com.mall.ysm.listener.IHttpListener;
import com.mall.ysm.module.splash.base.DealReceiveMsgActivity;
import com.mall.ysm.util.base.MobileInfoUtil;
import com.mall.ysm.util.base.SPUtils;

public class SplashActivity extends DealReceiveMsgActivity {
    @BindView(R.id.iv)
    ImageView iv;

    @Override
    protected int getContentResId() {
        return R.layout.activity_splash;
    }

    @Override
    public boolean showBaseTitle() {
        return false;
    }

    @Override
    protected void initEvent() {
        // 启动时获取域名（不初始化SDK），同意前协议链接即可使用
        BaseApps.getInstance().doDomainHttp(new IHttpListener() {
            @Override
            public void onSuccess(String msg) {
            }

            @Override
            public void onError(String msg) {
            }
        });
        showAnimationStart();
        // Devices whose brand is exactly "vivo" get a separate splash image; all others use the
        // default background.
        if ("vivo".equals(MobileInfoUtil.getBrand())) {
            iv.setImageResource(R.mipmap.splash_vivo);
        } else {
            iv.setImageResource(R.mipmap.ic_splash_bg);
        }

    }

    /**
     * 动画
     */
    private void showAnimationStart() {
        // Fades from 30% to full opacity over 2000 ms; onAnimationEnd then starts the consent
        // check.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 1.0f);
        alphaAnimation.setDuration(2000);
        llRootView.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                showPrivacyDialog();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * 同意协议才可以加载内容
     */
    private void showPrivacyDialog() {
        // Only the dialog's left button writes this flag as true, so every launch shows the dialog
        // until the user accepts.
        boolean isLoad = SPUtils.getBoolean(this, "IS_FIRST_LOAD");
        if (!isLoad) {
            showCustomerDialog();
        } else {
            doAfterContent();
        }
    }

    /**
     * 初始化App
     */
    private void doAfterContent() {
        // The SDKs are initialized only here, and this point is reached only once consent has been
        // stored or just given.
        BaseApps.getInstance().initThirdSdk();
        //处理消息
        initIntentData(false);
    }

    /**
     * 客户隐私提醒
     */
    private void showCustomerDialog() {
        final PrivacyDialog dialog = new PrivacyDialog();
        dialog.show(getSupportFragmentManager(), "tag1");
        dialog.setOnButtonClickListener(new PrivacyDialog.OnButtonClickListener() {
            public void onLeftButtonClick(View v) {
                // The flag is saved before the SDKs start, so the next launch goes straight to
                // doAfterContent.
                SPUtils.putBoolean(SplashActivity.this, "IS_FIRST_LOAD", true);
                dialog.dismiss();
                doAfterContent();
            }

            public void onRightButtonClick(View v) {
                // Declining closes the splash without initializing any SDK or handling the intent.
                SplashActivity.this.finish();
            }
        });
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so Back cannot leave the splash; the dialog's right
        // button is the exit path.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
