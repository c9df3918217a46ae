/*
 * Builds an ACTION_VIEW intent for a file. The lower-cased text after the last dot picks a MIME
 * type from the platform's table. The file is wrapped in a content Uri from the FileProvider whose
 * authority is the package name plus .provider, and the chosen app is granted read access to that
 * Uri.
 */
package com.mineno.tools.media.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Locale;

/**
 * Opens a file in the app the system picks for its type, through the app's FileProvider.
 */
public class OpenFileUtil {
    private static final String TAG = "OpenFileUtil";

    public static void openFile(Context context, File file) {
        String name = file.getName();
        // A name without a dot gives an empty extension, "Clip.MP4" gives mp4, and "a.tar.gz"
        // gives gz.
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mime == null ? "*/*" : mime);
        // NEW_TASK lets a non-activity context start the viewer, and the read grant covers only
        // this Uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app can handle the type, the failure is only logged and the caller gets no
            // signal.
            Log.e(TAG, "openFile(), no app for " + mime);
        }
    }
}
