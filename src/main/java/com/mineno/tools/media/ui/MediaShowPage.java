/*
 * Previews one image or video whose path arrives in the launching intent, and lets the user save a
 * copy into the app's picture or video storage directory, share it to WeChat or QQ through an
 * ACTION_SEND intent, or report a redo choice back to the caller. getBundleExtras fills the fields
 * that initView validates and uses to pick which bottom-bar buttons appear. doSave does the copy
 * and serves both the save and share paths. savedMediaPath caches the first successful copy, so
 * later saves and shares reuse it. After a copy the source file is deleted, and callBackRedoStatus
 * hands the caller the surviving path and finishes the screen.
 */
package com.mineno.tools.media.ui;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import cn.vellavex.util.Lg;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.mineno.mndy.databinding.CommonHeaderLytBinding;
import com.mineno.mndy.databinding.MediaShowPageBinding;
import com.mineno.mndy.util.SaveUtil;
import com.mineno.tools.media.utils.OpenFileUtil;
import com.mineno.ui.dialog.CustomProgressDialog;
import com.mineno.ui.dialog.ShareDialog;
import com.mineno.ui.vb.VbBaseActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class MediaShowPage extends VbBaseActivity<MediaShowPageBinding> {

    private static final String TAG = "MediaShowActivity";

    /**
     * Built from sourceMediaPath in initData and used there only for logging.
     */
    private File file;

    /**
     * Created on first use and then reused, so only one progress dialog instance ever exists per
     * screen.
     */
    private CustomProgressDialog mImageComposeProgressDialog = null;

    /**
     * Plain preview mode with source_back false, so isNeedSave is false and doSave never copies
     * anything. Finishing the caller means leaving this screen does not return to it.
     */
    public static void start(Activity activity, String sourcePicPath,boolean isVideo) {
        Intent intent = new Intent(activity, MediaShowPage.class);
        intent.putExtra("source_path", sourcePicPath);
        intent.putExtra("source_type", isVideo);
        intent.putExtra("source_back", false);
        intent.putExtra("show_type", PREVIEW_TYPE_SHOW);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Callback mode with source_back true, which turns on copy-on-save and makes every exit path
     * deliver a result to requestCode. initView accepts previewType values 0 to 7.
     */
    public static void startCallback(Activity activity, String sourcePicPath,boolean isVideo,
                                             int previewType, int requestCode) {
        Intent intent = new Intent(activity, MediaShowPage.class);
        intent.putExtra("source_path", sourcePicPath);
        intent.putExtra("source_type", isVideo);
        intent.putExtra("source_back", true);
        intent.putExtra("show_type", previewType);
        activity.startActivityForResult(intent, requestCode);
    }

    private String sourceMediaPath;
    /**
     * Path the share intents read. doSave sets it to the copy's path, or to the source path when
     * no copy is needed.
     */
    private String targetMediaPath;
    /**
     * Stays null until a copy succeeds. After that it marks the source as already saved and
     * deleted.
     */
    private String savedMediaPath;
    private boolean shouldBack;

    private boolean isVideo;

    /**
     * Always equals shouldBack, so only callback launches copy the file.
     */
    private boolean isNeedSave;

    /**
     * Hides the whole bottom bar. The value 1 shows share plus a disabled save button.
     */
    private static final int PREVIEW_TYPE_EFFECT = 0;
    private static final int PREVIEW_TYPE_SHOW = 1;

    private int mPreviewType;
    private CommonHeaderLytBinding headerLytBinding;

    @Override
    protected void getBundleExtras(Bundle extras) {
        sourceMediaPath = extras.getString("source_path");
        isVideo = extras.getBoolean("source_type", false);
        shouldBack = extras.getBoolean("source_back", false);
        isNeedSave = shouldBack;
        // A missing show_type defaults to 1, the show-only layout.
        mPreviewType = extras.getInt("show_type", 1);
    }

    private void showProgress() {
        // An existing dialog is dismissed before show so repeated calls never stack dialogs.
        if (mImageComposeProgressDialog == null) {
            mImageComposeProgressDialog = new CustomProgressDialog(this);
        } else {
            mImageComposeProgressDialog.dismiss();
        }
        mImageComposeProgressDialog.show();
    }

    private void hideProgress() {
        if (mImageComposeProgressDialog != null) {
            mImageComposeProgressDialog.dismiss();
        }
    }

    @Override
    protected boolean isNeedBackWords() {
        return false;
    }

    @Override
    protected void bindOtherLayouts() {
        headerLytBinding = CommonHeaderLytBinding.bind(bind.itToolbar);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Returning early keeps Glide and the video view from loading an empty path.
        if (TextUtils.isEmpty(sourceMediaPath)) {
            onBackPressed();
            showToast("路径不能为空!");
            return;
        }

        // Values 2 to 5 pass this check but hit the switch's default branch, which leaves the
        // layout's own button visibility untouched.
        if (mPreviewType < 0 || mPreviewType > 7) {
            onBackPressed();
            showToast("类型参数不合法!");
            return;
        }

        switch (mPreviewType) {
            case 6:
                bind.share.setVisibility(View.GONE);
                bind.save.setVisibility(View.VISIBLE);
                bind.redo.setVisibility(View.VISIBLE);
                bind.save.setEnabled(true);
                break;
            case PREVIEW_TYPE_SHOW:
                bind.share.setVisibility(View.VISIBLE);
                bind.save.setVisibility(View.VISIBLE);
                bind.save.setEnabled(false);
                bind.redo.setVisibility(View.GONE);
                break;
            case PREVIEW_TYPE_EFFECT:
                bind.bottomBar.setVisibility(View.INVISIBLE);
                bind.share.setVisibility(View.GONE);
                bind.save.setVisibility(View.GONE);
                bind.redo.setVisibility(View.GONE);
                break;
            case 7:
                bind.share.setVisibility(View.VISIBLE);
                bind.save.setVisibility(View.VISIBLE);
                bind.save.setEnabled(true);
                bind.redo.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // The video path goes into both the thumbnail overlay and the VideoView. Playback waits
        // until the play button is tapped.
        if (isVideo) {
            bind.previewVideo.setVisibility(View.VISIBLE);
            bind.imagePreview.setVisibility(View.GONE);
            Glide.with(mContext).load(sourceMediaPath).into(bind.videoPreview);
            bind.videoView.setVideoPath(sourceMediaPath);
        } else {
            bind.imagePreview.setVisibility(View.VISIBLE);
            bind.previewVideo.setVisibility(View.GONE);
            Glide.with(mContext).load(sourceMediaPath).into(bind.imagePreview);
        }
    }

    @Override
    protected void initData() {
        file = new File(sourceMediaPath);
        Log.d(TAG, "initData()， fileName = " + file.getName());
    }


    @Override
    protected void initListener() {
        headerLytBinding.commonIvLeft.setOnClickListener(v -> onBackPressed());
        bind.save.setOnClickListener(v -> trySave());
        bind.redo.setOnClickListener(v -> tryRedo());
        bind.share.setOnClickListener(v -> tryShare());

        // When playback ends, the play button and thumbnail are restored so the user can replay.
        bind.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                bind.videoPlay.setVisibility(View.VISIBLE);
                bind.videoPreview.setVisibility(View.VISIBLE);
            }
        });
        bind.videoPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Hiding the overlay first uncovers the VideoView before playback starts.
               bind.videoPlay.setVisibility(View.INVISIBLE);
               bind.videoPreview.setVisibility(View.GONE);
               bind.videoView.start();
            }
        });

    }

    @Override
    protected void onResume() {
        // Coming back to the screen re-shows the play overlay so playback can be started again
        // from the button.
        super.onResume();
        // 恢复时显示暂停状态的视图
        if (bind.videoPlay != null) {
            bind.videoPlay.setVisibility(View.VISIBLE);
        }
        if (bind.videoPreview != null) {
            bind.videoPreview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The button is disabled while the copy runs synchronously on the UI thread, which blocks
     * double taps, and is re-enabled on both outcomes.
     */
    private void trySave() {
        bind.save.setEnabled(false);
        String resultPath = doSave();
        if (!TextUtils.isEmpty(resultPath)) {
            bind.showSave.setVisibility(View.VISIBLE);
            // After 2000 ms the non-redo result is returned and the screen finishes, so the saved
            // indicator is visible only briefly.
            bind.showSave.postDelayed(() -> callBackRedoStatus(false), 2 * 1000);
            bind.save.setEnabled(true);
        } else {
            showToast("生成目标文件失败!");
            bind.save.setEnabled(true);
        }
    }

    private void showNotify(String resultPath) {
        Snackbar.make(bind.save, "图片已保存", Snackbar.LENGTH_INDEFINITE)
                .setAction("查看", v -> {
                    OpenFileUtil.openFile(mContext, new File(resultPath));
                    finish();
                }).show();
    }

    /**
     * Three cases. A repeat call in callback mode returns the cached copy. A first call copies the
     * file. Plain mode copies nothing and returns null. Callers tell plain mode from failure
     * through isNeedSave.
     */
    private String doSave() {
        String resultPath = null;
        if (isNeedSave && savedMediaPath != null) {
            resultPath = savedMediaPath;
        } else if (isNeedSave) {
            showProgress();
            File sourceFile = new File(sourceMediaPath);
            SaveUtil.getPicStorageDir();
            SaveUtil.getVideoStorageDir();
            String targetDir = isVideo ? SaveUtil.getVideoStorageDir() : SaveUtil.getPicStorageDir();
            // The directory string is joined directly to the file name, so it must end with a
            // separator. For example, source /cache/a.jpg with a picture dir ending in / gives
            // that dir plus a.jpg.
            targetMediaPath = targetDir + sourceFile.getName();
            Log.d(TAG, "doSave(), targetMediaPath = " + targetMediaPath);

            FileInputStream i = null;
            FileOutputStream o = null;
            try {
                i = new FileInputStream(sourceMediaPath);
                File tDir = new File(targetMediaPath);
                // The parent directory is created when missing. A file with the same name already
                // there is overwritten by the stream below.
                if ((!tDir.getParentFile().exists()) || (!tDir.getParentFile().isDirectory())) {
                    tDir.getParentFile().mkdirs();
                }

                o = new FileOutputStream(targetMediaPath);
                byte[] buffer = new byte[4096];
                int n = 0;
                // read returns -1 at end of stream, and the > 0 test stops the loop there. A
                // 10000-byte file is written as chunks of 4096, 4096 and 1808 bytes.
                while ((n = i.read(buffer, 0, buffer.length)) > 0) {
                    o.write(buffer, 0, n);
                }
                resultPath = targetMediaPath;
                // Runs only after the whole copy has been written, so media scanning never sees a
                // half-written file.
                notifyMediaSaved(resultPath);

            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "doSave(),error :"+e.getMessage());
            } finally {
                // Each stream is closed in its own try, so a failure closing the input still lets
                // the output close.
                if (i != null) {
                    try {
                        i.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (o != null) {
                    try {
                        o.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            hideProgress();
            // The source is treated as a temporary file and removed once the copy has succeeded.
            if (resultPath != null) {
                savedMediaPath = resultPath;
                tryDeleteTempPic();
            }
        } else {
            // Shares then point straight at the original file.
            targetMediaPath = sourceMediaPath;
        }
        return resultPath;
    }

    /**
     * Asks the media scanner to index the new file, passing no MIME types and no completion
     * callback. Errors are only logged, so a failed scan never fails the save.
     */
    private void notifyMediaSaved(String sourcePicPath) {
        try {
            Lg.d(TAG,"notifyMediaSaved()  sourcePicPath = "+sourcePicPath);
            MediaScannerConnection.scanFile(getApplicationContext(),
                    new String[]{sourcePicPath},null, null);
        } catch (Exception e) {
            Log.e(TAG, "notifyMediaSaved(),error :"+e.getMessage());
        }
    }

    private void tryRedo() {
        callBackRedoStatus(true);
    }

    /**
     * A video is never sent to the share dialog. It ends the screen with a non-redo result,
     * leaving sharing to the caller.
     */
    private void tryShare() {
        String resultPath = doSave();
        // A null result means no copy was needed (targetMediaPath is the source path); in callback
        // mode the copy must have succeeded.
        if (resultPath != null || !isNeedSave) {
            if(isVideo){
                callBackRedoStatus(false);
            }else{
                showShareDialog();
            }
        } else {
            showToast("生成目标文件失败："+targetMediaPath);
        }
    }

    private void showShareDialog() {
        // Each dialog choice routes to exactly one target-specific send method.
        ShareDialog shareDialog = new ShareDialog(mContext, new ShareDialog.SharedListener() {
            @Override
            public void sharedToWXFriend() {
                doSharedToWX();
            }

            @Override
            public void sharedToQQFriend() {
                doSharedToQQ();
            }

            @Override
            public void sharedToPYQ() {
                doSharedToPYQ();
            }

        });
        shareDialog.show();
    }

    /**
     * The result code is always RESULT_OK. The boolean extra is what tells a redo tap apart from a
     * save, share or back exit.
     */
    private void callBackRedoStatus(boolean pressRedo) {
        Intent intent = new Intent();
        intent.putExtra("preview_result", pressRedo);
        // After a save the source is gone, so the saved copy's path is handed back instead.
        intent.putExtra("preview_result_path", savedMediaPath != null ? savedMediaPath : sourceMediaPath);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Below Android N a file URI is passed. From N on, FileProvider builds a content URI under the
     * authority packageName + ".provider", which must match a provider declared by the app.
     */
    private void doSharedToWX() {
        String type = isVideo ? "video/*" : "image/*";
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        File targetFile = new File(targetMediaPath);

        Uri uri;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(targetFile);
        } else {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".provider",
                    targetFile);
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType(type);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
        // setPackage restricts the intent to that app. If resolveActivity finds no match, nothing
        // is launched and a toast reports the app as missing.
        shareIntent.setPackage("com.tencent.mm");
        if (shareIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(shareIntent);
        } else {
            showToast("尚未安装微信！");
        }

    }


    /**
     * Same intent as doSharedToWX, plus a text extra under the key Kdescription.
     */
    private void doSharedToPYQ() {
        String type = isVideo ? "video/*" : "image/*";
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        File targetFile = new File(targetMediaPath);

        Uri uri;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(targetFile);
        } else {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".provider",
                    targetFile);
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

        shareIntent.setType(type);

        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
        shareIntent.setPackage("com.tencent.mm");

        shareIntent.putExtra("Kdescription", "分享好东西啦~");
        if (shareIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(shareIntent);
        } else {
            showToast("尚未安装微信！");
        }
    }

    /**
     * Same intent shape as the WeChat variant, but aimed at the QQ package.
     */
    private void doSharedToQQ() {
        String type = isVideo ? "video/*" : "image/*";
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        File targetFile = new File(targetMediaPath);

        Uri uri;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(targetFile);
        } else {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".provider",
                    targetFile);
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

        shareIntent.setType(type);

        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
        shareIntent.setPackage("com.tencent.mobileqq");


        if (shareIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(shareIntent);
        } else {
            showToast("尚未安装QQ！");
        }
    }

    @Override
    public void onBackPressed() {
        // In callback mode the source is deleted and a non-redo result is returned. If a save
        // already deleted the source, the exists check makes the delete a no-op.
        if (!shouldBack) {
            super.onBackPressed();
        } else {
            tryDeleteTempPic();
            callBackRedoStatus(false);
        }
    }

    /**
     * The delete result is ignored, so a file that cannot be removed stays silently.
     */
    private void tryDeleteTempPic() {
        File f = new File(sourceMediaPath);
        if (f.exists()) {
            f.delete();
        }
    }
}
