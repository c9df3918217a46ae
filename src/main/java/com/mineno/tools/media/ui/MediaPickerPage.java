/*
 * Shows a grid of the device's local images or videos, keeps the user's pick in a horizontal
 * strip, and on "next" either opens a follow-up screen for the picked file's path or returns that
 * path as a result. start or startCallback store the request type and media mode as extras, which
 * getBundleExtras reads before the views are built. initView wires both lists, then initData asks
 * for storage permission and, once granted, loads media through MediaUtil. The grid adapter
 * reports picks back through the two listener interfaces, and selectedMedia is the one list shared
 * by those callbacks, the picked strip and goNextPage, which checks the pick count and dispatches
 * on mType.
 */
package com.mineno.tools.media.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.julia.superpermission.PermissionMgr;

import com.mineno.camera.activity.LocalImagePage;
import com.mineno.mndy.R;
import com.mineno.mndy.activity.ImageAddPage;
import com.mineno.mndy.activity.ImageRemovePage;
import com.mineno.mndy.activity.VideoAddPage;
import com.mineno.mndy.activity.VideoRemovePage;
import com.mineno.mndy.databinding.CommonHeaderLytBinding;
import com.mineno.mndy.databinding.MediaPickerPageBinding;
import com.mineno.tools.media.adapter.MediaPickedAdapter;
import com.mineno.tools.media.adapter.MediaPickerAdapter;
import com.mineno.tools.media.model.MediaFile;
import com.mineno.tools.media.utils.MediaUtil;
import com.mineno.ui.decotarion.HorizontalDecoration;
import com.mineno.ui.vb.VbBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives pick and unpick events from the grid adapter and supplies it with the grid's current
 * width.
 */
public class MediaPickerPage extends VbBaseActivity<MediaPickerPageBinding> implements  MediaPickerAdapter.OnChosenItemListener, MediaPickerAdapter.OnGetContainerViewOrientSizeListener {
    private static final String TAG = "MediaPickerActivity";
    /**
     * Column count for the grid layout manager; SpacesItemDecoration also uses it to split an
     * adapter position into row and column.
     */
    public static final int KColumnCount = 3;
    /**
     * Gap in pixels between grid cells; the outer left and right edges get twice this.
     */
    public static final int KItemSpace = 2;

    /**
     * Request type, 4097 to 4103, that chooses the step after "next"; defaults to 4097 when the
     * extra is absent.
     */
    private int mType;
    private boolean mIsSingleChoose = true;
    private MediaPickerAdapter mMediaFileAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private GridLayoutManager mGridLayoutManager;
    /**
     * Overwritten in getBundleExtras, where a missing extra gives false (image mode).
     */
    private boolean mIsVideoMode = true;
    private MediaPickedAdapter pickedAdapter;
    /**
     * This same list instance is handed to MediaPickedAdapter, so it is changed in place and then
     * the strip adapter is notified.
     */
    private List<MediaFile> selectedMedia;
    private CommonHeaderLytBinding headerBind;

    public static void start(Context context,int selectType,boolean isVideoMode){
        Intent intent = new Intent(context,MediaPickerPage.class);
        intent.putExtra("select_type",selectType);
        intent.putExtra("select_type_type",isVideoMode);
        context.startActivity(intent);
    }

