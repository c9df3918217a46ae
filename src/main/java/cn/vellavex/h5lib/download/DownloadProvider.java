/*
 * Gives the FileProvider authority for this app, built from its package name; DownloadHelper
 * passes it to getUriForFile, so it has to match the authority under which this provider is
 * declared.
 */
package cn.vellavex.h5lib.download;

import android.content.Context;

import androidx.core.content.FileProvider;

/**
 * FileProvider that hands downloaded and shared files to other apps (installer, share targets).
 */
public class DownloadProvider extends FileProvider {

    public static String getAuthor(Context context) {
        // e.g. com.example.app gives com.example.app.h5lib.downloadprovider
        return context.getPackageName() + ".h5lib.downloadprovider";
    }
}
