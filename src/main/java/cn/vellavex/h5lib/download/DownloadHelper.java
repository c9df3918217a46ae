/*
 * Fetches an APK from the URL given to setUrl and passes the finished file to the system package
 * installer. setUrl must come before startDownloadByApp, because an empty URL makes the start do
 * nothing. The file name comes from the URL's last path segment. The transfer runs in the app's
 * shared download helper, and its listener leads to install on success or to a toast on failure.
 */
package cn.vellavex.h5lib.download;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.mineno.mndy.download.VideoDownloadListener;

import java.io.File;

/**
 * Downloads an APK into the app's download folder and then opens the system installer on it.
 * The transfer itself is the app's com.mineno.mndy.download.DownloadHelper.
 */
public class DownloadHelper {

    private static final String APK_TYPE = "application/vnd.android.package-archive";
    private final FragmentActivity mActivity;
    private String mUrl;

    public DownloadHelper(FragmentActivity activity) {
        mActivity = activity;
    }

    /**
     * Returns this so the call can be chained straight into startDownloadByApp.
     */
    public DownloadHelper setUrl(String url) {
        mUrl = url;
        return this;
    }

    /**
     * v (the clicked view) stays disabled while the download runs, so a second click does not
     * start it twice.
     */
    public void startDownloadByApp(View v) {
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        // Only the path is used, so a URL whose path ends in /files/app.apk saves as app.apk
        // whatever its query. A URL with no path gives null, which the next check replaces.
        String name = Uri.parse(mUrl).getLastPathSegment();
        if (TextUtils.isEmpty(name)) {
            name = "download.apk";
        }
        // The app-specific external Downloads folder, so the file lands under the app's own
        // storage.
        File dir = mActivity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        v.setEnabled(false);
        Toast.makeText(mActivity, "开始下载", Toast.LENGTH_SHORT).show();
        // Both outcomes re-enable v, so the button works again after a failure. Progress reports
        // are ignored.
        com.mineno.mndy.download.DownloadHelper.doDownload(mUrl, dir.getPath(), name, new VideoDownloadListener() {
            @Override
            public void onSuccess(String path) {
                v.setEnabled(true);
                install(new File(path));
            }

            @Override
            public void onFailed(String error) {
                v.setEnabled(true);
                Toast.makeText(mActivity, "下载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void inProgress(int progress) {
            }
        });
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? DownloadProvider.getUriForFile(mActivity, DownloadProvider.getAuthor(mActivity), apk) : Uri.fromFile(apk);
        intent.setDataAndType(uri, APK_TYPE);
        // The read grant lets the installer open the content URI. NEW_TASK starts the installer in
        // its own task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(intent);
    }
}
