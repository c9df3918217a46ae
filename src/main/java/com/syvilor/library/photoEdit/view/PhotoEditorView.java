/*
 * A RelativeLayout whose touch dispatch to its children can be turned off through setInterceptor.
 */
package com.syvilor.library.photoEdit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * The layer that holds the watermarks of PhotoEditor. While the interceptor is on (doodling), it
 * lets every touch pass to the views beneath it.
 */
public class PhotoEditorView extends RelativeLayout {
    /**
     * False by default, so touches reach the children as usual.
     */
    private boolean interceptor;

    public PhotoEditorView(Context context) {
        super(context);
    }

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterceptor(boolean interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With the flag set, super is never called, so no child sees the event, and false reports
        // it as unhandled to the parent.
        return !interceptor && super.dispatchTouchEvent(ev);
    }
}
