/*
 * Copies a media file into the shared MediaStore collection that matches its extension, and builds
 * target paths inside the public storage folders. saveFileAfterQ takes the type from the target
 * path's extension. It builds row values with getFileContentValues, inserts the row into the
 * collection from getMediaURI, and streams the bytes through copyFileAfterQ. It then clears
 * IS_PENDING and broadcasts a scan request. getTargetFilePath and getFileContentValues share one
 * rule: on Q and later the target's parent path must contain the public folder for the type,
 * because RELATIVE_PATH is cut from it. The extension-to-type mapping drives the folder, the MIME
 * type and the collection together, and unknown extensions fall back to Video.
 */
package com.mineno.tools.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Objects;

/**
 * @description 媒体文件保存到相册
 */

public class FileSaveUtil {
    private static final String TAG = "FileSaveUtil";
    private static final String GIF_EXTENSION = ".gif";
    private static final String IMAGE_EXTENSION = ".jpg";
    private static final String VIDEO_EXTENSION = ".mp4";

    private static final String AUDIO_EXTENSION = ".mp3";
    private static final String AUDIO_EXTENSION_WAV = ".wav";
    private static final String AUDIO_EXTENSION_AAC = ".aac";
    private static final String AUDIO_EXTENSION_M4A = ".m4a";
    private static final String AUDIO_EXTENSION_FLAC = ".flac";

    /**
     * Chooses the public folder, MIME type and MediaStore collection for a file; the type comes
     * from the path extension in getFileTypeByPath.
     */
    public enum FileType {
        Image, Video, Audio, Gif
    }

    private FileSaveUtil() {

    }


