/*
 * Downloads a URL to a given directory and file name with an OkHttpUtils GET request, and passes
 * the FileCallBack events on to a VideoDownloadListener.
 */
package com.mineno.mndy.download;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;
import okhttp3.Request;

public class DownloadHelper {
    private static final String TAG = "DownloadHelper";

    public static void doDownload(String url, String destFileDir, String destFileName, VideoDownloadListener callback) {
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new FileCallBack(destFileDir, destFileName) {

                    @Override
                    public void onBefore(Request request, int id) {
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // progress is a fraction from 0 to 1; it is scaled to a whole percent and
                        // truncated, so 0.456 becomes 45.
                        callback.inProgress((int) (100 * progress));
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only the exception's message is passed on, and that message may be null.
                        callback.onFailed(e.getMessage());
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        // Reports the path of the file written to destFileDir under destFileName.
                        callback.onSuccess(response.getPath());
                    }
                });
    }
}
