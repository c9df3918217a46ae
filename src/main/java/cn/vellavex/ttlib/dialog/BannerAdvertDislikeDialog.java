/*
 * Dislike dialog for the ad SDK that does not let the user pick a reason: as soon as it is created
 * it reports the dislike to its listener and closes itself. The SDK inflates the layout from
 * getLayoutId and finds the list view through the ids from getTTDislikeListViewIds. onCreate then
 * posts a runnable on that list view that calls the listener and dismisses the dialog. The window
 * has no dim and a transparent background. The listener must be set before the dialog is created.
 */
package cn.vellavex.ttlib.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import cn.vellavex.ttlib.R;
import cn.vellavex.util.Lg;

import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;

public class BannerAdvertDislikeDialog extends TTDislikeDialogAbstract {

    private static final String TAG = "BannerAdvertDislikeDialog";

    /**
     * Called from the runnable posted in onCreate, so it has to be set through
     * setOnDislikeItemClick before the SDK creates the dialog.
     */
    private OnDislikeItemClick mOnDislikeItemClick;

    public BannerAdvertDislikeDialog(Context context) {
        super(context);
    }

    //2.设置回调：弹窗创建后会回调该方法，且自定义的dialog将关闭
    public BannerAdvertDislikeDialog setOnDislikeItemClick(OnDislikeItemClick mOnDislikeItemClick) {
        // Returns this so the setter can be chained onto the constructor, as TTBannerAdv does.
        this.mOnDislikeItemClick = mOnDislikeItemClick;
        return this;
    }

    //3.布局需手动控制
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Lg.d(TAG, "onCreate()");
        TTDislikeListView listView = findViewById(R.id.lv_dislike_custom);
        Lg.d(TAG, "onCreate() lv_dislike_custom = " + listView);
        // If the inflated layout has no lv_dislike_custom, nothing is posted: the listener is
        // never called and the dialog stays open.
        if (listView != null) {
            // Posting defers the callback and dismiss until the view's message queue runs, which
            // is after onCreate has finished.
            listView.post(new Runnable() {
                @Override
                public void run() {
                    mOnDislikeItemClick.onItemClick();
                    dismiss();
                }
            });
        }
        //设置背景
        getWindow().setDimAmount(0f);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public int getLayoutId() {
        Lg.d(TAG, "getLayoutId()");
        return R.layout.tt_dislike_custom;
    }

    //1.返回ListView的id，使SDK内部知道ListView的位置
    @Override
    public int[] getTTDislikeListViewIds() {
        Lg.d(TAG, "getTTDislikeListViewIds()");
        return new int[]{R.id.lv_dislike_custom};
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        Lg.d(TAG, "getLayoutParams()");
        return null;
    }

    /**
     * Has a single method, so callers can pass a lambda.
     */
    public interface OnDislikeItemClick {
        void onItemClick();
    }
}
