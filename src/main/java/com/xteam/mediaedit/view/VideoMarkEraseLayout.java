/*
 * Lets the user place, move and resize rectangular erase boxes over a video frame, then erases
 * them from the video through the base compose. Boxes live in preview-frame coordinates, and
 * onTouchEvent maps touches into them with mInverse before resolving corner hits, drags and taps.
 * startCompose takes a snapshot of the boxes and the preview size. processFrame, which the
 * composer calls, scales that snapshot to each frame's pixel size and fills the boxes only inside
 * the start–end range. Progress, finish and failure are passed on to OnProcessStateListener
 * together with the current paths.
 */
package com.xteam.mediaedit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a video frame with erase boxes on it. A tap outside every box is reported as a blank
 * click, a tap on a box's corner button as a button click (the page decides to add or remove);
 * dragging a box moves it, dragging its bottom-right corner resizes it. startProcess() writes the
 * output video with every box filled from its surroundings in the frames between the start and
 * end times.
 */
public class VideoMarkEraseLayout extends VideoMarkBaseLayout {

    /**
     * The first four constants are picked by corner index through values(), so their order must
     * stay left-top, top-right, bottom-right, bottom-left, matching mButtons and cornerX/cornerY.
     */
    public enum EMarkClickType {
        EClickButtonLeftTop,
        EClickButtonTopRight,
        EClickButtonBottomRight,
        EClickButtonBottomLeft,
        EClickBlank
    }

    public interface OnProcessStateListener {
        void onProgress(String inputFile, String outputFile, int progress);

        void onProcessFailed(String inputFile, String outputFile, String message);

        void onProcessFinished(String inputFile, String outputFile);
    }

    public interface OnLayerButtonClickListener {
        void onBlankClicked(float x, float y);

        void onLayerButtonClicked(int layerIndex, EMarkClickType buttonIndex);
    }

    /** Boxes in preview-frame coordinates. */
    private final List<RectF> mBoxes = new ArrayList<>();
    /**
     * Indexed by corner 0–3 in the same order; a null slot draws no button, but its corner can
     * still be hit.
     */
    private final Bitmap[] mButtons = new Bitmap[4];
    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint();
    /**
     * Measured in view pixels and compared against raw event movement, not preview units.
     */
    private final float mTouchSlop;
    private OnProcessStateListener mProcessListener;
    private OnLayerButtonClickListener mClickListener;
    private long mStartUs;
    /**
     * Long.MAX_VALUE together with a start of 0 makes the boxes apply to the whole video.
     */
    private long mEndUs = Long.MAX_VALUE;

    /**
     * -1 means the down touch hit no box (mTouchedBox) or no corner (mTouchedCorner).
     */
    private int mTouchedBox = -1;
    private int mTouchedCorner = -1;
    /**
     * The down point is kept in view pixels for the slop test; the last point is kept in preview
     * units for the drag deltas.
     */
    private float mDownX, mDownY, mLastX, mLastY;
    private boolean mMoved;

    public VideoMarkEraseLayout(Context context) {
        this(context, null);
    }

    public VideoMarkEraseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setColor(Color.WHITE);
        mBoxPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mFillPaint.setColor(0x40FFFFFF);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Button images at the left-top, top-right, bottom-right and bottom-left corners. */
    public void setLayerButtonBitmap(Bitmap leftTop, Bitmap topRight, Bitmap bottomRight, Bitmap bottomLeft) {
        mButtons[0] = leftTop;
        mButtons[1] = topRight;
        mButtons[2] = bottomRight;
        mButtons[3] = bottomLeft;
        invalidate();
    }

    /** Adds a box in the middle of the frame. */
    public void addEraseLayer() {
        if (mPreview != null) {
            addBox(mPreview.getWidth() / 2f, mPreview.getHeight() / 2f);
        }
    }

