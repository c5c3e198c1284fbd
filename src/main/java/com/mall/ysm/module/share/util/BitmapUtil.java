/*
 * Static, independent bitmap helpers for sharing: compressing a bitmap until it fits a byte limit,
 * building a small default logo thumbnail, and decoding bytes back into a Bitmap.
 */
package com.mall.ysm.module.share.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.mall.ysm.R;

import java.io.ByteArrayOutputStream;

/**
 * 图片处理类
 */
public class BitmapUtil {
    private static final int THUMB_SIZE = 32;

    /**
     * maxkb is compared against output.toByteArray().length, so the limit is a byte count. A null
     * bitmap or any exception returns null.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle, int maxkb) {
        if (bmp == null) return null;
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            int quality = 100;
            // Lossless PNG is tried first. If it is too large, the loop re-encodes as JPEG at
            // qualities 100, 50, 25, 12, 6, 3 and 1, stopping when quality reaches 0, so the
            // result can still be over the limit.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
            while (output.toByteArray().length > maxkb && quality > 0) {  //循环判断压缩后图片是否大于maxkb,大于继续压缩
                output.reset();//重置baos即清空baos
                bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
                quality = quality / 2;//每次质量减半
            }
            byte[] result = output.toByteArray();
            // The bitmap is recycled only after its bytes are copied out, and only when the caller
            // asks for it.
            if (needRecycle) bmp.recycle();
            output.close();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 从资源文件生成默认logo缩略图
     */
    public static Bitmap getDefaultLogo(Activity activity) {
        final Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.logo);
        // Scales the logo to 32×32 and recycles the full-size source, because only the thumbnail
        // is returned.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
        bmp.recycle();
        return thumbBmp;
    }

    /**
     * An empty array returns null; a null array throws NullPointerException on b.length.
     */
    public static Bitmap Bytes2Bimap(byte[] b) {
        if (b.length != 0) {
            return BitmapFactory.decodeByteArray(b, 0, b.length);
        } else {
            return null;
        }
    }

}
