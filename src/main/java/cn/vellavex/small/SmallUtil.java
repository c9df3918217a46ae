/*
 * Launches a mini-program chosen by an advert record: initSmall pulls the advert type and its
 * three string parameters, clickSmall routes on the type, and one of two launchers opens the
 * program, either through the WeChat OpenSDK or through a VIEW intent sent to one fixed app
 * package. Only the two BannerUtils type constants lead anywhere, and the class keeps no state
 * between calls.
 */
package cn.vellavex.small;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import cn.vellavex.banner.BannerUtils;
import cn.vellavex.ttlib.http.model.AdvertModel;
import cn.vellavex.util.Lg;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class SmallUtil {

    private static final String TAG = "SmallUtil";

    public void initSmall(FragmentActivity activity, ViewGroup adsParent, AdvertModel advertModel) {

        int type = advertModel.getAdvert_type();
        advertModel.getBrowser_open();
        String param1 = advertModel.getAdvert_param_1();
        String param2 = advertModel.getAdvert_param_2();
        String param3 = advertModel.getAdvert_param_3();


        /**
         * 点击事件，小程序跳转
         */
        clickSmall(activity, type, param3, param2, param1);
    }

    private void clickSmall(FragmentActivity activity, int type, String param3, String param2, String param1) {
        Lg.e(TAG, "banner, type = " + type + " , param3 = " + param3 + " , param2 = " +
                param2 + " , param1 = " + param1);
        // Any other type falls through the switch, so nothing is launched and only the log line
        // above is written.
        switch (type) {
            case BannerUtils.TYPE_JUMP_WX_SMALL_PROGRAM://type:3微信小程序  param3:AppID param2:小程序原始ID   param1:小程序路径
                toWxSmallProgram(activity, param3, param2, param1);
                break;
            case BannerUtils.TYPE_JUMP_DY_SMALL_PROGRAM://type:31抖音小程序
                toDySmallProgram(activity, param3, param2, param1);
                break;
        }
    }


    /**
     * Static, so callers can use it without an instance. The API object is created with the given
     * app ID; when WeChat is not installed the user sees a long toast and no request is sent.
     */
    public static void toWxSmallProgram(Context context, String appId, String userName, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "请安装手机微信", Toast.LENGTH_LONG).show();
            return;
        }

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;// 小程序原始id
        req.path = path;// 小程序页面路径及参数
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 0：正式版；1开发版；2体验版

        api.sendReq(req);
    }

    //抖音
    private void toDySmallProgram(FragmentActivity activity, String appId, String param2, String param1) {
        // Only appId reaches the URL. Because setPackage pins the intent to one package,
        // startActivity throws ActivityNotFoundException when that app is missing, and nothing
        // here catches it.
        String url = "snssdk1128://microapp?app_id=" + appId;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        intent.setPackage("com.ss.android.ugc.aweme");
        activity.startActivity(intent);
    }

}
