/*
 * Shows a picked photo in a GL image view, lets the user lay one watermark view over it, edit that
 * watermark, swap the photo and save the combined result. The image path arrives as an intent
 * extra, and the image view and the watermark container are sized to the same centred rectangle. A
 * watermark chosen in the type dialog is built by WatermarkRouter into that container, and tapping
 * it opens a matching editor whose callbacks push edited data back into the view and close the
 * editor. Saving reads the rendered image, draws the container to a bitmap, merges the two, writes
 * a JPEG, then scans it and offers to open it.
 */
package com.mineno.camera.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.blankj.rxbus.RxBus;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;
import com.mineno.camera.base.BaseLocationWatermarkView;
import com.mineno.camera.base.BaseWatermarkView;
import com.mineno.camera.config.WatermarkRouter;
import com.mineno.camera.data.WaterMarkConfigModel;
import com.mineno.camera.data.WaterMarkData;
import com.mineno.camera.dialog.WaterMarkTypeDialog;
import com.mineno.camera.editor.BaseEditorView;
import com.mineno.camera.sp.SP;
import com.mineno.camera.util.BitmapUtil;
import com.mineno.camera.util.BitmapUtils;
import com.mineno.camera.util.FileUtil;
import com.mineno.camera.util.LocalPicUtil;
import com.mineno.camera.util.SaveFileUtil;
import com.mineno.camera.util.ScreenUtils;
import com.mineno.camera.util.View2BitmapUtils;
import com.mineno.camera.vip.VipEvent;
import com.mineno.mndy.R;
import com.mineno.mndy.databinding.PageLocalImageBinding;
import com.mineno.tools.debug.Lg;
import com.mineno.tools.media.ui.MediaPickerPage;
import com.mineno.tools.media.utils.OpenFileUtil;
import com.mineno.ui.dialog.DialogMgr;
import com.mineno.ui.vb.VbBaseActivity;

import java.io.File;