    /**
     * Always opens in image mode; with type 4102 or 4103 the picked path comes back to the
     * caller's result handler under "picked_media_file".
     */
    public static void startCallback(Activity context, int selectType,int requestCode){
        Intent intent = new Intent(context,MediaPickerPage.class);
        intent.putExtra("select_type",selectType);
        intent.putExtra("select_type_type",false);
        context.startActivityForResult(intent,requestCode);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        mType = extras.getInt("select_type", 4097);
        mIsVideoMode = extras.getBoolean("select_type_type", false);
        Log.d(TAG, "getBundleExtras(), mType = " + mType + " , mIsSingleChoose = " + mIsSingleChoose);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mGridLayoutManager = new GridLayoutManager(mContext, KColumnCount);
        bind.rvMedias.setLayoutManager(mGridLayoutManager);
        bind.rvMedias.addItemDecoration(new MediaPickerPage.SpacesItemDecoration(KItemSpace));

        mLinearLayoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL, false);
        bind.rcvPicked.setLayoutManager(mLinearLayoutManager);
        bind.rcvPicked.addItemDecoration(new HorizontalDecoration(4.0f,4.0f));
        // The list must exist before the strip adapter that shows it is created.
        selectedMedia = new ArrayList<>();
        pickedAdapter = new MediaPickedAdapter(mContext,selectedMedia);
        bind.rcvPicked.setAdapter(pickedAdapter);
        // 初始文字
        initSelectedMeida();
    }

    @Override
    protected void bindOtherLayouts() {
        headerBind = CommonHeaderLytBinding.bind(bind.itToolbar);
        headerBind.commonTvRight.setBackgroundResource(R.drawable.shape_bg_toolbar_next_btn);
    }

    /**
     * The hint is HTML so the count "1" can be coloured; Html.fromHtml turns it into styled text.
     */
    private void initSelectedMeida(){
        String tips = "";
        if (mIsVideoMode){
            tips = "请选择<font color='#ABD7B0'>1</font>个视频";
        }else{
            tips = "请选择<font color='#ABD7B0'>1</font>张图片";
        }
        bind.tvPicked.setText(Html.fromHtml(tips));
    }

    @Override
    protected void initData() {
        // If permission is denied nothing is loaded and the grid stays empty.
        PermissionMgr.permission("STORAGE")
                .setDesc("存储权限：获取手机图片或视频,供用户使用。")
                .callback(new PermissionMgr.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        getLocalImageMedia();
                    }
                    @Override
                    public void onDenied() {}
                })
                .request();
    }

    /**
     * 获取手机相册的数据
     */
    private void getLocalImageMedia() {
        // 从本地加载图片或视频列表（1 为视频，0 为图片）
        MediaUtil.getLocalMedia(this.getApplicationContext(),
                mIsVideoMode ? 1 : 0,
                medias -> {
                    // Adapter and view work is posted to the UI thread whichever thread MediaUtil
                    // calls back on.
                    runOnUiThread(() -> {
                        // The first delivery creates and attaches the adapter; any later delivery
                        // appends to it instead of rebuilding.
                        if (mMediaFileAdapter == null) {
                            mMediaFileAdapter = new MediaPickerAdapter(mContext, mActivity, medias);
                            mMediaFileAdapter.setIsSingleChoose(mIsSingleChoose);
                            mMediaFileAdapter.setOnChosenItemRemoveListener(this);
                            mMediaFileAdapter.setOnGetContainerViewOrientSizeListener(this);
                            // 条目点击直接添加到已选择里边
                            mMediaFileAdapter.setOnItemClickListener(mediaFile -> onSinglePick(mediaFile));
                            bind.rvMedias.setAdapter(mMediaFileAdapter);
                            mMediaFileAdapter.notifyDataSetChanged();
                        } else {
                            mMediaFileAdapter.addMediaFiles(medias);
                        }
                    });
                });
    }

    /**
     * Single choice replaces the earlier pick; a file already picked is not added twice. The hint
     * text is left unchanged.
     */
    private void onSinglePick(MediaFile mediaFile){
        // With single choice, picking B after A clears A so the list holds only B.
        if (mIsSingleChoose) {
            selectedMedia.clear();
        }
        // Duplicate detection depends on MediaFile equality.
        if (!selectedMedia.contains(mediaFile)) {
            selectedMedia.add(mediaFile);
        }
        pickedAdapter.notifyDataSetChanged();
    }


    @Override
    protected void initListener(){
        bind.next.setOnClickListener(v->{
            goNextPage();
        });
        pickedAdapter.setOnItemDeleteListener(new MediaPickedAdapter.OnItemDeleteListener() {
            @Override
            public void onItemClicked(int position) {

            }

            @Override
            public void onItemDeleted(int position) {
                // Only the grid adapter is told here; selectedMedia itself changes in
                // onMediaItemRemoved if the adapter reports the removal.
                MediaFile remove = selectedMedia.get(position);
                mMediaFileAdapter.removePickedMedia(remove);
            }
        });
    }

    private void goNextPage(){
        int i = selectedMedia.size();
        // An empty pick shows a mode-specific toast and stays on this page.
        if (selectedMedia == null || selectedMedia.isEmpty()){
            String tips = "";
            if (mIsVideoMode){
                tips = getString(R.string.choose_video_string);
            }else{
                tips = getString(R.string.choose_image_string);
            }
            showToast(tips);
            return;
        }
        // In single-choice mode two or more picks show an overflow toast instead of continuing.
        if (mIsSingleChoose){
            // 只能选择一个
            if (i > 1){
                showToast(getString(R.string.choose_media_overflow_string));
                return;
            }
        }
        // For example, mType 4100 opens VideoAddPage with the first picked path; a type outside
        // 4097 to 4103 does nothing and the page stays open.
        if (mType == 4097){
            goImageWatermarkPage();
        }else if (mType == 4098){
            // 单张图片音乐添加页面
            goImageAddPage();
        }else if (mType == 4099){
            // 单张图片音乐去除页面
            goImageRemovePage();
        }else if (mType == 4100){
            // 单个视频音乐添加页面
            goVideoAddPage();
        }else if (mType == 4101){
            // 单个视频音乐去除页面
            goVideoRemovePage();
        }else if (mType == 4102){
            // 返回选中文件路径
            goImageRepaclePage();
        }else if (mType == 4103){
            // 返回选中文件路径
            goVideoAddPageAddWm();
        }

    }

    /**
     * Returns the first pick's path to the caller with RESULT_OK and closes; goImageRepaclePage
     * does the same for type 4102.
     */
    private void goVideoAddPageAddWm(){
        Intent goBack = new Intent();
        goBack.putExtra("picked_media_file",selectedMedia.get(0).getPath());
        setResult(RESULT_OK,goBack);
        goFinishCurPage();
    }

    private void goImageRepaclePage(){
        Intent goBack = new Intent();
        goBack.putExtra("picked_media_file",selectedMedia.get(0).getPath());
        setResult(RESULT_OK,goBack);
        goFinishCurPage();
    }


    // 图片加水印
    private void goImageWatermarkPage(){
        // Each forward step uses only the first picked file, then closes this page so back does
        // not return here.
        String path = selectedMedia.get(0).getPath();
        LocalImagePage.start(mActivity,path);
        goFinishCurPage();
    }

    // 图片添加音乐
    private void goImageAddPage(){
        String path = selectedMedia.get(0).getPath();
        ImageAddPage.start(mActivity,path);
        goFinishCurPage();
    }

    // 图片去除音乐
    private void goImageRemovePage(){
        String path = selectedMedia.get(0).getPath();
        ImageRemovePage.start(mActivity,path);
        goFinishCurPage();
    }

    // 视频添加音乐
    private void goVideoAddPage(){
        String path = selectedMedia.get(0).getPath();
        VideoAddPage.start(mActivity,path);
        goFinishCurPage();
    }

    // 视频去除音乐
    private void goVideoRemovePage(){
        String path = selectedMedia.get(0).getPath();
        VideoRemovePage.start(mActivity,path);
        goFinishCurPage();
    }

    private void goFinishCurPage(){
        finish();
    }

    @Override
    public int onGetContainerViewOrientSize() {
        // getWidth is 0 until the list has been laid out.
        if (bind.rvMedias == null) return 0;
        return bind.rvMedias.getWidth();
    }

    @Override
    public void onMediaItemRemoved(MediaFile mediaFile) {
        // A file that was never picked is ignored, so repeated removal events do nothing.
        if(selectedMedia != null && selectedMedia.contains(mediaFile)){
            selectedMedia.remove(mediaFile);
            pickedAdapter.notifyDataSetChanged();
            // Resets the hint, which is the same fixed text as at start.
            setSelectedMeida();
        }
    }

    private void setSelectedMeida(){
        String tips = "";
        if (mIsVideoMode){
            tips = "请选择<font color='#ABD7B0'>1</font>个视频";
        }else{
            tips = "请选择<font color='#ABD7B0'>1</font>张图片";
        }
        bind.tvPicked.setText(Html.fromHtml(tips));
    }

    @Override
    public void onMediaItemAdd(MediaFile mediaFile) {
        // Single choice replaces any earlier pick; the list is recreated only if it is null.
        if (mIsSingleChoose){
            if(selectedMedia != null)
                selectedMedia.clear();
            else
                selectedMedia = new ArrayList<>();

            selectedMedia.add(mediaFile);
            pickedAdapter.notifyDataSetChanged();
        }else{
            // In multi-choice mode a file already in the list is not added twice.
            if(selectedMedia != null && !selectedMedia.contains(mediaFile)) {
                selectedMedia.add(mediaFile);
                setSelectedMeida();
            }
        }
    }

    /**
     * Gives every item a fixed 15-pixel top offset, a double left gap for position 0 and a single
     * gap elsewhere, and a single right gap.
     */
    public class HorizontalItemDecoration  extends RecyclerView.ItemDecoration {
        private int space;

        public HorizontalItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int child = parent.getChildAdapterPosition(view);

            outRect.top = 15;
            if (child == 0){
                outRect.left = space * 2;
            }else{
                outRect.left = space;
            }
            outRect.right = space;
        }
    }

    /**
     * Gives grid cells even gaps: inner gaps are the space and the outer left and right edges get
     * double, while the first row has no top gap.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            //这里不考虑超出边界，加入的item是0，1，2。0，1，2。0，1，2的顺序，如果用户新增加的item变成0，1，2，1，2，2三层，扰乱了顺序。就不适用了。
            int child = parent.getChildAdapterPosition(view);
            // With space 2, position 5 is row 1, column 2, so it gets left 2, top 2, right 4,
            // bottom 2; position 0 gets left 4, top 0, right 2, bottom 2.
            int row = child / KColumnCount;
            int column = child % KColumnCount;
            if (column == 0) {
                outRect.left = space * 2;
            } else {
                outRect.left = space;
            }

            if (row == 0) {
                outRect.top = 0;
            } else {
                outRect.top = space;
            }
            if (column == KColumnCount - 1) {
                outRect.right = space * 2;
            } else {
                outRect.right = space;
            }
            outRect.bottom = space;
        }
    }
}
