/*
 * Copies an image file, given as the first execute argument, into the public Pictures directory on
 * a background thread and keeps its original name. doInBackground fills the task's Result with
 * either the destination path or an error message plus the failed flag. onPostExecute then reports
 * that Result through SavePickCallback on the UI thread. Only after a successful copy does it ask
 * the media scanner to index the new file and its folder.
 */
package com.mineno.camera;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Description：把图片复制到系统相册目录并通知媒体库
 */
public class SavePicTask extends AsyncTask<String, Integer, SavePicTask.Result> {

    private static final String TAG = "SavePicTask";
    private Context context;
    /**
     * One Result per task, created in the constructor and filled by doInBackground; an AsyncTask
     * instance executes only once, so it is never reused.
     */
    private Result result;
    private SavePickCallback callback;

    public SavePicTask(Context context, SavePickCallback callback) {
        this.context = context;
        this.callback = callback;
        result = new Result();
    }

    @Override
    protected void onPreExecute() {

    }


    @Override
    protected Result doInBackground(String... params) {
        // Destination is the shared Pictures directory; the mkdirs result isn't checked, so a
        // directory that can't be created shows up later as an IOException during the copy.
        File dest = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dest.exists()) {
            dest.mkdirs();
        }

        // Only the first argument is used; calling execute with no arguments throws here.
        String sourcePicPath = params[0];
        File sourcePic = new File(sourcePicPath);
        if (sourcePic.exists()) {
            String fileName= sourcePic.getName();
            String desPath = dest.getAbsolutePath() + File.separator +fileName;
            Log.d(TAG, "doInBackground(),desPath = "+desPath);
            File targetPic = new File(desPath);
            try {
                // createNewFile leaves an existing file in place and FileOutputStream truncates
                // it, so a picture with the same name is overwritten.
                targetPic.createNewFile();
                BufferedInputStream bis = new BufferedInputStream(new FileInputStream(sourcePic));
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(targetPic));
                int temp=-1;
                // Copies one byte per read call; the buffered streams keep this from going to disk
                // for every byte.
                while((temp=bis.read())!=-1){
                    bos.write(temp);
                }
                bis.close();
                bos.close();
                // On success the output is the destination path, which onPostExecute passes to
                // onSuccess and to the media scanner.
                result.setOutput(desPath);
            } catch (IOException e) {
                Log.e(TAG, " ---createFiles(), error :"+e.getMessage());
                result.setFailed(true);
                // On failure the output holds the exception message instead of a path.
                result.setOutput(e.getMessage());
                e.printStackTrace();
            }

        }
        else{
            result.setFailed(true);
            // A missing source is reported as a failure with a fixed message, and nothing is
            // created in the destination.
            result.setOutput("手账源文件不存在");
        }

        return result;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        Log.d(TAG, "onProgressUpdate() :"+values);

    }

    @Override
    protected void onPostExecute(Result result) {
        // Runs on the UI thread; hideProgressDialog is empty, so only the callback and the scan
        // have an effect.
        hideProgressDialog();
        if (result.isFailed()) {
           if(callback!=null){
               callback.onFailed(result.getOutput());
           }
        } else {
            if(callback!=null){
                callback.onSuccess(result.getOutput());
            }
            // Scanning happens after the callback and only for a successful copy.
            notifyMedias(result.getOutput());
        }

    }

    /**
     * onSuccess receives the destination path; onFailed receives the exception message or the
     * fixed missing-source message.
     */
    public interface SavePickCallback{
        void onSuccess(String path);

        void onFailed(String msg);
    }

    /**
     * output is either a path or error text, and isFailed decides which; the defaults are null and
     * not failed.
     */
    public static class Result {
        private String output = null;
        private boolean isFailed = false;

        public String getOutput() {
            return output;
        }

        public void setOutput(String output) {
            this.output = output;
        }

        public boolean isFailed() {
            return isFailed;
        }

        public void setFailed(boolean failed) {
            isFailed = failed;
        }
    }

    private void notifyMedias(String sourcePicPath) {
        try {
            Log.d(TAG, "notifyMediaSaved()  sourcePicPath = "+sourcePicPath);
            // Scans the parent folder first, then the file itself; any exception is logged and is
            // not reported to the callback.
            MediaScannerConnection.scanFile(this.context.getApplicationContext(), new String[]{new File(sourcePicPath).getParent()},
                    null, null);
            MediaScannerConnection.scanFile(this.context.getApplicationContext(), new String[]{sourcePicPath},
                    null, null);

        } catch (Exception e) {
            Log.e(TAG, "notifyMediaSaved(),error :" + e.getMessage());
        }
    }
    @Override
    protected void onCancelled(Result result) {
        // Cancellation only logs; neither callback method is invoked.
        Log.e(TAG, "onCancelled()："+result);
        hideProgressDialog();
    }

    private void hideProgressDialog() {

    }
}
