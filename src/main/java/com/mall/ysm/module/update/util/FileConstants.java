package com.mall.ysm.module.update.util;

import java.io.File;

/**
 * 文件夹路径
 *
 */
public interface FileConstants {

    /**
     * 文件根目录
     */
    String FILE_ROOT_PATH = "/s22";
    /**
     * 下载更新APK的目录
     */
    String UPDATE_APK_DOWNLOAD_DIR = FILE_ROOT_PATH + File.separator  + "apk/update";
}
