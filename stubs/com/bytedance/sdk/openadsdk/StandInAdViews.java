// Part of the ad SDK stand-in (SDK not served): the plain placeholder views that stand for ads. The
// stand-in has no resources, so its controls carry tags ("tt_standin_close", "tt_standin_skip",
// "tt_standin_dislike") instead of ids.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

final class StandInAdViews {
    private StandInAdViews() {
    }

    static int dp(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** A solid box with a centred label. */
    static FrameLayout box(Context context, int background, String label, int textColor) {
        FrameLayout box = new FrameLayout(context);
        box.setBackgroundColor(background);
        box.setClickable(true);
        TextView text = new TextView(context);
        text.setText(label);
        text.setTextColor(textColor);
        text.setTextSize(16);
        box.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return box;
    }

    /** A labelled button in the top-right corner of a box. */
    static TextView cornerButton(FrameLayout box, String label, String tag) {
        Context context = box.getContext();
        TextView button = new TextView(context);
        button.setText(label);
        button.setTag(tag);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(0x99000000);
        int pad = dp(context, 6);
        button.setPadding(pad * 2, pad, pad * 2, pad);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        lp.setMargins(pad, pad, pad, pad);
        box.addView(button, lp);
        return button;
    }
}
