/*
 * Runs a screen that loads one local video, lets the user place text, image, paint and template
 * marks over a preview, and then composes a new video that carries those marks. On start, a
 * background thread saves frames from the video as files in the app's files directory and posts
 * each one to the UI thread. There the frame joins a horizontal thumbnail strip, and the first
 * frame becomes the preview image. Tapping a thumbnail selects it and swaps the preview. Saving
 * stops frame extraction, hands the layers and a snapshot of the template editor to the mark
 * layout, and shows a progress dialog until the result page opens. Two atomic flags, shared
 * between the UI and the worker code, stop extraction and composition.
 */
package com.mineno.mndy.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Path;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.julia.superpermission.PermissionMgr;

import com.mineno.mndy.R;
import com.mineno.mndy.databinding.PageVideoAddBinding;
import com.mineno.tools.debug.Lg;
import com.mineno.tools.media.ui.MediaPickerPage;
import com.mineno.tools.media.ui.MediaShowPage;
import com.mineno.ui.decotarion.HorizontalDecoration;
import com.mineno.ui.dialog.CustomProgressDialog;
import com.mineno.watermark.dialog.WaterMarkListDialog;
import com.mineno.watermark.widget.PaintBottomView;
import com.mineno.watermark.widget.TextBottomView;
import com.vellatro.mediaeditbase.ImageManager;
import com.vellatro.mediaeditbase.util.BitmapUtil;
import com.syvilor.library.dialog.WaterChooseInterface;
import com.syvilor.library.melbebex.SVGMarkDomParser;
import com.syvilor.library.melbebex.cell.CellImg;
import com.syvilor.library.melbebex.cell.CellText;
import com.xteam.mediaedit.tool.VideoRetriever;
import com.xteam.mediaedit.view.VideoMarkAddLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Screen controller that reacts to the mark layout's layer events, to the text and paint bottom
 * widgets, and to the template dialog's choices through WaterChooseInterface.
 */
