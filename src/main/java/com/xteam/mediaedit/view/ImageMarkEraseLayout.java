/*
 * Lets the user mark boxes on a preview picture, then paints over those boxes in the full-size
 * input image on a worker thread. Boxes are kept in preview-bitmap coordinates. mMatrix is a
 * fit-centre transform, recomputed when the preview or the view size changes, and maps boxes to
 * the view for onDraw. mInverse maps touches back, so drawing and touch handling share one list of
 * boxes. startProcess copies the boxes and scales them by the ratio of input size to preview size.
 * It runs fill on each box, writes a JPEG and posts the outcome to the main thread, where
 * mProcessing is cleared; touches are ignored while it is set.
 */
package com.xteam.mediaedit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows a picture and lets the user mark boxes on it: a tap on the picture outside every box adds
 * one there, dragging a box moves it, dragging a corner button resizes it and the top-right button
 * removes it. startProcess() fills each marked box of the input image from the pixels around it
 * (layer by layer from its border inwards) and writes the result to the output path as a JPEG.
 */
public class ImageMarkEraseLayout extends View {

    /**
     * Called on the main thread once for each run that startProcess started, with the two paths
     * captured when that run began.
     */
    public interface OnProcessStateListener {
        void onProcessFinished(String inputPath, String outputPath);

        void onProcessFailed(String inputPath, String outputPath, String errorMsg);
    }

    /**
     * Indexes into mButtons and values of mTouchedCorner; -1 in mTouchedCorner means the body of a
     * box was grabbed.
     */
    private static final int LEFT_TOP = 0, RIGHT_TOP = 1, LEFT_BOTTOM = 2, RIGHT_BOTTOM = 3;

    /** Boxes in the coordinates of the preview bitmap. */
    private final List<RectF> mMarks = new ArrayList<>();
    /**
     * A null entry is not drawn, but touch handling tests all four corners regardless, so that
     * corner still reacts to a touch.
     */
    private final Bitmap[] mButtons = new Bitmap[4];
    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint();
    private final Matrix mMatrix = new Matrix();
    private final Matrix mInverse = new Matrix();
    /**
     * Carries the background result back to the main thread, where mProcessing and the listener
     * are touched.
     */
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private Bitmap mPreview;
    private String mInputPath;
    private String mOutputPath;
    private OnProcessStateListener mListener;
    /**
     * Set by startProcess and cleared only by the task posted back from the worker; while true,
     * touches and a second run are refused.
     */
    private boolean mProcessing;

    /**
     * The same RectF object that sits in mMarks, so moving or resizing it edits the stored box in
     * place.
     */
    private RectF mTouched;
    private int mTouchedCorner = -1;
    /**
     * Last touch point in preview coordinates; each move applies only the delta since this point.
     */
    private float mLastX, mLastY;

    public ImageMarkEraseLayout(Context context) {
        this(context, null);
    }

