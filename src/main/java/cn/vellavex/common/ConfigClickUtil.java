/*
 * Turns a click on a configured banner or advert item into an action chosen by an integer type.
 * The actions are an in-app or external web page, launching an app or finding it in a market,
 * downloading an APK once storage permissions are granted, opening a mini program, showing a
 * toast, or handing off to a caller-supplied inner-page callback. Callers reach the one shared
 * instance through get() and call one of two click overloads: one takes raw parameters, the other
 * reads the same fields from an AdvertModel. The static helpers can also be called directly, and
 * openMarket relies on isAppInstalled to check the market before launching it.
 */
package cn.vellavex.common;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import cn.vellavex.h5lib.download.DownloadHelper;
import cn.vellavex.h5lib.permission.PermissionHelper;
import cn.vellavex.h5lib.permission.RequestPermissionListener;
import cn.vellavex.h5lib.util.CommonClickCallBack;
import cn.vellavex.h5lib.web.H5WebActivity;
import cn.vellavex.ttlib.http.model.AdvertModel;
import cn.vellavex.util.Lg;
import cn.vellavex.util.ToastUtils;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ConfigClickUtil {
    private static final String TAG = "ConfigClickUtil";
    public static final String TYPE_GO_INNER_1 = "TYPE_GO_INNER_1";
    public static final String TYPE_GO_INNER_2 = "TYPE_GO_INNER_2";
    public static final String TYPE_GO_INNER_3 = "TYPE_GO_INNER_3";
    /**
     * The value of param2 that makes the web and mini-program types skip their normal action and
     * call the inner-page callback instead.
     */
    public static final String TYPE_GO_INNER_PAGE = "TYPE_GO_INNER_PAGE";
    public static final String TYPE_GO_INNER_1_KEY = "1";
    public static final String TYPE_GO_INNER_2_KEY = "2";
    public static final String TYPE_GO_INNER_3_KEY = "3";
    /***the type the  when  you  click  the  view of the home page  banner ✨**/
    public  static  final  int TYPE_GO_INNER_WEB=0; /**open url in app web view or browser*/
    public  static  final  int TYPE_APP_STORE_DOWNLOAD=1;/**download from app support market */
    public  static  final  int TYPE_DOWNLOAD_APK=2;/**only download apk*/
    public  static  final  int TYPE_JUMP_WX_SMALL_PROGRAM=3;/**jump weixin small program*/
    public  static  final  int TYPE_NO_JUMP=4;/**this  type configuration item only display*/
    public  static  final  int TYPE_JUMP_APP_INNER_PAGE_1 =4097;
    public  static  final  int TYPE_JUMP_APP_INNER_PAGE=5;/**jump app inner page*/
    public  static  final  int TYPE_JUMP_OUTTER_WEB=7;/**open url in external browser*/
    public  static  final  int TYPE_JUMP_APP_INNER_PAGE_2 =4098;
    public  static  final  int TYPE_JUMP_DY_SMALL_PROGRAM=31;/**jump dy small program*/

    /**
     * Private so that the only instance is the one Holder creates.
     */
    private  ConfigClickUtil(){
    }
    /**
     * Holder is initialized by the JVM on the first call here, so the instance is created lazily
     * and once, without locking.
     */
    public  static  ConfigClickUtil  get(){
        return  Holder.instance;
    }
    /**
     * Dispatches on type using explicit parameters. param1 is a URL, package name or path
     * depending on type, and param2 is the inner-page marker, a comma-separated market list or a
     * mini-program user name. A non-empty param3 selects pay mode and is also the mini-program app
     * id. param4 goes only to the full-screen web view, and browser_open 0 means the in-app web
     * view while any other value means the external browser.
     */
    public void click(View  mainView, FragmentActivity activity, int type,
                      int browser_open,String      name,
                      String param1,String param2,String param3, String param4 , CommonClickCallBack   commonClickCallBack) {
        // Pay mode picks the full-screen web view over the ordinary one; for example, param3 null
        // or "" gives false and "x" gives true.
        boolean     payModel =false;
        if(!TextUtils.isEmpty(param3))     payModel=true;
        Lg.e("banner, type = "+type+" , isPayModel = "+payModel+" , param1 = "+param1);

        switch (type) {
            case TYPE_GO_INNER_WEB:
                // When the marker matches, param1 and param3 go to the callback; with a null
                // callback the click does nothing.
                if(!TextUtils.isEmpty(param2)&&param2.equals(TYPE_GO_INNER_PAGE)){

                    if (null != commonClickCallBack) {
                        commonClickCallBack.goInnerPage(param1,param3);
                    }

                     // 去二级页面
                }else{
                    if (browser_open==0){
                        if(payModel) H5WebActivity.onStartFullScreen(activity,param3,param1, param4,name);
                        else H5WebActivity.onStart(activity, param1, false);
                    }else{
                        H5WebActivity.openUrlByBrowser(activity,param1);
                    }

                }
                break;
            case TYPE_APP_STORE_DOWNLOAD: /**download from app market corresponding to mobile phone system   ✨*/
                // An installed target app named by param1 is launched directly; only otherwise are
                // the markets in param2 consulted.
                if (isAppInstalled(activity,param1)){
                    activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage(param1));
                }else {
                    // param2 is dereferenced here, so it must be non-null for this type. For
                    // "a,b", market a is checked first, then b, and the first installed one opens
                    // the listing for param1.
                    final String[] marketPackageNames = param2.split(",");

                    if (marketPackageNames != null) {

                        for (String marketPackageName : marketPackageNames) {
                            if(isAppInstalled(activity, marketPackageName)){
                                openMarket(activity, marketPackageName, param1);
                                // return, not break, ends the whole click after the first market
                                // opens; if none is installed, the switch reaches break with
                                // nothing done.
                                return;
                            }
                        }

                    }
                }

                break;
            case TYPE_DOWNLOAD_APK: /**download apk    ✨*/
                // The download starts only inside onSuccess, so it waits until both storage
                // permissions are granted. The listener captures param1 and mainView, which is why
                // those must be effectively final.
                PermissionHelper.requestPermission(activity.getSupportFragmentManager(), new RequestPermissionListener() {
                    @Override
                    public void onSuccess() {
                        new DownloadHelper(activity).setUrl(param1).startDownloadByApp(mainView);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

                break;
            case TYPE_JUMP_WX_SMALL_PROGRAM: /**small  program  of  weixin ✨*/
                if(!TextUtils.isEmpty(param2)&&param2.equals(TYPE_GO_INNER_PAGE)){
                    if (null != commonClickCallBack) {
                        commonClickCallBack.goInnerPage(param1,param3);
                    }
                    // 去二级页面
                }else{
                    // Mapped as appId = param3, username = param2, path = param1.
                    toWxSmallProgram(activity, param3,param2, param1);
                }
                break;
            case TYPE_NO_JUMP: /**this  type configuration item only display ✨*/
                ToastUtils.show(activity.getApplicationContext(), "无操作，只展示");
                break;
            case TYPE_JUMP_APP_INNER_PAGE: /**jump app inner page ✨*/
                // Unlike the other inner-page calls, this type passes a fixed string as the second
                // callback argument instead of param3.
                if (null != commonClickCallBack) {
                    commonClickCallBack.goInnerPage(param1,"可爱版浏览器");
                }
                break;
            case TYPE_JUMP_OUTTER_WEB: /**open url in external browser ✨*/

                H5WebActivity.openUrlByBrowser(activity,param1);
                break;
            case TYPE_JUMP_DY_SMALL_PROGRAM: /**small  program  of  dy ✨*/
                if(!TextUtils.isEmpty(param2)&&param2.equals(TYPE_GO_INNER_PAGE)){
                    if (null != commonClickCallBack) {
                        commonClickCallBack.goInnerPage(param1,param3);
                    }
                    // 去二级页面
                }else{
                    // param3 becomes the app id inside the launch URI.
                    toDySmallProgram(activity, param3,param2, param1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Performs the same dispatch as the raw-parameter overload, reading type, browser_open and
     * params 1 to 3 from the AdvertModel, which must be non-null. Where the other overload passes
     * param4 to the full-screen web view, this one passes a fixed string.
     */
    public void click(View mainView,FragmentActivity activity,   AdvertModel advertModel, String name, CommonClickCallBack commonClickCallBack) {

        int type = advertModel.getAdvert_type();
        int browser_open = advertModel.getBrowser_open();
        final String param1 = advertModel.getAdvert_param_1();
        final String param2 = advertModel.getAdvert_param_2();
        final String param3 = advertModel.getAdvert_param_3();

        boolean     payModel =false;
        if(!TextUtils.isEmpty(param3))     payModel=true;
        Lg.e("banner, type = "+type+" , isPayModel = "+payModel+" , param1 = "+param1);

        switch (type) {
            case TYPE_GO_INNER_WEB:
                if(!TextUtils.isEmpty(param2)&&param2.equals(TYPE_GO_INNER_PAGE)){
                    if (null != commonClickCallBack) {
                        commonClickCallBack.goInnerPage(param1,param3);
                    }
                    // 去二级页面
                }else{
                    if (browser_open==0){/***是否内部浏览器打开***/
                        // Pay mode opens the full-screen web view with param3 and param1;
                        // otherwise param1 opens in the ordinary web view without full screen.
                        if(payModel) H5WebActivity.onStartFullScreen(activity,param3,param1, "getUserInfoFromAndroid",name);/**全屏是  支付webView***/
                        else H5WebActivity.onStart(activity, param1, false);/**弹层是 普通webView***/
                    }else{
                        H5WebActivity.openUrlByBrowser(activity,param1);
                    }

                }
                break;
            case TYPE_APP_STORE_DOWNLOAD: /**download from app market corresponding to mobile phone system   ✨*/
                if (isAppInstalled(activity,param1)){
                    activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage(param1));
                }else {/**应用未安装，去应用市场*/
                    // As in the other overload, param2 must be non-null and lists market packages
                    // in order of preference.
                    final String[] marketPackageNames = param2.split(",");
                    if (marketPackageNames != null) {
                        for (String marketPackageName : marketPackageNames) {
                            if(isAppInstalled(activity, marketPackageName)){
                                openMarket(activity, marketPackageName, param1);
                                return;
                            }
                        }

                    }
                }
                break;
            case TYPE_DOWNLOAD_APK: /**download apk    ✨*/
                PermissionHelper.requestPermission(activity.getSupportFragmentManager(), new RequestPermissionListener() {
                    @Override
                    public void onSuccess() {
                        new DownloadHelper(activity).setUrl(param1).startDownloadByApp(mainView);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

                break;
            case TYPE_JUMP_WX_SMALL_PROGRAM: /**small  program  of  weixin ✨*/
                if(!TextUtils.isEmpty(param2)&&param2.equals(TYPE_GO_INNER_PAGE)){
                    if (null != commonClickCallBack) {
                        commonClickCallBack.goInnerPage(param1,param3);
                    }
                    // 去二级页面
                }else{
                    toWxSmallProgram(activity, param3,param2, param1);   /**开微信小程序*/
                }
                break;
            case TYPE_NO_JUMP: /**this  type configuration item only display ✨*/
                ToastUtils.show(activity.getApplicationContext(), "无操作，只展示");
                break;
            case TYPE_JUMP_OUTTER_WEB: /**open url in external browser ✨*/
                H5WebActivity.openUrlByBrowser(activity,param1);
                break;
            case TYPE_JUMP_APP_INNER_PAGE: /**jump app inner page ✨*/
                if (null != commonClickCallBack) {
                    commonClickCallBack.goInnerPage(param1,"可爱版浏览器");
                }
                break;
            case TYPE_JUMP_DY_SMALL_PROGRAM: /**jump dy small program ✨*/
                if(!TextUtils.isEmpty(param2)&&param2.equals(TYPE_GO_INNER_PAGE)){
                    if (null != commonClickCallBack) {
                        commonClickCallBack.goInnerPage(param1,param3);
                    }
                    // 去二级页面
                }else {
                    toDySmallProgram(activity, param3,param2, param1);
                }
                break;

            default:
                break;
        }
    }

    /**
     * A nested holder class defers building the instance until get() first touches it.
     */
    private static class Holder{
        private  static final  ConfigClickUtil instance=new ConfigClickUtil();
    }

    /**
     * Asks PackageManager for the package's info with no extra flags; NameNotFoundException means
     * the package is absent and becomes false instead of propagating.
     */
    public static boolean isAppInstalled(Context context, String uri) {
        try {
            context.getPackageManager().getPackageInfo(uri, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openMarket(Context     context,String packageName,String appId) {
        // Checked again here because openMarket is public and may be called without click's loop
        // having verified the market.
        if (isAppInstalled(context,packageName)) {
            Uri uri = Uri.parse("market://details?id="+appId);
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            intent.setPackage(packageName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "您的设备没有安装该应用市场",
                    Toast.LENGTH_SHORT).show();
        }
    }

    public   static  void toWxSmallProgram(Context     context,String appId,String username,String path){

        // The API object is bound to appId, so the mini program must be reachable through that
        // registered app id.
        final IWXAPI api = WXAPIFactory.createWXAPI(context,appId);
        // Without WeChat installed no request is sent, and the user sees a long toast instead.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "请安装手机微信", Toast.LENGTH_LONG).show();
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = username; // 填小程序原始id
        req.path = path;                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
        // Always targets the release build of the mini program.
        req.miniprogramType 	= WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 0 为正式版， 1 是测试板，2 是体验版，默认是正式版。
        api.sendReq(req);
    }

    private void toDySmallProgram(FragmentActivity context, String appId, String username, String path){
        // The loading toast is shown before the attempt, so it also appears when the launch fails.
        ToastUtils.show(context,"加载中...");
        String url = "snssdk1128://microapp?app_id="+appId;
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.setPackage("com.ss.android.ugc.aweme");
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.show(context,"抖音小程序需要先安装抖音，方可使用");
        }
    }
}