public class VideoAddPage extends BaseLocationActivity<PageVideoAddBinding> implements
        WaterChooseInterface {
    /**
     * Opens this screen for a video path; the path travels under the same "picked_media_file" key
     * that getBundleExtras reads back.
     */
    public static void start(Activity activity, String path) {
        Intent intent = new Intent(activity, VideoAddPage.class);
        intent.putExtra("picked_media_file", path);
        activity.startActivity(intent);
    }

    private static final String TAG = "VideoAddPage";

    private static final int KMaxPaintSize = 40;
    private String mPaintTextColor = "#FFFFFF";                 // 初始默认颜色
    /**
     * Alpha sent to paint layers, on a 0–255 scale: 0xD8 is 216, so strokes start mostly opaque.
     */
    private int mPaintTransparency = 0xD8;                      // 初始默认透明度
    private int mPaintSize = 12;                                // 初始默认画笔粗细
    /**
     * Set once the single full-cover paint layer exists, so later paint clicks reuse it instead of
     * adding another paint layer.
     */
    private boolean mIsPaintCropRectCreated = false;

    private String mSourceVideoPath;
    /**
     * Presentation time of the highlighted thumbnail. It starts at 0, so a frame stamped at 0 µs
     * binds as selected before any tap.
     */
    private long mCurrentSelectFramePresentationTimeUS;
    private PreviewThumbAdapter mPreviewThumbAdapter;
    /**
     * Frames that have reached the UI, in arrival order. Only UI-thread code adds to or clears
     * this list, and the adapter indexes it directly.
     */
    private ArrayList<VideoFrameData> mVideoFrameList = new ArrayList<>();
    private LinearLayoutManager mPreviewThumbLinearLayoutManager;
    /**
     * Stop signal for frame extraction. It is passed into the frame extractor, checked in each
     * extractor callback, and set by close, save and destroy. Each new extraction run resets it to
     * false.
     */
    private AtomicBoolean mExtractFrameExitAtomicFlag = new AtomicBoolean(false);
    /**
     * Cancel signal for composition. tryMake resets it and hands it to the mark layout; cancelling
     * the progress dialog or destroying the screen sets it.
     */
    private AtomicBoolean mComposeInterruptAtomicFlag = new AtomicBoolean(false);
    /**
     * Receives decoded full-size frames and pushes them into the preview. The same instance is
     * passed to both loadImage and releaseImage, so loads and releases for the preview are keyed
     * by it.
     */
    private ImageManager.OnImageStateChangeListener mPreviewImageDecodeListener;
    private CustomProgressDialog mVideoComposeProgressDialog;                       // 合成进度窗口
    private WaterMarkListDialog waterMarkTypeDialog;

    /**
     * Lets only the first frame of an extraction run load into the preview; extractMedia resets it
     * at the start of each run.
     */
    boolean mIsFirstVideoFrameGot = false;

    /**
     * Reads the video path from the launching intent. With an empty path it shows a toast and
     * finishes.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        mSourceVideoPath = extras.getString("picked_media_file");
        if (TextUtils.isEmpty(mSourceVideoPath)) {
            showToast("未发现照片资源文件");
            finish();
        }
    }

    /**
     * Sets up the mark layout's corner buttons and edit modes, then sets up the thumbnail strip.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        usePhotoEditor(bind.photoEditorView);

        Bitmap closeImageBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.watermark_icon_close);
        Bitmap rotateImageBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.watermark_icon_rotating);
        Bitmap horFlipImageBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.watermark_icon_flip);
        Bitmap copyImageBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.watermark_icon_copy);
        bind.addPreview.setLayerButtonBitmap(
                closeImageBitmap,
                rotateImageBitmap,
                horFlipImageBitmap,
                copyImageBitmap
        );
        // Each call takes four per-position switches, and exactly one is on in each, so rotate,
        // scale and expand each work from a single position.
        bind.addPreview.setEdgeRotateMode(false, true, false, false);
        bind.addPreview.setEdgeScaleMode(false, true, false, false);
        bind.addPreview.setEdgeExpandMode(false, false, true, false);

        bind.rcvThumb.addItemDecoration(new HorizontalDecoration(1f, 1f));
        bind.rcvThumb.setHasFixedSize(true);
        bind.rcvThumb.setOverScrollMode(View.OVER_SCROLL_NEVER);
        bind.rcvThumb.setVerticalScrollBarEnabled(true);
        // The adapter survives a repeat call, so the frames already listed stay bound.
        if (mPreviewThumbAdapter == null) {
            mPreviewThumbAdapter = new PreviewThumbAdapter();
        }
        // A horizontal layout manager with two overrides, used for the thumbnail strip.
        mPreviewThumbLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                // Exceptions thrown while laying out children are printed and swallowed, so a
                // layout pass that fails does not crash the screen while frames keep arriving.
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Returning null means no scroll position is saved, so a recreated strip starts from
            // its default position.
            @Override
            public Parcelable onSaveInstanceState() {
                return null;
            }
        };
        // Prefetch is off and the view cache is set to 0 below, so off-screen thumbnails are not
        // kept. Each scroll back rebinds the item and loads its frame file again.
        mPreviewThumbLinearLayoutManager.setInitialPrefetchItemCount(0);
        mPreviewThumbLinearLayoutManager.setItemPrefetchEnabled(false);
        bind.rcvThumb.setLayoutManager(mPreviewThumbLinearLayoutManager);
        bind.rcvThumb.setAdapter(mPreviewThumbAdapter);
        bind.rcvThumb.setItemViewCacheSize(0);
    }

    @Override
    protected void initData() {
        super.initData();

        // Frame extraction runs on its own thread. Frames reach the UI through runOnUiThread
        // posts.
        new ExtractVideoThread().start();
    }

    @Override
    protected void initListener() {
        bind.close.setOnClickListener(v -> {
            // Stops extraction before leaving, so the worker drops any further frames instead of
            // posting them to a finished screen.
            mExtractFrameExitAtomicFlag.getAndSet(true);
            finish();
        });
        bind.save.setOnClickListener(v -> tryMake());

        bind.funcTemplates.setOnClickListener(v -> onAddTemplates());
        bind.funcAddPic.setOnClickListener(v -> onImageAddClicked());
        bind.funcPaint.setOnClickListener(v -> onDoodleAddClicked());
        bind.funcText.setOnClickListener(v -> onTextAddClicked());
        initOtherListeners();
    }

    /**
     * Opens the template list with type 0, with this screen as its callback. The dialog is kept in
     * a field so the selection callbacks can dismiss it.
     */
    private void onAddTemplates() {
        waterMarkTypeDialog = new WaterMarkListDialog();
        waterMarkTypeDialog.setWaterChooseInterface(this);
        waterMarkTypeDialog.setType(0);
        waterMarkTypeDialog.show(getSupportFragmentManager(), "waterMark");
    }

    /**
     * Starts composing the output video. It checks the input file, requires at least one mark,
     * clears the temp output directory, stops extraction, wires the process listener and starts
     * processing.
     */
    private void tryMake() {
        if (!isFileAvailable()) {
            showToast("视频文件不存在或异常");
            return;
        }
        // Short-circuit order matters: isPhotoEditorNull runs only when no mark layers exist. When
        // the template editor has content, that call adds an external layer, which makes the check
        // pass.
        if (bind.addPreview.getMarkLayerCount() == 0 && isPhotoEditorNull()) {
            showToast("您还没有添加素材哦");
            return;
        }
        // Output name is the current time in milliseconds plus ".mp4", inside the app's external
        // "temp" directory, so each save gets a new file.
        String outputPath = getExternalFilesDir("temp").getPath() + File.separator + System.currentTimeMillis() + ".mp4";
        final File tempDirFile = new File(outputPath).getParentFile();
        // Deletes every file in that temp directory before composing, so only the output of the
        // latest save remains there.
        if (tempDirFile.exists() && tempDirFile.isDirectory()) {
            final File[] files = tempDirFile.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
        }

        // Frame extraction is stopped before composition begins, so the two do not read the source
        // video at once.
        mExtractFrameExitAtomicFlag.getAndSet(true);

        bind.addPreview.setInputVideoPath(mSourceVideoPath);
        bind.addPreview.setOutputVideoPath(outputPath);
        // The template editor is rendered to a bitmap once, here. Edits made after this point do
        // not reach the video being composed.
        Bitmap templateMarkCanvasBitmap = mPhotoEditor.getBitmapFromEditView();
        bind.addPreview.setOnProcessStateListener(new VideoMarkAddLayout.OnProcessStateListener() {
            @Override
            public void onProcessFinished(String inputFilePath, String outputFilePath) {
                // Process callbacks are relayed through runOnUiThread because they touch the
                // dialog and start pages.
                runOnUiThread(() -> {
                    hideProgress();
                    // Opens the result page for result. Request code 36867 is handled in
                    // onActivityResult, which either finishes this screen or restarts extraction.
                    MediaShowPage.startCallback(mActivity, outputFilePath, true, 6, 36867);
                });
            }

            @Override
            public void onProcessFailed(String inputFilePath, String outputFilePath, String cause) {
                runOnUiThread(() -> {
                    hideProgress();
                    showToast("加水印失败！");
                });
            }

            @Override
            public void onProgress(String inputFilePath, String outputFilePath, int process) {
                runOnUiThread(() -> {
                    Lg.d("progress", "remove watermark,progressPercent = " + process);
                    // 可以借用一下文本去更新progressDialog的UI进度
                    if (mVideoComposeProgressDialog != null) {
                        // %2d pads to two characters, so a progress of 5 reads " 5/100" and 42
                        // reads "42/100".
                        String progressString = String.format("正在处理,请耐心等待~\n进度：%2d/100\n", process);
                        mVideoComposeProgressDialog.setContent(progressString);
                    }
                });
            }

            @Override
            public Bitmap onGetExternalLayerCanvasBitmap(String inputFilePath, String outputFilePath, int markLayerId) {
                // Every external layer is served the same snapshot, whatever markLayerId is asked
                // for.
                return templateMarkCanvasBitmap;
            }
        });
        // Reset before each run, since a cancel from an earlier save leaves the flag true.
        mComposeInterruptAtomicFlag.set(false);
        bind.addPreview.setInterruptFlag(mComposeInterruptAtomicFlag);
        // The progress dialog is shown only when the layout accepts the start. A refused start
        // shows the failure toast instead.
        if (bind.addPreview.startProcess()) {
            showProgress();
            // Paths and the extraction stop are applied again after a successful start. This
            // matches the settings made before the start.
            bind.addPreview.setInputVideoPath(mSourceVideoPath);
            bind.addPreview.setOutputVideoPath(outputPath);
            // 停止抽帧
            mExtractFrameExitAtomicFlag.getAndSet(true);
            // 停止gif背景播放
            bind.addPreview.stopGifPlay();
        } else {
            showToast("加水印失败！");
            hideProgress();
        }
        // The cancel listener is attached after showProgress has created the dialog. On the first
        // save that fails to start, no dialog exists and none is attached.
        if (mVideoComposeProgressDialog != null) {
            mVideoComposeProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // 设置合成中断标记
                    mComposeInterruptAtomicFlag.getAndSet(true);
                }
            });
        }
    }

    /**
     * Builds the dialog once and reuses it. An existing dialog is dismissed and shown again, so
     * its previous state is reset.
     */
    private void showProgress() {
        if (mVideoComposeProgressDialog == null) {
            mVideoComposeProgressDialog = new CustomProgressDialog(this);
        } else {
            mVideoComposeProgressDialog.dismiss();
        }
        mVideoComposeProgressDialog.show();
    }

    /**
     * Does nothing when no dialog has been created yet.
     */
    private void hideProgress() {
        if (mVideoComposeProgressDialog != null) {
            mVideoComposeProgressDialog.dismiss();
        }
    }

    /**
     * True only when the source path names an existing regular file. A directory at that path
     * fails the check.
     */
    private boolean isFileAvailable() {
        File inputMediaFile = new File(mSourceVideoPath);
        Log.e("SourceVideoPath", "SourceVideoPath = " + mSourceVideoPath);
        return inputMediaFile.exists() && inputMediaFile.isFile();
    }

    /**
     * Despite the name, this returns true only when the template editor view is missing or has no
     * children. Otherwise it adds an external layer for the template snapshot and returns false,
     * even when adding that layer fails.
     */
    private boolean isPhotoEditorNull() {
        if (bind.photoEditorView == null ||
                bind.photoEditorView.getChildCount() <= 0) {
            return true;
        }
        // An external layer is added so that composition asks onGetExternalLayerCanvasBitmap for
        // the template bitmap. A result of 0 is treated as failure.
        int result = bind.addPreview.addMark(VideoMarkAddLayout.EMarkLayerType.EExternalLayer);
        if (result == 0) {
            showToast("模版图层创建失败！");
        }
        return false;
    }

    /**
     * Opens the media picker. The chosen file comes back in onActivityResult under request code
     * 36869 and is added as an image layer.
     */
    private void onImageAddClicked() {
        MediaPickerPage.startCallback(mActivity, 4103, 36869);
    }

    /**
     * Enters paint mode. The first call creates the full-cover paint layer and gives it the stored
     * color, width and alpha; later calls only switch the UI.
     */
    private void onDoodleAddClicked() {
        // 当前操作为画笔，可以先打开涂鸦
        if (!mIsPaintCropRectCreated) {
            int layerId = bind.addPreview.addMark(VideoMarkAddLayout.EMarkLayerType.EPaintFullCoverLayer);
            if (layerId == 0) {
                showToast("画笔图层创建失败！");
                return;
            }
            mIsPaintCropRectCreated = true;
            bind.addPreview.setMarkPaintLayerColor(layerId, Color.parseColor(mPaintTextColor));
            bind.addPreview.setMarkPaintLayerPaintWidth(layerId, mPaintSize);
            bind.addPreview.setMarkPaintLayerAlpha(layerId, mPaintTransparency);
        }

        // Full-screen action mode goes with paint. The template editor and text widget are hidden
        // here, and onClose in the paint widget undoes all three.
        bind.addPreview.setIsFullScreenActionMode(true);
        bind.photoEditorView.setVisibility(View.INVISIBLE);
        bind.widgetText.setVisibility(View.GONE);
        bind.widgetPaint.setVisibility(View.VISIBLE);
        // The undo and redo icons are refreshed only when the focused layer is a paint layer.
        int newSelectedLayerID = bind.addPreview.getCurrentFocusLayerID();
        if (bind.addPreview.getLayerType(newSelectedLayerID) == VideoMarkAddLayout.EMarkLayerType.EPaintFullCoverLayer) {
            setWidgetPaintRes(newSelectedLayerID);
        }
    }

    /**
     * Adds an empty text layer with a hint. A layer id of 0 means it was not created, and the
     * method stops.
     */
    private void onTextAddClicked() {
        int layerId = bind.addPreview.addMark(VideoMarkAddLayout.EMarkLayerType.ETextLayer);
        if (layerId == 0) {
            showToast("文字图层创建失败！");
            return;
        }
        bind.addPreview.setMarkTextLayerTextHint(layerId, "点击输入文字");
        // Only the paint widget is hidden here. The text widget opens when the new layer is tapped
        // inside its bounds.
        bind.widgetPaint.setVisibility(View.GONE);
    }

    /**
     * Wires the preview decoder, layer button clicks, paint path changes and both bottom widgets
     * to the mark layout. initListener calls it.
     */
    private void initOtherListeners() {
        // Only success is handled. A failed decode leaves the previous preview image in place.
        mPreviewImageDecodeListener = new ImageManager.OnImageStateChangeListener() {
            @Override
            public void onDecodeSuccess(String imageSource, Bitmap originalBitmap, Bitmap rotatedBitmap, Object tag) {
                bind.addPreview.setPreviewImageSource(originalBitmap);
            }

            @Override
            public void onDecodeFail(String imageSource, String cause, Object tag) {
            }
        };

        bind.addPreview.setOnLayerButtonClickListener(new VideoMarkAddLayout.OnLayerButtonClickListener() {
            @Override
            public void onLayerButtonClicked(int markLayerId, VideoMarkAddLayout.EMarkLayerType type, VideoMarkAddLayout.EMarkClickType clickType) {
                // A tap inside a text layer opens the text widget with that layer's text. The
                // corner click types handled below remove or copy the layer.
                if (clickType == VideoMarkAddLayout.EMarkClickType.EClickInBounds) {
                    if (type == VideoMarkAddLayout.EMarkLayerType.ETextLayer) {
                        String textSrc = bind.addPreview.getMarkTextLayerText(markLayerId);
                        // A null text is shown as an empty string, so setContent never receives
                        // null.
                        if (textSrc == null) {
                            textSrc = "";
                        }
                        bind.widgetText.setContent(textSrc);
                        bind.widgetText.setVisibility(View.VISIBLE);
                        bind.widgetPaint.setVisibility(View.GONE);
                    }
                } else if (clickType == VideoMarkAddLayout.EMarkClickType.EClickButtonLeftTop) {
                    // The text widget is hidden before its text layer is removed, so it does not
                    // stay open over a deleted layer.
                    if (type == VideoMarkAddLayout.EMarkLayerType.ETextLayer) {
                        bind.widgetText.hideSelf();
                    }
                    bind.addPreview.removeMark(markLayerId, type);
                } else if (clickType == VideoMarkAddLayout.EMarkClickType.EClickButtonBottomLeft) {
                    bind.addPreview.copyAndAddMark(markLayerId);
                }
            }
        });

        // After each stroke, the undo and redo icons are refreshed if the focused layer is a paint
        // layer.
        bind.addPreview.setOnPaintLayerChangeListener(new VideoMarkAddLayout.OnPaintLayerChangeListener() {
            @Override
            public void onPaintPathChanged(Path paintPath) {
                int newSelectedLayerID = bind.addPreview.getCurrentFocusLayerID();
                if (bind.addPreview.getLayerType(newSelectedLayerID) ==
                        VideoMarkAddLayout.EMarkLayerType.EPaintFullCoverLayer) {
                    setWidgetPaintRes(newSelectedLayerID);
                }
            }
        });

        // Each text-widget event goes to a helper that applies it to the focused layer.
        bind.widgetText.setOnTextSelectorListener(new TextBottomView.OnTextSelectorListener() {

            @Override
            public void onColorSelected(int color) {
                initInputTextColorView(color);
            }

            @Override
            public void onStyleSelected(String res) {
                initInputTextStyleView(res);
            }

            @Override
            public void onBoldSelected(boolean isBold) {
                // The isBold argument is not used. initInputTextBoldView flips the layer's current
                // bold state instead.
                initInputTextBoldView();
            }

            @Override
            public void onTextChange(String content) {
                initInputTextContentView(content);
            }
        });

        // Color, transparency and size changes are first stored in the fields, then applied to the
        // focused paint layer, so a paint layer created later starts with the latest values.
        bind.widgetPaint.setOnPaintChangeListener(new PaintBottomView.OnPaintChangeListener() {

            @Override
            public void onColorSelected(String res) {
                mPaintTextColor = res;
                reSetPaintParams();
            }

            @Override
            public void onTranslate(int transPro) {
                mPaintTransparency = transPro;
                reSetPaintParams();
            }

            @Override
            public void onPaintSize(int size) {
                mPaintSize = size;
                reSetPaintParams();
            }

            // Redo and undo act only when the focused layer is a paint layer. Each refreshes the
            // icons afterwards.
            @Override
            public void onRedo() {
                int newSelectedLayerID = bind.addPreview.getCurrentFocusLayerID();
                if (bind.addPreview.getLayerType(newSelectedLayerID) !=
                        VideoMarkAddLayout.EMarkLayerType.EPaintFullCoverLayer) {
                    return;
                }
                bind.addPreview.redoMarkPaintLayer(newSelectedLayerID);
                setWidgetPaintRes(newSelectedLayerID);
            }

            @Override
            public void onUndo() {
                int newSelectedLayerID = bind.addPreview.getCurrentFocusLayerID();
                if (bind.addPreview.getLayerType(newSelectedLayerID) !=
                        VideoMarkAddLayout.EMarkLayerType.EPaintFullCoverLayer) {
                    return;
                }
                bind.addPreview.undoMarkPaintLayer(newSelectedLayerID);
                setWidgetPaintRes(newSelectedLayerID);
            }

            // Leaves paint mode by undoing what onDoodleAddClicked changed in the layout.
            @Override
            public void onClose() {
                // 关闭涂鸦
                bind.photoEditorView.setVisibility(View.VISIBLE);
                bind.widgetPaint.setVisibility(View.GONE);
                bind.addPreview.setIsFullScreenActionMode(false);
            }
        });
    }

    /**
     * Applies the three stored paint values to the focused layer. It does nothing unless that
     * layer is the full-cover paint layer.
     */
    private void reSetPaintParams() {
        int newSelectedLayerID = bind.addPreview.getCurrentFocusLayerID();
        if (bind.addPreview.getLayerType(newSelectedLayerID) !=
                VideoMarkAddLayout.EMarkLayerType.EPaintFullCoverLayer) {
            return;
        }
        // Color.parseColor takes the "#RRGGBB" form used by the default, so "#FFFFFF" becomes
        // opaque white.
        bind.addPreview.setMarkPaintLayerColor(newSelectedLayerID, Color.parseColor(mPaintTextColor));
        bind.addPreview.setMarkPaintLayerPaintWidth(newSelectedLayerID, mPaintSize);
        bind.addPreview.setMarkPaintLayerAlpha(newSelectedLayerID, mPaintTransparency);
    }

    /**
     * Asks the layout whether the given paint layer can undo and redo, and sets the paint widget's
     * undo and redo icons from the answers.
     */
    private void setWidgetPaintRes(int currentLayerId) {
        //CANUndo
        if (bind.addPreview.isMarkPaintLayerCanUndo(currentLayerId)) {
            bind.widgetPaint.setUndoImageResource(R.mipmap.daub_icon_undo);
        } else {
            bind.widgetPaint.setUndoImageResource(R.mipmap.daub_icon_undo);
        }
        //CANRedo
        if (bind.addPreview.isMarkPaintLayerCanRedo(currentLayerId)) {
            bind.widgetPaint.setRedoImageResource(R.mipmap.daub_icon_redo);
        } else {
            bind.widgetPaint.setRedoImageResource(R.mipmap.daub_icon_redo);
        }
    }

    /**
     * The helpers below act only when the focused layer is a text layer, so widget events with
     * another layer focused are ignored.
     */
    private void initInputTextColorView(int color) {
        int currentLayerId = bind.addPreview.getCurrentFocusLayerID();
        if (bind.addPreview.getLayerType(currentLayerId) !=
                VideoMarkAddLayout.EMarkLayerType.ETextLayer) {
            return;
        }
        bind.addPreview.setMarkTextLayerTextColor(currentLayerId, color);
    }

    private void initInputTextStyleView(String style) {
        int currentLayerId = bind.addPreview.getCurrentFocusLayerID();
        if (bind.addPreview.getLayerType(currentLayerId) !=
                VideoMarkAddLayout.EMarkLayerType.ETextLayer) {
            return;
        }
        bind.addPreview.setMarkTextLayerTextTypeface(currentLayerId, style);
    }

    /**
     * Reads the layer's current bold state and writes its inverse, so each press toggles it.
     */
    private void initInputTextBoldView() {
        int currentLayerId = bind.addPreview.getCurrentFocusLayerID();
        if (bind.addPreview.getLayerType(currentLayerId) !=
                VideoMarkAddLayout.EMarkLayerType.ETextLayer) {
            return;
        }
        boolean result = bind.addPreview.getMarkTextLayerTextBold(currentLayerId);
        bind.addPreview.setMarkTextLayerTextBold(currentLayerId, !result);
    }

    /**
     * Writes the widget text to whichever layer has focus. This method does not check the layer
     * type.
     */
    private void initInputTextContentView(String originalText) {
        int currentLayerId = bind.addPreview.getCurrentFocusLayerID();
        bind.addPreview.setMarkTextLayerText(currentLayerId, originalText);
    }

    /**
     * Dialog callbacks below dismiss the template list before acting, whenever it has been opened.
     */
    @Override
    public void onDismiss() {
        if (waterMarkTypeDialog != null) {
            waterMarkTypeDialog.dismiss();
        }
    }

    /**
     * The chosen CellText is not used. Choosing a text template adds the same empty text layer as
     * the text button.
     */
    @Override
    public void onTextSelect(CellText text) {
        if (waterMarkTypeDialog != null) {
            waterMarkTypeDialog.dismiss();
        }
        onTextAddClicked();
    }

    /**
     * Adds the chosen picture's path as an image layer.
     */
    @Override
    public void onPictureSelect(CellImg img) {
        if (waterMarkTypeDialog != null) {
            waterMarkTypeDialog.dismiss();
        }
        doAddPicMark(img.getPath());
    }

    /**
     * Skips an empty path. Otherwise it creates an image layer and sets its source, and stops on a
     * layer id of 0.
     */
    private void doAddPicMark(String picPath) {
        if (TextUtils.isEmpty(picPath)) {
            return;
        }
        int layerId = bind.addPreview.addMark(VideoMarkAddLayout.EMarkLayerType.EImageLayer);
        if (layerId == 0) {
            showToast("图片图层创建失败！");
            return;
        }
        bind.addPreview.setMarkImageLayerSource(layerId, picPath);
    }


    /**
     * SVG templates need location permission. Once it is granted, the mark is added from the
     * location/weather update callback. A denial does nothing, so no mark is added.
     */
    @Override
    public void onSvgSelect(String path) {
        PermissionMgr.permission("LOCATION")
                .setDesc("定位权限：用于获取当前所在的位置，并根据位置信息获取天气信息,显示在水印上。")
                .callback(new PermissionMgr.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        startLocation(new LocationWeatherCallBack() {
                            @Override
                            public void onUpdate() {
                                addSvgWaterMark(path);
                            }
                        });
                    }

                    @Override
                    public void onDenied() {

                    }
                }).request();
    }

    /**
     * Adds an external layer for the template, then parses the SVG file and passes the resulting
     * cell group to updateCellGroup.
     */
    private void addSvgWaterMark(String path) {
        Lg.e("waterclassfy", "svg path :" + path);
        if (waterMarkTypeDialog != null) {
            waterMarkTypeDialog.dismiss();
        }
        int result = bind.addPreview.addMark(VideoMarkAddLayout.EMarkLayerType.EExternalLayer);
        if (result == 0) {
            showToast("模版图层创建失败！");
            return;
        }
        SVGMarkDomParser parser = new SVGMarkDomParser();
        try {
            // A parse failure is printed and swallowed. The external layer added above stays in
            // place.
            updateCellGroup(parser.parse(path).toCellGroup());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles two results: a picked image (36869) and the result page (36867).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked file's path arrives under "picked_media_file", the same key start() uses for
        // the video path.
        if (requestCode == 36869 && resultCode == Activity.RESULT_OK) {
            String mediaFilePath = data.getStringExtra("picked_media_file");
            if (!TextUtils.isEmpty(mediaFilePath)) {
                addPicWaterMark(mediaFilePath);
            }
        }
        // "preview_result" false finishes this screen. True clears the cached frames and starts a
        // new extraction from the same source.
        if (requestCode == 36867 && resultCode == Activity.RESULT_OK) {
            boolean shouldRedo = data.getBooleanExtra("preview_result", false);
            Lg.d(TAG, "onActivityResult() ,shouldRedo = " + shouldRedo);
            if (!shouldRedo) {
                finish(); // 不需要重置，则退出擦除
            } else {
                data.getStringExtra("preview_result_path");
                // 重新提取帧
                File appFilesDir = getFilesDir();
                if (appFilesDir == null || !appFilesDir.exists()) {
                    return;
                }
                String cacheDirPath = appFilesDir.getPath() + "/erase_cache_video";
                File cacheDirFile = new File(cacheDirPath);
                if (cacheDirFile.exists() && cacheDirFile.isDirectory()) {

                } else {
                    if (!cacheDirFile.mkdirs()) {
                        return;
                    }
                }
                // Old frame files are deleted before the list is cleared, so the strip does not
                // show frames from the last run.
                File[] files = cacheDirFile.listFiles();
                if (files != null) {
                    for (File file : files) {
                        file.delete();
                    }
                }

                // The list is cleared and the adapter notified on the UI thread before the new
                // thread starts, so frames posted by the new run go into an empty list.
                if (mVideoFrameList != null) {
                    mVideoFrameList.clear();
                }
                if (mPreviewThumbAdapter != null) {
                    mPreviewThumbAdapter.notifyDataSetChanged();
                }
                // The new run resets mIsFirstVideoFrameGot and the stop flag, so its first frame
                // becomes the preview again.
                new ExtractVideoThread().start();
            }
        }
    }

    /**
     * Same steps as doAddPicMark, without the empty check. onActivityResult tests the path before
     * calling it.
     */
    private void addPicWaterMark(String imageSource) {
        int layerId = bind.addPreview.addMark(VideoMarkAddLayout.EMarkLayerType.EImageLayer);
        if (layerId == 0) {
            showToast("图片图层创建失败！");
            return;
        }
        bind.addPreview.setMarkImageLayerSource(layerId, imageSource);
    }

    @Override
    public void onBackPressed() {
        // Back first makes a hidden template editor visible again; once it shows, back leaves.
        if (bind.photoEditorView.getVisibility() != View.VISIBLE) {
            bind.photoEditorView.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }

    /**
     * Back is handled on key release and routed to onBackPressed. Other keys return false.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            onBackPressed();
            return true;
        }
        return false;
    }

    /**
     * Sets both stop flags so any extraction or composition still running stops. It also stops the
     * GIF preview and releases the preview image by its listener.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        mExtractFrameExitAtomicFlag.getAndSet(true);
        mComposeInterruptAtomicFlag.getAndSet(true);

        // Errors from stopping the GIF are ignored, so teardown still reaches the image release
        // below.
        try {
            if (bind.addPreview != null) {
                bind.addPreview.stopGifPlay();
            }
        } catch (Exception ignore) {

        }

        ImageManager.getInstance().releaseImage(null, mPreviewImageDecodeListener);
    }

    /**
     * Consumes the back key-down so the platform's default back handling does not run. onKeyUp
     * then handles the release.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * Posted to the UI thread once per saved frame. It appends the frame, notifies the adapter
     * and, for the first frame of a run, loads the full-size preview.
     */
    private class FrameExtractRunnable implements Runnable {
        private VideoFrameData videoFrameData;

        @Override
        public void run() {
            if (videoFrameData == null) {
                return;
            }

            mVideoFrameList.add(videoFrameData);
            int count = mVideoFrameList.size();
            // The first item gets a full refresh. Later ones use notifyItemInserted at the last
            // index, e.g. the 5th frame inserts at position 4.
            if (count <= 1) {
                // 刷新全部
                mPreviewThumbAdapter.notifyDataSetChanged();
            } else {
                // 局部刷新
                mPreviewThumbAdapter.notifyItemInserted(count - 1);
            }
            // Loads the frame file without the thumbnail flag used by the adapter (false here,
            // true there), through the preview listener that sets the preview image.
            if (!mIsFirstVideoFrameGot && mVideoFrameList.size() > 0) {
                mIsFirstVideoFrameGot = true;
                VideoFrameData data = mVideoFrameList.get(0);
                ImageManager.getInstance().loadImage(data.frameFilePath, false, null, mPreviewImageDecodeListener);
            }
        }
    }

    /**
     * Worker thread that prepares the cache directory and runs the frame extractor to the end or
     * until the stop flag is set.
     */
    private class ExtractVideoThread extends Thread {

        @Override
        public void run() {
            extractMedia();
        }

        private void extractMedia() {
            // Both resets happen on this thread before any frame is posted, so a new run always
            // starts with the flag clear.
            mIsFirstVideoFrameGot = false;
            mExtractFrameExitAtomicFlag.getAndSet(false);
            File appFilesDir = getFilesDir();
            if (appFilesDir == null || !appFilesDir.exists()) {
                return;
            }
            // Frames are cached under the app's files directory in "erase_cache_video". The method
            // stops early if that directory cannot be created.
            String cacheDirPath = appFilesDir.getPath() + "/erase_cache_video";
            File cacheDirFile = new File(cacheDirPath);
            if (cacheDirFile.exists() && cacheDirFile.isDirectory()) {

            } else {
                if (!cacheDirFile.mkdirs()) {
                    return;
                }
            }

            File[] files = cacheDirFile.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
            try {
                // Extraction blocks this thread and reports through the listener below. Any
                // exception is printed and ends the run.
                VideoRetriever.extractMedia(mSourceVideoPath, false, mExtractFrameExitAtomicFlag, new VideoRetriever.OnExtractorStateListener() {
                    // Holds the latest frame time. It is written on each frame, and nothing in
                    // this listener reads it.
                    private long lastExtractPresentTimeUS;

                    @Override
                    public void onVideoInfoExtract(String mediaSource, long durationUS, int width, int height, int outputFrameCount) {
                        // Video info is dropped after a stop, so a closed or saving screen is not
                        // updated.
                        if (mExtractFrameExitAtomicFlag.get()) {
                            return;
                        }
                        final long duration = durationUS;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Duration in µs becomes hours, minutes and seconds. For example,
                                // 3,725,000,000 µs is 3725 s, which gives 1 h, 2 min and 5 s and
                                // shows "总长01:02:05".
                                long seconds = duration / 1000000L;
                                long hour = (long) (seconds / 3600);
                                long minute = (long) ((seconds % 3600) / 60);
                                long second = (long) (seconds % 60);
                                String text = String.format("总长%02d:%02d:%02d", hour, minute, second);
                                bind.tvTimeTotal.setText(text);
                            }
                        });
                    }

                    @Override
                    public void onFrameExtract(Bitmap frameBitmap, long presentationTimeUS, boolean isClosest) {
                        // Null bitmaps are skipped, and after a stop every frame is dropped before
                        // any file is written.
                        if (frameBitmap == null || mExtractFrameExitAtomicFlag.get()) {
                            return;
                        }
                        lastExtractPresentTimeUS = presentationTimeUS;
                        // File name is the source path's hash, an underscore, then the frame time,
                        // e.g. "<hash>_2000000". Frames of one video are keyed by time, and a
                        // repeated time overwrites its file.
                        final String frameFilePath = cacheDirPath + "/" + mSourceVideoPath.hashCode() + "_" + presentationTimeUS;
                        BitmapUtil.saveBitmap(frameBitmap, frameFilePath);
                        VideoFrameData data = new VideoFrameData();
                        data.presentationTimeUS = presentationTimeUS;
                        data.frameFilePath = frameFilePath;
                        FrameExtractRunnable runnable = new FrameExtractRunnable();
                        runnable.videoFrameData = data;
                        // The bitmap is saved on this thread first, and the UI only receives the
                        // file path. The adapter can therefore load the frame from disk at any
                        // time.
                        runOnUiThread(runnable);
                    }

                    @Override
                    public void onFinish() {
                        boolean closeIt = mExtractFrameExitAtomicFlag.get();
                    }

                    @Override
                    public void onFrameExtractFailed(String cause) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * One extracted frame: its presentation time in microseconds and the file it was saved to. The
     * time doubles as the selection key.
     */
    private class VideoFrameData {
        private long presentationTimeUS;
        private String frameFilePath;
    }

    /**
     * Binds cached frame files to square thumbnails and moves the highlight when a thumbnail is
     * tapped.
     */
    private class PreviewThumbAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_erase_thumb, parent, false);
            return new PreviewThumbItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PreviewThumbItemViewHolder itemViewHolder = (PreviewThumbItemViewHolder) holder;
            // Each item is made square, with both sides equal to the strip's current height. Items
            // bound before the strip is laid out get 0×0.
            ViewGroup.LayoutParams layoutParams = itemViewHolder.itemView.getLayoutParams();
            int itemHeight = bind.rcvThumb.getHeight();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(itemHeight, itemHeight);
                itemViewHolder.itemView.setLayoutParams(layoutParams);
            } else {
                layoutParams.width = itemHeight;
                layoutParams.height = itemHeight;
            }
            VideoFrameData data = mVideoFrameList.get(position);
            itemViewHolder.data = data;
            // The highlight is recomputed on every bind from the selected time, so recycled views
            // always show the right state.
            if (mCurrentSelectFramePresentationTimeUS == data.presentationTimeUS) {
                itemViewHolder.backgroundView.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.backgroundView.setVisibility(View.INVISIBLE);
            }
            // releaseImage is called with this holder's own listener before the new frame loads,
            // so a recycled holder's loads stay tied to one listener.
            ImageManager.getInstance().releaseImage(null, itemViewHolder.imageDecodeListener);
            ImageManager.getInstance().loadImage(data.frameFilePath, true, null, itemViewHolder.imageDecodeListener);
        }

        @Override
        public int getItemCount() {
            if (mVideoFrameList == null) {
                return 0;
            }
            return mVideoFrameList.size();
        }

        /**
         * Holds one thumbnail's views, the frame it shows, and a decode listener that puts the
         * decoded bitmap into its image view.
         */
        private class PreviewThumbItemViewHolder extends RecyclerView.ViewHolder {
            private View backgroundView;
            private ImageView contentImageView;
            private VideoFrameData data;
            private ImageManager.OnImageStateChangeListener imageDecodeListener;

            public PreviewThumbItemViewHolder(@NonNull View itemView) {
                super(itemView);

                backgroundView = itemView.findViewById(R.id.v_background);
                contentImageView = itemView.findViewById(R.id.iv_content);

                imageDecodeListener = new ImageManager.OnImageStateChangeListener() {
                    @Override
                    public void onDecodeSuccess(String imageSource, Bitmap originalBitmap, Bitmap rotatedBitmap, Object tag) {
                        contentImageView.setImageBitmap(originalBitmap);
                    }

                    @Override
                    public void onDecodeFail(String imageSource, String cause, Object tag) {

                    }
                };

                // A tap selects this frame. It clears the old highlight on screen, highlights this
                // item, shows the frame's time and loads the frame into the preview.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the frame that is already selected, or a holder with no frame
                        // bound, does nothing.
                        if (data == null ||
                                mCurrentSelectFramePresentationTimeUS == data.presentationTimeUS) {
                            return;
                        }

                        // Finds the list index of the frame selected before this tap; -1 means it
                        // is not in the list.
                        int deselectVideoDataIndex = -1;
                        for (int i = 0; i < mVideoFrameList.size(); i++) {
                            VideoFrameData data = mVideoFrameList.get(i);
                            if (data.presentationTimeUS == mCurrentSelectFramePresentationTimeUS) {
                                deselectVideoDataIndex = i;
                                break;
                            }
                        }

                        // 更新了当前帧索引坐标，重新设置背景
                        if (deselectVideoDataIndex >= 0) {
                            // Maps the list index to a child of the strip. For example, index 7
                            // with the first visible item at 5 gives child 2. Off-screen items are
                            // skipped and get the right state from onBindViewHolder when rebound.
                            int firstVisibleItemPosition = mPreviewThumbLinearLayoutManager.findFirstVisibleItemPosition();
                            int relativePosition = deselectVideoDataIndex - firstVisibleItemPosition;
                            if (relativePosition >= 0) {
                                View itemView = bind.rcvThumb.getChildAt(relativePosition);
                                if (itemView != null) {
                                    RecyclerView.ViewHolder viewHolder = bind.rcvThumb.getChildViewHolder(itemView);
                                    if (viewHolder != null) {
                                        PreviewThumbItemViewHolder previewThumbItemViewHolder = (PreviewThumbItemViewHolder) viewHolder;
                                        previewThumbItemViewHolder.backgroundView.setVisibility(View.INVISIBLE);
                                    }
                                }
                            }
                        }

                        // Set before the preview reloads. Binds that run after this line see the
                        // new selection.
                        mCurrentSelectFramePresentationTimeUS = data.presentationTimeUS;
                        backgroundView.setVisibility(View.VISIBLE);
                        // Same hour/minute/second split as the total length. For example,
                        // 65,000,000 µs is 65 s, which shows "00:01:05".
                        long seconds = (long) (data.presentationTimeUS / 1000000);
                        long hour = (long) (seconds / 3600);
                        long minute = (long) ((seconds % 3600) / 60);
                        long second = (long) (seconds % 60);
                        String text = String.format("%02d:%02d:%02d", hour, minute, second);
                        bind.tvTimeCurrent.setText(text);
                        // The previous preview load is released by the shared preview listener
                        // before the full-size frame file loads. onDecodeSuccess then replaces the
                        // preview.
                        ImageManager.getInstance().releaseImage(null, mPreviewImageDecodeListener);
                        ImageManager.getInstance().loadImage(data.frameFilePath, false, null, mPreviewImageDecodeListener);
                    }
                });
            }


        }
    }
}
