/*
 * Runs a full-screen camera screen with a swappable watermark overlay, built on TakePhotoHelper.
 * The launch intent supplies the starting WaterMarkConfigModel, and initData adds its view into
 * syContainer. The type dialog swaps that view, and the editor view writes changes back through
 * updateWaterDatasByEditor. On capture, the overlay container is rendered to a bitmap, merged onto
 * the photo, saved, compressed with Luban and handed to CameraShowPage. takePhotoHelper is created
 * in initCameraParams and must exist before initListener, onResume and onDestroy use it.
 */
package com.mineno.camera.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.julia.superpermission.PermissionMgr;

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
import com.mineno.mndy.databinding.PageCameraBinding;
import com.mineno.tools.debug.Lg;
import com.mineno.tools.media.ui.MediaPickerPage;
import com.mineno.tools.media.utils.OpenFileUtil;
import com.mineno.ui.dialog.DialogMgr;
import com.mineno.ui.vb.VbBaseActivity;

import java.io.File;

import org.wysaid.thl_camera.TakeCallBack;
import org.wysaid.thl_camera.TakePhotoHelper;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 *Description：拍照功能
 */
public class CameraPage extends VbBaseActivity<PageCameraBinding>{

    /**
     * Intent extra key under which start stores the WaterMarkConfigModel and getBundleExtras reads
     * it back.
     */
    public static String watermarkBean = "watermarkBean";
    private static final String TAG ="CameraPage";
    private WaterMarkTypeDialog waterMarkTypeDialog;           //水印选择对话框
    public static final String TYPE_PICK="select_type";                //固定值
    public static final String TYPE_PICK_TYPE="select_type_type";         //选择类型

    public static final int TYPE_IMAGE_SY_DEFAULT = 0x2101; //从手账进入的选择图片
    public static final int REQUEST_IMAGE_SY_DEFAULT = 0x3101; //从手账进入的选择图片
    public static final int TYPE_IMAGE_SY_ADD_LOGO=TYPE_IMAGE_SY_DEFAULT+1;//图片-添加LOGO
    public static final int REQUEST_IMAGE_SY_ADD_LOGO=REQUEST_IMAGE_SY_DEFAULT+1;//图片-添加LOGO

    private String waterMarkName = "";               //当前水印名称
    /**
     * Replaced by the type dialog's choice and by every editor update; addViewByType and
     * showEdiotrView both build from whatever it holds at that moment.
     */
    private WaterMarkConfigModel waterMarkConfigModel;          //当前水印配置
    /**
     * Last data emitted by the editor, kept so a successful VIP purchase can reapply it; stays
     * null until the editor reports.
     */
    private WaterMarkData waterMarkDataModified = null;
    private int[] windowHeight = {9,3,1};//比例 16：9
    private int[] windowWidth = {16,4,1};//比例 16：9
    private int currentIndex = 1;

    private BaseWatermarkView waterMarkView=null;      //不同类型水印
    private BaseEditorView editorView = null; //编辑layout

    private TakePhotoHelper takePhotoHelper;
    /**
     * Data object shared by the current watermark view and any editor opened for it; each
     * addViewByType call replaces it, so earlier edits are dropped.
     */
    private WaterMarkData waterMarkWorkBeanall;

    /**
     * Passes the config as a serializable extra; getBundleExtras needs it to be present.
     */
    public static void start(Context context, WaterMarkConfigModel bean) {
        Intent intent = new Intent(context, CameraPage.class);
        intent.putExtra(watermarkBean,bean);
        context.startActivity(intent);
    }
    @Override
    protected void getBundleExtras(Bundle bundle) {

        // A missing extra leaves the model null and the next line throws, so the page must be
        // opened with a config, as start does.
        this.waterMarkConfigModel =(WaterMarkConfigModel) getIntent().getSerializableExtra(watermarkBean);
        this.waterMarkName=waterMarkConfigModel.getName();
        Log.d("TESTFUNCDB","getBundleExtras(),waterMarkBean = "+waterMarkConfigModel);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initCameraParams();
    }
    private void initCameraParams(){
        int screenHeight = ScreenUtils.getScreenHeight(mContext);
        int navigationBarHeight = ScreenUtils.getNavigationBarHeight(mContext);
        int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);


        // Builds the capture helper around the GL preview view and the shutter button; every later
        // camera call goes through this instance.
        takePhotoHelper = new TakePhotoHelper(CameraPage.this,
                new TakePhotoHelper.PhotoBuilder(bind.glCamera)
                        .setFull(true)
                        .setBtTakePhoto(bind.ivKaca));