    /** Adds a box centred on the view point (x, y). */
    public void addEraseLayer(float x, float y) {
        if (mPreview == null) return;
        float[] p = {x, y};
        // Converts the view point into preview-frame units with the same mapping used for touches,
        // so the x and y from onBlankClicked can be passed straight in.
        mInverse.mapPoints(p);
        addBox(p[0], p[1]);
    }

    private void addBox(float cx, float cy) {
        // The box is a square whose side is a quarter of the shorter preview side, e.g. 800x600
        // gives half = 75 and a 150x150 box; it is clamped against the preview after placing.
        float half = Math.min(mPreview.getWidth(), mPreview.getHeight()) / 8f;
        RectF box = new RectF(cx - half, cy - half, cx + half, cy + half);
        ImageMarkEraseLayout.clamp(box, mPreview);
        mBoxes.add(box);
        invalidate();
    }

    public void removeEraseLayer(int index) {
        if (index >= 0 && index < mBoxes.size()) {
            mBoxes.remove(index);
            invalidate();
        }
    }

    public int getMarkLayerCount() {
        return mBoxes.size();
    }

    /**
     * The boxes apply to the frames from startUs to endUs (microseconds, both included); an end
     * below 0 means to the end of the video.
     */
    public void setMarkFrameStartFrame(long startUs, long endUs) {
        mStartUs = startUs;
        mEndUs = endUs < 0 ? Long.MAX_VALUE : endUs;
    }

    public void setOnProcessStateListener(OnProcessStateListener listener) {
        mProcessListener = listener;
    }

    public void setOnLayerButtonClickListener(OnLayerButtonClickListener listener) {
        mClickListener = listener;
    }

    private float buttonRadius() {
        return 12 * getResources().getDisplayMetrics().density;
    }

    private float cornerX(RectF box, int corner) {
        // Corners 0 and 3 sit on the left edge and 1 and 2 on the right; in cornerY, 0 and 1 sit
        // on the top.
        return corner == 0 || corner == 3 ? box.left : box.right;
    }

    private float cornerY(RectF box, int corner) {
        return corner < 2 ? box.top : box.bottom;
    }

