/*
 * Keeps a set of custom views on a RelativeLayout, each drawing one CellGroup, and handles their
 * touch gestures itself: one finger drags a view by changing its translation, two fingers change
 * its scale and ask for a new layout, and a tap selects it. Only one view is selected at a time,
 * and selection, deletion and edit taps are reported through OnPhotoEditorListener. The optional
 * full view sits at child index 0 beneath the others, matches the parent, repeats its group in
 * staggered tiles and ignores touches. Deleting a view remembers its position and scale, so adding
 * the same group object again restores them.
 */
package com.syvilor.library.photoEdit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.syvilor.library.melbebex.cell.CellGroup;
import com.syvilor.library.melbebex.cell.CellImg;
import com.syvilor.library.melbebex.cell.CellText;
import com.syvilor.library.melbebex.cell.MarkCell;

/**
 * Places watermarks (cell groups) on a parent layout. A watermark is dragged with one finger and
 * scaled with two; tapping it selects it and shows its helper box with a delete button (top left)
 * and an edit button (bottom right). A full-screen watermark tiles one group over the whole
 * parent. getBitmapFromEditView renders the parent with all of them.
 */
public class PhotoEditor {
    /**
     * Margin in pixels kept on every side of a group. It is also the side of the square corner
     * areas where the delete and edit buttons are drawn and hit-tested.
     */
    private static final int BUTTON = 48;
    private final Context context;
    private final RelativeLayout parent;
    private OnPhotoEditorListener listener;
    /**
     * The tiled watermark, or null. deleteWater skips it, so only removeFullView, including the
     * call inside addFullView, takes it off the parent.
     */
    private WaterView fullView;
    /** Position of the last deleted watermark, given back when the same group is added again. */
    private WaterView lastDeleted;

