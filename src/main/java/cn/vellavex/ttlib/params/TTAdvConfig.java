/*
 * Holds one ad request's settings, which can be filled only through the nested Builder because the
 * constructor is private. Callers chain setters, then call builder() to get the object. The
 * getters return each value unchanged, with no validation and no defaults beyond adCount.
 */
package cn.vellavex.ttlib.params;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

/**
 * Settings of one ad load: the ad type picks the factory, the rest are that factory's inputs
 * (sizes in dp).
 */
public class TTAdvConfig {
    private int type;
    private String posId;
    private String indexId;
    private Context context;
    private FragmentActivity activity;
    private ViewGroup adContainer;
    private int width;
    private int height;
    /**
     * Starts at 1, so a config that never calls setAdCount asks for one ad; every other field
     * starts at its Java default (0, false or null).
     */
    private int adCount = 1;
    private String bannerParams;
    private boolean splashClickEye;
    private boolean fullMode;
    private float bottomViewHieght;

    private TTAdvConfig() {
    }

    public int getType() {
        return type;
    }

    public String getPosId() {
        return posId;
    }

    public String getIndexId() {
        return indexId;
    }

    public Context getContext() {
        return context;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public ViewGroup getAdContainer() {
        return adContainer;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getAdCount() {
        return adCount;
    }

    public String getBannerParams() {
        return bannerParams;
    }

    public boolean isSplashClickEye() {
        return splashClickEye;
    }

    public boolean isFullMode() {
        return fullMode;
    }

    public float getBottomViewHieght() {
        return bottomViewHieght;
    }

    /**
     * Leaves out context, activity and adContainer and prints only the plain values, so logging a
     * config shows no view or context objects.
     */
    @Override
    public String toString() {
        return "TTAdvConfig{type=" + type + ", posId=" + posId + ", indexId=" + indexId
                + ", width=" + width + ", height=" + height + ", adCount=" + adCount
                + ", bannerParams=" + bannerParams + ", splashClickEye=" + splashClickEye
                + ", fullMode=" + fullMode + ", bottomViewHieght=" + bottomViewHieght + "}";
    }

    public static class Builder {
        /**
         * The builder wraps a single config object, and every setter writes straight into it.
         */
        private final TTAdvConfig config = new TTAdvConfig();

        public Builder setType(int type) {
            config.type = type;
            return this;
        }

        public Builder setPosId(String posId) {
            config.posId = posId;
            return this;
        }

        public Builder setIndexId(String indexId) {
            config.indexId = indexId;
            return this;
        }

        public Builder setContext(Context context) {
            config.context = context;
            return this;
        }

        public Builder setActivity(FragmentActivity activity) {
            config.activity = activity;
            return this;
        }

        public Builder setAdContainer(ViewGroup adContainer) {
            config.adContainer = adContainer;
            return this;
        }

        public Builder setWidth(int width) {
            config.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            config.height = height;
            return this;
        }

        public Builder setAdCount(int adCount) {
            config.adCount = adCount;
            return this;
        }

        public Builder setBannerParams(String bannerParams) {
            config.bannerParams = bannerParams;
            return this;
        }

        public Builder setSplashClickEye(boolean splashClickEye) {
            config.splashClickEye = splashClickEye;
            return this;
        }

        public Builder setFullMode(boolean fullMode) {
            config.fullMode = fullMode;
            return this;
        }

        public Builder setBottomViewHieght(float bottomViewHieght) {
            config.bottomViewHieght = bottomViewHieght;
            return this;
        }

        /**
         * Returns that same instance, not a copy, so a setter called on this Builder afterwards
         * also changes the config already handed out; each independent config needs a fresh
         * Builder.
         */
        public TTAdvConfig builder() {
            return config;
        }
    }
}
