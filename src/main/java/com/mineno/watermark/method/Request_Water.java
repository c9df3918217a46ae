/*
 * Static entry points for the watermark back end, each starting an RxJava request and returning at
 * once. The list calls share one pattern: build the API from RetrofitFactory_Water's instance, run
 * the call on the io scheduler, and deliver the result to the caller's BaseObserver on the Android
 * main thread. downloadWaterMark is the exception. It builds its own OkHttp client and Retrofit
 * for each call, writes the response body to a file, and reports through a DownloadListener
 * instead.
 */
package com.mineno.watermark.method;

import androidx.lifecycle.LifecycleOwner;

import com.mineno.camera.util.FileUtil;
import com.mineno.tools.debug.Lg;
import com.mineno.watermark.api.WatermarkAPI;
import com.mineno.watermark.base.BaseDownloadObserver;
import com.mineno.watermark.base.BaseModel;
import com.mineno.watermark.base.BaseObserver;
import com.mineno.watermark.download.DownloadInterceptor;
import com.mineno.watermark.download.DownloadListener;
import com.mineno.watermark.factory.RetrofitFactory_Water;
import com.mineno.watermark.resp.WaterClassfyModel;
import com.mineno.watermark.resp.WaterModel;
import com.mineno.watermark.util.InterceptorUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class Request_Water {

    /**
     * Passes all four arguments to the API call unchanged; the observer's onNext runs on the main
     * thread, so it may touch views.
     */
    public static void GetDetailListByItemIdAll(String date, String itemId, String packageName, int version, BaseObserver<BaseModel<List<WaterModel>>> baseObserver) {
        RetrofitFactory_Water.getInstance()
                .create(WatermarkAPI.class)
                .GetDetailListByItemIdAll(date, itemId, packageName, version)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    /**
     * Fetches category lists with the same io-then-main-thread pattern.
     */
    public static void GetWM_CategoryList(String date, int type, BaseObserver<BaseModel<List<WaterClassfyModel>>> baseObserver) {
        RetrofitFactory_Water.getInstance()
                .create(WatermarkAPI.class)
                .GetWM_CategoryList(date, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }


    /**
     * Resolves to a local file at filePath, reporting success or failure on the listener. Callers
     * may check the cache first, but this method checks it again.
     */
    public static void downloadWaterMark(String url, String filePath, DownloadListener mDownloadListener, LifecycleOwner lifecycleOwner) {
        File svgFile = new File(filePath);
        // An existing file is reported at once, on the calling thread, before any client is built.
        if (svgFile.exists()) {
            mDownloadListener.onFinishDownload(svgFile);
            return;
        }
        // A new client is built for each download so that it can carry this listener's
        // DownloadInterceptor along with the logging interceptor; the shared factory's client is
        // not used here.
        OkHttpClient okHttpClient = new OkHttpClient
                .Builder()
                .addInterceptor(new DownloadInterceptor(mDownloadListener))
                .addInterceptor(InterceptorUtil.LogInterceptor())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)//设置出现错误进行重新连接。
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("http://watermark.example:8080")
                .build();
        retrofit.create(WatermarkAPI.class)
                .downloadWaterMark("http://watermark.example:8080" + url)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(body -> {
                    return FileUtil.saveFile(body.byteStream(), filePath);
                })
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new BaseDownloadObserver<File>(lifecycleOwner) {
                    // Overrides the base class's onSubscribe with logging only.
                    @Override
                    public void onSubscribe(Disposable d) {
                        Lg.d("WaterMarkMethod", "run here 2  ");
                    }

                    @Override
                    protected void onDownloadSuccess(File file) {
                        mDownloadListener.onFinishDownload(file);
                        Lg.d("WaterMarkMethod", "run here 3  ");
                    }

                    @Override
                    protected void onDownloadError(Throwable e) {
                        mDownloadListener.onFail(e);
                        Lg.d("WaterMarkMethod", "run here 4  ");
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Same pattern, passing the date and the int argument straight through.
     */
    public static void GetPintuDetailList(String date, int packageName, BaseObserver<BaseModel<List<WaterModel>>> baseObserver) {
        RetrofitFactory_Water.getInstance()
                .create(WatermarkAPI.class)
                .GetPintuDetailList(date, packageName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }


    public static void GetWenZiDetailList(String date, int packageName, BaseObserver<BaseModel<List<WaterModel>>> baseObserver) {
        RetrofitFactory_Water.getInstance()
                .create(WatermarkAPI.class)
                .GetWenZiDetailList(date, packageName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);

    }

    public static void GetTuyaDetailList(String date, int packageName, BaseObserver<BaseModel<List<WaterModel>>> baseObserver) {
        RetrofitFactory_Water.getInstance()
                .create(WatermarkAPI.class)
                .GetTuyaDetailList(date, packageName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);

    }

    /**
     * Takes an item id and package name but no version, unlike GetDetailListByItemIdAll.
     */
    public static void GetMyDetailListByItemId(String date, String f_ItemID, String packageName, BaseObserver<BaseModel<List<WaterModel>>> baseObserver) {
        RetrofitFactory_Water.getInstance()
                .create(WatermarkAPI.class)
                .GetMyDetailListByItemId(date, f_ItemID, packageName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);

    }


}
