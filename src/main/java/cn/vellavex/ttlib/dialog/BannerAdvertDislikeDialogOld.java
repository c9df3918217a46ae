/*
 * Dislike dialog with the same flow as BannerAdvertDislikeDialog: on creation it reports the
 * dislike to its listener and dismisses itself, over a transparent window with no dim. It is bound
 * to layout tt_dislike_custom_1 and list view id tt_dislike_custom. onCreate uses the found view
 * without a null check, so that layout must contain a view with that id. The listener must be set
 * before the dialog is created.
 */
package cn.vellavex.ttlib.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import cn.vellavex.ttlib.R;
import cn.vellavex.util.Lg;

import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;

public class BannerAdvertDislikeDialogOld extends TTDislikeDialogAbstract {

    private static final String TAG = "BannerAdvertDislikeDialog";

    /**
     * Called from the runnable posted in onCreate. It must be assigned through
     * setOnDislikeItemClick before the dialog is created.
     */
    private OnDislikeItemClick mOnDislikeItemClick;

    public BannerAdvertDislikeDialogOld(Context context) {
        super(context);
    }

    //2.设置回调：弹窗创建后会回调该方法，且自定义的dialog将关闭
    public BannerAdvertDislikeDialogOld setOnDislikeItemClick(OnDislikeItemClick mOnDislikeItemClick) {
        this.mOnDislikeItemClick = mOnDislikeItemClick;
        return this;
    }

    //3.布局需手动控制
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Lg.d(TAG, "onCreate()");
        // The id must match the one returned from getTTDislikeListViewIds, so the SDK and this
        // code refer to the same list view.
        TTDislikeListView listView = findViewById(R.id.tt_dislike_custom);
        // The callback and dismiss run only after onCreate has returned and the view's queue has
        // processed the runnable.
        listView.post(new Runnable() {
            @Override
            public void run() {
                mOnDislikeItemClick.onItemClick();
                dismiss();
            }
        });
        //设置背景
        getWindow().setDimAmount(0f);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public int getLayoutId() {
        Lg.d(TAG, "getLayoutId()");
        return R.layout.tt_dislike_custom_1;
    }

    //1.返回ListView的id，使SDK内部知道ListView的位置
    @Override
    public int[] getTTDislikeListViewIds() {
        Lg.d(TAG, "getTTDislikeListViewIds()");
        // The SDK looks up the dislike list inside tt_dislike_custom_1 by this id.
        return new int[]{R.id.tt_dislike_custom};
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        Lg.d(TAG, "getLayoutParams()");
        return null;
    }

    public interface OnDislikeItemClick {
        void onItemClick();
    }
}
