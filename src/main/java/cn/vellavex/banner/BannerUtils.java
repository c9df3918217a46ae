/*
 * Turns advert records into an XBanner carousel, and turns a tap on a slide into an action such as
 * opening a web page, an app store page, an APK download, a mini-program or an in-app page. Each
 * init method first fills the banner's data, either from DbHelper's "banner" location or from a
 * passed list, with a placeholder drawable as the fallback in most variants. It then registers an
 * image loader that draws every slide with Glide, in most variants registers a click listener, and
 * finally starts auto-play. Click listeners record the click through AdvUtils.pushRecord and pass
 * the advert's type, browser_open flag and params to clickBanner, whose switch on type chooses the
 * action. The static helpers check installed packages, open a market page, and launch WeChat or
 * another mini-program host after a confirmation dialog, while one shared instance is reached
 * through get().
 */
package cn.vellavex.banner;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.FragmentActivity;

import cn.vellavex.dialog.WarningDialog;
import cn.vellavex.h5lib.download.DownloadHelper;
import cn.vellavex.h5lib.permission.PermissionHelper;
import cn.vellavex.h5lib.permission.RequestPermissionListener;
import cn.vellavex.h5lib.util.BannerInnerPageCallBack;
import cn.vellavex.h5lib.web.H5WebActivity;
import cn.vellavex.ttlib.AdvUtils;
import cn.vellavex.ttlib.R;
import cn.vellavex.ttlib.db.DbHelper;
import cn.vellavex.ttlib.http.model.AdvertModel;
import cn.vellavex.util.Lg;
import cn.vellavex.util.ToastUtils;