        //是否使用前置摄像头，默认后置
        boolean cameraMode= (boolean) SP.get(mContext,SP.isUseFrontCamera,false);
        takePhotoHelper.setDefaultFront(cameraMode);
        // The window size adds the status and navigation bar heights to the screen height, so it
        // covers the full physical display rather than the usable area.
        takePhotoHelper.setWindowSize(ScreenUtils.getScreenWidth(mContext),screenHeight+statusBarHeight+navigationBarHeight);


        ViewGroup.LayoutParams params = bind.spWindow.getLayoutParams();
        // Gives the preview frame a 4:3 portrait height from the screen width, e.g. a
        // 1080-pixel-wide screen gets a 1440-pixel-high frame.
        params.height = ScreenUtils.getScreenWidth(mContext) * 4 / 3;//4：3
        bind.spWindow.setLayoutParams(params);
        Log.d(TAG, "changeCameraWindow(), params.height = " + params.height);
        //改变容器
        ViewGroup.LayoutParams containerParams = bind.cameraRooter.getLayoutParams();
        // The watermark root copies the frame's size so the overlay rendered at capture time
        // matches the photo area.
        containerParams.width = params.width;
        containerParams.height = params.height;
        bind.cameraRooter.setLayoutParams(containerParams);
        //切换底部margin
        int rooterHeight = (ScreenUtils.getScreenHeight(mContext)-params.height) / 2;
        Log.d(TAG, "changeCameraWindow(), headHeight = " + rooterHeight + " , footHeight =" + rooterHeight);
        // The leftover height is split evenly, e.g. a 2340-pixel screen minus a 1440-pixel frame
        // leaves 450 above and 450 below. The margins are posted to bottomRooter so they are
        // applied after that view's pending layout.
        bind.bottomRooter.post(()->{
            takePhotoHelper.setMargin( rooterHeight, rooterHeight);

        });
        takePhotoHelper.setCallBack(new TakeCallBack() {
            @Override
            public void takeSuccess(Bitmap bitmap) {
                // Each capture gets a new JPEG path in the temp directory, named by the current
                // time in milliseconds.
                String desPath = SaveFileUtil.getTempFilePath(mContext)+File.separator+System.currentTimeMillis()+".jpeg";

                //合成水印
                Bitmap resultBitmap = View2BitmapUtils.convertViewToBitmap(bind.cameraRooter);
                // cameraRooter, the container holding the watermark, is rendered to a bitmap and
                // merged with the captured photo; only the merged bitmap is saved and compressed.
                resultBitmap = BitmapUtil.mergeBitmap(bitmap,resultBitmap);
                BitmapUtils.saveFile(desPath, resultBitmap);
                //开始压缩
                Luban.with(mContext)
                        .load(desPath)
                        .ignoreBy(100)
                        .setTargetDir(FileUtil.getDiskCachePath(mContext))
                        .setCompressListener(new OnCompressListener() {
                            // The compressed copy is written to the disk cache directory, and
                            // ignoreBy(100) leaves files under 100 KB uncompressed (Luban counts
                            // in kilobytes); nothing happens when compression starts.
                            @Override
                            public void onStart() {

                            }
                            @Override
                            public void onSuccess(File file) {
                                // CameraShowPage receives the compressed file, not the merged JPEG
                                // at desPath.
                                CameraShowPage.start(mActivity,file.getAbsolutePath());

                            }

                            @Override
                            public void onError(Throwable e) {
                                // A compression error only shows a toast, and the user stays on
                                // the camera.
                                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }).launch();

            }

            @Override
            public void takeFailed(Exception exception) {
                Toast.makeText(getApplicationContext(), exception.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onChangeFlash(boolean result) {
                // The helper reports the new flash state, which picks the on or off icon.
                bind.btnLed.setImageResource(result ? R.mipmap.camera_icon_flash_on : R.mipmap.camera_icon_flash_off);
            }
        });
    }

    //通知媒体库扫描并提示已保存
    private void notifyMediaSaved(String sourcePicPath) {

        // Asks the media scanner to index the file, then shows a snackbar whose action opens it;
        // if either step throws, the error is only logged.
        try {
            Lg.d(TAG, "notifyMediaSaved()  sourcePicPath = "+sourcePicPath);
            MediaScannerConnection.scanFile(this.getApplicationContext(), new String[]{sourcePicPath},
                    null, null);

            showNotify(bind.bottomRooter,"文件已保存，请前往相册或图库查看",sourcePicPath);

        } catch (Exception e) {
            Log.e(TAG, "notifyMediaSaved(),error :" + e.getMessage());
        }
    }

    public void showNotify(View container,String msg,final String path){
        // A short snackbar anchored to the given view; its action opens the file at path through
        // OpenFileUtil.
        Snackbar mSnackbar = Snackbar.make(container,msg, Snackbar.LENGTH_SHORT);
        mSnackbar.setActionTextColor(this.getResources().getColor(R.color.common_app_color));
        mSnackbar.setAction("打开", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                OpenFileUtil.openFile(mContext,new File(path));

            }

        });
        mSnackbar.show();
    }

