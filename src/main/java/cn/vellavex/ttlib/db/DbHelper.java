/*
 * Sets up a LitePal database that holds AdvertModel rows and answers lookups over it.
 * initAdvDatabase must run before any query, since every query goes through the LitePal default
 * database it selects. Rows are filtered by advert_location (the AdTypeStr keys), by
 * advert_param_2 (an AdTypes code stored as text) and by advert_title. Every query keeps only rows
 * whose is_open is "1". Single lookups return the first match or null, and list lookups return
 * LitePal's result list. Some banner lookups rewrite advert_param_2 on the returned object to the
 * banner code.
 */
package cn.vellavex.ttlib.db;

import static cn.vellavex.ttlib.config.ConstantConfig.AdTypeStr.KEY_ADV_BANNER;
import static cn.vellavex.ttlib.config.ConstantConfig.AdTypeStr.KEY_ADV_BUTTON;
import static cn.vellavex.ttlib.config.ConstantConfig.AdTypeStr.KEY_ADV_FLOAT;
import static cn.vellavex.ttlib.config.ConstantConfig.AdTypeStr.KEY_ADV_FOLLOW;
import static cn.vellavex.ttlib.config.ConstantConfig.AdTypes.AD_TYPE_BANNER;
import static cn.vellavex.ttlib.config.ConstantConfig.AdTypes.AD_TYPE_FEED;

import android.app.Application;
import android.util.Log;

import cn.vellavex.ttlib.http.model.AdvertModel;

import java.util.List;

import org.litepal.LitePal;
import org.litepal.LitePalDB;

public class DbHelper {

    /**
     * Default database name and schema version, used by the shorter initAdvDatabase overloads.
     */
    private static final String LITEPAL_DB_NAME = "urpapa_ad";

    private static final int LITEPAL_DB_VERSON = 3;

    /**
     * 初始化数据库
     */
    public static void initAdvDatabase(Application application) {
        initAdvDatabase(application, LITEPAL_DB_NAME);
    }

    public static void initAdvDatabase(Application application, String dbName) {
        initAdvDatabase(application, dbName, LITEPAL_DB_VERSON, null);
    }

    /**
     * LitePal.initialize must come first; LitePal.use then makes this database the default that
     * every query below reads. AdvertModel is always registered. Extra entries in classes must be
     * fully qualified class names, as getName returns; a null or empty list adds nothing.
     */
    public static void initAdvDatabase(Application application, String dbName, int dbVersion, List<String> classes) {

        LitePal.initialize(application);

        //使用指定名称和版本的数据库，并注册广告及额外传入的模型类
        LitePalDB litePalDB = new LitePalDB(dbName, dbVersion);
        litePalDB.addClassName(AdvertModel.class.getName());
        if (classes != null && classes.size() > 0) {
            for (String clazz : classes) {
                litePalDB.addClassName(clazz);
            }
        }

        LitePal.use(litePalDB);

        Log.d("testOrder", "initAdvDatabase()" );
    }

    /**
     * 根据位置和名字来查找广告数据 - 只取一个
     */
    public static AdvertModel searchFirstAdvertByTitle(String advertLocation, String advertName) {
        // Title and location must both match; findFirst returns null when no open row fits.
        return LitePal.where("advert_location =? and advert_title =? and is_open =?", advertLocation, advertName, "1").findFirst(AdvertModel.class);
    }

    /**
     * 根据位置查找广告是否存在
     */
    public static boolean isAdvertByLocationExist(String advertLocation) {
        // Same query as searchFirstAdvertByLocation, reduced to a yes or no.
        AdvertModel advert = LitePal.where("advert_location =? and is_open =?", advertLocation, "1").findFirst(AdvertModel.class);
        return advert != null;
    }

    /**
     * 根据位置查找广告数据 - 只取一个
     */
    public static AdvertModel searchFirstAdvertByLocation(String advertLocation) {
        return LitePal.where("advert_location =? and is_open =?", advertLocation, "1").findFirst(AdvertModel.class);
    }

    /**
     * 根据位置查找广告数据 - 多个 list
     */
    public static List<AdvertModel> searchAdvertByLocation(String advertLocation) {
        // Returns every open row at the location, not just the first.
        return LitePal.where("advert_location =? and is_open =?", advertLocation, "1").find(AdvertModel.class);
    }