    public ImageMarkEraseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setColor(Color.WHITE);
        // A 3dp outline; at density 2 this is 6 px whatever the preview scale.
        mBoxPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        // White at alpha 0x40, so the marked area stays visible under the box.
        mFillPaint.setColor(0x40FFFFFF);
    }

    /** Images of the buttons at the left-top, right-top, left-bottom and right-bottom corners. */
    public void setLayerButtonBitmap(Bitmap leftTop, Bitmap rightTop, Bitmap leftBottom, Bitmap rightBottom) {
        mButtons[LEFT_TOP] = leftTop;
        mButtons[RIGHT_TOP] = rightTop;
        mButtons[LEFT_BOTTOM] = leftBottom;
        mButtons[RIGHT_BOTTOM] = rightBottom;
        invalidate();
    }

    public void setPreviewImageSource(Bitmap bitmap) {
        mPreview = bitmap;
        // Old boxes are dropped because their coordinates belong to the previous bitmap.
        mMarks.clear();
        updateMatrix();
        invalidate();
    }

    public int getMarkLayerCount() {
        return mMarks.size();
    }

    public void setInputImagePath(String path) {
        mInputPath = path;
    }

    public void setOutputImagePath(String path) {
        mOutputPath = path;
    }

    public void setOnProcessStateListener(OnProcessStateListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private void updateMatrix() {
        fitCentre(mMatrix, mInverse, mPreview, getWidth(), getHeight());
    }

    /** Fits the preview into a view of the given size, centred; inverse maps view to image. */
    static void fitCentre(Matrix matrix, Matrix inverse, Bitmap preview, int width, int height) {
        // With no preview or a zero-sized view the matrix stays identity, so invert also succeeds
        // and gives identity.
        matrix.reset();
        if (preview != null && width > 0 && height > 0) {
            // CENTER keeps the aspect ratio. For example, a 400x300 preview in an 800x800 view is
            // scaled by 2 to 800x600 and moved down 100 px.
            matrix.setRectToRect(new RectF(0, 0, preview.getWidth(), preview.getHeight()),
                    new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
        }
        matrix.invert(inverse);
    }

    private float buttonRadius() {
        // In view pixels, for example 28 px at density 2.
        return 14 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPreview == null) return;
        canvas.drawBitmap(mPreview, mMatrix, null);
        float r = buttonRadius();
        for (RectF mark : mMarks) {
            RectF box = new RectF();
            // Boxes are stored in preview coordinates and must be mapped to view coordinates
            // before drawing.
            mMatrix.mapRect(box, mark);
            canvas.drawRect(box, mFillPaint);
            canvas.drawRect(box, mBoxPaint);
            for (int i = 0; i < 4; i++) {
                if (mButtons[i] == null) continue;
                // Each button image is centred on its box corner and drawn as a square with side
                // 2r.
                float cx = (i == LEFT_TOP || i == LEFT_BOTTOM) ? box.left : box.right;
                float cy = (i == LEFT_TOP || i == RIGHT_TOP) ? box.top : box.bottom;
                canvas.drawBitmap(mButtons[i], null, new RectF(cx - r, cy - r, cx + r, cy + r), null);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false refuses the whole gesture, so no later events of it arrive here.
        if (mPreview == null || mProcessing) return false;
        float[] p = {event.getX(), event.getY()};
        mInverse.mapPoints(p);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouched = null;
                mTouchedCorner = -1;
                // Converts the view-pixel button radius into preview units. For example, with a
                // preview drawn at 2x, a 28 px radius becomes 14 preview pixels.
                float slop = buttonRadius() * mInverse.mapRadius(1f);
                // Newest first, because later boxes are drawn on top; the loop stops at the first
                // box hit.
                for (int i = mMarks.size() - 1; i >= 0 && mTouched == null; i--) {
                    RectF mark = mMarks.get(i);
                    for (int c = 0; c < 4; c++) {
                        float cx = (c == LEFT_TOP || c == LEFT_BOTTOM) ? mark.left : mark.right;
                        float cy = (c == LEFT_TOP || c == RIGHT_TOP) ? mark.top : mark.bottom;
                        // A square test around the corner, checked before the body so that corners
                        // win where they overlap a box.
                        if (Math.abs(p[0] - cx) <= slop && Math.abs(p[1] - cy) <= slop) {
                            mTouched = mark;
                            mTouchedCorner = c;
                            break;
                        }
                    }
                    if (mTouched == null && mark.contains(p[0], p[1])) {
                        mTouched = mark;
                    }
                }
                // Grabbing the right-top corner removes the box. mTouched is cleared, so the rest
                // of the gesture moves nothing.
                if (mTouchedCorner == RIGHT_TOP) {
                    mMarks.remove(mTouched);
                    mTouched = null;
                } else if (mTouched == null) {
                    // A tap in the letterbox area outside the picture adds no box and is not
                    // consumed.
                    if (p[0] < 0 || p[1] < 0 || p[0] > mPreview.getWidth() || p[1] > mPreview.getHeight()) {
                        return false;
                    }
                    // A new box has a side of a quarter of the shorter picture side. For example,
                    // an 800x600 preview gives a 150x150 box centred on the tap.
                    float half = Math.min(mPreview.getWidth(), mPreview.getHeight()) / 8f;
                    mTouched = new RectF(p[0] - half, p[1] - half, p[0] + half, p[1] + half);
                    // Near an edge the box is shifted, not cut. A tap at (10, 300) gives left -65,
                    // which is moved to 0..150.
                    clamp(mTouched, mPreview);
                    mMarks.add(mTouched);
                }
                mLastX = p[0];
                mLastY = p[1];
                invalidate();
                // Consuming the down event is what makes the following move and up events arrive.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mTouched == null) return true;
                float dx = p[0] - mLastX, dy = p[1] - mLastY;
                // Grabbing the body moves the whole box.
                if (mTouchedCorner < 0) {
                    mTouched.offset(dx, dy);
                } else {
                    // Only the edges that meet the grabbed corner move. RIGHT_TOP never gets here
                    // because that corner removes the box on down, so the else branches cover the
                    // two bottom corners.
                    if (mTouchedCorner == LEFT_TOP || mTouchedCorner == LEFT_BOTTOM) mTouched.left += dx;
                    else mTouched.right += dx;
                    if (mTouchedCorner == LEFT_TOP) mTouched.top += dy;
                    else mTouched.bottom += dy;
                    // Dragging past the opposite edge would leave left > right or top > bottom;
                    // sort swaps them back.
                    mTouched.sort();
                }
                // Clamping after every move keeps the box inside the picture for the whole drag.
                clamp(mTouched, mPreview);
                mLastX = p[0];
                mLastY = p[1];
                invalidate();
                return true;
            default:
                // Up, cancel and any other action end the drag.
                mTouched = null;
                return true;
        }
    }

    /** Keeps a box inside the picture. */
    static void clamp(RectF box, Bitmap picture) {
        float w = picture.getWidth(), h = picture.getHeight();
        // A box wider or taller than the picture is first cut to the picture size, so the shift
        // below can always fit it.
        if (box.width() > w) box.right = box.left + w;
        if (box.height() > h) box.bottom = box.top + h;
        // Shifts by whatever sticks out on one side. For w = 100, box 80..120 moves by -20 to
        // 60..100, and box -10..40 moves by +10 to 0..50.
        box.offset(Math.max(0, -box.left) - Math.max(0, box.right - w),
                Math.max(0, -box.top) - Math.max(0, box.bottom - h));
    }

    /**
     * Starts the erase of the marked boxes in the background. Returns false when it cannot start
     * (no picture, no box, no paths, or a run still going).
     */
    public boolean startProcess() {
        if (mProcessing || mPreview == null || mMarks.isEmpty() || mInputPath == null || mOutputPath == null) {
            return false;
        }
        mProcessing = true;
        // The paths and copies of the boxes are taken on the UI thread, so edits made after the
        // start do not reach the running job.
        final String in = mInputPath, out = mOutputPath;
        final int previewWidth = mPreview.getWidth(), previewHeight = mPreview.getHeight();
        final List<RectF> marks = new ArrayList<>();
        for (RectF m : mMarks) marks.add(new RectF(m));
        new Thread(() -> {
            String error = null;
            try {
                Bitmap source = BitmapFactory.decodeFile(in);
                // decodeFile returns null for an unreadable file; that turns into the failure
                // callback.
                if (source == null) throw new IllegalStateException("cannot decode " + in);
                int w = source.getWidth(), h = source.getHeight();
                int[] pixels = new int[w * h];
                source.getPixels(pixels, 0, w, 0, 0, w, h);
                // Preview boxes are scaled to input pixels. For example, a 1000-wide preview over
                // a 4000-wide input gives sx = 4, and left 100.4 becomes round(401.6) = 402.
                float sx = (float) w / previewWidth, sy = (float) h / previewHeight;
                for (RectF m : marks) {
                    fill(pixels, w, h, Math.round(m.left * sx), Math.round(m.top * sy),
                            Math.round(m.right * sx), Math.round(m.bottom * sy));
                }
                Bitmap result = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
                try (OutputStream o = new FileOutputStream(out)) {
                    // compress returning false means the stream was not written, so it is reported
                    // as a failure.
                    if (!result.compress(Bitmap.CompressFormat.JPEG, 95, o)) {
                        throw new IllegalStateException("cannot write " + out);
                    }
                }
            } catch (Throwable e) {
                // String.valueOf turns a null message into the text "null". That keeps cause
                // non-null, so a failure without a message still takes the failure path.
                error = String.valueOf(e.getMessage());
            }
            final String cause = error;
            mMain.post(() -> {
                // Cleared before the listener runs, so the listener may start another run at once.
                mProcessing = false;
                if (mListener == null) return;
                if (cause == null) mListener.onProcessFinished(in, out);
                else mListener.onProcessFailed(in, out, cause);
            });
        }, "image-erase").start();
        return true;
    }

    /**
     * Fills the box [left,right) x [top,bottom) from its surroundings: layer by layer from its
     * border inwards, each unknown pixel that touches a known one gets the mean of its known
     * neighbours.
     */
    static void fill(int[] pixels, int w, int h, int left, int top, int right, int bottom) {
        // The box is clipped to the picture, and an empty or fully outside box fills nothing.
        left = Math.max(0, left);
        top = Math.max(0, top);
        right = Math.min(w, right);
        bottom = Math.min(h, bottom);
        if (left >= right || top >= bottom) return;
        // Flags cover the whole picture so that neighbour lookups need no bounds mapping. unknown
        // marks the pixels still to fill; queued keeps a pixel from entering a layer twice.
        boolean[] unknown = new boolean[w * h];
        boolean[] queued = new boolean[w * h];
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                unknown[y * w + x] = true;
            }
        }
        List<Integer> layer = new ArrayList<>();
        // The first layer is the one-pixel ring on the box border, the only pixels that can touch
        // known picture pixels.
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                if (x == left || y == top || x == right - 1 || y == bottom - 1) {
                    layer.add(y * w + x);
                    queued[y * w + x] = true;
                }
            }
        }
        while (!layer.isEmpty()) {
            List<Integer> next = new ArrayList<>();
            List<int[]> filled = new ArrayList<>();
            for (int i : layer) {
                int x = i % w, y = i / w;
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The 3x3 neighbourhood is cut at the picture edges, so edge pixels average fewer
                // neighbours.
                for (int ny = Math.max(0, y - 1); ny <= Math.min(h - 1, y + 1); ny++) {
                    for (int nx = Math.max(0, x - 1); nx <= Math.min(w - 1, x + 1); nx++) {
                        int j = ny * w + nx;
                        // Unknown neighbours are not averaged; they are queued once for the next
                        // layer, which makes the fill advance one ring inward per pass.
                        if (unknown[j]) {
                            if (!queued[j]) {
                                queued[j] = true;
                                next.add(j);
                            }
                            continue;
                        }
                        int c = pixels[j];
                        // Channels are unpacked separately. >>> keeps alpha unsigned so that 0xFF
                        // stays 255.
                        a += c >>> 24;
                        r += (c >> 16) & 0xFF;
                        g += (c >> 8) & 0xFF;
                        b += c & 0xFF;
                        n++;
                    }
                }
                if (n > 0) {
                    // Integer division truncates. For example, red values 200 and 101 average to
                    // 150.
                    filled.add(new int[]{i, ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n)});
                } else {
                    next.add(i); // no known neighbour yet: try again in the next layer
                }
            }
            if (filled.isEmpty()) return; // the box covers the whole picture: nothing to fill from
            // Values are written only after the whole layer is computed, so pixels of the same
            // layer never feed each other and the visiting order does not change the result.
            for (int[] f : filled) {
                pixels[f[0]] = f[1];
                unknown[f[0]] = false;
            }
            // For a 3x3 box, the 8 ring pixels fill in the first pass; the centre was queued by
            // them and fills in the second pass from those 8 values.
            layer = next;
        }
    }
}
