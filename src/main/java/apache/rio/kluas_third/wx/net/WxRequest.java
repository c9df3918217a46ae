/*
 * Wraps WeChat open SDK calls for login, payment and sharing, where each public method creates and
 * registers its own IWXAPI for the given app id, so no SDK state is kept between calls. Every
 * method first checks that the client is installed and reports otherwise through onFailed. Login
 * and pay also report a false sendReq, while the share methods ignore its return value. Web page
 * shares run on a new thread because they download the icon synchronously with OkHttp, scale it to
 * a 150x150 thumbnail and attach it before sending. On a failed download they only post a Toast to
 * the main looper.
 */
package apache.rio.kluas_third.wx.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import apache.rio.kluas_third.wx.WXchatListener;
import apache.rio.kluas_third.wx.bean.ShareModel;
import apache.rio.kluas_third.wx.bean.WxOrderModel;
import apache.rio.kluas_third.wx.bean.WxPayBean;
import apache.rio.kluas_third.wx.utils.Util;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WxRequest {
    /**
     * Volatile is required for the double-checked locking in get(), so that another thread cannot
     * see a reference to a partly constructed instance.
     */
    private static volatile WxRequest instance = null;
    private static final String TAG = "WxRequest";
    /**
     * The outer check skips the lock once the instance exists, and the inner check stops two
     * threads that both saw null from each creating an instance.
     */
    public static WxRequest get(){
        if(instance == null){
            synchronized (WxRequest.class){
                if(instance == null){
                    instance = new WxRequest();
                }
            }
        }
        return instance;
    }

    /**
     * 调用微信登录
     * @param context
     * @param wx_app_id
     * @param wxChatListener
     */
    public void goLogin(Context context,String wx_app_id,final WXchatListener wxChatListener) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, wx_app_id, true);
        api.registerApp(wx_app_id);
        SendAuth.Req req = new SendAuth.Req();
        // The snsapi_userinfo scope asks for user info authorization, and the state value is
        // carried back with the auth response so the receiver can match it to this request.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_微信登录";
        //判断微信SDK是否被安装
        Log.d(TAG, TAG + "--goLogin()");
        if (api != null) {
            // The installed check comes before sendReq so that a missing client gives a clear
            // failure instead of a silent false return.
            if (!api.isWXAppInstalled()) {
                wxChatListener.onFailed(new Exception("操作失败，请安装微信客户端！"));
                return;
            }
            // A true return only means the request was handed to the client, and this method never
            // calls the listener on success.
            if (!api.sendReq(req)) {
                wxChatListener.onFailed(new Exception("登录信息认证失败"));
            }
        }
    }

    /**
     * 空实现
     */
    public void goLogin(AppCompatActivity context, final WXchatListener wxChatListener) {


    }

    /**
     * 调起微信支付
     *
     * @param context
     * @param appId     在微信开放平台申请的appId
     * @param wxOrderModel    订单信息
     * @param wxChatListener
     */
    public void goPay(String appId,Context context, final WxOrderModel wxOrderModel, final WXchatListener wxChatListener) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
        if (api != null) {
            if (!api.isWXAppInstalled()) {
                wxChatListener.onFailed(new Exception("操作失败，请安装微信客户端！"));
                return;
            }
            // Field names differ between the server order and PayReq: partnerId comes from mch_id
            // and prepayId from prepay_id. The signature is checked against these exact values, so
            // they must be passed on unchanged.
            PayReq request = new PayReq();
            request.appId = wxOrderModel.getAppid();
            request.partnerId = wxOrderModel.getMch_id();
            request.prepayId = wxOrderModel.getPrepay_id();
            request.packageValue = wxOrderModel.getWxpackage();
            request.nonceStr = wxOrderModel.getNonce_str();
            request.timeStamp = wxOrderModel.getTimeStamp();
            request.sign = wxOrderModel.getSign();
            if (!api.sendReq(request)) {
                wxChatListener.onFailed(new Exception("微信支付请求失败！"));
            }
        }
    }

    /**
     * Same flow as the WxOrderModel overload, but WxPayBean getters already follow the PayReq
     * naming (partnerid, prepayid, packageX).
     */
    public void goPay(String appId,Context context, final WxPayBean wxOrderModel, final WXchatListener wxChatListener) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
        if (api != null) {
            if (!api.isWXAppInstalled()) {
                wxChatListener.onFailed(new Exception("操作失败，请安装微信客户端！"));
                return;
            }
            PayReq request = new PayReq();
            request.appId = wxOrderModel.getAppid();
            request.partnerId = wxOrderModel.getPartnerid();
            request.prepayId = wxOrderModel.getPrepayid();
            request.packageValue = wxOrderModel.getPackageX();
            request.nonceStr = wxOrderModel.getNoncestr();
            request.timeStamp = wxOrderModel.getTimestamp();
            request.sign = wxOrderModel.getSign();
            if (!api.sendReq(request)) {
                wxChatListener.onFailed(new Exception("微信支付请求失败！"));
            }
        }
    }


    /**
     * 调起微信支付
     *
     * @param context
     * @param wxOrderModel    订单信息
     * @param wxChatListener
     */
    public void goPay( Context context, final WxPayBean wxOrderModel,String appId,final WXchatListener wxChatListener) {
        // Identical to the previous overload except for argument order (Context, bean, appId),
        // which is what keeps the two signatures distinct.
        final IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
        if (api != null) {
            if (!api.isWXAppInstalled()) {
                wxChatListener.onFailed(new Exception("操作失败，请安装微信客户端！"));
                return;
            }
            PayReq request = new PayReq();
            request.appId = wxOrderModel.getAppid();
            request.partnerId = wxOrderModel.getPartnerid();
            request.prepayId = wxOrderModel.getPrepayid();
            request.packageValue = wxOrderModel.getPackageX();
            request.nonceStr = wxOrderModel.getNoncestr();
            request.timeStamp = wxOrderModel.getTimestamp();
            request.sign = wxOrderModel.getSign();
            if (!api.sendReq(request)) {
                wxChatListener.onFailed(new Exception("微信支付请求失败！"));
            }
        }
    }

    /**
     * 调用微信执行网页分享操作
     * @param context
     * @param type  WXSceneTimeline：分享到朋友圈，WXSceneSession： 分享给朋友
     * @param wx_app_id  微信appId
     * @param url 要分享的地址
     * @param title 分享的标题
     * @param description  分享的描叙
     * @param icon 分享图标的地址
     */
    public void goShare(Context context,int type,String wx_app_id,final String url,final String title,final String description,final String icon,final WXchatListener wxChatListener) {
        final IWXAPI api = WXAPIFactory.createWXAPI(context, wx_app_id, true);
        api.registerApp(wx_app_id);
        if (api != null) {
            if (!api.isWXAppInstalled()) {
                wxChatListener.onFailed(new Exception("操作失败，请安装微信客户端！"));
                return;
            }
            // The icon download is a blocking network call, which Android forbids on the main
            // thread, so the whole message build runs on this worker.
            new Thread(() -> {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = url;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = title;
                msg.description = description;
                // Returns null on an IOException, a non-2xx status or a body that BitmapFactory
                // cannot decode.
                Bitmap iconBmp = getBitmapFromHttpsNetWork(icon);
                // In this case nothing is sent and the listener is not called; the user only sees
                // the Toast.
                if(iconBmp == null){
                    // Toast 只能在主线程显示
                    new Handler(Looper.getMainLooper()).post(() ->
                            Toast.makeText(context.getApplicationContext(), "图标获取失败", Toast.LENGTH_SHORT).show());
                    return;
                }
                // The icon is scaled to a fixed 150x150 so the thumbnail bytes stay small whatever
                // its source size.
                Bitmap thumbBmp = Bitmap.createScaledBitmap(iconBmp, 150, 150, true);
                // createScaledBitmap can return the same object when the size already matches, so
                // the source is recycled only when it differs; otherwise the thumbnail itself
                // would be recycled.
                if (thumbBmp != iconBmp) {
                    iconBmp.recycle();
                }
                msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = type;
                // The return value is ignored, so once the thread starts the caller gets no
                // success or failure callback.
                api.sendReq(req);
            }).start();
        }
    }

    /**
     * Builds a fresh OkHttpClient with 60-second connect and read timeouts on every call and
     * executes it synchronously, so callers must be off the main thread. isSuccessful means a
     * status from 200 to 299; any other status leaves the result null.
     */
    private Bitmap getBitmapFromHttpsNetWork(String url){
        Bitmap bitmap = null;
        okhttp3.Call call = new OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build().newCall(new Request.Builder().url(url).build());
        try{
            Response response = call.execute();
            if(response != null && response.isSuccessful()){
                bitmap = BitmapFactory.decodeStream(response.body().byteStream());
            }
        }catch (IOException e){
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * A variant based on HttpURLConnection; an IOException during connect or read is printed and
     * yields a null bitmap.
     */
    private Bitmap getBitmapFromNetWork(String url){
        Bitmap bitmap = null;
        InputStream inputStream = null;
        URL httpsUrl = null;
        try {
            httpsUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) httpsUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            inputStream = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 调用微信执行网页分享操作
     * @param context
     * @param type  WXSceneTimeline：分享到朋友圈，WXSceneSession： 分享给朋友
     * @param wx_app_id  微信appId
     * @param shareJson 分享信息的JSON（地址、标题、描述、图标）
     */
    public void goShare(Context context,int type,String wx_app_id,final String shareJson, final WXchatListener wxChatListener) {
        final IWXAPI api = WXAPIFactory.createWXAPI(context, wx_app_id, true);
        api.registerApp(wx_app_id);
        if (api != null) {
            if (!api.isWXAppInstalled()) {
                wxChatListener.onFailed(new Exception("操作失败，请安装微信客户端！"));
                return;
            }
            new Thread(() -> {
                // The JSON is parsed on the worker thread, and its url, title, description and
                // icon fill the same message fields as the string-argument overload.
                ShareModel model = new Gson().fromJson(shareJson,ShareModel.class);
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = model.getUrl();
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = model.getTitle();
                msg.description = model.getDescription();
                Bitmap iconBmp = getBitmapFromHttpsNetWork(model.getIcon());
                if(iconBmp == null){
                    // Toast 只能在主线程显示
                    new Handler(Looper.getMainLooper()).post(() ->
                            Toast.makeText(context.getApplicationContext(), "图标获取失败", Toast.LENGTH_SHORT).show());
                    return;
                }

                Bitmap thumbBmp = Bitmap.createScaledBitmap(iconBmp, 150, 150, true);
                if (thumbBmp != iconBmp) {
                    iconBmp.recycle();
                }
                msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = type;
                api.sendReq(req);
            }).start();
        }
    }

    /**
     * 把图片分享到微信中
     *
     * @param context
     * @param wx_code  微信appId
     * @param imgPath 文件路径
     */
    public void goSharePic(Context context,int type,String wx_code,final String imgPath, final WXchatListener wxChatListener) {
        final IWXAPI api = WXAPIFactory.createWXAPI(context, wx_code, true);
        api.registerApp(wx_code);
        if (api != null) {
            if (!api.isWXAppInstalled()) {
                wxChatListener.onFailed(new Exception("操作失败，请安装微信客户端！"));
                return;
            }
            WXImageObject imageObj = null;
            // With an empty or null path imageObj stays null, and the message is sent with no
            // media object.
            if (!TextUtils.isEmpty(imgPath)) {
                imageObj = new WXImageObject();
                // The image is referenced by its file path rather than loaded into memory here, so
                // no background thread is needed and sendReq runs on the caller's thread.
                imageObj.setImagePath(imgPath);
            }
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imageObj;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("wx_img");
            req.message = msg;
            req.scene = type;
            api.sendReq(req);
        }
    }



    /**
     * Appends the current millis to the prefix, for example "webpage" at 12345 ms gives
     * "webpage12345", and null gives just "12345". Two calls with the same prefix in the same
     * millisecond produce the same id.
     */
    private String buildTransaction(final String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System
                .currentTimeMillis();
    }
}
