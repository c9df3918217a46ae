// Stand-in for the ad SDK's TTDislikeDialogAbstract (SDK not served): base of an app's own dislike
// dialog; it shows the app's layout and fills its reason lists with the ad's dislike reasons.
package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public abstract class TTDislikeDialogAbstract extends Dialog {
    private DislikeInfo dislikeInfo;

    public TTDislikeDialogAbstract(Context context) {
        super(context);
    }

    void setDislikeInfo(DislikeInfo info) {
        dislikeInfo = info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        if (dislikeInfo == null || getTTDislikeListViewIds() == null) {
            return;
        }
        List<String> names = new ArrayList<>();
        for (FilterWord word : dislikeInfo.getFilterWords()) {
            names.add(word.getName());
        }
        for (int id : getTTDislikeListViewIds()) {
            ListView list = findViewById(id);
            if (list != null && list.getAdapter() == null) {
                list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
            }
        }
    }

    public abstract int getLayoutId();

    public abstract int[] getTTDislikeListViewIds();

    public abstract ViewGroup.LayoutParams getLayoutParams();
}
