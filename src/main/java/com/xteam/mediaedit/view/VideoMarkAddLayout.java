/*
 * Keeps a list of mark layers over a video frame, edits them through touches and setters, and
 * hands a frozen copy of them to startCompose for the output video. All geometry is in
 * preview-frame coordinates. Touches are mapped there through mInverse, and each text or image
 * layer is placed by its own matrix: scale and stretch, then rotation, then its centre. drawMarks
 * serves two cases. With a negative time it draws the live layers, the stroke being painted and
 * the focus border. With a time of zero or more it draws the snapshot taken by startProcess. The
 * compose callbacks forward progress and outcome to the process listener.
 */
package com.xteam.mediaedit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a video frame with mark layers on it and composes them into the output video:
 * an external layer (a bitmap the page hands over at compose time, laid over the whole view),
 * a full-cover paint layer (strokes with colour, alpha and width; undo/redo), text layers
 * (colour, typeface, bold) and image layers. Text and image layers can be moved, and through the
 * corner buttons rotated, scaled, stretched, removed or copied, as the edge modes say.
 */
public class VideoMarkAddLayout extends VideoMarkBaseLayout {

    public enum EMarkLayerType {
        EExternalLayer,
        EPaintFullCoverLayer,
        ETextLayer,
        EImageLayer
    }

    /**
     * After EClickInBounds the order follows the corner index, so corner c maps to values()[c +
     * 1].
     */
    public enum EMarkClickType {
        EClickInBounds,
        EClickButtonLeftTop,
        EClickButtonRightTop,
        EClickButtonBottomRight,
        EClickButtonBottomLeft
    }

    public interface OnProcessStateListener {
        void onProcessFinished(String inputFilePath, String outputFilePath);

        void onProcessFailed(String inputFilePath, String outputFilePath, String cause);

        /**
         * Forwards whatever progress value onComposeProgress receives.
         */
        void onProgress(String inputFilePath, String outputFilePath, int process);

        /** Asked once per external layer when the compose starts (on the calling thread). */
        Bitmap onGetExternalLayerCanvasBitmap(String inputFilePath, String outputFilePath, int markLayerId);
    }

    public interface OnLayerButtonClickListener {
        void onLayerButtonClicked(int markLayerId, EMarkLayerType type, EMarkClickType clickType);
    }

    public interface OnPaintLayerChangeListener {
        void onPaintPathChanged(Path paintPath);
    }

    /**
     * A finished or in-progress freehand stroke. Its path is in preview coordinates, and colour,
     * alpha and width are fixed when it starts, so later setter calls leave it unchanged.
     */
    private static class Stroke {
        final Path path = new Path();
        int color, alpha;
        float width;
    }

    private static class MarkLayer {
        int id;
        EMarkLayerType type;
        /**
         * cx and cy are the centre in preview coordinates. width and height are the unscaled
         * content box, drawn at width*scale*stretchX by height*scale*stretchY and turned by
         * rotation degrees.
         */
        float cx, cy, width, height, scale = 1f, stretchX = 1f, stretchY = 1f, rotation;
        // paint layer
        final List<Stroke> strokes = new ArrayList<>();
        /**
         * Strokes taken off by undo, newest last. Ending a new stroke clears the list.
         */
        final List<Stroke> undone = new ArrayList<>();
        int paintColor = Color.WHITE, paintAlpha = 255, paintWidth = 12;
        // text layer
        String text, hint, typeface;
        int textColor = Color.WHITE;
        boolean bold;
        // image / external layer
        Bitmap bitmap;

        /**
         * The stroke list is copied, but the Stroke objects and the bitmap are shared with the
         * original, and the undo history of the copy starts empty.
         */
        MarkLayer copy(int newId) {
            MarkLayer c = new MarkLayer();
            c.id = newId;
            c.type = type;
            c.cx = cx;
            c.cy = cy;
            c.width = width;
            c.height = height;
            c.scale = scale;
            c.stretchX = stretchX;
            c.stretchY = stretchY;
            c.rotation = rotation;
            c.strokes.addAll(strokes);
            c.paintColor = paintColor;
            c.paintAlpha = paintAlpha;
            c.paintWidth = paintWidth;
            c.text = text;
            c.hint = hint;
            c.typeface = typeface;
            c.textColor = textColor;
            c.bold = bold;
            c.bitmap = bitmap;
            return c;
        }

