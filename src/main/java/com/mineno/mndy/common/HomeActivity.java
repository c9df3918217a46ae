/*
 * Main screen: a bottom bar of tab fragments with a centre camera button, a banner ad for non-VIP
 * users, and start-up checks. The base class drives setup through the overridden hooks.
 * initNormalTabDatas fills four parallel lists (titles, normal icons, selected icons, fragments)
 * that initBottombar hands to the bar. addTabH5Page can insert a web tab into all four lists and
 * rebuild the bar. checkAppUpdateStatus copies SVG assets, checks whether an updated policy must
 * be shown, then offers VIP to non-members.
 */
package com.mineno.mndy.common;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import cn.vellavex.h5lib.web.H5WebActivity;
import cn.vellavex.h5lib.web.TabLoadH5Fragment;
import cn.vellavex.store.StoreConfig;
import cn.vellavex.ttlib.helper.AdLoadHelper;
import cn.vellavex.ttlib.http.base.BaseModel;
import cn.vellavex.ttlib.http.model.PolicyModel;
import cn.vellavex.ttlib.http.retrofit.method.RetrofitMethod;
import cn.vellavex.ttlib.http.retrofit.observer.RootObserver;
import cn.julia.superpermission.PermissionMgr;

import com.example.kluas_daily_alive.DeviceToolHelper;
import com.mineno.camera.activity.CameraPage;
import com.mineno.camera.config.TypeConstant;
import com.mineno.camera.config.WatermarkConstant;
import com.mineno.camera.data.DataFormat;
import com.mineno.camera.data.WaterMarkConfigModel;
import com.mineno.mndy.R;
import com.mineno.mndy.home.MapFragment;
import com.mineno.mndy.home.TabFakeLoc;
import com.mineno.mndy.home.TabTools;
import com.mineno.mndy.home.TabUser;
import com.mineno.mndy.util.GlideImageLoader;
import com.mineno.mndy.util.ListUtil;
import com.mineno.mndy.util.map.AppDisposition;
import com.mineno.mndy.util.map.MySharedPreferences;
import com.mineno.tools.debug.Lg;
import com.mineno.tools.policy.PolicyUtil;
import com.calrerex.umeng.UmengDefaultConstants;
import com.calrerex.umeng.statistics.UmengStatisticsUtil;
import com.mineno.ui.ac.BaseHomeActivity;
import com.mineno.ui.app.RootAppImpl;
import com.mineno.ui.bar.CenterBtnBar;
import com.mineno.ui.dialog.PolicyUpdateDialog;
import com.mineno.ui.dialog.VipNotifyDialog;
import com.mineno.watermark.util.AssetsUtil;
import com.mineno.watermark.util.EyeObserver;
import com.rx.img.RxImagePicker;

import java.lang.ref.WeakReference;

public class HomeActivity extends BaseHomeActivity {
    private static final String TAG = "HomeActivity";

    /**
     * Holds the banner. It stays null until intHomepageView finds it, and it is hidden once VIP is
     * bought.
     */
    private FrameLayout adContainer;  // ad's container

    /**
     * Policy-agreed flag, read from StoreConfig in initDailyActiveConfig and passed on to
     * DeviceToolHelper.
     */
    private boolean mIsShowPricyDialogAgreed;