    @Override
    protected void initData() {
        // The dialog must exist before initListener registers its chooser callback on it.
        waterMarkTypeDialog = new WaterMarkTypeDialog();

        //默认进入一个
        bind.syContainer.postDelayed(()->{
            // Adds the launch watermark 600 ms later through syContainer's message queue; false is
            // passed on to setNetWater.
            addViewByType(false);
        },600);

    }

    @Override
    protected void initListener() {
        //注册事件
        //观察Vip改变
        RxBus.getDefault().subscribe(this, "VipEvent", new RxBus.Callback<VipEvent>() {
            @Override
            public void onEvent(VipEvent bean) {
                goVipPage();

            }
        });
        bind.close.setOnClickListener(v-> finish());
        //去图库
        bind.ivAlbum.setOnClickListener(v-> goLocalPicPage());
        // Flash and camera switching are delegated to the helper, which reports flash changes back
        // through onChangeFlash.
        bind.btnLed.setOnClickListener(v->takePhotoHelper.switchFlash());
        bind.btnChange.setOnClickListener(v->takePhotoHelper.switchCamera());


        waterMarkTypeDialog.setWaterChooseInterface(new WaterMarkTypeDialog.WaterChooseInterface() {
            @Override
            public void onSelect(WaterMarkConfigModel bean) {
                // Picking a type replaces the config and rebuilds the overlay from scratch, so
                // edits to the previous watermark are lost.
                waterMarkConfigModel = bean;
                //替换内容
                addViewByType(false);
                waterMarkTypeDialog.dismiss();
            }
        });

        bind.ivWatermark.setOnClickListener(v-> {
            // The isAdded check keeps repeated taps from showing the same dialog fragment twice.
            if(!waterMarkTypeDialog.isAdded()){
                waterMarkTypeDialog.show(getSupportFragmentManager(),"waterMark");
            }
        });
        // Uses takePhotoHelper, so initCameraParams must already have run.
        changeCameraWindow();
        bind.wmEditor.setOnClickListener(v->{
            tryEditWaterMark();
        });

    }

