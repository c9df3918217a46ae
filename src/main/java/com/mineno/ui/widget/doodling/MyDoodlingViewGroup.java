/*
 * Switches drawing mode for its children. setCanTouch passes the flag to each direct
 * MyDoodlingView child, and to each PhotoEditorView child as its interceptor setting. While the
 * mode is on, touches reaching the group itself are forwarded to every MyDoodlingView child.
 */
package com.mineno.ui.widget.doodling;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvilor.library.photoEdit.view.PhotoEditorView;

public class MyDoodlingViewGroup extends RelativeLayout {
    private boolean canTouch = false;

    public MyDoodlingViewGroup(Context context) {
        super(context);
    }

    public MyDoodlingViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyDoodlingViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            if (childAt instanceof MyDoodlingView) ((MyDoodlingView) childAt).setCanTouch(canTouch);
            else if (childAt instanceof PhotoEditorView) ((PhotoEditorView) childAt).setInterceptor(canTouch);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d("------------", "onTouchEvent() called with: event = [" + canTouch + "]");
        // Off: the group consumes the event by returning true. On: it forwards the event to each
        // doodling child and then returns false.
        if (canTouch) {
            for (int i = 0; i < getChildCount(); i++) {
                View childAt = getChildAt(i);
                if (childAt instanceof MyDoodlingView) ((MyDoodlingView) childAt).onTouchEvent(event);
            }
        } else {
            return true;
        }
        return false;
    }
}
