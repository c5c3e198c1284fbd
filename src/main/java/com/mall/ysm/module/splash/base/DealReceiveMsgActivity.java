/*
 * Base activity for screens that hand off to H5MainActivity through JumpActivityUtil.
 * initIntentData sets the IS_APP_START preference and opens that screen. doJump opens it with a
 * page to load.
 */
package com.mall.ysm.module.splash.base;

import com.alibaba.fastjson.JSON;
import com.mall.ysm.R;
import com.mall.ysm.app.BaseApps;
import com.mall.ysm.entity.H5Bean;
import com.mall.ysm.module.h5.H5MainActivity;
import com.mall.ysm.ui.base.BaseActivity;
import com.mall.ysm.util.base.JumpActivityUtil;
import com.mall.ysm.util.base.SPUtils;
import com.mall.ysm.util.base.lg;

public abstract class DealReceiveMsgActivity extends BaseActivity {


    /**
     * 跳转到首页
     */
    protected void initIntentData(boolean includeAD) {
        SPUtils.putBoolean(this, "IS_APP_START", true);
        JumpActivityUtil.startActivityFinish(this, H5MainActivity.class);//跳转到首页
    }

    private void doJump(String tempUrl) {
        lg.e("DealReceiveMsgActivity", "tempUrl = " + tempUrl);
        // The extra under key extraJumpH5 is a fastjson string of an H5Bean built from the URL and
        // the app name string, so the receiving screen must parse it under that same key.
        JumpActivityUtil.startActivityFinishExtra(this, H5MainActivity.class, "extraJumpH5",
                JSON.toJSONString(new H5Bean(tempUrl, BaseApps.getInstance().getString(R.string.app_name))));
    }
}
