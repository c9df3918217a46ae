package com.mineno.watermark.download;

import java.io.File;

/**
 * Callbacks for one file download. onFinishDownload receives the file that was written.
 */
public interface DownloadListener {
    /**
     * 开始下载。
     */
    void onStartDownload();

    /** 下载进度
     * @param progress 进度信息
     */
    void onProgress(int progress);

    /**
     * 下载成功。
     */
    void onFinishDownload(File file);

    /**
     * 下载失败。
     */
    void onFail(Throwable t);
}
