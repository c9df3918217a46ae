/*
 * Builds OkHttp interceptors that stamp outgoing requests with the app package, channel and
 * version from AdConfigInit plus Android Build device fields. The two GET variants rebuild the
 * request with query parameters and a "sig" value made by EncryptUtil.encrypt over a comma-joined
 * info string. The POST variant replaces the body with a JSON object of identity fields plus a sig
 * of the original body enriched with device fields. addHeaderAndParamsInterceptor adds headers,
 * then dispatches by HTTP method to the private helpers, which rewrite only requests whose URL
 * contains one of the path constants. Every interceptor reads static AdConfigInit fields, so those
 * must be set before any request runs.
 */
package cn.vellavex.ttlib.http.retrofit.interceptor;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import cn.vellavex.ttlib.http.model.FreeTimeReq;
import cn.vellavex.ttlib.http.retrofit.encrypt.EncryptUtil;
import cn.vellavex.ttlib.init.AdConfigInit;
import cn.vellavex.util.Lg;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvInterceptor {
    private static final String TAG = "AdvInterceptor";
    /**
     * Path fragments matched with String.contains against the full URL string, so a query or host
     * containing the same text also matches.
     */
    public static final String url_updateAdvert = "/LR_WaterMark/AppData/GetAllAdList";
    public static final String url_clickRate = "/LR_WaterMark/AppData/InfoView";
    public static final String url_freeTime = "/Browser/AdApi/GetAppSet";
    public static final String url_intercept = "/Browser/AppApi/GetWebViewH5";
    public static final Charset UTF_8 = Charset.forName("UTF-8");


    /**
     * 日志拦截器
     */
    public static HttpLoggingInterceptor LoggingInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(message ->
                Log.d(TAG,"interceptor() :" + message));
        // BASIC logs only the request and response lines, not headers or bodies.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return httpLoggingInterceptor;
    }

    /**
     * get 请求拦截器
     */
    public static Interceptor addGetInterceptor() {

        return chain -> {
            Request request = chain.request();
            HttpUrl url = request.url();
            HttpUrl.Builder httpUrlBuilder = url.newBuilder();

            // Whole seconds since the epoch; for example 12345678 ms becomes 12345.
            long sec = System.currentTimeMillis() / 1000;
            StringBuffer info = new StringBuffer();
            // Commas in brand and model become "-" so the string keeps exactly six comma-separated
            // fields; a model "A,B" is written as "A-B". Package, OS release and device id are
            // appended unescaped.
            info.append(AdConfigInit.mPkg).append(",").
                    append(Build.BRAND.replace(",", "-")).append(",").
                    append(Build.MODEL.replace(",", "-")).append(",").
                    append(Build.VERSION.RELEASE).append(",").
                    append(AdConfigInit.mDeviceOid).append(",").
                    append(sec);
            Lg.d(TAG,"addGetInterceptor() buffer = " + info.toString());
            // The sig is computed over the same string just built, so the timestamp inside it is
            // the one taken above.
            String aes = EncryptUtil.encrypt(info.toString());
            Lg.d(TAG,"addGetInterceptor() sig = " + aes);
            // addQueryParameter appends, so a same-named parameter already in the URL is sent
            // twice rather than replaced.
            httpUrlBuilder.addQueryParameter("F_Package", AdConfigInit.mPkg);
            httpUrlBuilder.addQueryParameter("F_Channel",AdConfigInit.mChannel);
            httpUrlBuilder.addQueryParameter("F_VersionCode",AdConfigInit.mVersionCode + "");
            httpUrlBuilder.addQueryParameter("sig", aes);
            Lg.d(TAG,"请求地址:" + url.toString());
            Lg.d(TAG,"请求参数：" + new Gson().toJson(request.body()));
            // A fresh builder is used instead of request.newBuilder(), so headers, tags and any
            // body of the incoming request are dropped and the method is forced to GET.
            Request newRequest = new Request.Builder()
                    .url(httpUrlBuilder.build())
                    .get()
                    .build();
            Lg.d(TAG,"新请求地址:" + httpUrlBuilder.build().toString());
            Lg.d(TAG,"新请求参数：" + new Gson().toJson(newRequest.body()));
            return chain.proceed(newRequest);
        };
    }

    /***
     * post 请求拦截器
     */
    public static Interceptor addPostInterceptor() {

        return chain -> {
            Request request = chain.request();
            String method = request.method();
            RequestBody requestBody = request.body();
            Buffer buffer = new Buffer();
            // Copies the whole body into memory and reads it as UTF-8 text, which must be empty or
            // a JSON object for the parse below to succeed.
            requestBody.writeTo(buffer);
            String parameterStr = buffer.readUtf8();
            Log.d(TAG,"origin parameterStr = " + parameterStr);
            Log.d(TAG,"channel = " + AdConfigInit.mChannel);
            Log.d(TAG,"brand = " + Build.BRAND);
            Log.d(TAG,"method = " + method);
            JSONObject params = new JSONObject();
            // If the body is not valid JSON, the exception fires before any put into params, so
            // the request is sent with the body "{}".
            try {
                JSONObject jsonObject ;
                if(TextUtils.isEmpty(parameterStr)) {
                    jsonObject = new JSONObject();
                }else {
                    jsonObject = new JSONObject(parameterStr);
                }
                // These fields enrich the original body only as input to the sig; the outgoing
                // body carries the original fields solely inside that encrypted value.
                jsonObject.put("F_Package", AdConfigInit.mPkg);
                jsonObject.put("Brand", Build.BRAND);
                jsonObject.put("Model",Build.MODEL);
                jsonObject.put("os_version", Build.VERSION.RELEASE);
                // Milliseconds here, unlike the seconds used by the GET variants.
                jsonObject.put("timestamp", System.currentTimeMillis() + "");
                params.put("F_Package", AdConfigInit.mPkg);
                params.put("F_Channel", AdConfigInit.mChannel);
                params.put("F_VersionCode", AdConfigInit.mVersionCode + "");
                String aes = EncryptUtil.encrypt(jsonObject.toString());
                Log.d(TAG, "aes = " + aes);
                params.put("sig", aes);
            }catch (Exception e){
                e.printStackTrace();
                Log.e(TAG, "error: " + e.getMessage() );
            }

            MediaType mediaType = request.body().contentType();
            // A missing, empty or application/octet-stream content type falls back to JSON in
            // UTF-8, matching the body that is built.
            if(mediaType == null || TextUtils.isEmpty(mediaType.toString()) || mediaType.toString().equalsIgnoreCase("application/octet-stream")){
                mediaType = MediaType.parse("application/json;charset=UTF-8");
            }
            Log.d(TAG, "new params = " + params.toString());
            Log.d(TAG, "mediaType = " + mediaType);
            RequestBody newBody = RequestBody.create(params.toString(), mediaType);
            // post() sets the method to POST whatever the incoming method was; URL and headers are
            // kept from the original.
            Request newRequest = request.newBuilder().post(newBody).build();
            return chain.proceed(newRequest);
        };
    }

    /**
     * 请求头拦截器
     */
    public static Interceptor addHeaderAndParamsInterceptor()  {
        return chain ->  {
          Request request =  chain.request();
          String method = request.method();
            // addHeader appends, so any Content-Type already on the request stays alongside this
            // one.
            Request.Builder builder = request.newBuilder()
                    .addHeader("Content-Type", "application/json")
                    .addHeader("package", AdConfigInit.mPkg)
                    .addHeader("version", AdConfigInit.mVersionCode + "")
                    .addHeader("channel",AdConfigInit.mChannel)
                    .addHeader("brand",Build.BRAND);
          Request newRequest = builder.build();

            Log.d(TAG,"channel = " + AdConfigInit.mChannel);
            Log.d(TAG,"brand = " + Build.BRAND);
            Log.d(TAG,"method = " + method);
            // Only GET and POST are routed to the helpers; any other method is sent with the added
            // headers alone.
            if (method.equalsIgnoreCase("GET")) {
                return initGetRequest(chain, newRequest);
            } else if (method.equalsIgnoreCase("POST")) {
                return initPostResquest(chain, newRequest);
            }

          return chain.proceed(newRequest);
        };
    }

    /**
     * policy 请求拦截器
     */
    public static Interceptor policyInterceptor() {
        return  chain -> {
            Request request = chain.request();
            String method = request.method();
            HttpUrl httpUrl = request.url();
            Log.d(TAG,"policyInterceptor()  ,url = " + httpUrl.toString());
            // Only a "package" query parameter is added; headers, body and method pass through
            // unchanged.
            HttpUrl url = httpUrl.newBuilder()
                    .addQueryParameter("package", AdConfigInit.mPkg)
                    .build();
            Request newRequest = request.newBuilder().url(url).build();
            return chain.proceed(newRequest);
        };
    }

    /**
     * vip 监控上的请求 接口拦截器
     */
    public static Interceptor vipMonitorInterceptor() {

        // Same signing scheme as addGetInterceptor, but it sends the version name under "version"
        // instead of the version code, and logs under the "vipMonitor" tag.
        return (chain) -> {
            Request request = chain.request();
            HttpUrl url = request.url();
            HttpUrl.Builder httpUrlBuilder = url.newBuilder();

            long sec = System.currentTimeMillis() / 1000;
            StringBuffer info = new StringBuffer();
            info.append(AdConfigInit.mPkg).append(",").
                    append(Build.BRAND.replace(",", "-")).append(",").
                    append(Build.MODEL.replace(",", "-")).append(",").
                    append(Build.VERSION.RELEASE).append(",").
                    append(AdConfigInit.mDeviceOid).append(",").
                    append(sec);
            Lg.d("vipMonitor", "AdvInterceptor--- addMonitorInterceptor() buffer = " + info.toString());
            String aes = EncryptUtil.encrypt(info.toString());
            Lg.d("vipMonitor", "AdvInterceptor--- addMonitorInterceptor() sig = " + aes);
            httpUrlBuilder.addQueryParameter("F_Package", AdConfigInit.mPkg);
            httpUrlBuilder.addQueryParameter("F_Channel",AdConfigInit.mChannel);
            httpUrlBuilder.addQueryParameter("version", AdConfigInit.mVersionName);
            httpUrlBuilder.addQueryParameter("sig", aes);
            Lg.d("vipMonitor", "AdvInterceptor--- addMonitorInterceptor() 请求地址:" + url.toString());
            Lg.d("vipMonitor", "AdvInterceptor--- addMonitorInterceptor() 请求参数：" + new Gson().toJson(request.body()));
            Request newRequest = new Request.Builder()
                    .url(httpUrlBuilder.build())
                    .get()
                    .build();
            Lg.d("vipMonitor", "AdvInterceptor--- addMonitorInterceptor() 新请求地址:" + httpUrlBuilder.build().toString());
            Lg.d("vipMonitor", "AdvInterceptor--- addMonitorInterceptor() 新请求参数：" + new Gson().toJson(newRequest.body()));
            return chain.proceed(newRequest);

        };
    }

    /**
     * Post 请求头
     */
    private static  Response initPostResquest(Interceptor.Chain chain, Request request)throws IOException {
        // The body is read before the URL check so it is available for the clickRate branch.
        RequestBody requestBody = request.body();
        Buffer buffer = new Buffer();
        requestBody.writeTo(buffer);
        String parameterStr = buffer.readUtf8();
        Lg.d(TAG,"parameterStr = " + parameterStr);
        String urlStr = request.url().toString();
        Lg.d(TAG,"url = " + urlStr);
        // Only the freeTime and clickRate paths are rewritten; any other POST proceeds with the
        // headers added by the caller.
        if (!urlStr.contains(url_freeTime) && !urlStr.contains(url_clickRate)) {
            return chain.proceed(request);
        }
        JSONObject params = new JSONObject();
        try {
            // freeTime is tested first, so a URL containing both fragments takes this branch. The
            // original body is discarded and replaced by the FreeTimeReq string under
            // "stringEntity" with a fixed "code".
            if(urlStr.contains(url_freeTime)) {
                FreeTimeReq freeTimeReq = new FreeTimeReq();
                freeTimeReq.setF_Package(AdConfigInit.mPkg);
                freeTimeReq.setF_Channel(AdConfigInit.mChannel);
                freeTimeReq.setF_VersionCode(AdConfigInit.mVersionCode + "");
                // Uses the manufacturer rather than Build.BRAND, lower-cased with Locale.ROOT so
                // the result does not change with the device language.
                freeTimeReq.setBrand(Build.MANUFACTURER.toLowerCase(Locale.ROOT));
                freeTimeReq.setIsVip("1");
                params.put("stringEntity", freeTimeReq.toString());
                params.put("code", "0");
            }else if(urlStr.contains(url_clickRate)){
                // The original body text is nested as a JSON string value, so its quotes are
                // escaped in the new body.
                params.put("strEntity", parameterStr);
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
        MediaType mediaType = request.body().contentType();
        if(mediaType == null || TextUtils.isEmpty(mediaType.toString()) || mediaType.toString().equalsIgnoreCase("application/octet-stream")){
            mediaType = MediaType.parse("application/json;charset=UTF-8");
        }
        Lg.d(TAG, "new params = " + params.toString());
        Lg.d(TAG, "mediaType = " + mediaType);
        RequestBody newBody = RequestBody.create(params.toString(), mediaType);
        Request newRequest = request.newBuilder().post(newBody).build();
        return chain.proceed(newRequest);
    }

    /**
     * Get 请求头
     */
    private static Response initGetRequest(Interceptor.Chain chain, Request request) throws IOException {
        HttpUrl httpUrl = request.url();
        HttpUrl newUrl = httpUrl;
        // Only the advert-list path gets the extra parameters; every other GET is rebuilt with the
        // same URL.
        if (httpUrl.toString().contains(url_updateAdvert)) {
            newUrl = httpUrl.newBuilder()
                    .addQueryParameter("appName", AdConfigInit.mPkg)
                    .addQueryParameter("channel", AdConfigInit.mChannel)
                    .addQueryParameter("versionCode", AdConfigInit.mVersionCode + "")
                    .addQueryParameter("brand", Build.BRAND)
                    .build();
        }
        Request newRequest = request.newBuilder().url(newUrl).build();

        return chain.proceed(newRequest);
    }
}
