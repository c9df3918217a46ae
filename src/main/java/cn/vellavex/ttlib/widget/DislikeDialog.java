/*
 * Shows an ad's dislike reasons in a list and reports the one tapped. The constructor copies the
 * reasons, and onCreate turns them into list labels in the same order. A tap maps the row position
 * back to its FilterWord, tells the listener, then dismisses the dialog.
 */
package cn.vellavex.ttlib.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import cn.vellavex.ttlib.R;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom dislike dialog: lists the ad's dislike reasons; a tap reports the reason and closes it.
 */
public class DislikeDialog extends TTDislikeDialogAbstract {
    /**
     * The dialog's own copy of the reasons; list rows index into it, so its order must match the
     * adapter's labels.
     */
    private final List<FilterWord> mFilterWords = new ArrayList<>();
    private OnDislikeItemClick mOnDislikeItemClick;

    public DislikeDialog(Context context, DislikeInfo dislikeInfo) {
        super(context);
        // A null DislikeInfo or a null reason list leaves the dialog with an empty list instead of
        // failing.
        if (dislikeInfo != null && dislikeInfo.getFilterWords() != null) {
            mFilterWords.addAll(dislikeInfo.getFilterWords());
        }
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        mOnDislikeItemClick = onDislikeItemClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> names = new ArrayList<>();
        for (FilterWord word : mFilterWords) {
            names.add(word.getName());
        }
        // The view is looked up in tt_dislike_custom, the layout getLayoutId returns, so that id
        // must exist there.
        TTDislikeListView listView = findViewById(R.id.lv_dislike_custom);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (mOnDislikeItemClick != null) {
                mOnDislikeItemClick.onItemClick(mFilterWords.get(position));
            }
            // Dismisses whether or not a listener is set.
            dismiss();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.tt_dislike_custom;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        return new int[]{R.id.lv_dislike_custom};
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }
}