        boolean isFullCover() {
            return type == EMarkLayerType.EExternalLayer || type == EMarkLayerType.EPaintFullCoverLayer;
        }

        /** Layer-to-preview transform: the content box is centred on the origin. */
        Matrix matrix() {
            // Post-order means scale first, then rotate, then translate. Stretch therefore acts
            // along the layer's own axes before rotation, and the layer turns about its centre.
            Matrix m = new Matrix();
            m.postScale(scale * stretchX, scale * stretchY);
            m.postRotate(rotation);
            m.postTranslate(cx, cy);
            return m;
        }
    }

    private final List<MarkLayer> mLayers = new ArrayList<>();
    private final Bitmap[] mButtons = new Bitmap[4];
    /**
     * Corner modes are indexed 0 left-top, 1 right-top, 2 bottom-right, 3 bottom-left. On a corner
     * where rotate or scale is set, expand is not applied.
     */
    private final boolean[] mRotateMode = new boolean[4];
    private final boolean[] mScaleMode = new boolean[4];
    private final boolean[] mExpandMode = new boolean[4];
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * In view pixels, compared against raw event coordinates.
     */
    private final float mTouchSlop;
    /**
     * Ids start at 1 and only grow, so 0 means no layer and a removed id is never reused.
     */
    private int mNextId = 1;
    private int mFocusId;
    private boolean mFullScreenActionMode;
    private OnProcessStateListener mProcessListener;
    private OnLayerButtonClickListener mClickListener;
    private OnPaintLayerChangeListener mPaintListener;
    /**
     * Snapshot written by startProcess and read by drawMarks whenever the time is zero or more.
     */
    private List<MarkLayer> mComposeLayers;
    /**
     * Copy of the view-to-preview mapping at compose time, used to place view-sized external
     * bitmaps.
     */
    private Matrix mComposeViewToPreview;

    private MarkLayer mTouched;
    private int mTouchedCorner = -1;
    /**
     * mDownX and mDownY are raw view pixels for the slop test; mLastX and mLastY are preview
     * coordinates for drag deltas and stroke points.
     */
    private float mDownX, mDownY, mLastX, mLastY;
    /**
     * Stays false until the finger passes the touch slop; on up, false means the gesture was a
     * tap.
     */
    private boolean mMoved;
    /**
     * The stroke under the finger, drawn live on screen but not yet part of any layer.
     */
    private Stroke mStroke;

    public VideoMarkAddLayout(Context context) {
        this(context, null);
    }

    public VideoMarkAddLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        mStrokePaint.setStrokeJoin(Paint.Join.ROUND);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setPathEffect(new DashPathEffect(new float[]{10, 6}, 0));
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Button images at the left-top, right-top, bottom-right and bottom-left corners. */
    public void setLayerButtonBitmap(Bitmap leftTop, Bitmap rightTop, Bitmap bottomRight, Bitmap bottomLeft) {
        // Same corner order as corners() and the mode arrays.
        mButtons[0] = leftTop;
        mButtons[1] = rightTop;
        mButtons[2] = bottomRight;
        mButtons[3] = bottomLeft;
        invalidate();
    }

    /** Which corners (left-top, right-top, bottom-right, bottom-left) rotate the layer when dragged. */
    public void setEdgeRotateMode(boolean leftTop, boolean rightTop, boolean bottomRight, boolean bottomLeft) {
        set(mRotateMode, leftTop, rightTop, bottomRight, bottomLeft);
    }