import com.bumptech.glide.Glide;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.entity.LocalImageInfo;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class BannerUtils {

    /**
     * The placeholder click paths pass the literal "TYPE_GO_INNER_1" as param1. That literal
     * equals this value, and through the type 5 case it reaches
     * BannerInnerPageCallBack.goInnerPage as the first argument.
     */
    public static final String TYPE_GO_INNER_1 = "TYPE_GO_INNER_1";
    public static final String TYPE_GO_INNER_2 = "TYPE_GO_INNER_2";
    public static final String TYPE_GO_INNER_3 = "TYPE_GO_INNER_3";

    public static final String TYPE_GO_INNER_1_KEY = "1";
    public static final String TYPE_GO_INNER_2_KEY = "2";
    public static final String TYPE_GO_INNER_3_KEY = "3";

    // banner 跳转类型
    public static final int TYPE_APP_STORE_DOWNLOAD = 1;
    public static final int TYPE_DOWNLOAD_APK= 2;
    public static final int TYPE_JUMP_WX_SMALL_PROGRAM= 3; // 微信小程序
    public static final int TYPE_NO_JUMP= 4;
    public static final int TYPE_JUMP_APP_INNER_PAGE= 5; // 跳转app内页
    /**
     * clickBanner's switch has no case for this value or the next one. An advert with either type
     * therefore only gets its click recorded, and nothing else happens when it is tapped.
     */
    public static final int TYPE_JUMP_APP_INNER_PAGE_1= 0x1001; // 跳转app内页
    public static final int TYPE_JUMP_APP_INNER_PAGE_2= 0x1002;// 跳转app内页
    public static final int TYPE_JUMP_OUTTER_WEB= 7; // 跳转至默认浏览器
    public static final int TYPE_JUMP_DY_SMALL_PROGRAM = 31; // 抖音小程序

    /**
     * The constructor is private, so the Holder's instance is the only one ever created.
     */
    private BannerUtils() {
    }

    public static BannerUtils get() {
        return Holder.instance;
    }

    /**
     * The JVM initialises this holder class on the first call to get(), not when the class loads.
     * Class initialisation runs once and is thread-safe, so the singleton is created lazily
     * without any locking.
     */
    private static class Holder {
        private static final BannerUtils instance = new BannerUtils();
    }

    /**
     * Display-only variant with no click listener, so taps on its slides do nothing. Each string
     * is wrapped in a BannerUrlInfo and later handed to Glide. A null or empty list gives exactly
     * one LocalImageInfo slide that shows placeHolderId.
     */
    public void initBannerForShow(XBanner banner, @DrawableRes int placeHolderId, List<String> bannerList) {
        if(banner != null) {
            if(bannerList != null && bannerList.size() > 0){
                Lg.d("xxxxx", "list.size " + bannerList.size());
                List<BannerUrlInfo> imagesData = new ArrayList<>();
                for(String model: bannerList){
                    imagesData.add(new BannerUrlInfo(model));
                }
                banner.setBannerData(imagesData);
            }else{
                List<LocalImageInfo> imagesData = new ArrayList<>();
                imagesData.add(new LocalImageInfo(placeHolderId));
                banner.setBannerData(imagesData);
            }

            // The loader casts the item view to ImageView, which assumes the banner inflates a
            // plain ImageView per slide. For a BannerUrlInfo slide, the string is read back
            // through getXBannerTitle() and passed to Glide. For a LocalImageInfo slide,
            // getXBannerUrl() yields the int drawable id, which Glide loads as a resource.
            banner.loadImage((banner1, model, view, position) -> {
                ImageView imageView = (ImageView) view;
                if(model instanceof BannerUrlInfo){
                    String advertModel = ((BannerUrlInfo) model).getXBannerTitle();
                    Glide.with(view.getContext()).load(advertModel).into(imageView);
                }else if(model instanceof LocalImageInfo){
                    int advertModel = ((LocalImageInfo) model).getXBannerUrl();
                    Glide.with(view.getContext()).load(advertModel).into(imageView);
                }
            });
            // Auto-play starts only after setBannerData and loadImage are in place, so the first
            // slide already has its data and loader. The interval passed is 2500.
            banner.setAutoPalyTime(2500);
            banner.startAutoPlay();
        }
    }

    /**
     * Reads the adverts stored under the "banner" location. An empty or null result hides the
     * banner, but the click listener and loader are still registered below. This method never adds
     * a LocalImageInfo slide, so the LocalImageInfo click branch only runs if the banner holds
     * such data from an earlier call.
     */
    public void initBanner(XBanner banner, FragmentActivity context, String token, BannerInnerPageCallBack callBack) {
        if(banner != null) {

            List<AdvertModel> bannerList = DbHelper.searchAdvertByLocation("banner");
            if(bannerList != null && bannerList.size() > 0){
                Lg.d("xxxxx", "list.size " + bannerList.size());
                List<BannerImageInfo> imagesData = new ArrayList<>();
                for(AdvertModel model: bannerList){
                    imagesData.add(new BannerImageInfo(model));
                }
                banner.setBannerData(imagesData);
            }else{
                banner.setVisibility(View.GONE);
            }

            banner.setOnItemClickListener((banner1, model, view, position) -> {
                if(model instanceof BannerImageInfo){
                    // BannerImageInfo was built from an AdvertModel just above, and the code casts
                    // getXBannerUrl() back to that type. Casting any other object here would throw
                    // ClassCastException.
                    AdvertModel advertModel = (AdvertModel) ((BannerImageInfo) model).getXBannerUrl();
                    int type = advertModel.getAdvert_type();
                    int open = advertModel.getBrowser_open();
                    String param1 = advertModel.getAdvert_param_1();
                    String param2 = advertModel.getAdvert_param_2();
                    String param3 = advertModel.getAdvert_param_3();
                    String aid = advertModel.getAid();
                    // For advert types 9, 6, 10, 14 and 20 the record key is param1; every other
                    // type uses aid. For example, type 6 with param1 "p" records "p", while type 0
                    // records aid. The record is pushed before clickBanner runs, so it is sent
                    // even when the action has no case or fails.
                    AdvUtils.pushRecord(type == 9 || type == 6 || type == 10 || type == 14 || type == 20 ?
                            param1: aid, 2, context, null);

                    // The banner itself is passed as the view; only the APK download case uses it.
                    // "getUserInfoFromAndroid" matters only when type is 0, open is 0 and param3
                    // is non-empty, because only that path reaches
                    // H5WebActivity.onStartFullScreen.
                    clickBanner(banner, context, type, open, token, param1, param2, param3, "getUserInfoFromAndroid", callBack);
                }else if(model instanceof LocalImageInfo){
                    // Tapping the placeholder builds a synthetic type 5 call. clickBanner then
                    // invokes callBack.goInnerPage("TYPE_GO_INNER_1", fixed text). No pushRecord
                    // happens for this slide, and the "TYPE_GO_INNER_PAGE" and "1" arguments are
                    // ignored by the type 5 case.
                    clickBanner(banner, context, TYPE_JUMP_APP_INNER_PAGE, 0, token, "TYPE_GO_INNER_1", "TYPE_GO_INNER_PAGE", "1", "getUserInfoFromAndroid", callBack);
                }
            });

            banner.loadImage((banner1, model, view, position) -> {
                ImageView imageView = (ImageView) view;
                if(model instanceof BannerImageInfo){
                    AdvertModel advertModel = (AdvertModel) ((BannerImageInfo) model).getXBannerUrl();
                    // An advert slide's image is advert_param_0, which is loaded as given.
                    Glide.with(view.getContext()).load(advertModel.getAdvert_param_0()).into(imageView);
                }else if(model instanceof LocalImageInfo){
                    int advertModel = ((LocalImageInfo) model).getXBannerUrl();
                    Glide.with(view.getContext()).load(advertModel).into(imageView);
                }
            });
            banner.setAutoPalyTime(2500);
            banner.startAutoPlay();
        }
    }

    /**
     * The placeholder is always the first slide, and every stored advert follows it. With three
     * stored adverts the banner shows four slides, with the placeholder at position 0. With none,
     * the placeholder is the only slide, so the banner is never empty or hidden here.
     */
    public void initBannerWithAll(XBanner banner, @DrawableRes int placeHolderId, FragmentActivity context, String token, BannerInnerPageCallBack callBack) {
        Log.d("BannerUtils", "initBannerWithAll()");
        if(banner != null) {

            List<BannerImageInfo> imagesData = new ArrayList<>();

            AdvertModel hloderModel = new AdvertModel();
            Log.d("BannerUtils", "initBannerWithAll() placeHolderResId : " + placeHolderId);
            // The placeholder is encoded as an AdvertModel whose only field set is param_6,
            // holding the drawable id as a decimal string. For example, id 2131230800 becomes
            // "2131230800", and the loader below parses it back with Integer.parseInt.
            hloderModel.setAdvert_param_6(placeHolderId + ""); // 将占位图放到展位6中
            imagesData.add(new BannerImageInfo(hloderModel));

            List<AdvertModel> bannerList = DbHelper.searchAdvertByLocation("banner");
            if(bannerList != null && bannerList.size() > 0){
                Lg.d(TAG, "initBannerWithAll()  list.size " + bannerList.size());
                Lg.d(TAG, "initBannerWithAll()  list " + bannerList);
                for(AdvertModel model: bannerList){
                    Log.d(TAG, "initBannerWithAll() model : " + model);
                    imagesData.add(new BannerImageInfo(model));
                }
            }

            banner.setBannerData(imagesData);

            banner.setOnItemClickListener((banner1, model, view, position) -> {
                if(model instanceof BannerImageInfo){
                    AdvertModel advertModel = (AdvertModel) ((BannerImageInfo) model).getXBannerUrl();
                    int type = advertModel.getAdvert_type();
                    int open = advertModel.getBrowser_open();
                    String param0 = advertModel.getAdvert_param_0();
                    String param1 = advertModel.getAdvert_param_1();
                    String param2 = advertModel.getAdvert_param_2();
                    String param3 = advertModel.getAdvert_param_3();
                    String param4 = advertModel.getAdvert_param_4();
                    // An empty param0 is what marks the placeholder, and it also matches any
                    // stored advert without an image URL. Such a tap goes to the type 5 inner-page
                    // path without pushRecord. Only slides with an image are recorded and
                    // dispatched by their own type.
                    if(TextUtils.isEmpty(param0)) {
                        clickBanner(banner, context, TYPE_JUMP_APP_INNER_PAGE, 0, token, "TYPE_GO_INNER_1", "TYPE_GO_INNER_PAGE", "1", "getUserInfoFromAndroid", callBack);
                    }else{
                        String aid = advertModel.getAid();
                        AdvUtils.pushRecord(type == 9 || type == 6 || type == 10 || type == 14 || type == 20 ?
                                param1 : aid, 2, context, null);
                        clickBanner(banner, context, type, open, token, param1, param2, param3, "getUserInfoFromAndroid", callBack);
                    }

                }
            });

            banner.loadImage((banner1, model, view, position) -> {
                ImageView imageView = (ImageView) view;
                if(model instanceof BannerImageInfo){
                    AdvertModel advertModel = (AdvertModel) ((BannerImageInfo) model).getXBannerUrl();
                    // param0 takes precedence: a non-empty URL is loaded, and otherwise param_6 is
                    // parsed as a drawable id. If both are empty, no Glide load is started for
                    // that slide. param_6 must hold only digits, because parseInt throws
                    // NumberFormatException otherwise.
                    if(!TextUtils.isEmpty(advertModel.getAdvert_param_0())) {
                        Glide.with(view.getContext()).load(advertModel.getAdvert_param_0()).into(imageView);
                    }else{
                        String placeHolder = advertModel.getAdvert_param_6();
                        if(!TextUtils.isEmpty(placeHolder)) {
                            int resId = Integer.parseInt(placeHolder);
                            Glide.with(view.getContext()).load(resId).into(imageView);
                        }
                    }
                }
            });
            banner.setAutoPalyTime(2500);
            banner.startAutoPlay();
        }
    }

    /**
     * No placeholder is used here. With an empty or null list, setBannerData is not called and the
     * banner keeps whatever data it already had. The listener and loader are still replaced.
     */
    public void initBannerWithPlaceHolder(XBanner banner, FragmentActivity context, String token, BannerInnerPageCallBack callBack) {
        if(banner != null) {

            List<AdvertModel> bannerList = DbHelper.searchAdvertByLocation("banner");
            if(bannerList != null && bannerList.size() > 0){
                Lg.d("xxxxx", "list.size " + bannerList.size());
                List<BannerImageInfo> imagesData = new ArrayList<>();
                for(AdvertModel model: bannerList){
                    imagesData.add(new BannerImageInfo(model));
                }
                banner.setBannerData(imagesData);
            }

            banner.setOnItemClickListener((banner1, model, view, position) -> {
                if(model instanceof BannerImageInfo){
                    AdvertModel advertModel = (AdvertModel) ((BannerImageInfo) model).getXBannerUrl();
                    int type = advertModel.getAdvert_type();
                    int open = advertModel.getBrowser_open();
                    String param1 = advertModel.getAdvert_param_1();
                    String param2 = advertModel.getAdvert_param_2();
                    String param3 = advertModel.getAdvert_param_3();
                    String aid = advertModel.getAid();
                    AdvUtils.pushRecord(type == 9 || type == 6 || type == 10 || type == 14 || type == 20 ?
                            param1: aid, 2, context, null);

                    clickBanner(banner, context, type, open, token, param1, param2, param3, "getUserInfoFromAndroid", callBack);
                }
            });

            banner.loadImage((banner1, model, view, position) -> {
                ImageView imageView = (ImageView) view;
                if(model instanceof BannerImageInfo){
                    AdvertModel advertModel = (AdvertModel) ((BannerImageInfo) model).getXBannerUrl();
                    Glide.with(view.getContext()).load(advertModel.getAdvert_param_0()).into(imageView);
                }
            });
            banner.setAutoPalyTime(2500);
            banner.startAutoPlay();
        }
    }

    /**
     * Places the placeholder slide when no adverts are stored, and sends a tap on it to the inner
     * page through callBack. Stored adverts are recorded and dispatched by their own type.
     */
    public void initBannerOld(XBanner banner, @DrawableRes int placeHolderId, FragmentActivity context, String token, BannerInnerPageCallBack callBack) {
        if(banner != null) {

            List<AdvertModel> bannerList = DbHelper.searchAdvertByLocation("banner");
            if(bannerList != null && bannerList.size() > 0){
                Lg.d("xxxxx", "list.size " + bannerList.size());
                List<BannerImageInfo> imagesData = new ArrayList<>();
                for(AdvertModel model: bannerList){
                    imagesData.add(new BannerImageInfo(model));
                }
                banner.setBannerData(imagesData);
            }else{
                List<LocalImageInfo> imagesData = new ArrayList<>();
                imagesData.add(new LocalImageInfo(placeHolderId));
                banner.setBannerData(imagesData);
            }

            banner.setOnItemClickListener((banner1, model, view, position) -> {
                if(model instanceof BannerImageInfo){
                    AdvertModel advertModel = (AdvertModel) ((BannerImageInfo) model).getXBannerUrl();
                    int type = advertModel.getAdvert_type();
                    int open = advertModel.getBrowser_open();
                    String param1 = advertModel.getAdvert_param_1();
                    String param2 = advertModel.getAdvert_param_2();
                    String param3 = advertModel.getAdvert_param_3();
                    String aid = advertModel.getAid();
                    AdvUtils.pushRecord(type == 9 || type == 6 || type == 10 || type == 14 || type == 20 ?
                            param1: aid, 2, context, null);

                    clickBanner(banner, context, type, open, token, param1, param2, param3, "getUserInfoFromAndroid", callBack);
                }else if(model instanceof LocalImageInfo){
                    clickBanner(banner, context, TYPE_JUMP_APP_INNER_PAGE, 0, token, "TYPE_GO_INNER_1", "TYPE_GO_INNER_PAGE", "1", "getUserInfoFromAndroid", callBack);
                }
            });

            banner.loadImage((banner1, model, view, position) -> {
                ImageView imageView = (ImageView) view;
                if(model instanceof BannerImageInfo){
                    AdvertModel advertModel = (AdvertModel) ((BannerImageInfo) model).getXBannerUrl();
                    Glide.with(view.getContext()).load(advertModel.getAdvert_param_0()).into(imageView);
                }else if(model instanceof LocalImageInfo){
                    int advertModel = ((LocalImageInfo) model).getXBannerUrl();
                    Glide.with(view.getContext()).load(advertModel).into(imageView);
                }
            });
            banner.setAutoPalyTime(2500);
            banner.startAutoPlay();
        }
    }

    /**
     * Visibility follows the data: VISIBLE when adverts exist, GONE otherwise. In the empty case
     * it returns before any listener, loader or auto-play is set. clickBanner gets a null callBack
     * here, so the inner-page paths (types 4 and 5, and types 0, 3 and 31 with the marker in
     * param2) do nothing on tap.
     */
    public void initBannerWithoutLocal(XBanner banner, FragmentActivity context, String token) {
        if(banner != null) {

            List<AdvertModel> bannerList = DbHelper.searchAdvertByLocation("banner");
            if(bannerList != null && bannerList.size() > 0){
                Lg.d("xxxxx", "list.size " + bannerList.size());
                List<BannerImageInfo> imagesData = new ArrayList<>();
                for(AdvertModel model: bannerList){
                    imagesData.add(new BannerImageInfo(model));
                }
                banner.setVisibility(View.VISIBLE);
                banner.setBannerData(imagesData);
            }else {
                banner.setVisibility(View.GONE);
                return;
            }

            banner.setOnItemClickListener((banner1, model, view, position) -> {
                if(model instanceof BannerImageInfo){
                    AdvertModel advertModel = (AdvertModel) ((BannerImageInfo) model).getXBannerUrl();
                    int type = advertModel.getAdvert_type();
                    int open = advertModel.getBrowser_open();
                    String param1 = advertModel.getAdvert_param_1();
                    String param2 = advertModel.getAdvert_param_2();
                    String param3 = advertModel.getAdvert_param_3();
                    String aid = advertModel.getAid();
                    AdvUtils.pushRecord(type == 9 || type == 6 || type == 10 || type == 14 || type == 20 ?
                            param1: aid, 2, context, null);

                    clickBanner(banner, context, type, open, token, param1, param2, param3, "getUserInfoFromAndroid", null);
                }
            });

            banner.loadImage((banner1, model, view, position) -> {
                ImageView imageView = (ImageView) view;
                if(model instanceof BannerImageInfo){
                    // The image URL comes from getXBannerImageUrl() instead of the cast to
                    // AdvertModel used by the other loaders.
                    String imageUrl = ((BannerImageInfo) model).getXBannerImageUrl();
                    Glide.with(view.getContext()).load(imageUrl).into(imageView);
                }
            });
            banner.setAutoPalyTime(2500);
            banner.startAutoPlay();
        }
    }

    /**
     * Stored adverts go through the AdvertModel overload of clickBanner, which reads the fields
     * itself. Of the values read above, only type, param1 and aid feed pushRecord. A placeholder
     * tap still uses the primitive overload with the synthetic type 5 call.
     */
    public void initBannerWithInnerSkip(XBanner banner, @DrawableRes int placeHolderId, FragmentActivity context, String token, BannerInnerPageCallBack callBack) {
        if(banner != null) {
            List<AdvertModel> bannerList = DbHelper.searchAdvertByLocation("banner");
            if(bannerList != null && bannerList.size() > 0){
                Lg.d("xxxxx", "list.size " + bannerList.size());
                List<BannerImageInfo> imagesData = new ArrayList<>();
                for(AdvertModel model: bannerList){
                    imagesData.add(new BannerImageInfo(model));
                }
                banner.setBannerData(imagesData);
            }else{
                List<LocalImageInfo> imagesData = new ArrayList<>();
                imagesData.add(new LocalImageInfo(placeHolderId));
                banner.setBannerData(imagesData);
            }

            banner.setOnItemClickListener((banner1, model, view, position) -> {
                if(model instanceof BannerImageInfo){
                    AdvertModel advertModel = (AdvertModel) ((BannerImageInfo) model).getXBannerUrl();
                    int type = advertModel.getAdvert_type();
                    int open = advertModel.getBrowser_open();
                    String param1 = advertModel.getAdvert_param_1();
                    String param2 = advertModel.getAdvert_param_2();
                    String param3 = advertModel.getAdvert_param_3();
                    String aid = advertModel.getAid();
                    AdvUtils.pushRecord(type == 9 || type == 6 || type == 10 || type == 14 || type == 20 ?
                            param1: aid, 2, context, null);

                    clickBanner(banner, context, advertModel, token, "getUserInfoFromAndroid", callBack);
                }else if(model instanceof LocalImageInfo){
                    clickBanner(banner, context, TYPE_JUMP_APP_INNER_PAGE, 0, token, "TYPE_GO_INNER_1", "TYPE_GO_INNER_PAGE", "1", "getUserInfoFromAndroid", callBack);
                }
            });

            banner.loadImage((banner1, model, view, position) -> {
                ImageView imageView = (ImageView) view;
                if(model instanceof BannerImageInfo){
                    AdvertModel advertModel = (AdvertModel) ((BannerImageInfo) model).getXBannerUrl();
                    Glide.with(view.getContext()).load(advertModel.getAdvert_param_0()).into(imageView);
                }else if(model instanceof LocalImageInfo){
                    int advertModel = ((LocalImageInfo) model).getXBannerUrl();
                    Glide.with(view.getContext()).load(advertModel).into(imageView);
                }
            });
            banner.setAutoPalyTime(2500);
            banner.startAutoPlay();
        }
    }

    /**
     * Places the placeholder when nothing is stored, and sends taps on it to the inner page. The
     * rest matches initBanner with a callback, except that an empty list is shown as the
     * placeholder instead of being hidden.
     */
    public void initBannerWithLocal(XBanner banner, @DrawableRes int placeHolderId, FragmentActivity context, String token, BannerInnerPageCallBack callBack) {
        if(banner != null) {

            List<AdvertModel> bannerList = DbHelper.searchAdvertByLocation("banner");
            if(bannerList != null && bannerList.size() > 0){
                Lg.d("xxxxx", "list.size " + bannerList.size());
                List<BannerImageInfo> imagesData = new ArrayList<>();
                for(AdvertModel model: bannerList){
                    imagesData.add(new BannerImageInfo(model));
                }
                banner.setBannerData(imagesData);
            }else{
                List<LocalImageInfo> imagesData = new ArrayList<>();
                imagesData.add(new LocalImageInfo(placeHolderId));
                banner.setBannerData(imagesData);
            }

            banner.setOnItemClickListener((banner1, model, view, position) -> {
                if(model instanceof BannerImageInfo){
                    AdvertModel advertModel = (AdvertModel) ((BannerImageInfo) model).getXBannerUrl();
                    int type = advertModel.getAdvert_type();
                    int open = advertModel.getBrowser_open();
                    String param1 = advertModel.getAdvert_param_1();
                    String param2 = advertModel.getAdvert_param_2();
                    String param3 = advertModel.getAdvert_param_3();
                    String aid = advertModel.getAid();
                    AdvUtils.pushRecord(type == 9 || type == 6 || type == 10 || type == 14 || type == 20 ?
                            param1: aid, 2, context, null);

                    clickBanner(banner, context, type, open, token, param1, param2, param3, "getUserInfoFromAndroid", callBack);
                }else if(model instanceof LocalImageInfo){
                    clickBanner(banner, context, TYPE_JUMP_APP_INNER_PAGE, 0, token, "TYPE_GO_INNER_1", "TYPE_GO_INNER_PAGE", "1", "getUserInfoFromAndroid", callBack);
                }
            });

            banner.loadImage((banner1, model, view, position) -> {
                ImageView imageView = (ImageView) view;
                if(model instanceof BannerImageInfo){
                    AdvertModel advertModel = (AdvertModel) ((BannerImageInfo) model).getXBannerUrl();
                    Glide.with(view.getContext()).load(advertModel.getAdvert_param_0()).into(imageView);
                }else if(model instanceof LocalImageInfo){
                    int advertModel = ((LocalImageInfo) model).getXBannerUrl();
                    Glide.with(view.getContext()).load(advertModel).into(imageView);
                }
            });
            banner.setAutoPalyTime(2500);
            banner.startAutoPlay();
        }
    }

    /**
     * Takes no caller callback; clickBanner receives a callback that only writes pageType to the
     * log, so inner-page actions end there. The listener has no LocalImageInfo branch, so tapping
     * the placeholder slide does nothing.
     */
    public void initBanner(XBanner banner, @DrawableRes int placeHolderId, FragmentActivity context, String token) {
        if(banner != null) {
            List<AdvertModel> bannerList = DbHelper.searchAdvertByLocation("banner");
            if(bannerList != null && bannerList.size() > 0){
                Lg.d("xxxxx", "list.size " + bannerList.size());
                List<BannerImageInfo> imagesData = new ArrayList<>();
                for(AdvertModel model: bannerList){
                    imagesData.add(new BannerImageInfo(model));
                }
                banner.setBannerData(imagesData);
            }else{
                List<LocalImageInfo> imagesData = new ArrayList<>();
                imagesData.add(new LocalImageInfo(placeHolderId));
                banner.setBannerData(imagesData);
            }

            banner.setOnItemClickListener((banner1, model, view, position) -> {
                if(model instanceof BannerImageInfo){
                    AdvertModel advertModel = (AdvertModel) ((BannerImageInfo) model).getXBannerUrl();
                    int type = advertModel.getAdvert_type();
                    int open = advertModel.getBrowser_open();
                    String param1 = advertModel.getAdvert_param_1();
                    String param2 = advertModel.getAdvert_param_2();
                    String param3 = advertModel.getAdvert_param_3();
                    String aid = advertModel.getAid();
                    AdvUtils.pushRecord(type == 9 || type == 6 || type == 10 || type == 14 || type == 20 ?
                            param1: aid, 2, context, null);

                    clickBanner(banner, context, type, open, token, param1, param2, param3, "getUserInfoFromAndroid", (pageType, extra) -> {
                        Lg.e("banner", "pageType =" + pageType);
                    });
                }
            });

            banner.loadImage((banner1, model, view, position) -> {
                ImageView imageView = (ImageView) view;
                if(model instanceof BannerImageInfo){
                    AdvertModel advertModel = (AdvertModel) ((BannerImageInfo) model).getXBannerUrl();
                    Glide.with(view.getContext()).load(advertModel.getAdvert_param_0()).into(imageView);
                }else if(model instanceof LocalImageInfo){
                    int advertModel = ((LocalImageInfo) model).getXBannerUrl();
                    Glide.with(view.getContext()).load(advertModel).into(imageView);
                }
            });
            banner.setAutoPalyTime(2500);
            banner.startAutoPlay();
        }
    }


    /**
     * Reads type, browser_open and params 1 to 3 from the advert, then runs the same switch as the
     * primitive overload below. A change to the routing rules has to be made in both overloads to
     * keep the init variants consistent.
     */
    public void clickBanner(View v, FragmentActivity context, AdvertModel model, String token, String jsMethod, BannerInnerPageCallBack callBack) {
        int type = model.getAdvert_type();
        int open = model.getBrowser_open();
        String param1 = model.getAdvert_param_1();
        String param2 = model.getAdvert_param_2();
        String param3 = model.getAdvert_param_3();
        // isPayModel is only consulted in case 0. A non-empty param3 selects the full-screen page,
        // which receives the JS method and the token.
        boolean isPayModel = !TextUtils.isEmpty(param3);
        Lg.e("TestBanner", "banner, type = " + type + " , isPayModel = " + isPayModel + " , param2 = " + param2
                + " , browser_open = " + open + " , param1 = " + param1);
        switch (type){
            case 0: //0 打开内置浏览器网址 1 直接跳转应用商场 2 下载APK 3 跳转微信小程序
                // The isEmpty check comes first so that a null param2 never reaches equals. For
                // types 0, 3 and 31, param2 equal to TYPE_GO_INNER_PAGE routes the tap to the
                // callback with (param1, param3) instead of the normal action.
                if (!TextUtils.isEmpty(param2) && param2.equals(TYPE_GO_INNER_PAGE)) {
                    if (callBack != null) {
                        callBack.goInnerPage(param1, param3);
                    }
                } else {
                    // Only 0 keeps the page inside the app; any other browser_open value sends
                    // param1 to the system browser.
                    if(open==0){ //0 网页内打开 1浏览器打开
                        if(isPayModel){
                            H5WebActivity.onStartFullScreen(context, param3, param1, jsMethod, token);
                        }else{
                            H5WebActivity.onStart(context, param1, false);
                        }
                    }else{
                        H5WebActivity.openUrlByBrowser(context, param1);
                    }
                }
                break;
            case TYPE_APP_STORE_DOWNLOAD:
                // param1 is the target app's package name. If that app is installed it is launched
                // directly, and no market is opened.
                if (isAppInstalled(context, param1)) {
                    context.startActivity(context.getPackageManager().getLaunchIntentForPackage(param1));
                } else {
                    // param2 为逗号分隔的应用市场包名，使用第一个已安装的
                    String[] packages = param2.split(",");
                    // param2 lists market package names separated by commas, and the first
                    // installed one wins. For example, with "m.one,m.two" and only m.two
                    // installed, openMarket(context, "m.two", param1) is called. If none are
                    // installed, nothing happens and no message is shown.
                    for (String packageName : packages) {
                        if (isAppInstalled(context, packageName)) {
                            openMarket(context, packageName, param1);
                            break;
                        }
                    }
                }
                break;
            case TYPE_DOWNLOAD_APK:
                // The download starts only in onSuccess, after the storage permissions are
                // granted. The clicked view is passed on to startDownloadByApp. A denial produces
                // no action here.
                PermissionHelper.requestPermission(context.getSupportFragmentManager(), new RequestPermissionListener() {
                    @Override
                    public void onSuccess() {
                        DownloadHelper downloadHelper = new DownloadHelper(context);
                        downloadHelper
                                .setUrl(param1)
                                .startDownloadByApp(v);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case TYPE_JUMP_WX_SMALL_PROGRAM:
                // For the WeChat path the params are mapped as follows: param3 is the app id used
                // to create the API, param2 is the mini-program user name, and param1 is the page
                // path.
                if (!TextUtils.isEmpty(param2) && param2.equals(TYPE_GO_INNER_PAGE)) {
                    if (callBack != null) {
                        callBack.goInnerPage(param1, param3);
                    }
                }else {
                    toWxSmallProgram(context, param3, param2, param1);
                }
                break;
            case TYPE_NO_JUMP:
                // Type 4 still calls the callback with (param1, param3) when one is given. Without
                // a callback the tap does nothing.
                if (callBack != null) {
                    callBack.goInnerPage(param1, param3);
                }
                break;
            case TYPE_JUMP_APP_INNER_PAGE:
                if (callBack != null) {
                    // Type 5 ignores param2 and param3 and always passes the fixed text as the
                    // second argument.
                    callBack.goInnerPage(param1, "可爱版浏览器");
                }
                break;
            case TYPE_JUMP_OUTTER_WEB:
                H5WebActivity.openUrlByBrowser(context, param1);
                break;
            case TYPE_JUMP_DY_SMALL_PROGRAM:

                // Uses the same marker check and param mapping as the WeChat case. Only param3
                // reaches the launch, through toDySmallProgram.
                if (!TextUtils.isEmpty(param2) && param2.equals(TYPE_GO_INNER_PAGE)) {
                    if (callBack != null) {
                        callBack.goInnerPage(param1, param3);
                    }
                }else {
                    toDySmallProgram(context, param3, param2, param1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * This overload serves every listener except the stored-advert branch of
     * initBannerWithInnerSkip. Example for case 0 with param2 empty: open 0 with param3 "x" calls
     * onStartFullScreen(context, "x", param1, jsMethod, token); open 0 with empty param3 calls
     * onStart(context, param1, false); open 1 calls openUrlByBrowser(context, param1).
     */
    public void clickBanner(View v, FragmentActivity context, int type, int open, String token, String param1, String param2, String param3, String jsMethod, BannerInnerPageCallBack callBack) {
        boolean isPayModel = !TextUtils.isEmpty(param3);
        Lg.e("TestBanner", "banner, type = " + type + " , isPayModel = " + isPayModel + " , param2 = " + param2
                + " , browser_open = " + open + " , param1 = " + param1);
        switch (type) {
            case 0: // 打开内置浏览器网址
                if (!TextUtils.isEmpty(param2) && param2.equals(TYPE_GO_INNER_PAGE)) {
                    if (callBack != null) {
                        callBack.goInnerPage(param1, param3);
                    }
                } else {
                    if (open == 0) { //0 网页内打开 1浏览器打开
                        if (isPayModel) {
                            H5WebActivity.onStartFullScreen(context, param3, param1, jsMethod, token);
                        } else {
                            H5WebActivity.onStart(context, param1, false);
                        }
                    } else {
                        H5WebActivity.openUrlByBrowser(context, param1);
                    }
                }
                break;
            case TYPE_APP_STORE_DOWNLOAD: // app商店下载
                if (isAppInstalled(context, param1)) {
                    context.startActivity(context.getPackageManager().getLaunchIntentForPackage(param1));
                }else {
                    // param2 为逗号分隔的应用市场包名，使用第一个已安装的
                    String[] packages = param2.split(",");
                    for (String packageName : packages) {
                        if (isAppInstalled(context, packageName)) {
                            openMarket(context, packageName, param1);
                            break;
                        }
                    }
                }
                break;
            case TYPE_DOWNLOAD_APK: // 直接下载安装
                PermissionHelper.requestPermission(context.getSupportFragmentManager(),
                        new RequestPermissionListener() {
                            @Override
                            public void onSuccess() {
                                DownloadHelper downloadHelper = new DownloadHelper(context);
                                downloadHelper
                                        .setUrl(param1)
                                        .startDownloadByApp(v);
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case TYPE_JUMP_WX_SMALL_PROGRAM: // 跳转微信小程序
                if (!TextUtils.isEmpty(param2) && param2.equals(TYPE_GO_INNER_PAGE)) {
                    if (callBack != null) {
                        callBack.goInnerPage(param1, param3);
                    }
                } else {
                    toWxSmallProgram(context, param3, param2, param1);
                }
                break;
            case TYPE_NO_JUMP:
                if (callBack != null) {
                    callBack.goInnerPage(param1, param3);
                }
                break;
            case TYPE_JUMP_APP_INNER_PAGE: // 跳转app内页
                if (callBack != null) {
                    callBack.goInnerPage(param1, "可爱版浏览器");
                }
                break;
            case TYPE_JUMP_OUTTER_WEB: // 跳转至默认浏览器
                H5WebActivity.openUrlByBrowser(context, param1);
                break;
            case TYPE_JUMP_DY_SMALL_PROGRAM: // 跳转抖音小程序
                if (!TextUtils.isEmpty(param2) && param2.equals(TYPE_GO_INNER_PAGE)) {
                    if (callBack != null) {
                        callBack.goInnerPage(param1, param3);
                    }
                } else {
                    toDySmallProgram(context, param3, param2, param1);
                }
                break;
            // Types without a case, including 6, 9, 10, 14, 20, 0x1001 and 0x1002, fall here and
            // do nothing.
            default:
        }
    }

    /**
     * Used by initBannerWithAll's log calls. As a static field it can be referenced by methods
     * written above its declaration.
     */
    private static final String TAG = "BannerUtils";

    /**
     * 判断应用是否安装
     *
     * @return 安装返回true 否则返回false
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        // getPackageInfo throws NameNotFoundException when the package is unknown, and that maps
        // to false. Only that exception is caught, so other failures propagate to the caller.
        boolean installed = false;
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     *  跳转到应用市场app详情界面
     *
     *  @param packageName
     *            应用市场包名
     * @param id
     *            app的包名
     */
    public static void openMarket(Context context, String packageName, String id) {
        if (isAppInstalled(context, packageName)) {
            // 根据包名id跳到应用市场中对应的应用详情页面
            Uri uri = Uri.parse("market://details?id=" + id);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.setPackage(packageName);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(goToMarket);
        }else {
            Toast.makeText(context, "您的设备没有安装该应用市场", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * TYPE_GO_INNER_WEB equals the value of clickBanner's first case. TYPE_GO_INNER_PAGE is the
     * param2 marker that diverts types 0, 3 and 31 to the callback.
     */
    public static final int TYPE_GO_INNER_WEB = 0; // 跳转至内置浏览器网页
    public static final String TYPE_GO_INNER_PAGE = "TYPE_GO_INNER_PAGE"; //跳转app内页

    /**
     * 跳转微信小程序
     *
     */
    public static void toWxSmallProgram(Context context, String wxAppID, String userName, String path) {
        // Nothing leaves the app until the user presses the right button, which calls
        // goWechatSmallProgram with the same arguments. The left button closes the dialog without
        // any action. The button colour is read from the app's theme colour resource.
        new WarningDialog.Builder()
                .setContext(context)
                .setTitle("跳转提示")
                .setContent("即将离开本App进入小程序中，请确认是否跳转到微信小程序？")
                .setBtnRightBgColor(context.getResources().getColor(R.color.tt_app_theme_color))
                .setCallback(new WarningDialog.ResultCallback() {

                    @Override
                    public void onRight() {
                        goWechatSmallProgram(context, wxAppID, userName, path);
                    }

                    @Override
                    public void onLeft() {

                    }
                }).builder().show();

    }

    private static void goWechatSmallProgram(Context context, String wxAppID, String userName, String path) {
        // The API object is created for wxAppID. If WeChat is not installed, a toast is shown and
        // the method returns before any request is built.
        IWXAPI api = WXAPIFactory.createWXAPI(context, wxAppID);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "请安装手机微信", Toast.LENGTH_LONG).show();
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        req.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        // The request always targets the release build of the mini-program. path may be empty,
        // which opens the mini-program's home page according to the existing comment.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版　0 正式版
        api.sendReq(req);
    }

    /**
     * 抖音跳转
     */
    private void toDySmallProgram(FragmentActivity context, String wxAppID, String userName, String path) {
        // Confirmation dialog for the other mini-program host, shown before the launch. Only
        // wxAppID (param3 at the call site) is forwarded to goDySmallProgram, so userName and path
        // do not reach the launch.
        new WarningDialog.Builder()
                .setContext(context)
                .setTitle("跳转提示")
                .setContent("即将离开本App进入抖音小程序中，请确认是否跳转到抖音小程序？")
                .setBtnRightBgColor(context.getResources().getColor(R.color.tt_app_theme_color))
                .setCallback(new WarningDialog.ResultCallback() {

                    @Override
                    public void onRight() {
                        goDySmallProgram(context, wxAppID);
                    }

                    @Override
                    public void onLeft() {

                    }
                }).builder().show();

    }

    /**
     *
     * @param activity
     * @param appID 小程序id
     */
    private void goDySmallProgram(FragmentActivity activity, String appID) {
        // The loading toast is shown before the attempt, so it appears even when the launch then
        // fails.
        ToastUtils.show(activity, "加载中...");
        String scheme = "snssdk1128://microapp?app_id=" + appID;
        // The app id is appended to the scheme without encoding. If no activity in the named
        // package handles the intent, startActivity throws. The catch covers that and shows the
        // install toast.
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(scheme);
            intent.setData(content_url);
            // setPackage restricts the VIEW intent to that one app, so no chooser or other handler
            // is used.
            intent.setPackage("com.ss.android.ugc.aweme");//用来说明要跳转到的app

            activity.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.show(activity, "抖音小程序需要先安装抖音，方可使用");
        }
    }

    /**
     * Each call adds a new full-size ImageView at index 0, so it is the first child and drawn
     * beneath the later children. addView without params assigns default layout params, which is
     * why getLayoutParams() is non-null here. Those params are then widened to MATCH_PARENT and
     * applied before Glide loads the URL.
     */
    public void showBanner(Context context, RelativeLayout rlRoot, String url) {
        ImageView imageView = new ImageView(context);
        rlRoot.addView(imageView, 0);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        imageView.setLayoutParams(params);
        Glide.with(context).load(url).into(imageView);
    }

}
