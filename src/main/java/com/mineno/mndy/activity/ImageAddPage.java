/*
 * Lets the user decorate a picked photo with template watermarks, doodles and full-screen
 * watermarks, then flattens the layers into a JPEG, compresses it and opens a preview. The image
 * path arrives as an intent extra and is shown in the preview view. Each edit action opens a
 * dialog whose callbacks feed the photo editor or the doodle view. Full-screen watermarks are
 * edited in ImageFullEditorPage, which returns its group over RxBus on the "fullMark" tag that
 * this page subscribes to in initData. Saving opens the preview with request code 36865, and a
 * result that does not ask for a redo closes the page.
 */
package com.mineno.mndy.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.julia.superpermission.PermissionMgr;

import com.blankj.rxbus.RxBus;
import com.bumptech.glide.Glide;
import com.mineno.camera.util.BitmapUtils;
import com.mineno.camera.util.FileUtil;
import com.mineno.mndy.R;
import com.mineno.mndy.databinding.PageImageAddBinding;
import com.mineno.tools.config.AppConfig;
import com.mineno.tools.debug.Lg;
import com.mineno.tools.media.ui.MediaShowPage;
import com.mineno.watermark.dialog.WaterMarkFullDialog;
import com.mineno.watermark.dialog.WaterMarkListDialog;
import com.mineno.watermark.dialog.WaterMarkTuyaDialog;
import com.syvilor.library.dialog.WaterChooseInterface;
import com.syvilor.library.melbebex.SVGMark;
import com.syvilor.library.melbebex.SVGMarkDomParser;
import com.syvilor.library.melbebex.cell.CellGroup;
import com.syvilor.library.melbebex.cell.CellImg;
import com.syvilor.library.melbebex.cell.CellText;
import com.syvilor.library.util.BitmapUtil;
import com.syvilor.library.util.View2BitmapUtils;
import com.syvilor.library.util.WaterBitmapUtil;

