/*
 * Shows a captured picture and lets the user either keep it or discard it, returning the choice to
 * the activity that launched this page. The caller passes the picture's path through start(); it
 * is read in getBundleExtras and previewed in initView. Save copies the file into the DCIM
 * directory, asks the media scanner to index the copy, deletes the original and records the copy
 * in the database. Redo deletes the original only. Both paths finish with RESULT_OK and a boolean
 * under "camera_show_result": true after a save, false after a redo.
 */
package com.mineno.camera.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.vellavex.util.Lg;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.mineno.mndy.R;
import com.mineno.mndy.databinding.PageCameraPicShowBinding;
import com.mineno.mndy.db.MediaModel;
import com.mineno.mndy.util.SaveUtil;
import com.mineno.tools.media.utils.OpenFileUtil;
import com.mineno.ui.dialog.CustomProgressDialog;
import com.mineno.ui.vb.VbBaseActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class CameraShowPage extends VbBaseActivity<PageCameraPicShowBinding> {


    private static final String TAG = "CameraShowPage";
    public static final String EXAM_DATA = "EXAM_DATA";

    /**
     * source picture path
     */
    String sourceMediaPath;

    /**
     * path of the copy saved to the DCIM directory
     */
    String targetMediaPath;

    private CustomProgressDialog mVideoComposeProgressDialog;


    /**
     * Launches this page for a result with request code 36870, so the caller's onActivityResult
     * must match that code to read the "camera_show_result" flag.
     */
    public static void start(Activity context, String sourceFileUri) {
        Intent intent = new Intent(context, CameraShowPage.class);
        intent.putExtra(EXAM_DATA, sourceFileUri);
        context.startActivityForResult(intent, 36870);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        sourceMediaPath = extras.getString(EXAM_DATA);
        // Without a source path there is nothing to preview or copy, so the page closes at once
        // and sets no result.
        if (TextUtils.isEmpty(sourceMediaPath)){
            finish();
        }
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Glide.with(mContext).load(sourceMediaPath).into(bind.imagePreview);
    }

    @Override
    protected void initListener() {
        bind.save.setOnClickListener(v -> trySavePic());

        bind.redo.setOnClickListener(v -> redo());

    }

    /**
     * Shows the failure toast only when doSave returns null. On success the page has already been
     * finished from notifyMediaSaved.
     */
    private void trySavePic(){
        String targetPath = doSave();
        if(TextUtils.isEmpty(targetPath)){
            showToast("生成目标文件失败!");
        }
    }

    /**
     * Relies on doSave having set targetMediaPath first. The thumbnail path stored is the copied
     * file in DCIM, not the deleted source.
     */
    private boolean saveToDb() {
        File targetFile = new File(targetMediaPath);
        MediaModel mediaModel = new MediaModel();
        // 设置文件显示名
        mediaModel.setDisplayName(targetFile.getName());
        // 设置文件路径
        mediaModel.setThumbPath(targetFile.getAbsolutePath());
        boolean save = mediaModel.save();
        android.util.Log.d(TAG, "saveToDb() save = "+save);
        return save;
    }


    private String doSave(){
        showProgress();

        File sourceFile = new File(sourceMediaPath);
        // Keeps the source file name. For example, a source of ".../tmp/a.jpg" becomes
        // getDcimDir() followed by "a.jpg", so a second save of the same name overwrites the
        // earlier copy.
        targetMediaPath = SaveUtil.getDcimDir() + sourceFile.getName();
        Log.d(TAG,"doSave(), targetMediaPath = "+targetMediaPath );

        // stays null unless the copy completed
        String savedPath = null;
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(sourceMediaPath);
            File targetFile = new File(targetMediaPath);
            // Creates the missing parent directories so that the FileOutputStream below can open
            // its file.
            if (!(targetFile.getParentFile().exists()&&targetFile.getParentFile().isDirectory())) {
                targetFile.getParentFile().mkdirs();
            }
            fos = new FileOutputStream(targetMediaPath);

            byte[] buffer = new byte[4096];
            int length;
            // read returns -1 at end of file, which ends the loop.
            while ((length = fis.read(buffer, 0, buffer.length)) > 0) {
                fos.write(buffer, 0, length);
            }

            // The path is set before the scan, deletion and database steps, so an exception in any
            // of them still returns a non-null path and trySavePic shows no error.
            savedPath = targetMediaPath;
            // This call finishes the activity through callBackStatus(true). finish() does not stop
            // this method, so the deletion and database insert below still run.
            notifyMediaSaved(savedPath);

            // 删除临时文件
            tryDeleteTempPic();

            Log.e(TAG,"doSave(),saved = "+saveToDb());
        }catch (Exception e){
            Log.e(TAG,"doSave(),error :"+e.getMessage());
        }finally {
            // Each stream is closed in its own try, so a failure closing the input still lets the
            // output close.
            if (fis!=null){
                try {
                    fis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (fos!=null){
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        hideProgress();

        // The source is deleted only after a successful copy, inside the try; on failure it is kept.
        return savedPath;
    }

    private boolean isFileAvailable(){
        File sourceFile = new File(sourceMediaPath);
        Log.e("SourceVideoPath","sourceMediaPath = "+sourceMediaPath);
        return sourceFile.exists()&&sourceFile.isFile();
    }

    private void tryDeleteTempPic() {
        File sourceFile = new File(sourceMediaPath);
        if (sourceFile.exists()){
            sourceFile.delete();
        }
    }


    private void notifyMediaSaved(String sourcePicPath){
        try {
            Lg.d(TAG, "notifyMediaSaved()  sourcePicPath = "+sourcePicPath);
            // Scans the single saved file. Null types let the scanner
            // infer them.
            String[] paths = new String[]{sourcePicPath};
            String[] types = null;
            // No completion callback is passed, so the success toast and the result are sent
            // before the scan finishes.
            MediaScannerConnection.scanFile(getApplicationContext(), paths, types, null);
            showToast("文件已保存至图库");

            callBackStatus(true);
        }catch (Exception e){
            Log.e(TAG,"notifyMediaSaved(),error :"+e.getMessage());
        }
    }

    /**
     * Shows a short Snackbar whose "open" action passes the file at path to OpenFileUtil.
     */
    public void showNotify(View v, String text, String path) {
        Snackbar snackbar = Snackbar.make(v,
                text,
                Snackbar.LENGTH_SHORT);
        snackbar.setActionTextColor(getResources().getColor(R.color.common_app_color));
        snackbar.setAction("打开", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenFileUtil.openFile(mContext, new File(path));
            }
        });
        snackbar.show();
    }

    /**
     * Discards the capture by deleting the source file, then reports false to the caller.
     */
    private void redo() {
        tryDeleteTempPic();
        callBackStatus(false);
    }

    private void showProgress() {
        // Reuses a single dialog instance. An existing one is dismissed before show() so that
        // repeated saves do not stack dialogs.
        if (mVideoComposeProgressDialog == null)
            mVideoComposeProgressDialog = new CustomProgressDialog(this);
        else
            mVideoComposeProgressDialog.dismiss();
        mVideoComposeProgressDialog.show();
    }

    private void hideProgress() {
        if (mVideoComposeProgressDialog != null) {
            mVideoComposeProgressDialog.dismiss();
        }
    }

    private void callBackStatus(boolean bReset) {
        Intent data = new Intent();
        // The caller gets RESULT_OK in both cases. Only this boolean tells a save (true) apart
        // from a redo (false).
        data.putExtra("camera_show_result", bReset);
        this.setResult(Activity.RESULT_OK, data);
        this.finish();
    }
}
