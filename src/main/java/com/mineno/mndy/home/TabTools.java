/*
 * Builds a tools tab with a category pager linked to a tab strip, an auto-scrolling two-image
 * banner, and buttons that open the media picker, a link page, the watermark catalogue or the
 * camera. The category titles from WatermarkRouter.getWaterClassTypes feed both the pager adapter
 * and the tab labels. The banner starts at page Integer.MAX_VALUE / 2, and a Timer advances
 * currentPosition every three seconds through a main-thread Handler, while the page-change
 * callback keeps currentPosition in step with manual swipes. Each media button first asks for
 * storage permission and then starts MediaPickerPage with its own request code and boolean flag.
 */
package com.mineno.mndy.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import cn.julia.superpermission.PermissionMgr;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.mineno.camera.activity.CameraPage;
import com.mineno.camera.activity.WaterMarkTypePage;
import com.mineno.camera.adapter.ClassTypePageAdapter;
import com.mineno.camera.config.TypeConstant;
import com.mineno.camera.config.WatermarkConstant;
import com.mineno.camera.config.WatermarkRouter;
import com.mineno.camera.data.DataFormat;
import com.mineno.camera.data.WaterMarkConfigModel;
import com.mineno.mndy.R;
import com.mineno.mndy.activity.VideoLinkRemovePage;
import com.mineno.mndy.common.UserPayActivity;
import com.mineno.mndy.databinding.TabToolsBinding;
import com.mineno.tools.media.ui.MediaPickerPage;
import com.mineno.ui.adapter.BannerAdapter;
import com.mineno.ui.vb.VbBaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TabTools extends VbBaseFragment<TabToolsBinding> {
    private static final String TAG = TabTools.class.getName();
    private List<String> dataList;
    private ClassTypePageAdapter adapter;
    private TabLayoutMediator mediator;

    private List<Integer> bannerList;
    private BannerAdapter bannerAdapter;
    private Handler handler;
    private Timer timer;
    /**
     * Shared by the timer's posted runnable and the page-change callback, both on the main thread,
     * so it follows the visible banner page.
     */
    private int currentPosition = 0;

    public TabTools() {
    }

    public static TabTools newInstance() {
        TabTools fragment = new TabTools();
        return fragment;
    }

    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        // The same list supplies page count to the adapter and titles to the tab strip, so their
        // order must stay aligned.
        dataList = WatermarkRouter.getWaterClassTypes();
        adapter = new ClassTypePageAdapter(this, dataList);
        bind.viewpager2.setAdapter(adapter);
        bind.viewpager2.setUserInputEnabled(true);
        // -1 is ViewPager2's OFFSCREEN_PAGE_LIMIT_DEFAULT, which leaves page retention to
        // RecyclerView's normal caching.
        bind.viewpager2.setOffscreenPageLimit(-1);

        // Tab titles are looked up by position in dataList; attach must follow setAdapter, because
        // TabLayoutMediator throws when the pager has no adapter yet.
        mediator = new TabLayoutMediator(bind.tablayout, bind.viewpager2, true, true, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(dataList.get(position));
            }
        });
        mediator.attach();

        // 设置banner
        handler=new Handler(Looper.getMainLooper());
        initBannerList();
        bannerAdapter=new BannerAdapter(bannerList);
        bind.viewPagerBanner.setAdapter(bannerAdapter);
        // The jump to the middle is not animated, leaving room to swipe either way;
        // currentPosition is set to match so the first tick moves to Integer.MAX_VALUE / 2 + 1.
        bind.viewPagerBanner.setCurrentItem(Integer.MAX_VALUE / 2,false);
        currentPosition = Integer.MAX_VALUE / 2;
        startBannerLoop();

        bind.viewPagerBanner.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // After a manual swipe to page p, the next tick advances to p + 1 instead of
                // jumping back.
                currentPosition = position;
            }
        });

        // The position comes from BannerAdapter; 0 opens the camera with the work-record template
        // and any other value opens UserPayActivity.
        bannerAdapter.setOnBannerItemClickListener(position -> {
            if (position == 0){
                WaterMarkConfigModel bean = new WaterMarkConfigModel(WatermarkConstant.WaterMarkName_4_1_drawable, WatermarkConstant.WaterMarkName_4_1, DataFormat.DATAFORMAT0, "工作记录", TypeConstant.valueType1,TypeConstant.inputProRemark);
                goCarmerWithWaterMark(bean);
            }else {
                Intent activity = new Intent(requireContext(),UserPayActivity.class);
                startActivity(activity);
            }
        });
    }

    private void initBannerList(){
        // The order of the two drawable ids sets which image the adapter holds at index 0 and 1.
        bannerList=new ArrayList<>();
        bannerList.add(R.mipmap.tool_img_banner);
        bannerList.add(R.mipmap.tool_img_vip);
    }

    private void startBannerLoop() {
        // 设置自动轮播
        timer =new Timer();
        // The first tick fires after 3000 ms and then repeats every 3000 ms until the timer is
        // cancelled.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 切换到下一页
                handler.post(()->{
                    // Incrementing before setCurrentItem moves to the next page with a smooth
                    // scroll.
                    currentPosition++;
                    bind.viewPagerBanner.setCurrentItem(currentPosition,true);
                });

            }
        },3000,3000);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener(View root) {
        // Each media button passes its own numeric request code and a true or false flag to
        // MediaPickerPage once storage is granted; denial does nothing.
        bind.videoRemove.setOnClickListener(view ->  PermissionMgr.permission("STORAGE").setDesc("存储权限：获取手机图片或视频及保存编辑文件。").callback(new PermissionMgr.SimpleCallback() {
            @Override
            public void onGranted() {
                MediaPickerPage.start(mActivity, 4101, true);
            }

            @Override
            public void onDenied() {

            }
        }).request());
        bind.videoLink.setOnClickListener(view -> readyGo(VideoLinkRemovePage.class));
        bind.videoAdd.setOnClickListener(view -> PermissionMgr.permission("STORAGE").setDesc("存储权限：获取手机图片或视频及保存编辑文件。").callback(new PermissionMgr.SimpleCallback() {
            @Override
            public void onGranted() {
                MediaPickerPage.start(mActivity, 4100, true);
            }

            @Override
            public void onDenied() {

            }
        }).request());
        bind.imageRemove.setOnClickListener(view ->  PermissionMgr.permission("STORAGE").setDesc("存储权限：获取手机图片或视频及保存编辑文件。").callback(new PermissionMgr.SimpleCallback() {
            @Override
            public void onGranted() {
                MediaPickerPage.start(mActivity, 4099, false);
            }

            @Override
            public void onDenied() {

            }
        }).request());
        bind.imageAdd.setOnClickListener(view ->  PermissionMgr.permission("STORAGE").setDesc("存储权限：获取手机图片或视频及保存编辑文件。").callback(new PermissionMgr.SimpleCallback() {
            @Override
            public void onGranted() {
                MediaPickerPage.start(mActivity, 4098, false);
            }

            @Override
            public void onDenied() {

            }
        }).request());
        bind.tzbj.setOnClickListener(view ->  PermissionMgr.permission("STORAGE").setDesc("存储权限：获取手机图片或视频及保存编辑文件。").callback(new PermissionMgr.SimpleCallback() {
            @Override
            public void onGranted() {
                MediaPickerPage.start(mActivity, 4097, false);
            }

            @Override
            public void onDenied() {

            }
        }).request());
        bind.more.setOnClickListener(view -> readyGo(WaterMarkTypePage.class));
        bind.imgGoPhoto.setOnClickListener(view ->{
            WaterMarkConfigModel bean = new WaterMarkConfigModel(WatermarkConstant.WaterMarkName_4_1_drawable, WatermarkConstant.WaterMarkName_4_1, DataFormat.DATAFORMAT0, "工作记录", TypeConstant.valueType1,TypeConstant.inputProRemark);
            goCarmerWithWaterMark(bean);
        });
    }

    /**
     * Storage and camera are requested together, and CameraPage only starts once both are granted.
     */
    private void goCarmerWithWaterMark(WaterMarkConfigModel bean) {
        PermissionMgr.permission("STORAGE", "CAMERA").setDesc("相机权限：用于调用相机拍照。\n存储权限：获取手机图片及保存打卡图片。").callback(new PermissionMgr.SimpleCallback() {
            @Override
            public void onGranted() {
                CameraPage.start(mActivity, bean);
            }

            @Override
            public void onDenied() {

            }
        }).request();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // 停止自动轮播
        if (timer != null) {
            // Cancelling stops future ticks, and nulling the field lets a repeated onDestroy skip
            // the cancel.
            timer.cancel();
            timer = null;
        }
    }
}