import java.io.File;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImageAddPage extends BaseLocationActivity<PageImageAddBinding> implements WaterChooseInterface {
	private final static String TAG = "ImageAddPage";

	private WaterMarkListDialog waterMarkListDialog;
	private WaterMarkTuyaDialog  waterMarkTuyaDialog ;
    private WaterMarkFullDialog fullScreenWaterDialog;
    private String				mSourceImagePath;


    /**
     * Stores the path under "picked_media_file", the same key getBundleExtras reads, so the two
     * must change together.
     */
    public static void start(Activity activity, String imagePath) {
        Intent pageIntent = new Intent(activity, ImageAddPage.class);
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
	protected void initView(Bundle savedInstanceState) {
        // The saved image is captured from this view, so the output holds the center-cropped view
        // content, not the source file at full resolution.
        Glide.with(mContext).load(mSourceImagePath).centerCrop().into(((PageImageAddBinding)bind).imagePreview);
    }

    @Override
    protected void initData() {
        super.initData();
        // Fills the shared AppConfig.weathers array from the weather_list resource.
        AppConfig.weathers =  getResources().getStringArray(R.array.weather_list);
        usePhotoEditor(((PageImageAddBinding)bind).photoEditor);
        initTuya();
        initFullWaterMark();
    }

    private void initTuya() {
        //涂鸦功能
        if (waterMarkTuyaDialog == null) waterMarkTuyaDialog = new WaterMarkTuyaDialog();
        // A chosen doodle brush is loaded as a scaled bitmap and set as the doodle view's shader,
        // and the eraser clears the shader with null; both then dismiss the dialog.
        waterMarkTuyaDialog.setOnItemClickListener(new WaterMarkTuyaDialog.OnItemClickListener() {
            @Override
            public void onItemClickListener(String bitmapPath) {
                Bitmap smallBitmap = BitmapUtil.getSmallBitmap(bitmapPath);
                ((PageImageAddBinding)bind).doodView.setBitmapShader(smallBitmap);
                waterMarkTuyaDialog.dismiss();
            }

            @Override
            public void onEraser() {
                ((PageImageAddBinding)bind).doodView.setBitmapShader(null);
                waterMarkTuyaDialog.dismiss();
            }
        });
    }

    private void initFullWaterMark() {
        //全屏水印
        if (fullScreenWaterDialog == null){
            fullScreenWaterDialog = new WaterMarkFullDialog();
        }
        // Choosing a full-screen watermark opens ImageFullEditorPage with that path, and the
        // eraser removes the full view; both hide the dialog rather than dismiss it.
        fullScreenWaterDialog.setOnFilterClick(new WaterMarkFullDialog.OnItemClickListener() {
            @Override
            public void onItemClickListener(String bitmapPath) {
                ImageFullEditorPage.start(mActivity,bitmapPath);
                fullScreenWaterDialog.getDialog().hide();
            }

            @Override
            public void onEraser() {
                removeFUllView();
                fullScreenWaterDialog.getDialog().hide();
            }
        });
        // Receives the CellGroup that ImageFullEditorPage.trySave posts under "fullMark" and adds
        // it to the editor as a full view; the tag must match on both sides.
        RxBus.getDefault().subscribe(this,"fullMark", new RxBus.Callback<CellGroup>() {
            @Override
            public void onEvent(CellGroup cellGroup) {
                mPhotoEditor.addFullView(cellGroup);
            }
        });
    }


    @Override
	protected void initListener() {
        bind.close.setOnClickListener(v -> finish());
        bind.save.setOnClickListener(v -> tryGoSave());
        bind.funcTemplates.setOnClickListener(v -> showWatermarkTemplatesDialog());
        bind.funcFull.setOnClickListener(v -> showWatermarkFullDialog());
        bind.funcTumo.setOnClickListener(v -> showPaintDialog());
	}

    private void showPaintDialog() {
        showFuncDesc(R.string.wm_func_tuya_desc);
        // Rebuilds the dialog and its listener if the field is null.
        if (waterMarkTuyaDialog == null) {
            initTuya();
        }
        waterMarkTuyaDialog.show(getSupportFragmentManager(),"");
        // Doodle touches are turned on only in paint mode; the templates dialog turns them off
        // again.
        bind.doodView.setCanTouch(true);
    }

    private void showWatermarkTemplatesDialog() {
        showFuncDesc(R.string.wm_func_ws_desc);
        if (waterMarkListDialog == null) {
            waterMarkListDialog = new WaterMarkListDialog();
        }
        // Registers this page to receive onTextSelect, onPictureSelect, onSvgSelect and onDismiss
        // from the list dialog.
        waterMarkListDialog.setWaterChooseInterface(this);
        waterMarkListDialog.show(getSupportFragmentManager(), "waterMark");
        bind.doodView.setCanTouch(false);
    }

    private void showWatermarkFullDialog() {
        // Reuses the templates description string.
        showFuncDesc(R.string.wm_func_ws_desc);
        if (fullScreenWaterDialog == null) {
            initFullWaterMark();
        }
        fullScreenWaterDialog.show(getSupportFragmentManager(),"fullWm");
    }

    private void showFuncDesc(int resId) {
        bind.tvIntroduce.setVisibility(View.VISIBLE);
        bind.tvIntroduce.setText(getResources().getString(resId));
    }

    private void tryGoSave() {
        // Helper boxes are cleared before capture so they do not appear in the saved bitmap.
        mPhotoEditor.clearHelperBox();
        // The photo view and the doodle view group are captured separately and merged into one
        // bitmap.
        Bitmap viewBitmap = View2BitmapUtils.getViewBitmap((bind.imagePreview));
        Bitmap drawableBitmap = View2BitmapUtils.convertViewToBitmap((bind.doodViewgroup));
        viewBitmap = WaterBitmapUtil.mergeBitmap(viewBitmap, drawableBitmap);
        // The temporary file is named after the current time in milliseconds inside the app's
        // external "temp" directory, which ImageRemovePage also empties.
        String cacheFile = getExternalFilesDir("temp").getPath() +File.separator+System.currentTimeMillis()+".jpg";
		// Luban skips compressing files under 100 KB and writes its output to the disk cache path.
		BitmapUtils.saveFile(cacheFile, viewBitmap);

		//压缩后再进入预览页
		Luban.with(mContext)
                .load(cacheFile)
                .ignoreBy(100)
                .setTargetDir(FileUtil.getDiskCachePath(mContext))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                       String path = file.getAbsolutePath();
                        // Request code 36865 is the one onActivityResult checks for the preview's
                        // answer.
                        MediaShowPage.startCallback(mActivity, path,
                                false, 7 , 36865);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a compression error only a toast is shown, and no preview opens.
                        showToast(e.getMessage());
                    }
                }).launch();
    }


    @Override
    public void onDismiss() {
        if (waterMarkListDialog != null) {
            waterMarkListDialog.dismiss();
        }
    }

    @Override
    public void onTextSelect(CellText cellText) {
        // The chosen text, and below it the chosen picture, is added to the editor and the list
        // dialog is closed.
        mPhotoEditor.addCellText(cellText);
        if (waterMarkListDialog != null) {
            waterMarkListDialog.dismiss();
        }
    }

    @Override
    public void onPictureSelect(CellImg cellImg) {
        mPhotoEditor.addCellPng(cellImg);
        if (waterMarkListDialog != null) {
            waterMarkListDialog.dismiss();
        }
    }

    @Override
    public void onSvgSelect(final String id) {
        // The SVG watermark is added only after permission is granted and the location callback
        // fires; a denial does nothing.
        PermissionMgr.permission("LOCATION")
                .setDesc("定位权限：用于获取当前所在的位置，并根据位置信息获取天气信息,显示在水印上。")
                .callback(new PermissionMgr.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        startLocation(new LocationWeatherCallBack() {
                            @Override
                            public void onUpdate() {
                                addSvgWatermark(id);
                            }
                        });
                    }

                    @Override
                    public void onDenied() {

                    }
                }).request();
    }

    private void addSvgWatermark(String id) {
        // The template id goes straight to the parser; a parse failure is only printed, and no
        // watermark is added.
        SVGMarkDomParser parser = new SVGMarkDomParser();
        try {
            SVGMark svgMark = parser.parse(id);
            CellGroup cellGroup = svgMark.toCellGroup();
            updateCellGroup(cellGroup);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // With no result intent the method returns before checking the request code, so the page
        // stays open.
        if(data == null) {
            return ;
        }

        switch (requestCode)
        {
            case 36865:
                //来自于照片预览页的结果返回
                if(resultCode == RESULT_OK) {
                    // A missing extra counts as false, so the page closes unless the preview
                    // explicitly asks for a redo.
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
