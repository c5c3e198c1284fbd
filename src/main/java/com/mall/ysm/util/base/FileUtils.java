/*
 * Saves a bitmap into the shared Pictures collection by one of two routes, and reads a file into
 * Base64 for upload. saveImageToGallery writes a JPEG file straight into the public Pictures
 * directory and then asks the media scanner to index it; saveImageToGallery2 first inserts a
 * MediaStore row and then streams the JPEG into the URI it returns. Every method reports failure
 * through a false or null result instead of throwing, and logs the exception.
 */
package com.mall.ysm.util.base;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * 保存图片到相册（Android 11 以下），写入公共 Pictures 目录后通知媒体库
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap, String fileName) {
        if (bitmap == null) return false;
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs is tried only when the directory is missing; if it cannot be created the method
        // returns false before any file is opened.
        if (!dir.exists() && !dir.mkdirs()) return false;
        // A file with the same name already in the directory is overwritten.
        File file = new File(dir, fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) return false;
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // The scan runs only after try-with-resources has closed the stream, so the scanner
        // indexes the complete file.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        return true;
    }

    /**
     * 保存图片到相册（Android 10 及以上），通过 MediaStore 写入
     */
    public static boolean saveImageToGallery2(Context context, Bitmap bitmap) {
        if (bitmap == null) return false;
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) return false;
        // The row already exists at this point, so the write goes into the item the gallery will
        // list.
        try (OutputStream os = resolver.openOutputStream(uri)) {
            return os != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        } catch (Exception e) {
            e.printStackTrace();
            // On an exception the half-written row is deleted so no empty item is left in the
            // gallery.
            resolver.delete(uri, null, null);
            return false;
        }
    }

    /**
     * 文件转 Base64（上传用），失败返回 null
     */
    public static String pathToBase64ByUpload(String path) {
        try (InputStream in = new FileInputStream(path)) {
            // The buffer is sized from available() before any read, and the loop keeps reading
            // until it is full or read returns -1.
            byte[] data = new byte[in.available()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) break;
                read += n;
            }
            // Only the bytes actually read are encoded, on one line (NO_WRAP); an unreadable path
            // ends in null.
            return Base64.encodeToString(data, 0, read, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