import org.wysaid.view.ImageGLSurfaceView;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class LocalImagePage extends VbBaseActivity<PageLocalImageBinding> {

    private static final String TAG = "LocalImagePage";

    /**
     * Puts the path under the same "picked_media_file" key that getBundleExtras reads and that the
     * picker result carries back in onActivityResult.
     */
    public static void start(Activity mActivity, String imagePath) {
        Intent intent = new Intent(mActivity, LocalImagePage.class);
        intent.putExtra("picked_media_file", imagePath);
        mActivity.startActivity(intent);
    }

    /**
     * Path of the photo being shown; set from the launch intent and replaced when another photo is
     * picked.
     */
    private String imagePath;
    private BaseWatermarkView waterMarkView = null;
    private BaseEditorView editorView = null;
    /**
     * Last data delivered by any of the editor callbacks.
     */
    private WaterMarkData waterMarkDataModified = null;
    /**
     * Config of the current watermark: set by the type dialog, then replaced by the config held in
     * edited data, so a later editor starts from the edits.
     */
    private WaterMarkConfigModel waterMarkConfigModel;
    /**
     * Data for the watermark on screen; a new instance per selection in addViewByType, and the
     * same instance is handed to the editor.
     */
    private WaterMarkData waterMarkWorkBeanall;
    private WaterMarkTypeDialog waterMarkTypeDialog;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // TextUtils.isEmpty covers both an absent extra (null) and an empty string.
        imagePath = extras.getString("picked_media_file");
        if (TextUtils.isEmpty(imagePath)) {
            showToast("未发现照片资源文件");
            finish();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The image is set up only when a path was read from the extras.
        if (imagePath != null) {
            Lg.d(TAG, imagePath);
            initImageBitmap();
        }
    }

    private void initImageBitmap() {
        // Decoding and display wait for the GL surface to exist, so the bitmap is handed to the
        // view only once it has a surface to render into.
        bind.svImage.setSurfaceCreatedCallback(() -> {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            bind.svImage.setImageBitmap(bitmap);//JPG生成的Bitmap
            bind.svImage.setDisplayMode(ImageGLSurfaceView.DisplayMode.DISPLAY_SCALE_TO_FILL);
            // post queues the sizing on the UI thread, so the container's width and height are
            // read after the view's pending work rather than inside the surface callback.
            bind.svImage.post(() -> runOnUiThread(() -> {
                // A file that cannot be decoded gives a null bitmap, and the views then keep their
                // current layout.
                if (bitmap == null) {
                    return;
                }
                // Compares the width/height ratio of the container with that of the bitmap to
                // decide which side limits the fit.
                float ratio_V = (float) bind.container.getWidth() / (float) bind.container.getHeight();
                float ratio_B = (float) bitmap.getWidth() / (float) bitmap.getHeight();
                Lg.d(TAG, "ratio_V:" + ratio_V);
                Lg.d(TAG, "ratio_B:" + ratio_B);
                // Container relatively wider than the image, so the height is filled and the width
                // scaled. Example: image 3000x4000 (0.75) in a 1080x1200 container (0.9) gives
                // width 3000*1200/4000 = 900 and height 1200.
                if (ratio_V > ratio_B) {
                    //按照原图高度压缩
                    RelativeLayout.LayoutParams relative_layoutParams = (RelativeLayout.LayoutParams) bind.svImage.getLayoutParams();
                    relative_layoutParams.width = (bitmap.getWidth() * bind.container.getHeight()) / (bitmap.getHeight());
                    relative_layoutParams.height = bind.container.getHeight();
                    relative_layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    bind.svImage.setLayoutParams(relative_layoutParams);
                    // The watermark container gets the same LayoutParams instance, so the overlay
                    // covers exactly the displayed image area.
                    bind.syContainer.setLayoutParams(relative_layoutParams);
                } else {
                    //按照屏幕宽度缩放
                    RelativeLayout.LayoutParams relative_layoutParams = (RelativeLayout.LayoutParams) bind.svImage.getLayoutParams();
                    // Otherwise the screen width is filled and the height scaled. Example: image
                    // 4000x3000 (1.33) in a 1080x1920 container (0.56) on a 1080-wide screen gives
                    // width 1080 and height 3000*1080/4000 = 810; integer division truncates any
                    // fraction.
                    relative_layoutParams.width = ScreenUtils.getScreenWidth(mContext);
                    relative_layoutParams.height = (bitmap.getHeight() * ScreenUtils.getScreenWidth(mContext)) / (bitmap.getWidth());
                    relative_layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    bind.svImage.setLayoutParams(relative_layoutParams);
                    bind.syContainer.setLayoutParams(relative_layoutParams);
                }
            }));
        });
    }

    @Override
    protected void initData() {
        // One dialog instance is reused for every watermark selection.
        waterMarkTypeDialog = new WaterMarkTypeDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the thumbnail is refreshed after returning from the picker or
        // any other page.
        getLocalDataForAlumb();
    }


    private void getLocalDataForAlumb() {
        LocalPicUtil.getLocalSyPicByTimes(mContext, new LocalPicUtil.LocalImageCallback() {
            @Override
            public void onLocalImageFile(String imagePath) {
                // Hops to the main thread before Glide binds into the view, whichever thread the
                // callback arrives on; a failed load shows the fallback icon.
                mActivity.runOnUiThread(() -> {
                    Glide.with(mContext).load(imagePath).error(R.mipmap.icon_wechat)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(bind.ivRepalce);
                });
            }
        });
    }

    @Override
    protected void initListener() {
        findViewById(R.id.common_iv_left).setOnClickListener(v -> finish());
        findViewById(R.id.common_tv_right).setOnClickListener(v -> trySaveImage());
        // The subscription is tied to this activity and removed in onDestroy; each VipEvent on
        // this tag sends the user to the VIP page.
        RxBus.getDefault().subscribe(this, "VipEvent", new RxBus.Callback<VipEvent>() {
            @Override
            public void onEvent(VipEvent vipEvent) {
              goVipPage();//用户去开通会员
            }
        });

        // 12289 is the request code that onActivityResult checks to take the picked file.
        bind.ivRepalce.setOnClickListener(v -> MediaPickerPage.startCallback(mActivity, 4102, 12289));//启动替换图片

        // Selecting a type stores its config, rebuilds the watermark as a non-network one and
        // closes the dialog.
        waterMarkTypeDialog.setWaterChooseInterface(new WaterMarkTypeDialog.WaterChooseInterface() {
            @Override
            public void onSelect(WaterMarkConfigModel configModel) {
                waterMarkConfigModel = configModel;
                addViewByType(false);//添加水印样式
                waterMarkTypeDialog.dismiss();
            }
        });

        bind.ivWatermark.setOnClickListener(v -> {
            //启动水印选择框
            if (!waterMarkTypeDialog.isAdded()) {
                waterMarkTypeDialog.show(getSupportFragmentManager(), "waterMark");
            }
        });
    }


    private void trySaveImage() {
        // The GL view hands its rendered image to this callback, and all later steps run only once
        // that bitmap exists.
        bind.svImage.getResultBitmap(imageBitmap -> {
            // Drawing the container captures the watermark overlay as it appears on screen.
            Bitmap waterBitmap = View2BitmapUtils.convertViewToBitmap(bind.syContainer);
            Bitmap bitmapNew = BitmapUtil.mergeBitmap(imageBitmap, waterBitmap);//水印加图片合成新Bitmap
            // Millisecond timestamps give each save its own file name in the save directory.
            String newImagePath = SaveFileUtil.getSavePicDir(mContext) + File.separator + System.currentTimeMillis() + ".jpeg";
            boolean isWriteSuccess = BitmapUtils.saveFile(newImagePath, bitmapNew);
            if (isWriteSuccess) {
                // After the full-size JPEG is written, Luban writes a compressed copy into the
                // disk cache and skips files under 100 KB.
                Luban.with(mContext)
                        .load(newImagePath)
                        .ignoreBy(100)//100k
                        .setTargetDir(FileUtil.getDiskCachePath(mContext))
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                // The file saved in the pictures directory is the one scanned
                                // and offered in the snackbar; the compressed copy stays in the
                                // disk cache.
                                notifyMediaSaved(newImagePath);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A compression failure still reports the save, because the
                                // uncompressed file was already written.
                                notifyMediaSaved(newImagePath);
                            }
                        }).launch();
            } else {
                // The write failed, so no compression, scan or snackbar follows.
                Toast.makeText(mContext, "资源保存失败，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void notifyMediaSaved(String sourcePicPath) {
        try {
            cn.vellavex.util.Lg.d(TAG, "notifyMediaSaved()  sourcePicPath = " + sourcePicPath);
            // Scans the saved file itself. Any failure here
            // is only logged.
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{sourcePicPath}, null, null);
            // The snackbar's open action gets the same path, so it opens the file that was just
            // scanned.
            showNotify(bind.bottomRooter, "文件已保存，请前往相册或图库查看",sourcePicPath);
        } catch (Exception e) {
            // Catching here keeps a scan or snackbar failure from escaping the save callback; the
            // written file stays on disk.
            Log.e(TAG, "notifyMediaSaved(),error :" + e.getMessage());
        }
    }

    /**
     * Short snackbar anchored to the given view; its action passes the path to OpenFileUtil.
     */
    public void showNotify(View view, String text,String path) {
        Snackbar snackbar = Snackbar.make(view,
                text, Snackbar.LENGTH_SHORT);
        snackbar.setActionTextColor(getResources().getColor(R.color.common_app_color));
        //设置监听
        snackbar.setAction("打开", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenFileUtil.openFile(mContext,new File(path));
            }
        });
        snackbar.show();
    }


    /**
     * 添加水印view到页面
     *
     * @param isNetWater
     */
    private void addViewByType(boolean isNetWater) {
        waterMarkWorkBeanall = new WaterMarkData();//每次数据都是新的；避免数据叠加
        waterMarkWorkBeanall.setNetWater(isNetWater);//网络非网络水印
        Log.d(TAG, "waterMarkWorkBean_all.isNetWater():" + waterMarkWorkBeanall.isNetWater());
        waterMarkWorkBeanall.setMarkConfigModel(waterMarkConfigModel);//水印配置信息
        // The router picks the view from the selected config and may return null, in which case
        // the container is left empty.
        waterMarkView = WatermarkRouter.getWaterViewByWaterMarkConfig(mContext, waterMarkConfigModel, waterMarkWorkBeanall);

        bind.syContainer.removeAllViews();//每次移除之前的view
        if (waterMarkView != null) {
            //VIP水印且用户不是VIP时，去开通会员
            if (waterMarkWorkBeanall.isVip() && !isVip()) {
                // In this branch the view is built but never added, so the container stays empty.
                goVipPage();//用户去开通会员
            } else {
                bind.syContainer.addView(waterMarkView);//本地水印直接添加
                // The lambda reads the field when tapped, so the editor always targets the
                // watermark currently held.
                waterMarkView.setCallback(view -> showEdiotrView(waterMarkView));
            }
        }
    }


    /**
     * 弹出水印编辑页面
     *
     * @param waterMarkView
     */
    private void showEdiotrView(BaseWatermarkView waterMarkView) {
        if (waterMarkView instanceof BaseLocationWatermarkView) {
            //停止定位更新
            waterMarkView.updateLocationData(false);
        }
        // Only one editor is shown at a time; the previous one is removed first.
        bind.editorContainer.removeAllViews();
        // Built from the same config and data instance as the displayed watermark, so the editor
        // starts from what is shown.
        editorView = WatermarkRouter.getEditorViewByConfig(mContext, waterMarkConfigModel, waterMarkWorkBeanall);
        if (editorView != null) {
            // All three callbacks do the same thing: keep the data and apply it to the view, which
            // also closes the editor.
            editorView.setEditorCallback(new BaseEditorView.EditorCallback() {
                @Override
                public void onEditorData(WaterMarkData waterMarkData) { //编辑完成之后更新
                    waterMarkDataModified = waterMarkData;
                    updateWaterDatasByEditor(waterMarkData, waterMarkView);//更新展示界面数据
                }

                @Override
                public void onShowNofity(WaterMarkData waterMarkData) {
                    waterMarkDataModified = waterMarkData;
                    updateWaterDatasByEditor(waterMarkData, waterMarkView);//更新展示界面数据
                }

                @Override
                public void onVip(WaterMarkData waterMarkData) {
                    waterMarkDataModified = waterMarkData;
                    updateWaterDatasByEditor(waterMarkData, waterMarkView);//更新展示界面数据
                }
            });
            //返回 可能为null
            bind.editorContainer.addView(editorView);
            // Right after addView the editor has not been laid out, so these sizes may still be 0;
            // they are only logged.
            int measuredHeight = editorView.getMeasuredHeight();
            int height = editorView.getHeight();
            Log.d(TAG, "showEdiotrView(),measuredHeight = " + measuredHeight);
            Log.d(TAG, "showEdiotrView(),viewHeight = " + height);
        }
    }

    /**
     * 更新每一个水印的data
     *
     * @param waterMarkData
     */
    private void updateWaterDatasByEditor(WaterMarkData waterMarkData, BaseWatermarkView waterMarkView) {
        // Null data leaves the watermark and the open editor untouched; otherwise the config is
        // replaced first, so a later editor is built from the edited config.
        if (waterMarkData == null) {
            return;
        }
        //获取修改的数据
        waterMarkConfigModel = waterMarkData.getMarkConfigModel();
        // The view applies the edited data, and removing the editor afterwards closes it.
        waterMarkView.tryUpdateSyData(waterMarkData);
        bind.editorContainer.removeAllViews();
    }

    /**
     * Left button saves the free-modify count the dialog reports and applies the edit to the
     * current watermark; right button opens the VIP page.
     */
    private void showVipNotify(WaterMarkData waterMarkData) {
        DialogMgr.get().createVipModifyDialog(mContext, new DialogMgr.VipNotifyCallback() {
            @Override
            public void onLeft(int freeTimes) {
                SP.setFreeModifyTimes(freeTimes);
                updateWaterDatasByEditor(waterMarkData, waterMarkView);
            }

            @Override
            public void onRight() {
                goVipPage();//跳转开通会员
            }

        }).showBottomMargin();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 12289 matches the request code given to the picker; other results and cancellations are
        // ignored.
        if (requestCode == 12289 && resultCode == RESULT_OK) {//请求资源文件
            String imagePath = data.getStringExtra("picked_media_file");
            if (!TextUtils.isEmpty(imagePath)) {
                updateImagePic(imagePath);
            }
        }
    }

    /**
     * Same sizing as initImageBitmap, but run directly rather than from the surface-created
     * callback.
     */
    private void updateImagePic(String imagePath) {
        this.imagePath = imagePath;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        bind.svImage.setImageBitmap(bitmap);//JPG生成的Bitmap
        bind.svImage.setDisplayMode(ImageGLSurfaceView.DisplayMode.DISPLAY_SCALE_TO_FILL);
        bind.svImage.post(() -> runOnUiThread(() -> {
            if (bitmap == null) {
                return;
            }
            float ratio_V = (float) bind.container.getWidth() / (float) bind.container.getHeight();
            float ratio_B = (float) bitmap.getWidth() / (float) bitmap.getHeight();
            Lg.d(TAG, "ratio_V:" + ratio_V);
            Lg.d(TAG, "ratio_B:" + ratio_B);
            // Fit rules and arithmetic match initImageBitmap: fill the height when the container
            // is relatively wider, otherwise fill the screen width.
            if (ratio_V > ratio_B) {
                //按照原图高度压缩
                RelativeLayout.LayoutParams relative_layoutParams = (RelativeLayout.LayoutParams) bind.svImage.getLayoutParams();
                relative_layoutParams.width = (bitmap.getWidth() * bind.container.getHeight()) / (bitmap.getHeight());
                relative_layoutParams.height = bind.container.getHeight();
                relative_layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                bind.svImage.setLayoutParams(relative_layoutParams);
                bind.syContainer.setLayoutParams(relative_layoutParams);
            } else {
                //按照屏幕宽度缩放
                RelativeLayout.LayoutParams relative_layoutParams = (RelativeLayout.LayoutParams) bind.svImage.getLayoutParams();
                relative_layoutParams.width = ScreenUtils.getScreenWidth(mContext);
                relative_layoutParams.height = (bitmap.getHeight() * ScreenUtils.getScreenWidth(mContext)) / (bitmap.getWidth());
                relative_layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                bind.svImage.setLayoutParams(relative_layoutParams);
                bind.syContainer.setLayoutParams(relative_layoutParams);
            }
        }));
    }

    @Override
    protected void callBackVipPaySuccess() {
        showToast("开通vip成功");
    }

    @Override
    protected void onDestroy() {
        // Removes the VipEvent subscription before the activity goes away.
        RxBus.getDefault().unregister(this);
        // Only a location watermark gets this call to stop its location updates.
        if (waterMarkView != null && waterMarkView instanceof BaseLocationWatermarkView) {
            ((BaseLocationWatermarkView) waterMarkView).onStopLocation();
        }
        super.onDestroy();
    }
}
