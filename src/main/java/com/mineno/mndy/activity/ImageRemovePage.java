/*
 * Removes watermarks from a picked photo. The user marks regions in an erase layout, which
 * processes the image into a temporary JPEG that is then shown in a preview page. The source is
 * decoded asynchronously through ImageManager, and the action button stays hidden until decoding
 * succeeds. Each run empties the temp directory first and shows a progress dialog while it works.
 * The process callbacks dismiss the dialog and open the preview with request code 36866, and a
 * result without a redo closes the page.
 */
package com.mineno.mndy.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.mineno.mndy.R;
import com.mineno.mndy.databinding.PageImageRemoveBinding;
import com.mineno.tools.debug.Lg;
import com.mineno.tools.media.ui.MediaShowPage;
import com.mineno.ui.dialog.CustomProgressDialog;
import com.mineno.ui.vb.VbBaseActivity;
import com.vellatro.mediaeditbase.ImageManager;
import com.xteam.mediaedit.view.ImageMarkEraseLayout;

import java.io.File;

public class ImageRemovePage extends VbBaseActivity<PageImageRemoveBinding> {
	private final static String TAG = "ImageRemovePage";

    private String					mSourceImagePath;
    private ImageManager.OnImageStateChangeListener mPreviewImageDecodeListener;
    private CustomProgressDialog mImageComposeProgressDialog = null;

    public static void start(Activity activity, String imagePath) {
        Intent pageIntent = new Intent(activity, ImageRemovePage.class);
        pageIntent.putExtra("picked_media_file", imagePath);
        activity.startActivity(pageIntent);
    }

    @Override
    protected void getBundleExtras(Bundle extras)
    {
        // A missing or empty extra shows a toast and finishes the page.
        mSourceImagePath = extras.getString("picked_media_file");
        if(TextUtils.isEmpty(mSourceImagePath)) {
            showToast("未发现照片资源文件");
            finish();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Hidden until onDecodeSuccess makes it visible, so processing cannot start before the
        // preview bitmap is set.
        bind.goDo.setVisibility(View.INVISIBLE);

        //设置操作按钮的图标和背景图片
        Bitmap iconBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.sy_ic_delete);
        Bitmap bgBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.sy_ic_white);
        // The same white background bitmap fills three of the four slots, with the delete icon as
        // the second argument.
        bind.erasePreview.setLayerButtonBitmap(bgBitmap, iconBitmap, bgBitmap, bgBitmap);
    }


    @Override
    protected void initListener() {
        bind.close.setOnClickListener(v -> finish());
        // Save and the action button both run the same tryAction.
        bind.save.setOnClickListener(v -> goPreViewPage());
        bind.goDo.setOnClickListener(v -> tryAction());

        mPreviewImageDecodeListener = new ImageManager.OnImageStateChangeListener()
        {
            @Override
            public void onDecodeSuccess(String path, Bitmap bitmap, Bitmap compressBitmap, Object attach)
            {
                bind.erasePreview.setPreviewImageSource(bitmap);

                //图片加载成功了，就可以进行编辑操作了
                bind.goDo.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDecodeFail(String path, String error, Object attach)
            {
                showToast("图片加载失败！");
            }
        };

        // Decoding starts only after the listener is built, and its result feeds the erase
        // preview.
        ImageManager.getInstance().loadImage(mSourceImagePath, false, null, mPreviewImageDecodeListener);
    }

    private void goPreViewPage() {
        tryAction();
    }

    private void tryAction() {
        // With no marked regions, a toast is shown and nothing is processed.
        if(bind.erasePreview.getMarkLayerCount() <= 0)
        {
            showToast("尚未选择水印区域！");
            return;
        }

        String tempFilePath = getExternalFilesDir("temp").getPath()+File.separator+(System.currentTimeMillis()+".jpg");
        Log.e(TAG, "tryAction(), tempFilePath = " + tempFilePath );
        File         tmpFile   = new File(tempFilePath);
        File         tmpDir    = tmpFile.getParentFile();
        // Deletes every file in the temp directory, including JPEGs ImageAddPage saved there, so
        // each run leaves only its own output.
        if(tmpDir.exists() && tmpDir.isDirectory())
        {
            File[] delFiles = tmpDir.listFiles(); //删除temp下的所有文件
            if(delFiles != null) {
                for(File delFile : delFiles) {
                    delFile.delete();
                }
            }
        }

        // The input path, output path and state listener are all set before startProcess is
        // called.
        bind.erasePreview.setInputImagePath(mSourceImagePath);
        bind.erasePreview.setOutputImagePath(tempFilePath);

        bind.erasePreview.setOnProcessStateListener(new ImageMarkEraseLayout.OnProcessStateListener()
        {
            @Override
            public void onProcessFinished(String inputPath, String outputPath)
            {
                onImageComposeFinished(outputPath);
            }

            @Override
            public void onProcessFailed(String inputPath, String outputPath, String errorMsg)
            {
                onImageComposeInterrupt(errorMsg);
            }
        });

        // If startProcess returns false, only a toast is shown and no dialog appears.
        if(bind.erasePreview.startProcess()) //开启合成动作
        {
            // An existing dialog is dismissed before being shown again, so repeated runs reuse a
            // single dialog.
            if(mImageComposeProgressDialog == null) {
                mImageComposeProgressDialog = new CustomProgressDialog(this);
            } else {
                mImageComposeProgressDialog.dismiss();
            }

            mImageComposeProgressDialog.show();
        }
        else
        {
            showToast("去水印失败！");
        }
    }

    private void onImageComposeInterrupt(String cause)
    {
        if(mImageComposeProgressDialog != null) {
            mImageComposeProgressDialog.dismiss();
        }

        showToast("图片去水印失败！");
    }

    private void onImageComposeFinished(String outputPath)
    {
        // A null output path returns early without opening the preview.
        if(outputPath == null) {
            return;
        }

        if(mImageComposeProgressDialog != null) {
            mImageComposeProgressDialog.dismiss();
        }

        //进入预览页
        MediaShowPage.startCallback(mActivity, outputPath, false, 7, 36866);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // With no result intent the page stays open.
        if(data == null) {
            return ;
        }

        switch (requestCode)
        {
            case 36866:
                //来自于照片预览页的结果返回
                if(resultCode == RESULT_OK) {
                    // A missing extra counts as false, so the page closes unless the preview asks
                    // for a redo.
                    boolean shouldRedo = data.getBooleanExtra("preview_result", false);
                    Lg.d(TAG, "onActivityResult() ,shouldRedo = " + shouldRedo);
                    if(!shouldRedo) { //不需要再次编辑了，直接结束
                        finish();
                    }
                }
                break;
        }
    }
}