    @Override
    protected void drawMarks(Canvas canvas, long timeUs) {
        if (timeUs >= 0) return; // boxes are erased in processFrame, not drawn into the video
        // The canvas is already scaled by mMatrix, so the radius is converted to preview units to
        // keep buttons 12 dp on screen: at density 2 with the preview shown at half size, 24 px
        // times mapRadius 2 gives 48 preview units, which draw as 24 px.
        float r = buttonRadius() * mInverse.mapRadius(1f);
        for (RectF box : mBoxes) {
            canvas.drawRect(box, mFillPaint);
            canvas.drawRect(box, mBoxPaint);
            for (int c = 0; c < 4; c++) {
                if (mButtons[c] == null) continue;
                float x = cornerX(box, c), y = cornerY(box, c);
                canvas.drawBitmap(mButtons[c], null, new RectF(x - r, y - r, x + r, y + r), null);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mPreview == null) return false;
        float[] p = {event.getX(), event.getY()};
        mInverse.mapPoints(p);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchedBox = -1;
                mTouchedCorner = -1;
                mMoved = false;
                float slop = buttonRadius() * mInverse.mapRadius(1f);
                // The search starts from the last added box, which is drawn on top, and stops at
                // the first hit. Within a box a corner test wins over the body, and the corner
                // area is a square of the button radius, so it reaches outside the box.
                for (int i = mBoxes.size() - 1; i >= 0 && mTouchedBox < 0; i--) {
                    RectF box = mBoxes.get(i);
                    for (int c = 0; c < 4; c++) {
                        if (Math.abs(p[0] - cornerX(box, c)) <= slop && Math.abs(p[1] - cornerY(box, c)) <= slop) {
                            mTouchedBox = i;
                            mTouchedCorner = c;
                            break;
                        }
                    }
                    if (mTouchedBox < 0 && box.contains(p[0], p[1])) {
                        mTouchedBox = i;
                    }
                }
                mDownX = event.getX();
                mDownY = event.getY();
                mLastX = p[0];
                mLastY = p[1];
                return true;
            case MotionEvent.ACTION_MOVE:
                // Movement under the slop is ignored so a slightly shaky tap still counts as a
                // click; once the slop is crossed, mMoved stays true and the release fires no
                // click.
                if (!mMoved && Math.hypot(event.getX() - mDownX, event.getY() - mDownY) < mTouchSlop) return true;
                mMoved = true;
                if (mTouchedBox >= 0) {
                    RectF box = mBoxes.get(mTouchedBox);
                    float dx = p[0] - mLastX, dy = p[1] - mLastY;
                    // Only the bottom-right corner resizes, keeping at least 1 unit of width and
                    // height; dragging the body or any other corner moves the whole box.
                    if (mTouchedCorner == 2) {
                        box.right = Math.max(box.left + 1, box.right + dx);
                        box.bottom = Math.max(box.top + 1, box.bottom + dy);
                    } else {
                        box.offset(dx, dy);
                    }
                    // The clamp runs after every step, so the box is checked against the preview
                    // size on each move.
                    ImageMarkEraseLayout.clamp(box, mPreview);
                    invalidate();
                }
                // Updated even when no box is held, so each delta is always taken from the
                // previous event.
                mLastX = p[0];
                mLastY = p[1];
                return true;
            case MotionEvent.ACTION_UP:
                if (!mMoved && mClickListener != null) {
                    if (mTouchedBox < 0) {
                        // Blank taps are reported only inside the preview frame, in view
                        // coordinates; a tap on a box body away from a corner reports nothing.
                        if (p[0] >= 0 && p[1] >= 0 && p[0] <= mPreview.getWidth() && p[1] <= mPreview.getHeight()) {
                            mClickListener.onBlankClicked(event.getX(), event.getY());
                        }
                    } else if (mTouchedCorner >= 0) {
                        mClickListener.onLayerButtonClicked(mTouchedBox, EMarkClickType.values()[mTouchedCorner]);
                    }
                }
                return true;
            default:
                // Returning true for every action keeps the rest of the gesture coming to this
                // view.
                return true;
        }
    }

    /** Starts writing the output video; false when it cannot start or no box is marked. */
    public boolean startProcess() {
        if (mBoxes.isEmpty() || mPreview == null) return false;
        return startCompose();
    }

    private List<RectF> mComposeBoxes;
    private float mComposeWidth, mComposeHeight;

    @Override
    protected boolean startCompose() {
        // The preview size and the box list are captured before the base starts the run;
        // processFrame scales from these, not from the live fields.
        mComposeWidth = mPreview.getWidth();
        mComposeHeight = mPreview.getHeight();
        mComposeBoxes = new ArrayList<>();
        // The boxes are copied, so boxes edited on screen during a run do not change the frames
        // being erased.
        for (RectF box : mBoxes) mComposeBoxes.add(new RectF(box));
        return super.startCompose();
    }

    /** Fills the boxes (scaled from the preview to the frame size) of frames inside the range. */
    @Override
    protected Bitmap processFrame(Bitmap frame, long timeUs) {
        // Both ends of the range are inclusive; frames outside it pass through untouched.
        if (timeUs < mStartUs || timeUs > mEndUs) return frame;
        int w = frame.getWidth(), h = frame.getHeight();
        int[] pixels = new int[w * h];
        frame.getPixels(pixels, 0, w, 0, 0, w, h);
        // Scales from preview units to frame pixels, e.g. a 1920-wide frame and a 960-wide preview
        // give sx = 2, so a box left edge of 100 becomes column 200.
        float sx = w / mComposeWidth, sy = h / mComposeHeight;
        for (RectF box : mComposeBoxes) {
            ImageMarkEraseLayout.fill(pixels, w, h, Math.round(box.left * sx), Math.round(box.top * sy),
                    Math.round(box.right * sx), Math.round(box.bottom * sy));
        }
        // The fill works on a copied pixel array and a new bitmap is returned, so the input frame,
        // which the base reuses when a later read fails, is never altered.
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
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