    //尝试编辑
    private void tryEditWaterMark() {
        // There is nothing to edit until a watermark view has been added.
        if(waterMarkView!=null){
            showEdiotrView(waterMarkView);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes the camera only when a result with request code 36870 comes back OK and carries
        // camera_show_result as true; any other result keeps the page open.
        if(data!=null&&requestCode == 36870){
            if (resultCode == RESULT_OK) {
                Boolean isShow = data.getBooleanExtra("camera_show_result",false);
                if(isShow){
                    finish();
                }
            }
        }



    }

    @Override
    protected void callBackVipPaySuccess() {
        // Reapplies the last edited data now that VIP is active; if the editor never reported, the
        // null check in updateWaterDatasByEditor makes this a no-op.
        showToast("开通vip成功");
        //购买成功，重新应用配置
        updateWaterDatasByEditor(waterMarkDataModified,waterMarkView);
    }

    ///选择图片
    private void goLocalPicPage() {
        // Opens the media picker with request code 4097 once the STORAGE permission group is
        // granted; a denial does nothing.
        final String ALBUM_PERMISSION = "STORAGE";
        PermissionMgr.permission(ALBUM_PERMISSION)
                .setDesc("存储权限：用于保存相机拍摄的照片。")
                .callback(new PermissionMgr.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        Log.d(TAG, " go MediaPickerPage() ");
                        MediaPickerPage.start(mActivity, 4097,false);
                    }

                    @Override
                    public void onDenied() {
                    }
                }).request();
    }

    //切换容器比例
    private void changeCameraWindow() {
        //切换
        takePhotoHelper.switchWindow();
    }

    private void addViewByType( boolean isNetWater) {

        // Builds the watermark data from the current config and asks WatermarkRouter for the
        // matching view; if no view comes back, the container stays empty.
        waterMarkWorkBeanall =new WaterMarkData() ;
        waterMarkWorkBeanall.setNetWater(isNetWater);
        Log.d(TAG,"waterMarkWorkBean_all.isNetWater():"+waterMarkWorkBeanall.isNetWater());
        waterMarkWorkBeanall.setMarkConfigModel(waterMarkConfigModel);
        waterMarkView = WatermarkRouter.getWaterViewByWaterMarkConfig(mContext,waterMarkConfigModel, waterMarkWorkBeanall);

        // The old overlay is removed before the VIP check, so a VIP watermark for a non-VIP user
        // leaves no watermark shown while the VIP page opens.
        bind.syContainer.removeAllViews();
        if(waterMarkView!=null){
            if(waterMarkWorkBeanall.isVip()&&!isVip()){
                //当前已经不是Vip
                goVipPage();
            }
            else{
                bind.syContainer.addView(waterMarkView);
                // Tapping the overlay opens its editor, the same as the editor button does.
                waterMarkView.setCallback(v->showEdiotrView(waterMarkView));
            }
        }

    }

    private void showEdiotrView(BaseWatermarkView waterMarkView) {
        // Location-based watermarks refresh their location data, with false passed, before the
        // editor opens.
        if(waterMarkView instanceof  BaseLocationWatermarkView){
            ((BaseLocationWatermarkView)waterMarkView).updateLocationData(false);
        }

        bind.editorContainer.removeAllViews();
        editorView = null;
        // The editor is built from the same config and the same shared data object as the overlay,
        // so both work on the same WaterMarkData.
        editorView = WatermarkRouter.getEditorViewByConfig(mContext,waterMarkConfigModel, waterMarkWorkBeanall);
        if(editorView!=null){
            // All three editor callbacks do the same thing: remember the bean for a later VIP
            // purchase and apply it to the overlay, which also closes the editor.
            editorView.setEditorCallback(new BaseEditorView.EditorCallback() {
                @Override
                public void onEditorData(WaterMarkData bean) {
                    waterMarkDataModified = bean;
                    //更新展示
                    updateWaterDatasByEditor(bean,waterMarkView);
                }

                @Override
                public void onShowNofity(WaterMarkData bean) {
                    waterMarkDataModified = bean;
                    updateWaterDatasByEditor(bean,waterMarkView);
                }

                @Override
                public void onVip(WaterMarkData bean) {
                    waterMarkDataModified = bean;
                    updateWaterDatasByEditor(bean,waterMarkView);
                }


            });
            bind.editorContainer.addView(editorView);
            // The sizes are read right after addView and are only logged.
            int measuredHeight = editorView.getMeasuredHeight();
            int viewHeight = editorView.getHeight();
            Log.d(TAG, "showEdiotrView(),measuredHeight = "+measuredHeight);
            Log.d(TAG, "showEdiotrView(),viewHeight = "+viewHeight);
        }

    }

    //通过编辑更新数据
    private void updateWaterDatasByEditor(WaterMarkData bean, BaseWatermarkView waterMarkView) {
        if(bean==null){
            return;
        }
        // Adopting the bean's config means the next editor is built from the edited config; the
        // overlay updates in place and the editor panel is cleared.
        this.waterMarkConfigModel = bean.getMarkConfigModel();
        waterMarkView.tryUpdateSyData(bean);
        bind.editorContainer.removeAllViews();
    }

    ///弹出提示
    private void showVipNotify(WaterMarkData bean) {
        // A bottom dialog with two choices: onLeft stores the times value it is given and applies
        // the edit, while onRight opens the VIP page without applying anything.
        DialogMgr.get().createVipModifyDialog(mContext, new DialogMgr.VipNotifyCallback() {
            @Override
            public void onLeft(int times) {
                SP.setFreeModifyTimes(times);
                updateWaterDatasByEditor(bean, waterMarkView);
            }

            @Override
            public void onRight() {
                goVipPage();
            }
        }).showBottomMargin();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the preview through the helper; the album thumbnail is refreshed on every
        // resume, so a newly saved photo shows up.
        takePhotoHelper.onResume();

        //获取 图库最近一张图片
        getLocalDataForAlumb();
    }
    private void getLocalDataForAlumb() {
        // Binding is posted to the UI thread with runOnUiThread; the image is cropped to a circle,
        // and a load error shows a fallback icon.
        LocalPicUtil.getLocalSyPicByTimes(mContext, new LocalPicUtil.LocalImageCallback() {
            @Override
            public void onLocalImageFile(String localImageFile) {
                mActivity.runOnUiThread(()->{
                    Glide.with(mContext)
                            .load(localImageFile)
                            .error(R.mipmap.icon_wechat)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(bind.ivAlbum);
                });

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the camera helper, drops the RxBus subscription made in initListener and stops
        // location updates of a location watermark before the base teardown runs.
        takePhotoHelper.onDestroy();
        takePhotoHelper = null;


        RxBus.getDefault().unregister(this);
        if(waterMarkView!=null&&waterMarkView instanceof BaseLocationWatermarkView){
            ((BaseLocationWatermarkView) waterMarkView).onStopLocation();
        }
        super.onDestroy();

    }

    @Override
    protected boolean isNeedBackWords() {
        // Returns false to the base class's isNeedBackWords hook.
        return false;
    }
}
