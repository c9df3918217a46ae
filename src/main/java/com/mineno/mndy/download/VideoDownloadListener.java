package com.mineno.mndy.download;

/**
 * Receives a download's outcome: the saved file path, an error message, or a whole-number percent
 * of progress.
 */
public interface VideoDownloadListener {
    void onSuccess(String path);
    void onFailed(String error);
    void inProgress(int progress);
}
