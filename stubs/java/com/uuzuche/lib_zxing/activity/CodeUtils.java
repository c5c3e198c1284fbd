// Stand-in for lib_zxing's CodeUtils (com.uuzuche.lib_zxing.activity): result keys, the capture layout
// argument, and decoding a picture file with zxing core (through QRCodeUtil). The torch is a device: the
// switch is only logged.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import com.wizarpos.module_zxing.util.QRCodeUtil;

public class CodeUtils {
    public static final String RESULT_TYPE = "result_type";
    public static final String RESULT_STRING = "result_string";
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILED = 2;
    static final String LAYOUT_ID = "layout_id";

    public static void setFragmentArgs(CaptureFragment captureFragment, int layoutId) {
        Bundle bundle = new Bundle();
        bundle.putInt(LAYOUT_ID, layoutId);
        captureFragment.setArguments(bundle);
    }

    /** Decodes the picture at path; the callback gets the bitmap and text, or onAnalyzeFailed. */
    public static void analyzeBitmap(String path, AnalyzeCallback analyzeCallback) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        String result = QRCodeUtil.decodeQRCode(bitmap);
        if (analyzeCallback == null) {
            return;
        }
        if (result == null) {
            analyzeCallback.onAnalyzeFailed();
        } else {
            analyzeCallback.onAnalyzeSuccess(bitmap, result);
        }
    }

    public static void isLightEnable(boolean isEnable) {
        Log.i("CodeUtils", "torch " + (isEnable ? "on" : "off") + " requested: no camera torch here");
    }

    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }
}
