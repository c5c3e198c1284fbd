/*
 * Builds the absolute path for a new update APK in the external update download directory. The
 * file name is the current local time plus .apk, for example a name in the form
 * yyyy_MM_dd_HH_mm_ss.apk. Two calls within the same second return the same path. Only the path is
 * returned.
 */
package com.mall.ysm.module.update.file;

import com.mall.ysm.module.update.util.ExternalPathUtil;
import com.mall.ysm.module.update.util.FileConstants;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UpdateApkFileManager {


    public static String createUpdateApkFile() {
        File externalForMkdir = ExternalPathUtil.getExternalForMkdir(FileConstants.UPDATE_APK_DOWNLOAD_DIR);
        //获取系统的日期
        //年月日时分秒
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        String time = sdf.format(new Date());
        return new File(externalForMkdir, time+".apk").getAbsolutePath();
    }
}
