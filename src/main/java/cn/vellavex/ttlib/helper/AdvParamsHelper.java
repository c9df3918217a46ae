/*
 * Turns a server ad record into an AdvParamsModel for the ad-loading code, in three variants: a
 * plain one, one for feed ads that also carries view width, height and ad count, and one for
 * splash ads that carries full mode, click-eye support and bottom height. Each variant parses the
 * ad type from the record's second parameter and builds the model through its Builder. It then
 * attaches the given container only when AdContianerUtil reports that this type needs one. The
 * helper keeps no state and is reached through a lazily created singleton.
 */
package cn.vellavex.ttlib.helper;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import cn.vellavex.ttlib.http.model.AdvertModel;
import cn.vellavex.ttlib.params.AdvParamsModel;
import cn.vellavex.util.AdContianerUtil;
import cn.vellavex.util.ToastUtil;

public class AdvParamsHelper {
    private AdvParamsHelper() {
    }

    public static AdvParamsHelper get() {
        return Holder.instance;
    }

    public AdvParamsModel getAdvParamsByType(AdvertModel model, FragmentActivity activity, FrameLayout container) {
        // Integer.valueOf throws NumberFormatException when the second parameter is null or not
        // numeric, so the whole call fails; for example "12" gives type 12. The other two methods
        // parse the same way.
        int advType = Integer.valueOf(model.getAdvert_param_2());
        AdvParamsModel advParamsModel = new AdvParamsModel.Builder()
                .setActivity(activity)
                .setModel(model)
                .setAdvPosId(advType)
                .build();
        // For types that need no container, the container passed in is ignored and the model keeps
        // whatever the builder left there.
        if (AdContianerUtil.isNeedContainer(advType)) {
            advParamsModel.setContainer(container);
            if (null == container) {
                // The toast is only a warning: the model is still returned with a null container,
                // so the caller has to deal with the missing view.
                ToastUtil.s(activity.getApplicationContext(), "广告容器为空");
            }
        }
        return advParamsModel;
    }

    public AdvParamsModel getAdvParamsByTypeForFeed(AdvertModel model, FragmentActivity activity, boolean needSetContainer, FrameLayout container, float width, float height, int adCount) {
        int advType = Integer.valueOf(model.getAdvert_param_2());
        AdvParamsModel advParamsModel = new AdvParamsModel.Builder()
                .setActivity(activity)
                .setModel(model)
                .setAdViewWidth(width)
                .setAdViewHeight(height)
                .setAdCount(adCount)
                .setAdvPosId(advType)
                .build();
        // With needSetContainer false, the container is never attached, even for a type that needs
        // one.
        if (needSetContainer) {
            if (AdContianerUtil.isNeedContainer(advType)) {
                advParamsModel.setContainer(container);
                // The warning fires only when a single ad is requested: with adCount 3 and a null
                // container, nothing is shown and the null is stored quietly.
                if (1 == adCount && null == container) {
                    ToastUtil.s(activity.getApplicationContext(), "广告容器为空");
                }
            }
        }
        return advParamsModel;
    }

    public AdvParamsModel getAdvParamsByTypeForSplash(AdvertModel model, FragmentActivity activity, ViewGroup container, boolean isSupportSplashClickEye, boolean isFullMode, float bottomHeight) {
        int advType = Integer.valueOf(model.getAdvert_param_2());
        AdvParamsModel advParamsModel = new AdvParamsModel.Builder()
                .setActivity(activity)
                .setModel(model)
                .setAdvPosId(advType)
                .setFullMode(isFullMode)
                .setSplashClickEye(isSupportSplashClickEye)
                .setBottomViewHieght(bottomHeight)
                .build();
        if (AdContianerUtil.isNeedContainer(advType)) {
            advParamsModel.setContainer(container);
            if (null == container) {
                ToastUtil.s(activity.getApplicationContext(), "广告容器为空");
            }
        }
        return advParamsModel;
    }

    /**
     * Holder is loaded on the first get(), so the instance is created lazily, and JVM class
     * initialisation makes that happen once across threads.
     */
    private static class Holder {
        private static AdvParamsHelper instance = new AdvParamsHelper();
    }
}