    @SuppressLint("ClickableViewAccessibility")
    public PhotoEditor(Context context, RelativeLayout parent) {
        this.context = context;
        this.parent = parent;
        // The listener returns false, so it never consumes the touch. It only sees downs that no
        // child took, and a non-full watermark consumes its own ACTION_DOWN, so a tap on empty
        // space or on the full view, which declines touches, deselects everything.
        parent.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                clearHelperBox();
            }
            return false;
        });
    }

    public void setPhotoEditorListener(OnPhotoEditorListener listener) {
        this.listener = listener;
    }

    public void addWater(CellGroup group) {
        WaterView view = new WaterView(group, false);
        // The starting scale makes the group 60% of the parent's width. Before the parent has been
        // laid out it is one density unit per group unit instead, and Math.max guards a zero group
        // width. Example: a 1080 px parent and a group 300 wide give 2.16.
        float fit = parent.getWidth() > 0 ? parent.getWidth() * 0.6f / Math.max(1, group.getWidth())
                : context.getResources().getDisplayMetrics().density;
        // Caps the scale at twice the display density. With density 3 the 2.16 above stays, while
        // a group 100 wide (6.48) is cut to 6.
        view.scale = Math.min(fit, context.getResources().getDisplayMetrics().density * 2);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The view is centred, so its translation is an offset from the centre. When the scale
        // changes, the re-measured view grows around that same point.
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The match is by identity, so only re-adding the very group object that was deleted
        // brings back its old place and size.
        if (lastDeleted != null && lastDeleted.group == group) {
            view.setTranslationX(lastDeleted.getTranslationX());
            view.setTranslationY(lastDeleted.getTranslationY());
            view.scale = lastDeleted.scale;
        }
        parent.addView(view, lp);
    }

    /** Removes the watermark that shows exactly this group. */
    public void deleteWater(CellGroup group) {
        // Walks from the end because removeView shifts later children down. Every matching view is
        // removed, and lastDeleted ends up as the matching one with the lowest index.
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            if (child instanceof WaterView && child != fullView && ((WaterView) child).group == group) {
                lastDeleted = (WaterView) child;
                parent.removeView(child);
            }
        }
    }

    /** Tiles the group over the whole parent, replacing the previous full-screen watermark. */
    public void addFullView(CellGroup group) {
        removeFullView();
        fullView = new WaterView(group, true);
        // Index 0 draws the tiles beneath every watermark, whether it was added before or after.
        parent.addView(fullView, 0, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The full-screen watermark while its texts are being edited; redrawn on every call. */
    public void addFullViewEdit(CellGroup group) {
        // Keeps no state of its own; addFullView removes any earlier full view first.
        addFullView(group);
    }

    public void removeFullView() {
        if (fullView != null) {
            parent.removeView(fullView);
            fullView = null;
        }
    }

    public void addCellText(CellText cellText) {
        addSingle(cellText);
    }

    public void addCellPng(CellImg cellImg) {
        // a picture given by its path alone takes the picture's own size
        if (cellImg.getWidth() <= 0 || cellImg.getHeight() <= 0) {
            // inJustDecodeBounds makes decodeFile read only the image header, so outWidth and
            // outHeight are filled without allocating pixels. That result becomes the cell's size.
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(cellImg.getPath(), bounds);
            cellImg.setWidth(bounds.outWidth);
            cellImg.setHeight(bounds.outHeight);
        }
        addSingle(cellImg);
    }

    private void addSingle(MarkCell cell) {
        // Wraps one cell in a group of exactly its size, with the cell centred at the middle, then
        // places it like any other watermark.
        CellGroup group = new CellGroup();
        group.setSize(cell.getWidth(), cell.getHeight());
        cell.setCenter(cell.getWidth() / 2, cell.getHeight() / 2);
        group.getChildrenCell().add(cell);
        addWater(group);
    }

    public void clearHelperBox() {
        // With had, the listener hears onCheckedWater(false) at most once per call, and only when
        // something was actually deselected.
        boolean had = false;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof WaterView && ((WaterView) child).selected) {
                ((WaterView) child).selected = false;
                child.invalidate();
                had = true;
            }
        }
        if (had && listener != null) {
            listener.onCheckedWater(false);
        }
    }

    /** The watermarks as they show on the parent, without helper boxes. */
    public Bitmap getBitmapFromEditView() {
        // Deselecting first keeps the selection box and buttons out of the picture. parent.draw
        // also paints the parent's own background.
        clearHelperBox();
        // Bitmap.createBitmap rejects a zero width or height, so a parent not yet laid out still
        // yields a 1×1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, parent.getWidth()), Math.max(1, parent.getHeight()),
                Bitmap.Config.ARGB_8888);
        parent.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * scale is in pixels per group unit. lastX and lastY hold the screen position of the dragging
     * finger, and lastSpan holds the last distance between the first two fingers.
     */
    private class WaterView extends View {
        final CellGroup group;
        final boolean full;
        float scale = 1;
        boolean selected;
        private float lastX;
        private float lastY;
        private float lastSpan;

        WaterView(CellGroup group, boolean full) {
            super(context);
            this.group = group;
            this.full = full;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The full view keeps the parent's MATCH_PARENT measure. Others take the scaled group
            // plus a BUTTON margin on each side; a 300×100 group at scale 2 measures 696×296.
            if (full) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else {
                setMeasuredDimension(Math.round(group.getWidth() * scale) + 2 * BUTTON,
                        Math.round(group.getHeight() * scale) + 2 * BUTTON);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (full) {
                // two tiles a row, every other row shifted by half a tile
                float s = getWidth() / 2f / Math.max(1, group.getWidth());
                float tw = group.getWidth() * s;
                float th = group.getHeight() * s;
                // The th > 0 test stops the row loop from running forever when the group has no
                // height.
                for (int row = 0; row * th < getHeight() && th > 0; row++) {
                    for (float x = row % 2 == 0 ? 0 : -tw / 2; x < getWidth(); x += tw) {
                        canvas.save();
                        canvas.translate(x, row * th);
                        canvas.scale(s, s);
                        group.draw(canvas);
                        canvas.restore();
                    }
                }
                return;
            }
            canvas.save();
            // The group is drawn inside the BUTTON margin, so the corner buttons sit outside its
            // content.
            canvas.translate(BUTTON, BUTTON);
            canvas.scale(scale, scale);
            group.draw(canvas);
            canvas.restore();
            if (selected) {
                Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
                p.setStyle(Paint.Style.STROKE);
                p.setStrokeWidth(3);
                p.setColor(Color.WHITE);
                // The box is inset by half a button, so each button circle is centred on a corner
                // of the box. Each circle fills exactly the BUTTON square that onTouchEvent tests.
                canvas.drawRect(BUTTON / 2f, BUTTON / 2f, getWidth() - BUTTON / 2f, getHeight() - BUTTON / 2f, p);
                p.setStyle(Paint.Style.FILL);
                p.setColor(Color.RED);
                canvas.drawCircle(BUTTON / 2f, BUTTON / 2f, BUTTON / 2f, p);
                p.setColor(0xFF1E88E5);
                canvas.drawCircle(getWidth() - BUTTON / 2f, getHeight() - BUTTON / 2f, BUTTON / 2f, p);
                p.setColor(Color.WHITE);
                p.setTextSize(BUTTON * 0.6f);
                p.setTextAlign(Paint.Align.CENTER);
                // The baselines at 0.7 of a button and at height minus 0.3 of a button place the
                // labels near the centres of their circles.
                canvas.drawText("×", BUTTON / 2f, BUTTON * 0.7f, p);
                canvas.drawText("改", getWidth() - BUTTON / 2f, getHeight() - BUTTON * 0.3f, p);
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Returning false lets touches on the full view fall through to the parent, whose
            // listener deselects.
            if (full) {
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // These are local coordinates, so the corner tests below match the squares
                    // drawn in onDraw. A first tap on an unselected view only selects it; delete
                    // and edit need a second tap.
                    float x = event.getX();
                    float y = event.getY();
                    if (selected && x < BUTTON && y < BUTTON) {
                        // deleteWater removes this view, and any other non-full view of the same
                        // group, and stores it for a later re-add.
                        deleteWater(group);
                        if (listener != null) {
                            listener.onCheckedWater(false);
                        }
                        return true;
                    }
                    if (selected && x > getWidth() - BUTTON && y > getHeight() - BUTTON) {
                        if (listener != null) {
                            listener.onEditWater(this, group);
                        }
                        return true;
                    }
                    if (!selected) {
                        // Deselecting the others first keeps a single selection. The listener may
                        // hear false and then true within the same tap.
                        clearHelperBox();
                        selected = true;
                        invalidate();
                        if (listener != null) {
                            listener.onCheckedWater(true);
                        }
                    }
                    // Dragging uses raw screen coordinates, because local coordinates move along
                    // with the view as its translation changes.
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    // Consuming the down makes the following move and pointer events arrive here.
                    // It also keeps the parent's listener from clearing the selection.
                    return true;
                case MotionEvent.ACTION_POINTER_DOWN:
                    lastSpan = span(event);
                    return true;
                case MotionEvent.ACTION_POINTER_UP:
                    // When a finger lifts, the remaining one becomes the drag reference. Its raw
                    // position is its local position plus the offset between pointer 0's raw and
                    // local positions, so the next move continues from where that finger is and
                    // the view does not jump.
                    int keep = event.getActionIndex() == 0 ? 1 : 0;
                    lastX = event.getX(keep) + event.getRawX() - event.getX();
                    lastY = event.getY(keep) + event.getRawY() - event.getY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // lastSpan > 0 avoids dividing by zero when the two fingers went down at one
                    // point. Example: scale 2 with the span growing from 200 to 220 gives 2.2, and
                    // the floor keeps the scale at 0.1 or above.
                    if (event.getPointerCount() > 1 && lastSpan > 0) {
                        float span = span(event);
                        scale = Math.max(0.1f, scale * span / lastSpan);
                        lastSpan = span;
                        // The measured size depends on scale, so the view needs a new layout to
                        // grow or shrink.
                        requestLayout();
                    } else {
                        // Adds how far the finger moved on screen since the last event to the
                        // current translation.
                        setTranslationX(getTranslationX() + event.getRawX() - lastX);
                        setTranslationY(getTranslationY() + event.getRawY() - lastY);
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                    }
                    return true;
                default:
                    return true;
            }
        }

        private float span(MotionEvent event) {
            // Only the first two pointers count, however many are down.
            return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
        }
    }
}
