/*
 * Carries the inputs for one ad request: page, context, container, position id, an AdvertModel,
 * display flags, and the requested count and view size. Callers fill a Builder and call build,
 * which copies each field into a new model. After that, the model's chaining setters can change
 * most fields, but the splash click-eye flag and the bottom height stay as built.
 */
package cn.vellavex.ttlib.params;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import cn.vellavex.ttlib.http.model.AdvertModel;

/**
 * 请求广告的参数配置
 */
public class AdvParamsModel {
    //当前activity上下文
    private FragmentActivity mActivity;
    /**
     * Kept apart from mActivity so that a non-activity context can be used; the Builder sets it to
     * the activity by default.
     */
    private Context mContext;
    //广告容器
    private ViewGroup mContainer; //广告容器
    /**
     * Defaults to false here and in the Builder, so an unset flag reads as off.
     */
    private boolean isFullMode = false;
    private int mResId;
    /**
     * Left at 0 when it is never set, and build does no check, so 0 passes through to the user of
     * the model.
     */
    private int mAdvPosId;
    private AdvertModel mModel;
    private boolean isSplashClickEye = false;
    private float bottomViewHieght; //底部的高度
    private int adCount; // 加载广告的数量
    /**
     * Width and height are floats and stay 0 when the Builder leaves them unset.
     */
    private float adViewWidth; //广告view的宽
    private float adViewHeight;

    /**
     * This constructor is public, so a model can be made from a Builder without calling build.
     * Fields are copied once, so later Builder calls do not change this model.
     */
    public AdvParamsModel(Builder builder) {
        this.mActivity = builder.mActivity;
        this.mContext = builder.mContext;
        this.mContainer = builder.mContainer;
        this.mResId = builder.mResId;
        this.mModel = builder.mModel;
        this.mAdvPosId = builder.mAdvPosId;
        this.isFullMode = builder.isFullMode;
        this.isSplashClickEye = builder.isSplashClickEye;
        this.bottomViewHieght = builder.bottomViewHieght;
        this.adCount = builder.adCount;
        this.adViewWidth = builder.adViewWidth;
        this.adViewHeight = builder.adViewHeight;
    }

    public AdvertModel getModel() {
        return mModel;
    }

    public FragmentActivity getActivity() {
        return mActivity;
    }

    public Context getContext() {
        return mContext;
    }

    public ViewGroup getContainer() {
        return mContainer;
    }

    public boolean isFullMode() {
        return isFullMode;
    }

    public int getResId() {
        return mResId;
    }

    public int getAdvPosId() {
        return mAdvPosId;
    }

    public boolean isSplashClickEye() {
        return isSplashClickEye;
    }

    public float getBottomViewHieght() {
        return bottomViewHieght;
    }

    /**
     * The setters below change this instance in place and return it, so a model shared between
     * callers changes for all of them.
     */
    public AdvParamsModel setActivity(FragmentActivity activity) {
        this.mActivity = activity;
        return this;
    }

    public AdvParamsModel setContext(Context context) {
        this.mContext = context;
        return this;
    }

    /**
     * This accepts any ViewGroup, while the Builder only takes a FrameLayout.
     */
    public AdvParamsModel setContainer(ViewGroup container) {
        this.mContainer = container;
        return this;
    }

    public AdvParamsModel setFullMode(boolean fullMode) {
        this.isFullMode = fullMode;
        return this;
    }

    public AdvParamsModel setResId(int resId) {
        this.mResId = resId;
        return this;
    }

    public AdvParamsModel setAdvPosId(int advPosId) {
        this.mAdvPosId = advPosId;
        return this;
    }

    public AdvParamsModel setModel(AdvertModel model) {
        this.mModel = model;
        return this;
    }

    public int getAdCount() {
        return adCount;
    }

    public AdvParamsModel setAdCount(int adCount) {
        this.adCount = adCount;
        return this;
    }

    public float getAdViewWidth() {
        return adViewWidth;
    }

    public AdvParamsModel setAdViewWidth(float adViewWidth) {
        this.adViewWidth = adViewWidth;
        return this;
    }

    public float getAdViewHeight() {
        return adViewHeight;
    }

    public AdvParamsModel setAdViewHeight(float adViewHeight) {
        this.adViewHeight = adViewHeight;
        return this;
    }

    /**
     * Gathers the values before any model exists; every setter returns the same Builder so calls
     * can be chained.
     */
    public static class Builder {
        //当前activity上下文
        private FragmentActivity mActivity;
        private Context mContext;
        //广告容器
        private FrameLayout mContainer; //广告容器
        private boolean isFullMode = false;
        private int mResId;
        private int mAdvPosId;
        private AdvertModel mModel;
        private boolean isSplashClickEye = false;
        private float bottomViewHieght;
        private int adCount;
        private float adViewWidth;
        private float adViewHeight;

        /**
         * This also overwrites mContext with the activity, so order matters. setContext(app) then
         * setActivity(a) leaves the context as a, while setActivity(a) then setContext(app) keeps
         * app.
         */
        public Builder setActivity(FragmentActivity activity) {
            this.mActivity = activity;
            this.mContext = this.mActivity;
            return this;
        }

        public Builder setContext(Context context) {
            this.mContext = context;
            return this;
        }

        /**
         * Typed FrameLayout here, and the model stores it as a plain ViewGroup.
         */
        public Builder setContainer(FrameLayout container) {
            this.mContainer = container;
            return this;
        }

        public Builder setFullMode(boolean fullMode) {
            this.isFullMode = fullMode;
            return this;
        }

        public Builder setResId(int resId) {
            this.mResId = resId;
            return this;
        }

        public Builder setModel(AdvertModel model) {
            this.mModel = model;
            return this;
        }

        public Builder setAdvPosId(int advPosId) {
            this.mAdvPosId = advPosId;
            return this;
        }

        public Builder setSplashClickEye(boolean splashClickEye) {
            this.isSplashClickEye = splashClickEye;
            return this;
        }

        public Builder setBottomViewHieght(float bottomViewHieght) {
            this.bottomViewHieght = bottomViewHieght;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setAdViewWidth(float adViewWidth) {
            this.adViewWidth = adViewWidth;
            return this;
        }

        public Builder setAdViewHeight(float adViewHeight) {
            this.adViewHeight = adViewHeight;
            return this;
        }

        /**
         * Performs no validation: a missing activity, container or position id simply becomes null
         * or 0 in the model.
         */
        public AdvParamsModel build() {
            return new AdvParamsModel(this);
        }
    }
}