    /** Which corners scale the layer evenly when dragged. */
    public void setEdgeScaleMode(boolean leftTop, boolean rightTop, boolean bottomRight, boolean bottomLeft) {
        set(mScaleMode, leftTop, rightTop, bottomRight, bottomLeft);
    }

    /** Which corners stretch the layer's width and height apart when dragged. */
    public void setEdgeExpandMode(boolean leftTop, boolean rightTop, boolean bottomRight, boolean bottomLeft) {
        set(mExpandMode, leftTop, rightTop, bottomRight, bottomLeft);
    }

    private static void set(boolean[] modes, boolean a, boolean b, boolean c, boolean d) {
        modes[0] = a;
        modes[1] = b;
        modes[2] = c;
        modes[3] = d;
    }

    /** Adds a layer of the type, focused; returns its id, or 0 when there is no frame yet. */
    public int addMark(EMarkLayerType type) {
        // Returns 0, which is never a real id, when there is no frame to size the layer against.
        if (mPreview == null || type == null) return 0;
        MarkLayer layer = new MarkLayer();
        layer.id = mNextId++;
        layer.type = type;
        layer.cx = mPreview.getWidth() / 2f;
        layer.cy = mPreview.getHeight() / 2f;
        // Full-cover layers span the frame and text layers take their measured size. Image layers
        // start as a square a third of the frame width wide until a source sets their aspect.
        if (layer.isFullCover()) {
            layer.width = mPreview.getWidth();
            layer.height = mPreview.getHeight();
        } else if (type == EMarkLayerType.ETextLayer) {
            measureText(layer);
        } else {
            layer.width = layer.height = mPreview.getWidth() / 3f;
        }
        // Appended last, so it is drawn on top and hit-tested first.
        mLayers.add(layer);
        mFocusId = layer.id;
        invalidate();
        return layer.id;
    }

    public void removeMark(int layerId, EMarkLayerType type) {
        MarkLayer layer = find(layerId);
        if (layer != null && layer.type == type) {
            mLayers.remove(layer);
            // Focus is cleared so the border and buttons of the removed layer are no longer drawn.
            if (mFocusId == layerId) mFocusId = 0;
            invalidate();
        }
    }

    /** Copies a text or image layer, a little offset, and focuses the copy; returns its id or 0. */
    public int copyAndAddMark(int layerId) {
        MarkLayer layer = find(layerId);
        // Full-cover layers are not copied; only text and image layers are.
        if (layer == null || layer.isFullCover()) return 0;
        MarkLayer copy = layer.copy(mNextId++);
        // The copy is moved down and right by a twentieth of the frame width, for example 64 units
        // on a 1280-wide frame, so it does not hide the original.
        float offset = mPreview.getWidth() / 20f;
        copy.cx += offset;
        copy.cy += offset;
        mLayers.add(copy);
        mFocusId = copy.id;
        invalidate();
        return copy.id;
    }

    public int getMarkLayerCount() {
        return mLayers.size();
    }

    public int getCurrentFocusLayerID() {
        return mFocusId;
    }

    public EMarkLayerType getLayerType(int layerId) {
        MarkLayer layer = find(layerId);
        return layer == null ? null : layer.type;
    }

    /** In full-screen action mode touches paint on the paint layer, which takes the focus. */
    public void setIsFullScreenActionMode(boolean fullScreen) {
        mFullScreenActionMode = fullScreen;
        // paintLayer prefers the focused paint layer, otherwise the first one in the list.
        MarkLayer paint = paintLayer();
        if (fullScreen && paint != null) mFocusId = paint.id;
        invalidate();
    }

    public void setMarkPaintLayerColor(int layerId, int color) {
        MarkLayer layer = find(layerId, EMarkLayerType.EPaintFullCoverLayer);
        // Takes effect for strokes started later, because each stroke copies the setting when the
        // finger goes down.
        if (layer != null) layer.paintColor = color;
    }

    public void setMarkPaintLayerPaintWidth(int layerId, int width) {
        MarkLayer layer = find(layerId, EMarkLayerType.EPaintFullCoverLayer);
        if (layer != null) layer.paintWidth = width;
    }