    /**
     * android Q以后保存到相册
     */
    public static boolean saveFileAfterQ(Context context, String sourceFile, String targetFile, SaveFileCallback callback) {
        Log.i("TTT", "Context:" + context + "sourceFile:" + sourceFile + ",targetFile:" + targetFile);
        try {
            ContentResolver localContentResolver = context.getContentResolver();

            File source = new File(sourceFile); //原文件
            File target = new File(targetFile); //目标文件

            // The type comes from the target path, not the source, so the source file may have any
            // name or extension.
            FileType fileType = getFileTypeByPath(targetFile);
            // 插入媒体信息
            ContentValues localContentValues = getFileContentValues(source, target);
            // The Uri of the new row is the write target for both the byte copy and the later
            // update.
            Uri localUri = localContentResolver.insert(getMediaURI(fileType), localContentValues);
            // Bytes are copied only when both the device and the app's target SDK are Q or later;
            // otherwise the row is inserted and nothing is copied here.
            copyFileAfterQ(context, localContentResolver, source, localUri);

            // 保存文件
            localContentValues.clear();
            // The values are cleared first, so the update changes only IS_PENDING; below Q the
            // update carries no values at all.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                localContentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
            }
            context.getContentResolver().update(localUri, localContentValues, null, null);

            /**  通知媒体库更新媒体对象 **/
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
            // Asks the media scanner to index the new Uri so galleries pick it up.
            context.sendBroadcast(scanIntent);
            // Any exception in the steps above lands in the catch, which reports onSaveError and
            // returns false. That includes an exception thrown by onSaveFinish itself.
            if (callback != null) {
                callback.onSaveFinish();
            }
            return true;
        } catch (Exception e) {
            Log.e("TTT", "saveVideoToAlbumAfterQ error:" + e);
            e.printStackTrace();
            if (callback != null) {
                callback.onSaveError();
            }
            return false;
        }
    }

    /**
     * @description 通过文件类型获取文件的实际保存路径
     */
    public static String getTargetFilePath(String dirName, FileType fileType) {
        // Builds a timestamped name for the type, then resolves it like an explicit file name.
        String fileName = generateTargetFileName(fileType);
        return getTargetFilePath(dirName, fileName);
    }

    /**
     * @description 获取文件的实际保存路径
     */
    public static String getTargetFilePath(String dirName, String fileName) {
        // 应用文件夹
        String appDirName = "com.mineno.mndy".replace(".", "_");
        // Normalises the subfolder to end in "/", for example "clips" becomes "clips/"; a null or
        // empty dirName adds no subfolder.
        String targetFileDirName = "";
        if (!TextUtils.isEmpty(dirName)) {
            targetFileDirName = dirName.endsWith("/") ? dirName : dirName + "/";
        }
        String targetPath = "";
        // Below Q the path sits under the storage root plus the app folder, for example root +
        // "/com_mineno_mndy/clips/x.mp4". On Q and later it sits under the public folder for the
        // type, for example "x.mp4" maps to DCIM and gives ".../DCIM/com_mineno_mndy/clips/x.mp4".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            String rootDir = Environment.getExternalStorageDirectory().getPath();
            rootDir = (rootDir.endsWith("/") ? rootDir : rootDir + "/") + appDirName + "/";
            targetPath = rootDir + targetFileDirName + fileName;
        } else {
            // fileName must contain a "." or getFileTypeByPath throws.
            FileType fileType = getFileTypeByPath(fileName);
            String dir = getPublicDirByFileType(fileType);
            targetPath = Environment.getExternalStoragePublicDirectory(dir).getPath() + File.separator + appDirName + File.separator + targetFileDirName + fileName;
        }
        return targetPath;
    }

    private static void copyFileAfterQ(Context context, ContentResolver resolver, File sourceImage, Uri targetUri) throws IOException {
        // Both checks are needed: the device must be Q or later and the app must target Q or later
        // before writing through the MediaStore Uri. After the copy the source file is deleted, so
        // callers lose the original.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) {
            OutputStream outputStream = resolver.openOutputStream(targetUri);
            Files.copy(sourceImage.toPath(), outputStream);
            outputStream.close();
            // 复制完成后删除原文件
            sourceImage.delete();
        }
    }

    /**
     * Builds the values for a new MediaStore row: relative path (Q and later), title, display
     * name, MIME type, date columns and size.
     */
    public static ContentValues getFileContentValues(File sourceFile, File targetFile) {
        Log.i("TTT", "getFileContentValues");
        ContentValues localContentValues = new ContentValues();

        FileType fileType = getFileTypeByPath(targetFile.getPath());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // rootDir is a public folder name such as "DCIM", "Music" or "Pictures".
            String rootDir = getPublicDirByFileType(fileType);
            // The target's parent must contain its public folder name. Example: parent
            // "/storage/emulated/0/DCIM/com_mineno_mndy/clips" gives
            // "DCIM/com_mineno_mndy/clips". A missing folder name makes indexOf -1 and substring
            // throws; a missing parent throws from requireNonNull.
            int indexRootDir = Objects.requireNonNull(targetFile.getParent()).indexOf(rootDir);
            localContentValues.put(MediaStore.MediaColumns.RELATIVE_PATH,
                    targetFile.getParent().substring(indexRootDir));
            Log.i("TTT", "targetFile.getParent:" + targetFile.getParent());
        }

        // One timestamp in milliseconds is shared by all date columns; added and modified take it in seconds.
        long currentTime = System.currentTimeMillis();
        Log.i("TTT", "timestamp:" + currentTime + ",targetFileName:" + targetFile.getName());
        localContentValues.put(MediaStore.MediaColumns.TITLE, targetFile.getName());
        localContentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, targetFile.getName());
        localContentValues.put(MediaStore.MediaColumns.MIME_TYPE, getMimeByFileType(fileType));
        // DATE_TAKEN is written only on Q and later, in milliseconds, unlike the two columns
        // below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            localContentValues.put(MediaStore.MediaColumns.DATE_TAKEN, currentTime);
        }
        localContentValues.put(MediaStore.MediaColumns.DATE_MODIFIED, currentTime / 1000);
        localContentValues.put(MediaStore.MediaColumns.DATE_ADDED, currentTime / 1000);
        // The size is read from the source file, since the bytes are copied from there;
        // File.length gives 0 for a missing file.
        localContentValues.put(MediaStore.MediaColumns.SIZE, sourceFile.length());

        return localContentValues;
    }

    /**
     * @description 根据文件类型生成一个文件名
     */
    public static String generateTargetFileName(FileType type) {
        // Every enum case sets its own extension, so the Video default matters only as an initial
        // value; for example, Image gives the formatted seconds timestamp + ".jpg".
        String fileExtension = VIDEO_EXTENSION;
        switch (type) {
            case Image:
                fileExtension = IMAGE_EXTENSION;
                break;
            case Video:
                fileExtension = VIDEO_EXTENSION;
                break;
            case Audio:
                fileExtension = AUDIO_EXTENSION;
                break;
            case Gif:
                fileExtension = GIF_EXTENSION;
                break;
            default:
                break;
        }
        return Utils.formatDateTime(System.currentTimeMillis() / 1000) + fileExtension;
    }

    /**
     * @description 根据文件路径获取文件类型
     */
    public static FileType getFileTypeByPath(String path) {
        // Takes everything from the last "." on, and matching is case-sensitive. For example,
        // "a.JPG" gives ".JPG" and falls to Video, and "dir.v/file" gives ".v/file", also Video. A
        // path with no "." makes substring(-1) throw StringIndexOutOfBoundsException.
        String fileExtension = path.substring(path.lastIndexOf("."));
        Log.i("TTT", "getFileType fileExtension:" + fileExtension);
        FileType fileType = FileType.Video;
        switch (fileExtension) {
            case IMAGE_EXTENSION:
                fileType = FileType.Image;
                break;
            case VIDEO_EXTENSION:
                fileType = FileType.Video;
                break;
            // All five audio extensions map to Audio, so they share one folder, MIME type and
            // collection.
            case AUDIO_EXTENSION:
            case AUDIO_EXTENSION_WAV:
            case AUDIO_EXTENSION_AAC:
            case AUDIO_EXTENSION_M4A:
            case AUDIO_EXTENSION_FLAC:
                fileType = FileType.Audio;
                break;
            case GIF_EXTENSION:
                fileType = FileType.Gif;
                break;
            default:
                break;
        }
        return fileType;
    }

    /**
     * @description 根据文件类型获取相册公共存储目录
     */
    private static String getPublicDirByFileType(FileType fileType) {
        // Image has no case and falls to the DCIM default like Video; Audio goes to Music and Gif
        // to Pictures.
        String rootDir = Environment.DIRECTORY_DCIM;
        switch (fileType) {
            case Audio:
                rootDir = Environment.DIRECTORY_MUSIC;
                break;
            case Gif:
                rootDir = Environment.DIRECTORY_PICTURES;
                break;
            case Video:
                rootDir = Environment.DIRECTORY_DCIM;
                break;
            default:
                break;
        }
        return rootDir;
    }

    /**
     * @description 根据文件类型获取AndroidMIME类型
     */
    private static String getMimeByFileType(FileType type) {
        // Every audio extension gets "audio/x-mpeg", including .wav, .aac, .m4a and .flac.
        String mime = "video/mp4";
        switch (type) {
            case Audio:
                mime = "audio/x-mpeg";
                break;
            case Gif:
                mime = "image/gif";
                break;
            case Image:
                mime = "image/jpeg";
                break;
            case Video:
                mime = "video/mp4";
                break;
            default:
                break;
        }
        return mime;
    }

    /**
     * @description 根据文件类型获取URI
     */
    private static Uri getMediaURI(FileType fileType) {
        // Image and Gif share the Images collection, although their public folders differ (DCIM
        // versus Pictures).
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        switch (fileType) {
            case Video:
                uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                break;
            case Audio:
                uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                break;
            case Image:
            case Gif:
                uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                break;
            default:
                break;
        }
        return uri;
    }

    /**
     * Either method can fire for one saveFileAfterQ call, and both can fire if onSaveFinish
     * throws.
     */
    public interface SaveFileCallback {
        void onSaveFinish();

        void onSaveError();
    }
}
