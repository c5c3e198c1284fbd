/*
 * Downloads a URL with one shared OkHttp client and writes it to a file in saveDir. It reports
 * whole-percent progress, then the saved File or the exception. OkHttp's enqueue delivers
 * callbacks on its own threads, and bad URLs are reported from a new thread, so the listener is
 * never called on the caller's thread.
 */
package com.mall.ysm.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载，回调在子线程
 */
public class DownloadUtil {
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient = new OkHttpClient();

    /**
     * Creates the instance on first use and returns the same one afterwards, so all downloads
     * share one OkHttpClient.
     */
    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /**
     * @param saveDir  保存目录（不存在则创建）
     * @param fileName 文件名
     */
    public void download(String url, String saveDir, String fileName, final OnDownloadListener listener) {
        Request request;
        try {
            // Request.Builder.url throws on a malformed or non-http(s) URL, and that error goes to
            // onDownloadFailed.
            request = new Request.Builder().url(url).build();
        } catch (RuntimeException e) {
            new Thread(() -> listener.onDownloadFailed(e)).start();
            return;
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File dir = new File(saveDir);
                File file = new File(dir, fileName);
                // try-with-resources closes the response body on every path, including the HTTP
                // error case.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // The directory is created only when it is missing, and a failed mkdirs is
                    // reported instead of letting the file open fail.
                    if (!dir.exists() && !dir.mkdirs()) {
                        throw new IOException("mkdirs failed: " + dir);
                    }
                    long total = body.contentLength();
                    long sum = 0;
                    int last = -1;
                    byte[] buf = new byte[8192];
                    try (InputStream is = body.byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
                        int len;
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            // For a 20000-byte body, a first 8192-byte read gives 819200 / 20000 =
                            // 40. An unknown length (-1) keeps progress at 0 until the final 100
                            // below.
                            int progress = total > 0 ? (int) (sum * 100 / total) : 0;
                            if (progress != last) {
                                last = progress;
                                listener.onDownloading(progress);
                            }
                        }
                        fos.flush();
                    }
                    // Guarantees one report of 100 before success, for example when the length was
                    // unknown and only 0 was sent.
                    if (last != 100) listener.onDownloading(100);
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    listener.onDownloadFailed(e);
                }
            }
        });
    }

    /**
     * Callbacks arrive on background threads, and onDownloading fires only when the whole percent
     * changes.
     */
    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        /**
         * @param progress 0-100
         */
        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }
}