    /** Alpha 0..255 of the strokes drawn from now on. */
    public void setMarkPaintLayerAlpha(int layerId, int alpha) {
        MarkLayer layer = find(layerId, EMarkLayerType.EPaintFullCoverLayer);
        if (layer != null) layer.paintAlpha = alpha;
    }

    public void undoMarkPaintLayer(int layerId) {
        MarkLayer layer = find(layerId, EMarkLayerType.EPaintFullCoverLayer);
        if (layer != null && !layer.strokes.isEmpty()) {
            // Moves the newest stroke onto the undone stack, so redo can restore it in order.
            layer.undone.add(layer.strokes.remove(layer.strokes.size() - 1));
            invalidate();
        }
    }

    public void redoMarkPaintLayer(int layerId) {
        MarkLayer layer = find(layerId, EMarkLayerType.EPaintFullCoverLayer);
        if (layer != null && !layer.undone.isEmpty()) {
            layer.strokes.add(layer.undone.remove(layer.undone.size() - 1));
            invalidate();
        }
    }

    public boolean isMarkPaintLayerCanUndo(int layerId) {
        MarkLayer layer = find(layerId, EMarkLayerType.EPaintFullCoverLayer);
        return layer != null && !layer.strokes.isEmpty();
    }

    public boolean isMarkPaintLayerCanRedo(int layerId) {
        MarkLayer layer = find(layerId, EMarkLayerType.EPaintFullCoverLayer);
        return layer != null && !layer.undone.isEmpty();
    }

    /** Shown on screen while the text is empty; never written into the video. */
    public void setMarkTextLayerTextHint(int layerId, String hint) {
        MarkLayer layer = find(layerId, EMarkLayerType.ETextLayer);
        if (layer != null) {
            layer.hint = hint;
            // The box size follows the shown string, which is the hint while the text is empty, so
            // it is measured again.
            measureText(layer);
        }
    }

    public String getMarkTextLayerText(int layerId) {
        MarkLayer layer = find(layerId, EMarkLayerType.ETextLayer);
        return layer == null ? null : layer.text;
    }

    public void setMarkTextLayerText(int layerId, String text) {
        MarkLayer layer = find(layerId, EMarkLayerType.ETextLayer);
        if (layer != null) {
            layer.text = text;
            measureText(layer);
        }
    }

    public void setMarkTextLayerTextColor(int layerId, int color) {
        MarkLayer layer = find(layerId, EMarkLayerType.ETextLayer);
        if (layer != null) {
            layer.textColor = color;
            invalidate();
        }
    }

    /** An asset font path ("fonts/x.otf"); empty for the default typeface. */
    public void setMarkTextLayerTextTypeface(int layerId, String typeface) {
        MarkLayer layer = find(layerId, EMarkLayerType.ETextLayer);
        if (layer != null) {
            layer.typeface = typeface;
            measureText(layer);
        }
    }

    public boolean getMarkTextLayerTextBold(int layerId) {
        MarkLayer layer = find(layerId, EMarkLayerType.ETextLayer);
        return layer != null && layer.bold;
    }

    public void setMarkTextLayerTextBold(int layerId, boolean bold) {
        MarkLayer layer = find(layerId, EMarkLayerType.ETextLayer);
        if (layer != null) {
            layer.bold = bold;
            measureText(layer);
        }
    }

