/*
 * Builds timestamped file paths in the app's external cache folder or the public Pictures folder,
 * and writes files there either by encoding a Bitmap as JPEG or by copying the bytes of an
 * existing file. The path helpers only build strings and create nothing on disk, while both
 * saveFile overloads create missing parent folders, replace any existing target, and report
 * success as a boolean instead of throwing.
 */
package com.mineno.tools.media.utils;

import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.mineno.ui.app.RootAppImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SaveFileUtil {

    /**
     * 获取临时文件路径
     * @param filename 文件名称
     * @return 临时文件路径
     */
    public static String getTempFilePath(String filename){
        // The formatted time is put in front of the given name, so "a.jpg" becomes "<time>_a.jpg"
        // inside the cache folder returned by the shared app context.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-MM-SS");
        String time = sdf.format(new Date());
        File file = RootAppImpl.appContext.getExternalCacheDir();
        StringBuilder tempFilePathBuild = new StringBuilder(file.getAbsolutePath())
                .append(File.separator)
                .append(time)
                .append("_")
                .append(filename);
        return tempFilePathBuild.toString();
    }

    /**
     * Same naming scheme as getTempFilePath, but placed in the shared public Pictures folder
     * rather than the app's cache.
     */
    public static String getSaveFilePath(String  fileName){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-MM-SS");
        String time = sdf.format(new Date());
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        StringBuilder tempFilePathBuild = new StringBuilder(file.getAbsolutePath())
                .append(File.separator)
                .append(time)
                .append("_")
                .append(fileName);
        return tempFilePathBuild.toString();
    }
    public static String getSaveDir(){
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return file.getAbsolutePath();
    }


    /**
     * Returns false on an empty path, a null bitmap or an IOException, and true once the JPEG has
     * been flushed and the stream closed.
     */
    public static boolean saveFile(String targetFile , Bitmap bitmap){
        if(TextUtils.isEmpty(targetFile) || null == bitmap){
            return false;
        }
        File fileout= new File(targetFile);
        // An existing target is deleted first. Parent folders are created only when the target
        // does not exist, since an existing file already has its folder.
        if(fileout.exists()){
            fileout.delete();
        }else {
            File dir = fileout.getParentFile();
            if(!dir.exists()){
                dir.mkdirs();
            }
        }
        FileOutputStream out =null;
        try {
            out = new FileOutputStream(fileout);
            // Always encodes as JPEG at quality 100, whatever extension the target path has.
            bitmap.compress(Bitmap.CompressFormat.JPEG,100,out);
            out.flush();
            out.close();
            return true;
        } catch (IOException ioException) {
            ioException.printStackTrace();
            return false;
        }
    }

    /**
     * Copies the source byte for byte and returns false when either path is empty, the source file
     * is absent, or an IOException occurs.
     */
    public static boolean saveFile(String targetFile , String sourceFile){
        if(TextUtils.isEmpty(targetFile) || null == sourceFile || TextUtils.isEmpty(sourceFile)){
            return false;
        }
        File filein = new File(sourceFile);
        if(!filein.exists()){
            return false;
        }
        File fileout = new File(targetFile);
        if(fileout.exists()){
            fileout.delete();
        }else {
            File dir = fileout.getParentFile();
           if(!dir.exists()){
               dir.mkdirs();
           }
        }
        int byteread = 0;
        FileInputStream inputStream = null;
        FileOutputStream out = null;
        try {
            inputStream = new FileInputStream(filein);
            out = new FileOutputStream(fileout);
            byte[] buffer = new byte[2048];
            // read returns -1 at end of file. Writing only byteread bytes keeps stale buffer data
            // out of the last chunk; a 5000-byte file is written as 2048, 2048 and 904 bytes.
            while ((byteread = inputStream.read(buffer))!= -1){
                out.write(buffer, 0, byteread);
            }
            out.flush();
            out.close();
            inputStream.close();
            return true;
        }catch (IOException ioException){
            ioException.printStackTrace();
            return false;
        }
    }
}
