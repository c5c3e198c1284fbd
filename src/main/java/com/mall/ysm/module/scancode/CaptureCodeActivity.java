/*
 * Runs a QR-code scan screen that can decode either the live camera feed or a picture chosen from
 * the album, and returns the decoded text to its caller. initEvent first places a CaptureFragment
 * with a custom layout into the container and wires the torch toggle. It then registers the
 * picture-choice listener, so the album title action feeds chosen pictures into the same
 * analyzeCallback the camera uses. Either source ends the activity through that callback with a
 * result bundle.
 */
package com.mall.ysm.module.scancode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.entity.LocalMedia;
import com.mall.ysm.R;
import com.mall.ysm.module.choosepic.ChooseHeadPicActivity;
import com.mall.ysm.module.choosepic.listener.IChooseHeadPicListener;
import com.mall.ysm.util.base.FileUtils;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class CaptureCodeActivity extends ChooseHeadPicActivity {
    private CaptureFragment captureFragment;
    /**
     * Static, so the torch state is shared by every instance. The torch click handler flips it, and
     * onDestroy clears it, as the torch goes off with the camera.
     */
    public static boolean isOpen;

    @Override
    protected void initEvent() {
        initView();
        setBaseTitleContent("扫一扫");
        refreshChooseView();
        setBaseTitleRightText("相册");
        setBaseTitleRightTextColor(R.color.c_EA2C1A);
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // Index 1 tags this request, so onConfirm below knows the picked picture is to be decoded
        // as a QR code.
        choosePic(1);
    }

    private void refreshChooseView() {
        initPic(0, 0, new IChooseHeadPicListener() {
            @Override
            public void onConfirm(LocalMedia data, int index) {
                // A pick with no compressed path is ignored: nothing is decoded and the activity
                // stays open.
                if (data != null && data.getCompressPath() != null) {
                    FileUtils.pathToBase64ByUpload(data.getCompressPath());
                    // Only picks made through choosePic(1) reach the decoder; any other index
                    // stops after pathToBase64ByUpload.
                    if (1 == index) {
                        CodeUtils.analyzeBitmap(data.getCompressPath(), analyzeCallback);
                    }
                }
            }
        });
    }

    /**
     * 二维码识别回调
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            // Success and failure both set RESULT_OK, so the caller tells them apart by the
            // RESULT_TYPE value in the extras, not by the result code.
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS);
            bundle.putString(CodeUtils.RESULT_STRING, result);
            resultIntent.putExtras(bundle);
            CaptureCodeActivity.this.setResult(RESULT_OK, resultIntent);
            // Finishing here closes the scanner after the first decode, whether it came from the
            // camera or the album.
            finish();
        }

        @Override
        public void onAnalyzeFailed() {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED);
            bundle.putString(CodeUtils.RESULT_STRING, "");
            resultIntent.putExtras(bundle);
            CaptureCodeActivity.this.setResult(RESULT_OK, resultIntent);
            finish();
        }
    };

    public void initView() {
        // analyzeCallback is an instance field initializer, so it already exists when initEvent
        // calls this method and the fragment gets a non-null callback.
        captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
        captureFragment.setAnalyzeCallback(analyzeCallback);
        // replace swaps out any fragment already in fl_my_container instead of stacking a second
        // scanner on top of it.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
        //初始化手电筒
        initTorch();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        captureFragment = null;
        isOpen = false;
    }

    private void initTorch() {
        // The fragment transaction above is committed asynchronously, so these ids must already be
        // in the activity's own layout at this point; a missing linear1 makes setOnClickListener
        // throw.
        LinearLayout linearLayout = findViewById(R.id.linear1);
        final ImageView iv = findViewById(R.id.iv);
        final TextView tv = findViewById(R.id.tv);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isOpen) {
                    CodeUtils.isLightEnable(true);
                    isOpen = true;
                    // The icon and label show the next action: while the torch is lit they offer
                    // to turn it off, and while it is dark they offer to turn it on.
                    iv.setImageResource(R.mipmap.ic_light_off);
                    tv.setText("点击关闭手电筒");
                } else {
                    CodeUtils.isLightEnable(false);
                    isOpen = false;
                    iv.setImageResource(R.mipmap.ic_light);
                    tv.setText("点击打开手电筒");
                }
            }
        });
    }

    @Override
    protected int getContentResId() {
        // This layout must provide fl_my_container, linear1, iv and tv, which initView looks up.
        return R.layout.activity_code_capture;
    }
}