    /** Decodes the image file (sampled down to about the frame size) into the image layer. */
    public void setMarkImageLayerSource(int layerId, String path) {
        MarkLayer layer = find(layerId, EMarkLayerType.EImageLayer);
        if (layer == null || mPreview == null) return;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample size while halving again would still leave the longer side at least
        // the frame's longer side. For example, 4000x3000 against 1280x720 stops at 2, decoding
        // 2000x1500.
        while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= Math.max(mPreview.getWidth(), mPreview.getHeight())) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        layer.bitmap = BitmapFactory.decodeFile(path, options);
        if (layer.bitmap != null) {
            layer.width = mPreview.getWidth() / 3f;
            // Height keeps the picture's aspect ratio at a width of a third of the frame; if
            // decoding fails the previous size stays.
            layer.height = layer.width * layer.bitmap.getHeight() / layer.bitmap.getWidth();
        }
        invalidate();
    }

    /** Image layers show still pictures, so there is no animation to stop. */
    public void stopGifPlay() {
    }

    public void setOnProcessStateListener(OnProcessStateListener listener) {
        mProcessListener = listener;
    }

    public void setOnLayerButtonClickListener(OnLayerButtonClickListener listener) {
        mClickListener = listener;
    }

    public void setOnPaintLayerChangeListener(OnPaintLayerChangeListener listener) {
        mPaintListener = listener;
    }

    private MarkLayer find(int layerId) {
        for (MarkLayer layer : mLayers) {
            if (layer.id == layerId) return layer;
        }
        return null;
    }

    private MarkLayer find(int layerId, EMarkLayerType type) {
        MarkLayer layer = find(layerId);
        return layer != null && layer.type == type ? layer : null;
    }

    private MarkLayer paintLayer() {
        MarkLayer focus = find(mFocusId, EMarkLayerType.EPaintFullCoverLayer);
        if (focus != null) return focus;
        for (MarkLayer layer : mLayers) {
            if (layer.type == EMarkLayerType.EPaintFullCoverLayer) return layer;
        }
        return null;
    }

    private void setupTextPaint(MarkLayer layer) {
        Typeface base = Typeface.DEFAULT;
        if (!TextUtils.isEmpty(layer.typeface)) {
            try {
                // A missing or unreadable asset throws, and the layer falls back to the default
                // typeface.
                base = Typeface.createFromAsset(getContext().getAssets(), layer.typeface);
            } catch (RuntimeException e) {
                base = Typeface.DEFAULT;
            }
        }
        // Bold is asked both as a typeface style and as fake bold, so it shows even with fonts
        // that have no bold face.
        mTextPaint.setTypeface(Typeface.create(base, layer.bold ? Typeface.BOLD : Typeface.NORMAL));
        mTextPaint.setFakeBoldText(layer.bold);
        // Text size follows the frame. For example, a 1280-wide frame gives about 106.7 units, or
        // 40 when there is no frame.
        mTextPaint.setTextSize(mPreview == null ? 40 : mPreview.getWidth() / 12f);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Synchronized like drawMarks, since both change the shared mTextPaint and must not
     * interleave.
     */
    private synchronized void measureText(MarkLayer layer) {
        setupTextPaint(layer);
        String shown = TextUtils.isEmpty(layer.text) ? (layer.hint == null ? "" : layer.hint) : layer.text;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // A quarter of the text size is padded on each side. For example, size 120 adds 30 all
        // round, 60 to each dimension.
        float pad = mTextPaint.getTextSize() / 4;
        layer.width = mTextPaint.measureText(shown) + 2 * pad;
        layer.height = fm.descent - fm.ascent + 2 * pad;
        invalidate();
    }

    private void drawLayer(Canvas canvas, MarkLayer layer, boolean forVideo) {
        switch (layer.type) {
            case EExternalLayer:
                // External bitmaps exist only in the compose snapshot and match the view size, so
                // they are drawn through the saved view-to-preview mapping and never on screen.
                if (forVideo && layer.bitmap != null && mComposeViewToPreview != null) {
                    canvas.save();
                    canvas.concat(mComposeViewToPreview);
                    canvas.drawBitmap(layer.bitmap, 0, 0, mBitmapPaint);
                    canvas.restore();
                }
                break;
            case EPaintFullCoverLayer:
                for (Stroke s : layer.strokes) {
                    // setAlpha after setColor replaces the alpha carried in the stroke colour with
                    // the stroke's own alpha.
                    mStrokePaint.setColor(s.color);
                    mStrokePaint.setAlpha(s.alpha);
                    mStrokePaint.setStrokeWidth(s.width);
                    canvas.drawPath(s.path, mStrokePaint);
                }
                break;
            case ETextLayer: {
                boolean empty = TextUtils.isEmpty(layer.text);
                // Empty text is never written into the video, and on screen it shows only when a
                // hint is set.
                if (empty && (forVideo || layer.hint == null)) break;
                canvas.save();
                canvas.concat(layer.matrix());
                setupTextPaint(layer);
                // The hint keeps the text colour's RGB at alpha 0x99, so it reads as a
                // placeholder.
                mTextPaint.setColor(empty ? (layer.textColor & 0x00FFFFFF) | 0x99000000 : layer.textColor);
                Paint.FontMetrics fm = mTextPaint.getFontMetrics();
                // Centre alignment and a baseline shifted by half of ascent plus descent centre
                // the text on the layer origin.
                canvas.drawText(empty ? layer.hint : layer.text, 0, -(fm.ascent + fm.descent) / 2, mTextPaint);
                canvas.restore();
                break;
            }
            case EImageLayer:
                if (layer.bitmap != null) {
                    canvas.save();
                    canvas.concat(layer.matrix());
                    // The bitmap is stretched into the content box centred on the origin, then
                    // placed by the layer matrix.
                    canvas.drawBitmap(layer.bitmap, null,
                            new RectF(-layer.width / 2, -layer.height / 2, layer.width / 2, layer.height / 2), mBitmapPaint);
                    canvas.restore();
                }
                break;
        }
    }

    @Override
    protected synchronized void drawMarks(Canvas canvas, long timeUs) {
        boolean forVideo = timeUs >= 0;
        // The compose path draws the snapshot, so edits made during compose do not reach the
        // video.
        List<MarkLayer> layers = forVideo ? mComposeLayers : mLayers;
        for (MarkLayer layer : layers) {
            drawLayer(canvas, layer, forVideo);
        }
        if (!forVideo && mStroke != null) {
            mStrokePaint.setColor(mStroke.color);
            mStrokePaint.setAlpha(mStroke.alpha);
            mStrokePaint.setStrokeWidth(mStroke.width);
            canvas.drawPath(mStroke.path, mStrokePaint);
        }
        // Focus decorations appear only on screen and not in full-screen paint mode.
        MarkLayer focus = forVideo || mFullScreenActionMode ? null : find(mFocusId);
        if (focus != null && !focus.isFullCover()) {
            float[] corners = corners(focus);
            Path border = new Path();
            border.moveTo(corners[0], corners[1]);
            for (int i = 1; i < 4; i++) border.lineTo(corners[2 * i], corners[2 * i + 1]);
            border.close();
            // Converts 2 view pixels into preview units, so the border keeps its on-screen width
            // at any zoom.
            mBorderPaint.setStrokeWidth(mInverse.mapRadius(2f));
            canvas.drawPath(border, mBorderPaint);
            float r = buttonRadius();
            for (int c = 0; c < 4; c++) {
                if (mButtons[c] == null) continue;
                float x = corners[2 * c], y = corners[2 * c + 1];
                canvas.drawBitmap(mButtons[c], null, new RectF(x - r, y - r, x + r, y + r), null);
            }
        }
    }

    /** Button radius in preview coordinates. */
    private float buttonRadius() {
        // 12dp in view pixels converted to preview units, for example 24 px at density 2 and a
        // preview shown at 2x gives 12.
        return mInverse.mapRadius(12 * getResources().getDisplayMetrics().density);
    }

    /** Corners left-top, right-top, bottom-right, bottom-left in preview coordinates. */
    private float[] corners(MarkLayer layer) {
        float w = layer.width / 2, h = layer.height / 2;
        // Corners of the centred content box, in the order left-top, right-top, bottom-right,
        // bottom-left, mapped by the layer matrix so they follow rotation and stretch.
        float[] pts = {-w, -h, w, -h, w, h, -w, h};
        layer.matrix().mapPoints(pts);
        return pts;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mPreview == null) return false;
        float[] p = {event.getX(), event.getY()};
        mInverse.mapPoints(p);
        // In full-screen mode every touch paints, and layers cannot be picked or dragged.
        if (mFullScreenActionMode) {
            return paint(event.getActionMasked(), p[0], p[1]);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouched = null;
                mTouchedCorner = -1;
                mMoved = false;
                MarkLayer focus = find(mFocusId);
                // Buttons of the focused layer are tested before any body, so a button that
                // overlaps another layer still wins.
                if (focus != null && !focus.isFullCover()) {
                    float[] corners = corners(focus);
                    float r = buttonRadius();
                    for (int c = 0; c < 4; c++) {
                        if (mButtons[c] != null && Math.hypot(p[0] - corners[2 * c], p[1] - corners[2 * c + 1]) <= r) {
                            mTouched = focus;
                            mTouchedCorner = c;
                            break;
                        }
                    }
                }
                // Newest first, matching draw order; full-cover layers cannot be grabbed.
                for (int i = mLayers.size() - 1; i >= 0 && mTouched == null; i--) {
                    MarkLayer layer = mLayers.get(i);
                    if (layer.isFullCover()) continue;
                    Matrix inverse = new Matrix();
                    layer.matrix().invert(inverse);
                    float[] local = {p[0], p[1]};
                    inverse.mapPoints(local);
                    // The touch is taken into the layer's own frame, where the box is the unscaled
                    // half-size around the origin, so rotated and stretched layers hit-test
                    // exactly.
                    if (Math.abs(local[0]) <= layer.width / 2 && Math.abs(local[1]) <= layer.height / 2) {
                        mTouched = layer;
                    }
                }
                if (mTouched != null) {
                    mFocusId = mTouched.id;
                    invalidate();
                }
                mDownX = event.getX();
                mDownY = event.getY();
                mLastX = p[0];
                mLastY = p[1];
                // Down is consumed even on empty space, so the up event still arrives.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Until the finger passes the slop nothing moves and mLastX is not updated, so the
                // first drag step covers all movement since down.
                if (!mMoved && Math.hypot(event.getX() - mDownX, event.getY() - mDownY) < mTouchSlop) return true;
                mMoved = true;
                if (mTouched != null) {
                    drag(mTouched, p[0], p[1]);
                    invalidate();
                }
                mLastX = p[0];
                mLastY = p[1];
                return true;
            case MotionEvent.ACTION_UP:
                if (!mMoved && mTouched != null && mClickListener != null) {
                    // A tap on a corner or body is reported instead of a drag; corner c maps to
                    // values()[c + 1].
                    EMarkClickType click = mTouchedCorner < 0 ? EMarkClickType.EClickInBounds
                            : EMarkClickType.values()[mTouchedCorner + 1];
                    mClickListener.onLayerButtonClicked(mTouched.id, mTouched.type, click);
                }
                mTouched = null;
                return true;
            default:
                mTouched = null;
                return true;
        }
    }

    private void drag(MarkLayer layer, float x, float y) {
        int c = mTouchedCorner;
        if (c < 0) {
            layer.cx += x - mLastX;
            layer.cy += y - mLastY;
            return;
        }
        if (mRotateMode[c] || mScaleMode[c]) {
            // Scale uses the ratio of distances from the centre. For example, from 50 to 60 units
            // multiplies the scale by 1.2, and a zero distance skips the step.
            double before = Math.hypot(mLastX - layer.cx, mLastY - layer.cy);
            double after = Math.hypot(x - layer.cx, y - layer.cy);
            if (mScaleMode[c] && before > 0 && after > 0) {
                layer.scale *= (float) (after / before);
            }
            if (mRotateMode[c]) {
                // Rotation adds the change in the finger's angle around the centre, in degrees.
                layer.rotation += (float) Math.toDegrees(Math.atan2(y - layer.cy, x - layer.cx)
                        - Math.atan2(mLastY - layer.cy, mLastX - layer.cx));
            }
        } else if (mExpandMode[c]) {
            Matrix unrotate = new Matrix();
            // The finger delta is turned back by the layer rotation, so stretching follows the
            // layer's own axes.
            unrotate.setRotate(-layer.rotation);
            float[] d = {x - mLastX, y - mLastY};
            unrotate.mapVectors(d);
            // sx is +1 for right-side corners and sy is +1 for bottom corners, so dragging a
            // corner outward grows the layer.
            float sx = (c == 1 || c == 2) ? 1 : -1, sy = c >= 2 ? 1 : -1;
            // Because the layer stays centred, the corner moves by half the size change, hence the
            // factor 2. For example, width 100 at scale 1 dragged 10 right raises stretchX by 0.2,
            // to 120 wide. The stretch never goes below 0.1.
            layer.stretchX = Math.max(0.1f, layer.stretchX + 2 * sx * d[0] / (layer.width * layer.scale));
            layer.stretchY = Math.max(0.1f, layer.stretchY + 2 * sy * d[1] / (layer.height * layer.scale));
        }
    }

    private boolean paint(int action, float x, float y) {
        MarkLayer layer = paintLayer();
        if (layer == null) return false;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mStroke = new Stroke();
                mStroke.color = layer.paintColor;
                mStroke.alpha = layer.paintAlpha;
                // paintWidth is in dp, converted to view pixels and then to preview units, so a
                // stroke looks the same width on screen at any zoom.
                mStroke.width = mInverse.mapRadius(layer.paintWidth * getResources().getDisplayMetrics().density);
                mStroke.path.moveTo(x, y);
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mStroke == null) break;
                // Curving through the midpoints of successive touch points, with the last point as
                // control, smooths the line.
                mStroke.path.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (mStroke == null) break;
                // The final point is added and the stroke committed. Committing empties the redo
                // stack because the undone strokes no longer follow the current one.
                mStroke.path.lineTo(x, y);
                layer.strokes.add(mStroke);
                layer.undone.clear();
                Path path = mStroke.path;
                mStroke = null;
                if (mPaintListener != null) mPaintListener.onPaintPathChanged(path);
                break;
            default:
                // Cancel drops the unfinished stroke without adding it.
                mStroke = null;
                break;
        }
        invalidate();
        return true;
    }

    /**
     * Starts writing the output video with the layers as they are now; false when it cannot
     * start. External layers get their bitmaps from the process listener first.
     */
    public boolean startProcess() {
        if (mPreview == null) return false;
        mComposeLayers = new ArrayList<>();
        for (MarkLayer layer : mLayers) {
            // Copies keep their ids, so external-layer requests and the snapshot refer to the same
            // layer ids as on screen.
            MarkLayer copy = layer.copy(layer.id);
            if (layer.type == EMarkLayerType.EExternalLayer && mProcessListener != null) {
                // Called synchronously here, before compose starts; the bitmap goes only into the
                // copy, so the live layer never shows it.
                copy.bitmap = mProcessListener.onGetExternalLayerCanvasBitmap(mInputPath, mOutputPath, layer.id);
            }
            mComposeLayers.add(copy);
        }
        // external bitmaps cover the view: view pixels -> preview-frame coordinates
        mComposeViewToPreview = new Matrix(mInverse);
        // Returns whatever startCompose reports as to whether compose began.
        return startCompose();
    }

    @Override
    protected void onComposeProgress(int progress) {
        if (mProcessListener != null) mProcessListener.onProgress(mInputPath, mOutputPath, progress);
    }

    @Override
    protected void onComposeFinished() {
        if (mProcessListener != null) mProcessListener.onProcessFinished(mInputPath, mOutputPath);
    }

    @Override
    protected void onComposeFailed(String cause) {
        if (mProcessListener != null) mProcessListener.onProcessFailed(mInputPath, mOutputPath, cause);
    }
}
