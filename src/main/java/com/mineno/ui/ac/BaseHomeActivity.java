/*
 * Builds the home screen in a fixed order: tab data, a bottom bar with extra web-page tabs when
 * "apptab" adverts are stored, the main-page ad for non-VIP users, then subclass config and update
 * checks. Back presses exit on a second tap within 2 seconds. The exception is a non-VIP user who
 * has agreed to the policy and has a stored "quitmulti" advert: the activity then finishes at
 * once.
 */
package com.mineno.ui.ac;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import cn.vellavex.store.StoreConfig;
import cn.vellavex.ttlib.db.DbHelper;
import cn.vellavex.ttlib.helper.AdLoadHelper;
import cn.vellavex.ttlib.http.model.AdvertModel;

import com.mineno.mndy.util.map.AppDisposition;
import com.mineno.tools.debug.Lg;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseHomeActivity extends BaseActivity  {

    /**
     * Filled by subclasses, which use these lists to build the bottom tabs.
     */
    protected List<String> tabText = new ArrayList<>();
    protected List<Object> tabNormalIcon = new ArrayList<>();
    protected List<Object> tabSelectIcon = new ArrayList<>();
    protected List<Fragment> tabFragments = new ArrayList<>();
    /**
     * Adverts stored for location "apptab". When this list is non-empty, addTabH5Page runs before
     * the bottom bar is built.
     */
    protected List<AdvertModel> mTabH5Models;

    @Override
    protected void initView(Bundle savedInstanceState) {
        intHomepageView(savedInstanceState);
    }

    protected abstract void intHomepageView(Bundle savedInstanceState);

    protected abstract void initBottombar();


    protected abstract void initNormalTabDatas();


    protected abstract void initDailyActiveConfig();


    @Override
    protected void initData() {
        // Normal tabs are filled first, so the bottom bar built in initTabH5Datas sees them.
        initNormalTabDatas();
        initTabH5Datas();
        tryLoadAndshowBanner();
        showMainPageAdv();
        initDailyActiveConfig();
        checkAppUpdateStatus();

        // 初始化地图工具
        AppDisposition.appContext = this.getApplication();
    }



    private void initTabH5Datas() {
        mTabH5Models = DbHelper.searchAdvertByLocation("apptab");
        // A null result and an empty list both fall back to the plain bottom bar.
        if (mTabH5Models != null && mTabH5Models.size() > 0) {
            initBottombarWithTabH5();
        } else {
            initBottombar();
        }
    }

    protected void initBottombarWithTabH5() {
        addTabH5Page();
        initBottombar();
    }



    protected abstract void addTabH5Page();

    /**
     * 检查app更新状态，如果需要更新，提示更新
     */
    protected abstract void checkAppUpdateStatus();


    protected void tryLoadAndshowBanner() {

    }

    protected void showMainPageAdv() {
        // VIP users get no main-page ad.
        if (!isVip()) {
            AdLoadHelper.get().loadAdv("mainadmulti", mActivity);
            return;
        }
    }

    /**
     * Time of the last back press that showed the exit toast. 0 means none yet, so the first press
     * always shows the toast.
     */
    private long mTimeStamp = 0;

    @Override
    public void onBackPressed() {
        Log.d("onBackPressed", "should show quit adverst ");
        boolean agreeStatus = StoreConfig.getPolicyAgreed(getApplicationContext());
        // VIP users and users who have not agreed skip the quit-advert lookup and use the two-tap
        // exit.
        if (isVip() || !agreeStatus) {
            checkExit();
            return;
        }

        AdvertModel advertModel = DbHelper.searchFirstAdvertByType("quitmulti");
        Lg.d("onBackPressed advertModel = " + advertModel);
        // A stored advert on an activity that is not already finishing closes it immediately;
        // otherwise the two-tap rule applies.
        if (advertModel != null && !isFinishing()) {
            shouldShowQuitAdvertNew(advertModel);
        } else {
            checkExit();
        }
    }

    private void shouldShowQuitAdvertNew(AdvertModel advertModel) {
        kissAppAndExit();
    }


    protected void checkExit() {
        // Taps at t=0 ms and t=1500 ms exit the activity. Taps at t=0 ms and t=2500 ms show the
        // toast again and reset the stamp.
        if (System.currentTimeMillis() - mTimeStamp < 2000) {
            super.onBackPressed();
        } else {
            mTimeStamp = System.currentTimeMillis();
            Toast.makeText(this, "请再次点击退出", Toast.LENGTH_SHORT).show();
        }
    }

    private void kissAppAndExit() {
        finish();
    }
}
