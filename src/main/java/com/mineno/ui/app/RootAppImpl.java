/*
 * Fills in the parent's set-up hooks for this build. They pass the ad configuration with channel,
 * package and version, and exempt VIP users from other ads. They also start the request and
 * statistics helpers, add the launcher activity to the filtered class list, and set up the ad
 * database together with the media table. Analytics is started early with the same channel.
 */
package com.mineno.ui.app;

import cn.vellavex.ttlib.db.DbHelper;
import cn.vellavex.ttlib.init.AdConfigInit;

import com.calrerex.umeng.init.UmengInit;
import com.calrerex.umeng.statistics.UmengStatisticsUtil;
import com.mineno.mndy.BuildConfig;
import com.mineno.mndy.common.LauncherActivity;
import com.mineno.mndy.db.MediaModel;
import com.mineno.watermark.util.ReqUtils;

import java.util.Collections;

/**
 * The manifest's Application: this app's channel, version and SDK set-up for the ad library.
 */
public class RootAppImpl extends RootApp {

    /**
     * The same channel string goes to both the ad set-up and the analytics start.
     */
    private static final String CHANNEL = "yingyongbao";
    private static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";

    @Override
    public void initAdSDk() {
        // The version comes from BuildConfig, so each build reports its own version.
        AdConfigInit.init(this, CHANNEL, getPackageName(), BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE, null);
    }

    @Override
    protected boolean checkVipNoOtherAdvert() {
        // Reads the account that RootApp.onCreate restored.
        return isVip();
    }

    @Override
    protected void initSdkInApp() {
        ReqUtils.init(this);
        UmengStatisticsUtil.init(this);
    }

    @Override
    public void initFilterActivity() {
        // The launcher activity is added to the parent's list by its class name.
        mClsName.add(LauncherActivity.class.getName());
    }

    @Override
    protected void initDatabaseAndOtherPlugin() {
        // The ad library's database, with the app's own saved-media table.
        DbHelper.initAdvDatabase(this, "urpapa_ad", 3, Collections.singletonList(MediaModel.class.getName()));
    }

    @Override
    protected void preInitUmengSdk() {
        UmengInit.tryInitUmengSdk(this, UMENG_APP_KEY, CHANNEL);
    }
}