    private CenterBtnBar navigationBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_page;
    }

    @Override
    protected void intHomepageView(Bundle savedInstanceState) {
        adContainer = findViewById(R.id.banner_container);
        navigationBar = findViewById(R.id.navigationBar);
    }

    @Override
    protected void initListener() {
        // nothing to do
    }

    @Override
    protected void initNormalTabDatas() {
        // Sets static shared state in AppDisposition before the tab fragments below are created,
        // so code reading AppDisposition.appContext or its preferences finds them already set.
        AppDisposition.appContext = getApplication();
        AppDisposition.mySharedPreferences = new MySharedPreferences();
        RxImagePicker.init(new GlideImageLoader());

        // Entry i of each of the four lists forms tab i. All four lists must be filled in the same
        // order and kept the same length.
        tabText.add("定位");
        tabText.add("工具");
        tabText.add(" 地图");
        tabText.add("我的");

        tabNormalIcon.add(R.mipmap.tab_location_nor);
        tabNormalIcon.add(R.mipmap.tab_tool_nor);
        tabNormalIcon.add(R.mipmap.tab_map_nor);
        tabNormalIcon.add(R.mipmap.tab_me_nor);

        tabSelectIcon.add(R.mipmap.tab_location_sel);
        tabSelectIcon.add(R.mipmap.tab_tool_sel);
        tabSelectIcon.add(R.mipmap.tab_map_sel);
        tabSelectIcon.add(R.mipmap.tab_me_sel);

        tabFragments.add(TabFakeLoc.newInstance());
        tabFragments.add(TabTools.newInstance());
        tabFragments.add(new MapFragment());
        tabFragments.add(TabUser.newInstance());
    }

    @Override
    protected void tryLoadAndshowBanner() {
        // VIP users get no banner. callBackVipPaySuccess hides an already loaded banner when VIP
        // is bought during the session.
        if (!isVip()) {        // 非会员
            AdLoadHelper.get().loadBannerAdv(mActivity, adContainer, null);
        }
    }

    @Override
    protected void initDailyActiveConfig() {
        mIsShowPricyDialogAgreed = StoreConfig.getPolicyAgreed(getApplicationContext());
        // The helper receives the activity only through a WeakReference, together with the
        // app_flag string, the agreed flag and a fixed channel string.
        DeviceToolHelper.initWithCondition(new WeakReference<>(this), getResources().getString(R.string.app_flag), mIsShowPricyDialogAgreed, "yingyongbao");
    }

    @Override
    protected void checkAppUpdateStatus() {
        // 从assets拷贝svg文件
        AssetsUtil.copySvgsFromAssets(new EyeObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                Log.d(TAG, "onNext(),AssetsUtil  result = " + aBoolean);
                if (aBoolean) {
                    StoreConfig.setResultStatus(HomeActivity.this.mContext, true);
                }
            }
        });
        // Both checks run on every call, so a non-VIP user sees the VIP dialog each time,
        // alongside any policy dialog that is due.
        checkPolicyUpdate();

        // vip notify
        tryShowVipDialog();
    }

    private void checkPolicyUpdate() {
        final boolean policyNotify = StoreConfig.isPolicyNotify(mContext);
        Log.d(TAG, "checkPolicyUpdate() policyNotify = " + policyNotify);
        // The notify flag is cleared once the user agrees, or once the check decides no dialog is
        // due. After that, no further policy requests are made.
        if(!policyNotify) {
            return;
        }
        // 查询更新时间
        RetrofitMethod.getPolicyUpdate(new RootObserver<BaseModel<PolicyModel>>(this) {
            @Override
            public void onNext(BaseModel<PolicyModel> data) {
                // 更新提示弹窗
                if (ListUtil.isOk(data)) {
                    PolicyModel policyModel = data.getData();
                    if (policyModel != null && policyModel.getF_AlertType()== 1) {
                        // Only alert type 1 is handled. The server time is in seconds and is
                        // turned into milliseconds: 1,000 s becomes 1,000,000 ms, which is then
                        // compared with the stored first-use time.
                        long time = policyModel.getF_AlertTime()*1000L;
                        long firtUseTime = StoreConfig.getFirstUseTime(HomeActivity.this.mContext);
                        Log.d(TAG, "checkPolicyUpdate()     timStamp = " + time);
                        Log.d(TAG, "checkPolicyUpdate() firstUseTime = " + firtUseTime);
                        // If first use came before the alert time, the dialog shows at once.
                        // Otherwise it shows only when the app has started more than once and the
                        // current time is past the alert time. For example, a first start with
                        // times = 1 clears the flag instead.
                        if(firtUseTime < time) { // 安装时间小于更新点，弹窗显示
                            showPolicyUpdateDialog();
                        } else { // 安装时间不小于更新点，启动次数大于1且当前时间大于更新点时弹窗显示
                            long times = StoreConfig.getAppStartTimes(HomeActivity.this.mContext);
                            long timeMillis = System.currentTimeMillis();

                            Log.d(TAG, "checkPolicyUpdate()   timeMillis = " + timeMillis);
                            Log.d(TAG, "checkPolicyUpdate()        times = " + times);
                            if(times > 1 && timeMillis > time) {
                                showPolicyUpdateDialog();
                            } else { // 不显示弹窗，更新弹窗展示状态
                                // Clearing the flag here stops the request from being made on
                                // later starts.
                                StoreConfig.setPolicyNotify(HomeActivity.this.mContext, false);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    private void showPolicyUpdateDialog() {
        new PolicyUpdateDialog(mContext, new PolicyUpdateDialog.PolicyUpdateListener() {
            @Override
            public void onAgree() {
                // Only agreeing clears the flag. Leaving through the policy links keeps it set, so
                // the dialog can return on the next check. Disagreeing closes the home screen.
                StoreConfig.setPolicyNotify(mContext, false);
            }

            @Override
            public void onDisAgree() {
                finish();
            }

            @Override
            public void onPrivacy() {
                H5WebActivity.onStartFullScreen(mActivity, PolicyUtil.getAppPolicy());
            }

            @Override
            public void onUserPolicy() {
                H5WebActivity.onStartFullScreen(mActivity, PolicyUtil.getUserPolicy());
            }
        }).show();
    }

    private void tryShowVipDialog() {
        if (!isVip()) {        // 非会员
            showVipNotify();
        }
    }

    private void showVipNotify() {
        new VipNotifyDialog(mContext,() -> {
            goVipPage();
        }).show();
    }

    @Override
    protected void callBackVipPaySuccess() {
        showToast("已开通VIP");
        // The null check covers the case where the container was never found.
        if (adContainer != null) {
            adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initBottombar() {
        navigationBar
                .fragmentActivity(this)
                .titles(tabText)
                .normalIcons(tabNormalIcon)
                .selectIcons(tabSelectIcon)
                .fragmentList(tabFragments)
                .canScroll(false)
                .hasPadding(true)
                .setOnNavClickListener(new CenterBtnBar.OnNavClickListener() {

                    @Override
                    public boolean onNavbClick(View v, int position) {
                        // The tapped position indexes UMENG_ACTION_LIST, so that array's order
                        // must follow the tab order, including any inserted web tab.
                        UmengFuncWithPos(position);
                        return false;
                    }

                    /**
                     * 中间centerbtnbar的点击（拍摄按钮的点击）
                     */
                    @Override
                    public void onCenterClick() {
                        // The centre button always opens the camera with one fixed watermark
                        // preset and a work-record title.
                        WaterMarkConfigModel model = new WaterMarkConfigModel(
                                WatermarkConstant.WaterMarkName_4_1_drawable,
                                WatermarkConstant.WaterMarkName_4_1,
                                DataFormat.DATAFORMAT0,
                                "工作记录",
                                TypeConstant.valueType1,
                                TypeConstant.inputProRemark);
                        goCarmerWithWaterMark(model); // 进入相机
                    }
                })
                .build();
        // Selects the first tab after every build, including the rebuild from addTabH5Page, so
        // inserting a tab returns the user to tab 0.
        navigationBar.swithToIndexPage(0);
    }

    private void goCarmerWithWaterMark(WaterMarkConfigModel bean) {
        // The camera opens only when both storage and camera permissions are granted, and a denial
        // does nothing. The description text explains to the user why each permission is asked
        // for.
        PermissionMgr.permission("STORAGE", "CAMERA")
                .setDesc("相机权限：用于调用相机拍照。\n存储权限：获取手机图片及保存打卡图片。")
                .callback(new PermissionMgr.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        CameraPage.start(mActivity, bean);
                    }

                    @Override
                    public void onDenied() {

                    }
                }).request();
    }

    private void UmengFuncWithPos(int index) {
        Lg.d(TAG, "UmengFuncWithPos(),pos = " + index);
        UmengStatisticsUtil.mobClickAgent(UmengDefaultConstants.UMENG_ACTION_LIST[index]);
    }

    @Override
    protected void addTabH5Page() {
        final int size = tabFragments.size();
        // The web tab goes in at index 3, or at the last slot when there are at most three tabs.
        // With the four normal tabs it lands at position 3, before the user tab. With three tabs
        // the index is 2, so it lands before the last one.
        int  index = 3;
        if (size <= 3) {
            index = size - 1;
        }
        Lg.d("size = " + size + " , index = " + index);

        // Only the first H5 model is used, so mTabH5Models must be non-empty. The same icon serves
        // both the selected and normal states.
        tabText.add(index, mTabH5Models.get(0).getAdvert_title());
        tabSelectIcon.add(index, mTabH5Models.get(0).getAdvert_param_0());
        tabNormalIcon.add(index, mTabH5Models.get(0).getAdvert_param_0());
        tabFragments.add(index, TabLoadH5Fragment.newFullInstance(mTabH5Models.get(0).getAdvert_param_3(), mTabH5Models.get(0).getAdvert_param_1(), "getUserInfoFromAndroid", RootAppImpl.getLoginUserId()));
        // Rebuilding the bar makes the new tab appear. All four lists were extended at the same
        // index, so they stay aligned.
        initBottombar();
    }

    /**
     * The lifecycle and state overrides from here down only call super and log, which traces how
     * the home screen is started, paused, stopped, saved and restored.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Lg.d(TAG,"onStart()");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Lg.d(TAG,"onResume()");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Lg.d(TAG, "onRestoreInstanceState()-1");
    }

    /**
     * Android calls the PersistableBundle overloads only for activities declared with a
     * persistable mode; the Bundle versions cover the usual path.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        Lg.d(TAG, "onRestoreInstanceState()-2");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Lg.d(TAG,"onPause()");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Lg.d(TAG,"onStop()");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Lg.d(TAG, "onSaveInstanceState()-1");
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        Lg.d(TAG, "onSaveInstanceState()-2");
    }
}
