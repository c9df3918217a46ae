/*
 * Singleton entry point for loading an ad. loadAdv checks the config, asks AdFactoryProducer for
 * the handler that matches it, and passes the listener to that handler. The handler is kept in
 * advInterface until releaseAd or the next load replaces it.
 */
package cn.vellavex.ttlib.loader;

import android.text.TextUtils;

import cn.vellavex.ttlib.factory.AdFactoryProducer;
import cn.vellavex.ttlib.factory.TTAdvInterface;
import cn.vellavex.ttlib.listener.TTAdBaseListener;
import cn.vellavex.ttlib.params.TTAdvConfig;
import cn.vellavex.util.Lg;
import cn.vellavex.util.ToastUtil;

public class AdLoader {
    private TTAdvInterface advInterface;

    public static AdLoader get() {
        return Holder.instance;
    }

    private AdLoader() {
    }

    private static class Holder {
        private static AdLoader instance = new AdLoader();
    }

    public void loadAdv(TTAdvConfig config, TTAdBaseListener listener) {
        // On a null config or an empty position id the method returns without calling the
        // listener, so the caller gets no callback.
        if (config == null) {
            ToastUtil.showLog("广告参数异常，暂不加载广告----" + " config：" + config);
            Lg.e("广告参数异常，暂不加载广告----" + " config：" + config);
            return;
        }
        if (TextUtils.isEmpty(config.getPosId())) {
            Lg.e("广告位参数异常，暂不加载广告----" + " config：" + config);
            return;
        }
        advInterface = AdFactoryProducer.get().getAdvFactory(config);
        if (advInterface == null) {
            Lg.e("广告类型异常错误,请检查是否适配该广告----" + " advInterface ：" + advInterface);
            return;
        }
        advInterface.loadCallback(listener);
    }

    /**
     * 释放广告资源
     */
    public void releaseAd() {
        // This only drops the reference; nothing is called on the handler itself.
        if (advInterface != null) {
            advInterface = null;
        }
    }
}
