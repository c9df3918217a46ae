/*
 * Keeps the Application passed to init and uses it to send each event key to
 * MobclickAgent.onEvent; calls made before init only log an error and send nothing.
 */
package com.calrerex.umeng.statistics;

import android.app.Application;

import com.calrerex.umeng.debug.LgDedug;
import com.umeng.analytics.MobclickAgent;

/**
 * Description：友盟的页面自定义事件
 */
public class UmengStatisticsUtil {

    private static final String TAG = "UmengStatisticsUtil";

    private static Application mApplication;

    public static void init(Application context){
        mApplication =context;
    }

    public static void mobClickAgent(String key){
        if(mApplication!=null){
            LgDedug.d(TAG, " send event :"+key);
            MobclickAgent.onEvent(mApplication,key);
        }
        else{
            LgDedug.e(TAG, " not init....");
        }

    }


}
