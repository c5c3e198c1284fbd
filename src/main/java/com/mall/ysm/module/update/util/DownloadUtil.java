/*
 * Each call spawns a thread that fetches url through a Retrofit DownloadService and copies the
 * body to savePath. The listener gets onStart, then onProgress, then either onFinish with the
 * absolute path or onFail. Calls share no state.
 */
package com.mall.ysm.module.update.util;

import com.mall.ysm.module.update.interfacee.DownloadListener;
import com.mall.ysm.module.update.interfacee.DownloadService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 更新包下载：子线程流式写入 savePath，进度为百分比 0-100，回调均在子线程
 */
public class DownloadUtil {

    public static void download(final String url, final String savePath, final DownloadListener listener) {
        new Thread(() -> {
            listener.onStart();
            try {
                DownloadService service = new Retrofit.Builder().baseUrl("http://localhost/").build()
                        .create(DownloadService.class);
                Response<ResponseBody> response = service.download(url).execute();
                ResponseBody body = response.body();
                // Non-2xx replies or a missing body become an IOException, so they reach onFail
                // with the status code.
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code());
                }
                File file = new File(savePath);
                long total = body.contentLength();
                long sum = 0;
                // last starts at 0, so 0% is never reported, and onProgress fires only when the
                // whole percent rises.
                int last = 0;
                byte[] buf = new byte[8192];
                try (InputStream is = body.byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Integer division truncates, so 8192 of 20000 bytes gives 40. With an
                        // unknown length (contentLength -1), progress stays 0 and onProgress is
                        // never called.
                        int progress = total > 0 ? (int) (sum * 100 / total) : 0;
                        if (progress != last) {
                            last = progress;
                            listener.onProgress(progress);
                        }
                    }
                    fos.flush();
                }
                listener.onFinish(file.getAbsolutePath());
            } catch (Exception e) {
                // Any exception ends here, including a failed file open, and getMessage may be
                // null.
                listener.onFail(e.getMessage());
            }
        }).start();
    }
}
