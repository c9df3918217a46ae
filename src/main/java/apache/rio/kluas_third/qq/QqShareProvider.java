/*
 * Provides the authority that the FileProvider subclass uses when sharing local files.
 */
package apache.rio.kluas_third.qq;

import android.content.Context;

import androidx.core.content.FileProvider;

/**
 * Desc: 用于分享本地文件的 FileProvider
 */
public class QqShareProvider extends FileProvider {
    public static String getAuthor(Context context) {
        // For example, package "a.b" yields "a.b.fileprovider"; this must match the provider
        // authority declared for FileProvider.
        return context.getPackageName() + ".fileprovider";
    }
}