    /**
     * 查找所有 banner 位置的广告数据 - 多个 list
     */
    public static List<AdvertModel> getBannerAdvertMultiByLocation() {
        // These fixed-location variants use the AdTypeStr keys, for example "banner" here.
        return LitePal.where("advert_location =? and is_open =?", KEY_ADV_BANNER, "1").find(AdvertModel.class);
    }

    /**
     * 查找所有 button 位置的广告数据 - list
     */
    public static List<AdvertModel> getButtonAdvertMultiByLocation() {
        return LitePal.where("advert_location =? and is_open =?", KEY_ADV_BUTTON, "1")
                .find(AdvertModel.class);
    }

    /**
     * 查找第一个 button 位置的广告数据
     */
    public static AdvertModel getButtonAdvertSingleByLocation() {
        return LitePal.where("advert_location =? and is_open =?", KEY_ADV_BUTTON, "1")
                .findFirst(AdvertModel.class);
    }

    /**
     * 查找所有 float 位置的广告数据 - list
     */
    public static List<AdvertModel> getFloatAdvertMultiByLocation() {
        return LitePal.where("advert_location =? and is_open =?", KEY_ADV_FLOAT, "1")
                .find(AdvertModel.class);
    }

    /**
     * 查找第一个 float 位置的广告数据
     */
    public static
    AdvertModel getFloatAdvertSingleByLocation() {
        return LitePal.where("advert_location =? and is_open =?", KEY_ADV_FLOAT, "1")
                .findFirst(AdvertModel.class);
    }

