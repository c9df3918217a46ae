/*
 * A LinearLayout subclass that adds no behaviour; its three constructors pass their arguments
 * straight to the matching LinearLayout constructors, so it can be built in code or inflated from
 * XML.
 */
package com.mineno.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class WaterMarkContianer extends LinearLayout {
    public WaterMarkContianer(Context context) {
        super(context);
    }

    public WaterMarkContianer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaterMarkContianer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
