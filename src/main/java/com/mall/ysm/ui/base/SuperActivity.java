/*
 * Base screen that places the subclass layout inside a shared frame with a title bar, and adds
 * helpers for toasts, a loading dialog and double-back exit from the main screen. onCreate
 * inflates activity_base and drops the layout from getContentResId into rlMain. It then binds the
 * title views with ButterKnife and wires the title clicks, and only after that calls initEvent, so
 * subclasses can use both their own views and the title views there. Each set-up screen is added
 * to ActivityCollectorUtil and removed again in onDestroy. Subclasses change behaviour by
 * overriding hooks such as showBaseTitle, isMain, onLeftFinish, onLeftClick and onRightClick.
 */
package com.mall.ysm.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loading.dialog.IOSLoadingDialog;
import com.mall.ysm.R;
import com.mall.ysm.constants.BaseConstants;
import com.mall.ysm.util.base.ActivityCollectorUtil;
import com.mall.ysm.util.base.StatusBarUtils;
import com.mall.ysm.util.base.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 基础基类
 */
public abstract class SuperActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.ll_root_view)
    public LinearLayout llRootView;
    @BindView(R.id.rlMain)
    RelativeLayout rlMain;

    @BindView(R.id.rl_title)  //标题背景.
    RelativeLayout rlTitle;

    @BindView(R.id.iv_title_left) //左边图片ImageView
    ImageView ivLeft;

    @BindView(R.id.iv_title_right)//右边图片ImageView
    ImageView ivRight;

    @BindView(R.id.tv_title_right) //右边 标题 TextView
    TextView tvRight;

    @BindView(R.id.tv_title_content)  //标题内容 TextView
    TextView tvContent;

    @BindView(R.id.ll_title_left)
    LinearLayout llLeft;


    @BindView(R.id.ll_title_right)
    LinearLayout llRight;

    protected IOSLoadingDialog progressDialog;

    /**
     * True from onResume until onStop.
     */
    private boolean isFront = false;
    private Activity mContext;
    /**
     * Time of the last back press on the main screen; it starts at 0, so the first press always
     * falls outside the exit window.
     */
    protected long mExitTime;
    private CompositeDisposable bubblePopDisposable;
    private boolean isFirstExit = false;

    /**
     * Simple class name of the runtime subclass, set first in onCreate.
     */
    protected String TAG;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = getClass().getSimpleName();
        // On restore from saved state dealOnCreateCrashMethod runs first; unless it finishes the
        // screen, the layout, binding, title setup and collector registration follow as on a first start.
        if (savedInstanceState != null) {
            dealOnCreateCrashMethod(savedInstanceState);
        }
        if (!isFinishing()) {
            initWindowStatus();
            setContentView(R.layout.activity_base);
            llRootView = findViewById(R.id.ll_root_view);
            rlMain = findViewById(R.id.rlMain);
            mContext = this;
            // The subclass layout must already be inside rlMain so that ButterKnife.bind, which
            // searches the whole window, can find views from both layouts.
            setMainView(getContentResId());  //加载继承 BaseActivity 子类布局

            // initBaseTitle below uses llLeft, llRight and rlTitle, which only this bind sets, so
            // this order must stay.
            ButterKnife.bind(this);

            ////初始化基层导航view
            initBaseTitle();
            ///初始化事件view
            initEvent();

            // 添加Activity管理
            ActivityCollectorUtil.addActivity(this);

        }
    }


    /**
     * 设置状态栏样式
     */
    private void initWindowStatus() {
        // Subclasses that return false from showWhiteWindowStatus run their own
        // showNoWhiteWidowStatus instead of getting a white background with dark text.
        if (showWhiteWindowStatus()) {
            StatusBarUtils.whiteBgBlackFont(this);
        } else {
            showNoWhiteWidowStatus();
        }
    }

    /**
     * 白色状态栏，以及反色字体
     */
    public boolean showWhiteWindowStatus() {
        return true;
    }

    /**
     * 不显示白色状态 子界面重写
     */
    protected void showNoWhiteWidowStatus() {
    }

    /**
     * 是否是首页
     * @return
     */
    protected boolean isMain() {
        return false;
    }        //默认不是主页面


    //界面在前台
    @Override
    protected void onResume() {
        super.onResume();
        isFront = true;
    }

    //界面不在前台
    @Override
    protected void onStop() {
        super.onStop();
        isFront = false;
    }


    /**
     * 加载内容布局 到主布局中
     */
    protected void setMainView(View view) {
        // 设置MainViewd的layoutParams的width和height都为MATCH_PARENT
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        //相对布局
        rlMain.addView(view, params);

    }

    //加载继承 BaseActivity 子类布局
    protected void setMainView(int layoutResId) {
        // Inflating with a null parent drops the root layout params from the XML;
        // setMainView(View) replaces them with MATCH_PARENT in both directions.
        setMainView(getLayoutInflater().inflate(layoutResId, null));
    }

    protected abstract int getContentResId();   ///获取子布局ID

    /**
     * 初始化事件
     */
    protected abstract void initEvent();


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_left:         ///左侧退出
                // Returning false from onLeftFinish keeps the screen open and hands the tap to
                // onLeftClick instead.
                if (onLeftFinish()) finish();
                else onLeftClick();          //重写退出接口
                break;
            case R.id.ll_title_right:
                onRightClick();              //右侧接口

                break;
        }
    }

    protected boolean onLeftFinish() {
        return true;
    }

    /// 退出 方法.
    protected void onLeftClick() {

    }

    protected void onRightClick() {

    }

    public LinearLayout getLlLeft() {
        return llLeft;
    }

    public void setLlLeft(LinearLayout llLeft) {
        this.llLeft = llLeft;
    }

    public boolean showBaseTitle() {
        return  true;
    }

    /**
     * 初始化基础导航
     */
    private void initBaseTitle() {
        llLeft.setOnClickListener(this);
        llRight.setOnClickListener(this);
        //设置基础导航栏是否显示  不显示屏蔽掉
        rlTitle.setVisibility(showBaseTitle() ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置导航栏文字描述
     *
     * @param contentStr
     */
    public void setBaseTitleContent(String contentStr) {
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText(contentStr);
    }


    /**
     * 设置左侧框是否显示
     *
     */
    public void setBaseLeft(boolean isVisible) {
        // INVISIBLE rather than GONE keeps the left area's space in the title row.
        llLeft.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }


    public ImageView getIvRight() {
        return ivRight;
    }

    /**
     * 设置 导航右图标
     *
     * @param img 图标资源
     */
    protected void setBaseTitleRightImage(int img) {
        llRight.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(img);
    }

    /**
     * 设置 导航左图标
     *
     * @param img 图标资源
     */
    protected void setBaseTitleLeftImage(int img) {
        llLeft.setVisibility(View.VISIBLE);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(img);
    }

    /**
     * 设置 导航右标签
     *
     * @param text 标签值
     */
    protected void setBaseTitleRightText(String text) {
        llRight.setVisibility(View.VISIBLE);
        // The right icon is hidden so that only the text shows in the right slot.
        ivRight.setVisibility(View.GONE);//设置为不显示
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(text);
    }


    /**
     * 设置 导航右标签之颜色
     *
     * @param resColor 颜色资源
     */
    protected void setBaseTitleRightTextColor(int resColor) {
        tvRight.setTextColor(getColor(resColor));
    }



    @Override
    protected void onDestroy() {
        // Disposes bubblePopDisposable only when it is set and still live, then removes this
        // screen from ActivityCollectorUtil, undoing the addActivity call in onCreate.
        super.onDestroy();
        //中断订阅
        if (bubblePopDisposable != null && !bubblePopDisposable.isDisposed()) {
            bubblePopDisposable.dispose();
        }
        ActivityCollectorUtil.removeActivity(this);
    }

    //=================双击返回退出=========================
    //全部退出(首页)
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here only on a screen whose isMain returns true. A press more than
        // BaseConstants.exit_time ms after the last one shows a hint and records the time, and a
        // second press inside that window exits. For example, with a 2000 ms window, a press at
        // 10000 shows the hint, a press at 11500 exits, and a second press at 12500 instead would
        // only show the hint again.
        if (keyCode == KeyEvent.KEYCODE_BACK && isMain()) {
           if(keyCode == KeyEvent.KEYCODE_BACK) {
               if ((System.currentTimeMillis() - mExitTime) > (BaseConstants.exit_time)) {
                   showToast("再按一次，退出程序");
                   mExitTime = System.currentTimeMillis();
               } else {
                   // exit_to_back chooses between sending the task to the background, which keeps
                   // the process alive, and stopAndFinish.
                   if (BaseConstants.exit_to_back) {
                       moveTaskToBack(false);
                   } else {
                       stopAndFinish();  ///彻底全局退出
                   }
               }
           }
            // Consuming the key stops super.onKeyDown from finishing the main screen on the first
            // press.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);

        }
    }

    //stop结束进程
    protected void stopAndFinish() {
        // The process is killed right after finish, so every screen goes away, not just this one.
        finish();
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    //=====================吐司===========================
    /**
     * 显示Toast“短”
     *
     * @param msg 内容
     */
    public void showToast(final String msg) {
        // Null or empty messages are skipped rather than shown as a blank toast.
        if (TextUtils.isEmpty(msg)) return;
        ToastUtils.show(this, msg, Toast.LENGTH_SHORT);

    }

    /**
     * 显示Toast “长”
     *
     * @param msg 内容
     */
    protected void showToastLong(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        ToastUtils.show(this, msg, Toast.LENGTH_LONG);
    }

    //=================对话框================================
    //加载正在加载动画
    public void showProgressDialog(){
         // The dialog is created once and reused; the try block turns any failure in creating or
         // showing it into a printed stack trace.
         try {
             if (!isFinishing()){
                 if (progressDialog ==  null){
                     progressDialog = new IOSLoadingDialog().setOnTouchOutside(false);
                 }
             }
             progressDialog.show(getFragmentManager(),"iosLoadingDialog");
         }catch (Exception e){
             e.printStackTrace();
         }
    }


    //加载正在加载动画
    public void showProgressDialog(String msg){
        try {
            if (!isFinishing()){
                if (progressDialog ==  null){
                    progressDialog = new IOSLoadingDialog().setOnTouchOutside(false);
                }
                // Set on the shared instance, which later no-argument calls reuse until
                // dismissProgressDialog clears it.
                progressDialog.setHintMsg(msg);
            }
            progressDialog.show(getFragmentManager(),"iosLoadingDialog");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //关闭对话框
    public void closeProgressDialog(){
        // Keeps the instance so the next showProgressDialog can reuse it.
        try {
            if (null != progressDialog){
                progressDialog.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //删除对话框
    public void dismissProgressDialog() {
        // Unlike closeProgressDialog, this also drops the instance, so the next show builds a
        // fresh dialog.
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty by default, so a restored screen goes straight on to the normal setup.
     */
    protected void dealOnCreateCrashMethod(Bundle savedInstanceState) {

    }
}