    /**
     * 按类别查找广告数据，出错时返回 null
     *
     * @param adTypeStr 类型 String
     */
    public static AdvertModel searchFirstAdvertByType(String adTypeStr) {
        AdvertModel advert = null;
        // Unlike the lookups above, this one catches any query exception, prints it and returns
        // null, so null means either no match or a failure.
        try {
            advert = LitePal.where("advert_location =? and is_open =?", adTypeStr, "1").findFirst(AdvertModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return advert;
    }

    /**
     * 按类别查找广告数据，出错时返回 null
     *
     * @param adTypeStr str adv type
     */
    public static List<AdvertModel> searchAdvertByType(String adTypeStr) {
        List<AdvertModel> advert = null;
        // Same catch as above: a failed query yields null rather than an empty list.
        try {
            advert = LitePal.where("advert_location =? and is_open =?", adTypeStr, "1").find(AdvertModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return advert;
    }


    /**
     * 按标题查找信息流广告数据，出错时返回 null
     */
    public static AdvertModel searchFirstFeedByLocationAndName(String feedTitle) {
        AdvertModel advertModel = null;
        try {
            // Feed rows are the open rows stored at location "flow" with the given title.
            advertModel = LitePal.where("advert_location =? and is_open =? and advert_title =?", KEY_ADV_FOLLOW, "1", feedTitle).findFirst(AdvertModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return advertModel;
    }

    /**
     * 穿山甲信息流广告数据：
     */
    public static AdvertModel searchFlowByKey() {
        // Matches by ad kind rather than location: advert_param_2 must equal "41", the feed code.
        AdvertModel advert =
                LitePal.where("advert_param_2 =? and is_open =? ",
                        String.valueOf(AD_TYPE_FEED), "1").findFirst(AdvertModel.class);
        return advert;
    }

    /**
     * 按标题查找信息流广告数据：
     *
     * @param title : 后台title对应的广告位
     */
    public static AdvertModel searchMultiFlowByKey(String title) {
        // Like searchFlowByKey, but narrowed to one title.
        AdvertModel advert = LitePal.where("advert_param_2 =? and is_open =?  and advert_title =? ", String.valueOf(AD_TYPE_FEED), "1", title)
                .findFirst(AdvertModel.class);
        return advert;
    }


    /**
     * 按标题查找 banner 广告数据：
     */
    public static AdvertModel searchBannerByTitle(String title) {
        // Banner kind is the text "51"; the title must match exactly.
        AdvertModel advert = LitePal.where("advert_param_2 =? and advert_title =? and is_open =? ", String.valueOf(AD_TYPE_BANNER),
                title, "1").findFirst(AdvertModel.class);
        return advert;
    }

    /**
     * 返回第一个非底部 banner 的广告数据：
     * 非首页
     */
    public static AdvertModel searchOtherBannerByTitle() {
        AdvertModel advert = null;
        // Picks the first open banner row whose title lacks the bottom-tab marker; the result is
        // null when there are no banners or all of them carry the marker.
        List<AdvertModel> models = LitePal.where("advert_param_2 =? and is_open =? ", String.valueOf(AD_TYPE_BANNER), "1").find(AdvertModel.class);
        if (models == null || models.size() == 0) {
            return advert;
        }

        for (AdvertModel temp : models) {
            if (!isDefaultBanner(temp.getAdvert_title())) {
                advert = temp;
                break;
            }
        }
        return advert;
    }

    /**
     * Banner  - 首页用
     */
    public static AdvertModel searchBannerHomePage() {
        AdvertModel advert = null;
        // Example: a single open banner is returned whatever its title. With rows A and B where
        // only B's title holds the marker, B is returned; if neither holds it, A is returned.
        List<AdvertModel> models = LitePal.where("advert_param_2 =? and is_open =? ", String.valueOf(AD_TYPE_BANNER), "1").find(AdvertModel.class);
        if (models == null || models.size() == 0) {
            return advert;
        } else if (models.size() == 1) {
            return models.get(0);
        } else {
            //多个时按照title找底部banner，找不到则取第一个
            for (AdvertModel temp : models) {
                if (isDefaultBanner(temp.getAdvert_title())) {
                    advert = temp;
                    break;
                }
            }

            if (advert == null) {
                advert = models.get(0);
            }
            return advert;
        }

    }

    /**
     * A bottom-tab banner is recognised by a fixed substring in its title; a null title throws
     * NullPointerException.
     */
    private static boolean isDefaultBanner(String s){
        return s.contains("tab底部banner");
    }

    /**
     * banner的 通用 广告数据：
     * 返回第一个结果
     */
    public static AdvertModel searchBannerByType() {
        // Overload without a location: the first open banner row found anywhere.
        return LitePal.where("advert_param_2 =? and is_open =? ", String.valueOf(AD_TYPE_BANNER), "1")
                .findFirst(AdvertModel.class);
    }


    /**
     * 按位置查找 banner 广告数据：
     * 返回第一个结果
     */
    public static AdvertModel searchBannerByType(String advert_location) {
        // Overload that also requires an exact advert_location match.
        return LitePal.where("advert_param_2 =? and is_open =? and advert_location = ?",
                String.valueOf(AD_TYPE_BANNER), "1", advert_location)
                .findFirst(AdvertModel.class);
    }


    /**
     * banner的 通用 广告数据：
     * 返回第一个结果
     * 没找到时取 advert_param_2 为 0 的数据，并改为 banner 类型
     */
    public static AdvertModel searchBannerByTypeOrDefault() {

        AdvertModel mAdvModel = LitePal.where("advert_param_2 =? and is_open =? ", String.valueOf(AD_TYPE_BANNER), "1")
                .findFirst(AdvertModel.class);

        // Fallback when no banner row exists: an open row with advert_param_2 "0" is taken and
        // relabelled "51" on the returned object only. Nothing here saves that change to the
        // database.
        if (mAdvModel == null) {
            mAdvModel = LitePal.where("advert_param_2 =? and is_open =? ", "0", "1")
                    .findFirst(AdvertModel.class);
            if (mAdvModel != null){
                mAdvModel.setAdvert_param_2(String.valueOf(AD_TYPE_BANNER));
            }
        }

        return mAdvModel;
    }

    /**
     * 按 neirong 开头的位置查找广告数据：
     * 返回第一个结果，advert_param_2 为 0 时改为 banner 类型
     */
    public static AdvertModel searchBannerByLccation() {
        // LIKE "neirong%" matches any location that starts with neirong, such as the
        // KEY_ADV_TT_BANNER keys neirong1 to neirong6.
        AdvertModel mAdvModel = LitePal.where("advert_location like ? and is_open =? ", "neirong%", "1")
                .findFirst(AdvertModel.class);
        // A matched row must have a non-null advert_param_2. A value of "0" is relabelled "51",
        // the banner code, in memory only.
        if (mAdvModel != null && mAdvModel.getAdvert_param_2().equalsIgnoreCase("0")) {
            mAdvModel.setAdvert_param_2("51");
        }
        return mAdvModel;
    }

    /**
     * 新的插屏广告
     */
    public static AdvertModel searchNewInsertByLocation(String advert_location) {
        // The kind bound is passed as the text "60", so rows with advert_param_2 "61" or "62"
        // match and "60" itself does not.
        return LitePal.where("advert_location =? and is_open =? and advert_param_2 >?",
                advert_location,"1", String.valueOf(60))
                .findFirst(AdvertModel.class);
    }


}
