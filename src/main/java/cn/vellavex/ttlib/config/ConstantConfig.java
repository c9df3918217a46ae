/*
 * Groups the string and int constants that tag ad slots, ad events and ad kinds. Each set is
 * wrapped in an androidx typedef annotation, so lint can check that a parameter receives only one
 * of the listed values. The annotations have SOURCE retention, so they are dropped from compiled
 * classes and give no check at runtime. The AdTypeStr strings are the advert_location values that
 * DbHelper queries on. The AdTypes numbers, turned into text, are the advert_param_2 values it
 * compares against.
 */
package cn.vellavex.ttlib.config;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class ConstantConfig {

    @StringDef({AdBannerTitle.BANNER_HOMEPAGE_TITLE, AdBannerTitle.BANNER_SHOWPAGE_TITLE, AdBannerTitle.BANNER_FINISHPAGE_TITLE
            , AdBannerTitle.BANNER_OTHER_1_TITLE, AdBannerTitle.BANNER_OTHER_2_TITLE, AdBannerTitle.BANNER_OTHER_3_TITLE
    })
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER})
    public @interface AdBannerTitle {
        String BANNER_HOMEPAGE_TITLE = "BANNER_HOMEPAGE";

        String BANNER_SHOWPAGE_TITLE = "BANNER_SHOWPAGE";

        String BANNER_FINISHPAGE_TITLE = "BANNER_FINISHPAGE";

        String BANNER_OTHER_1_TITLE = "BANNER_OTHER_1";

        String BANNER_OTHER_2_TITLE = "BANNER_OTHER_2";

        String BANNER_OTHER_3_TITLE = "BANNER_OTHER_3";

    }

    /**
     * Six feed slot titles, each string equal to its constant's name.
     */
    @StringDef({AdFeedTitle.FEED_INDEX_1, AdFeedTitle.FEED_INDEX_2, AdFeedTitle.FEED_INDEX_3, AdFeedTitle.FEED_INDEX_4, AdFeedTitle.FEED_INDEX_5, AdFeedTitle.FEED_INDEX_6})
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER})
    public @interface AdFeedTitle {
        String FEED_INDEX_1 = "FEED_INDEX_1";
        String FEED_INDEX_2 = "FEED_INDEX_2";
        String FEED_INDEX_3 = "FEED_INDEX_3";
        String FEED_INDEX_4 = "FEED_INDEX_4";
        String FEED_INDEX_5 = "FEED_INDEX_5";
        String FEED_INDEX_6 = "FEED_INDEX_6";
    }

    /**
     * Ad event kinds; the error code is -1, so it stays apart from the 0 to 4 run of normal
     * events.
     */
    @IntDef({AdClickType.KEY_ADV_GET, AdClickType.KEY_ADV_SHOW, AdClickType.KEY_ADV_CLICK, AdClickType.KEY_ADV_CANCEL, AdClickType.KEY_ADV_SKIP, AdClickType.KEY_ADV_ERROR})
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER})
    public @interface AdClickType {
        int KEY_ADV_ERROR = -1;
        int KEY_ADV_GET = 0;         //  Adv 的获取
        int KEY_ADV_SHOW = 1;        //  Adv 的显示
        int KEY_ADV_CLICK = 2;       //  Adv 的点击
        int KEY_ADV_CANCEL = 3;      //  Adv 的取消
        int KEY_ADV_SKIP = 4;        //  Adv 的跳过
    }

    /**
     * Slot location keys that match the advert_location column. DbHelper queries banner, button,
     * float and flow directly, and its LIKE "neirong%" lookup matches the five KEY_ADV_TT_BANNER
     * values.
     */
    @StringDef({AdTypeStr.KEY_ADV_OPEN, AdTypeStr.KEY_ADV_FOLLOW, AdTypeStr.KEY_ADV_FLOAT, AdTypeStr.KEY_ADV_BUTTON, AdTypeStr.KEY_ADV_BANNER, AdTypeStr.KEY_ADV_HOMEPAGE, AdTypeStr.KEY_ADV_REWARD, AdTypeStr.KEY_ADV_FINISH,
            AdTypeStr.KEY_ADV_ACTIVE,AdTypeStr.KEY_ADV_ACTIVE_MULTI, AdTypeStr.KEY_ADV_REWARD_ADDED, AdTypeStr.KEY_ADV_NOVEL, AdTypeStr.KEY_ADV_CLIP, AdTypeStr.KEY_ADV_QUIT, AdTypeStr.KEY_ADV_TABPAGE, AdTypeStr.KEY_ADV_FINISH_MULTI, AdTypeStr.KEY_ADV_HOMEPAGE_MULTI, AdTypeStr.KEY_ADV_QUIT_MULTI,
            AdTypeStr.KEY_ADV_TT_BANNER1, AdTypeStr.KEY_ADV_TT_BANNER2, AdTypeStr.KEY_ADV_TT_BANNER3
            , AdTypeStr.KEY_ADV_TT_BANNER5, AdTypeStr.KEY_ADV_TT_BANNER6
            , AdTypeStr.KEY_ADV_NEW_INTERSTITIAL

    })
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER})
    public @interface AdTypeStr {
        String KEY_ADV_NEW_INTERSTITIAL = "newinsert"; //新插屏广告
        String KEY_ADV_OPEN = "open";        //  开屏
        String KEY_ADV_FOLLOW = "flow";      //  信息流
        String KEY_ADV_FLOAT = "float";      //  悬浮
        String KEY_ADV_BUTTON = "button";    //  按钮
        String KEY_ADV_BANNER = "banner";    //  banner
        String KEY_ADV_HOMEPAGE = "mainad";  //  首页【mainad】 的单个广告
        String KEY_ADV_REWARD = "Lock";      //  激励：广告平台中的配置名为 Lock
        String KEY_ADV_FINISH = "finish";    //  finish 界面
        String KEY_ADV_ACTIVE = "active";    //  激活
        String KEY_ADV_ACTIVE_MULTI = "activemulti";  //  多层激活
        String KEY_ADV_REWARD_ADDED = "addlock";      //  激励助力
        String KEY_ADV_NOVEL = "novel";        // 小说界面
        String KEY_ADV_CLIP = "clip";          // 视频列表界面
        String KEY_ADV_QUIT = "quit";            // 返回
        String KEY_ADV_TABPAGE = "apptab";       // tab 切换界面
        String KEY_ADV_FINISH_MULTI = "finishmulti";    // finish 处的多个广告
        String KEY_ADV_HOMEPAGE_MULTI = "mainadmulti";  // 首页【mainad】 的多个广告
        String KEY_ADV_QUIT_MULTI = "quitmulti";   // 返回处的多个广告
        String KEY_ADV_TT_BANNER1 = "neirong1";
        String KEY_ADV_TT_BANNER2 = "neirong2";
        String KEY_ADV_TT_BANNER3 = "neirong3";
        String KEY_ADV_TT_BANNER5 = "neirong5";
        String KEY_ADV_TT_BANNER6 = "neirong6";

    }

    @IntDef({AdTypes.AD_TYPE_DEFAULT, AdTypes.AD_TYPE_SPLASH, AdTypes.AD_TYPE_REWOARD, AdTypes.AD_TYPE_INTERSITITIAL, AdTypes.AD_TYPE_FULLSCREEN, AdTypes.AD_TYPE_FEED, AdTypes.AD_TYPE_BANNER
            , AdTypes.AD_TYPE_NEW_INTERSITITAL
            , AdTypes.AD_TYPE_NEW_INTERSITITAL_FULL, AdTypes.AD_TYPE_NEW_INTERSITITAL_HALF

    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdTypes {
        int AD_TYPE_DEFAULT = 0;//默认
        int AD_TYPE_SPLASH = 1;//开屏
        int AD_TYPE_REWOARD = 21; //激励
        int AD_TYPE_INTERSITITIAL = 11;//插屏
        int AD_TYPE_FULLSCREEN = 31;//全屏视频
        int AD_TYPE_FEED = 41;//信息流
        int AD_TYPE_BANNER = 51;//banner
        // The three new interstitial codes are 60, 61 and 62; DbHelper.searchNewInsertByLocation
        // asks for advert_param_2 above "60".
        int AD_TYPE_NEW_INTERSITITAL = 60;//新插屏
        int AD_TYPE_NEW_INTERSITITAL_FULL = 61;//新插屏 全屏
        int AD_TYPE_NEW_INTERSITITAL_HALF = 62;//新插屏 半屏
    }


    /**
     * Preset float ratios named for feed ads, ranging from 0.5 to 2.4.
     */
    public static final float FEED_RATIO_05 = 0.5f;
    public static final float FEED_RATIO_09 = 0.9f;
    public static final float FEED_RATIO_10 = 1.0f;
    public static final float FEED_RATIO_20 = 2.0f;
    public static final float FEED_RATIO_24 = 2.4f;
}
