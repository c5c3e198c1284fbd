/*
 * Resolves locations on shared external storage. It checks the mount state, returns the storage
 * root path, and creates a named subdirectory under that root. Both path methods return null when
 * storage is not mounted.
 */
package com.mall.ysm.module.update.util;

import android.os.Environment;

import com.mall.ysm.util.base.lg;

import java.io.File;

public class ExternalPathUtil {
    /**
     * 获取 根目录
     * 一般返回值为：/mnt/sdcard
     */
    public static String getExternalForRootPath() {
        //若不存在SD卡,直接返回null
        if (!isExternalMounted()) {
            return null;
        }

        String path = null;
        File sdDir = null;
        sdDir = Environment.getExternalStorageDirectory();//获取跟目录
        if (sdDir != null) {
            path = sdDir.getAbsolutePath();
        } else {
            lg.d("ExternalPathUtil----获取不到 sdcard文件");
        }
        return path;
    }

    /**
     * 获取或者创建目录
     * 一般的应用都是需要自己创建目录的，所以此处最后返回值应该是：
     * /mnt/sdcard/yourappname/
     *
     * @param dir 在内置SD卡上创建 dir 目录
     * @return dir 目录的完整路径
     */
    public static File getExternalForMkdir(String dir) {
        if (!isExternalMounted()) {
            return null;
        }
        String rootPath = getExternalForRootPath();
        // The directory name is resolved under the root; for example, root /mnt/sdcard with dir
        // /s22/apk/update gives /mnt/sdcard/s22/apk/update, and mkdirs also creates the missing
        // parents.
        File destDir = new File(rootPath, dir);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        return destDir;
    }

    /**
     * 判断SDCard是否可用
     */
    public static boolean isExternalMounted() {

        String state = getExternalStorageState();
        // Only full read-write mounting counts; a read-only mount or any other state returns
        // false.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        lg.d("ExternalPathUtil----sdk没有权限--isExternalMounted:" + state);
        return false;
    }

    /**
     * 返回 外部存储设备状态
     * Environment.MEDIA_MOUNTED（sd卡已经mounted）
     * Environment.MEDIA_UNMOUNTABLE （SDCARD已经损坏）
     */
    public static String getExternalStorageState() {
        return Environment.getExternalStorageState();
    }
}
