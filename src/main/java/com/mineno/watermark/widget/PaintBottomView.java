/*
 * A vertical bottom panel for brush settings that inflates a horizontal color list, a transparency
 * slider, a size slider, and confirm, close, undo and redo buttons. It forwards each change to one
 * OnPaintChangeListener. A color tap sends the hex string, and slider progress is scaled as a
 * percentage to an alpha out of 255 or a size out of KMaxPaintSize. Undo and redo pass straight
 * through, while confirm or close hide the panel and then call onClose. Each callback is skipped
 * while no listener is set.
 */
package com.mineno.watermark.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mineno.mndy.R;
import com.mineno.ui.adapter.AbsRecycleAdapter;

import java.util.ArrayList;
import java.util.List;

public class PaintBottomView extends LinearLayout implements View.OnClickListener {

    protected Context mContext;

    /**
     * 画笔固定颜色
     */
    public static String[] colorStrs = {"#DDDDDD","#2B2B2B", "#666666", "#999999",
            "#FFB1BC", "#FF7588",
            "#FFE478", "#FFC85D",
            "#BCFFA4", "#9CFF79",
            "#7DD2F0", "#6AC1E0",
            "#7DE6C3", "#D7E664"};

    /**
     * 颜色选择列表
     */
    private RecyclerView rvColor;

    /**
     * Brush size sent when the size slider is at progress 100.
     */
    private static final int KMaxPaintSize = 40;

    private OnPaintChangeListener onPaintChangeListener;

    public void setOnPaintChangeListener(OnPaintChangeListener onPaintChangeListener) {
        this.onPaintChangeListener = onPaintChangeListener;
    }

    /**
     * onTranslate receives an alpha value rather than the slider percentage, and onPaintSize
     * receives the already scaled size.
     */
    public interface OnPaintChangeListener {
        void onRedo();

        void onUndo();

        void onTranslate(int alpha);

        void onColorSelected(String color);

        void onPaintSize(int size);

        void onClose();
    }

    public PaintBottomView(Context context) {
        this(context, null);
    }

    public PaintBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaintBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private int roundPx;
    private int stokeWidth;

    /**
     * mContext is set first because dp2px reads its resources, and roundPx and stokeWidth must be
     * ready before the adapter binds swatches. Inflating with this view as root adds the layout's
     * children to this LinearLayout.
     */
    private void initView(Context context) {
        mContext = context;

        setOrientation(VERTICAL);

        roundPx = dp2px(10);
        stokeWidth = dp2px(10);

        View paintTopView = LayoutInflater.from(mContext).inflate(R.layout.widget_paint_selector_view, this);
        rvColor = paintTopView.findViewById(R.id.rv_color);
        ImageView ivConfirm = paintTopView.findViewById(R.id.iv_confirm);
        // This close id comes from another library's R class, matching the case in onClick.
        ImageView ivClose = paintTopView.findViewById(com.syvilor.library.R.id.iv_close);
        ivUndo = paintTopView.findViewById(R.id.iv_undo);
        ivRedo = paintTopView.findViewById(R.id.iv_redo);
        sbTranslate = paintTopView.findViewById(R.id.sb_transparency);
        sbPaintSize = paintTopView.findViewById(R.id.sb_paint_size);

        ivConfirm.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        ivUndo.setOnClickListener(this);
        ivRedo.setOnClickListener(this);

        // These run only after all views are found, because they attach to rvColor and the two
        // seek bars.
        initColor(context);
        initPaintTranslate(context);
        initPaintSize(context);
    }

    public void setUndoImageResource(int drawableId) {
        ivUndo.setImageResource(drawableId);
    }

    public void setRedoImageResource(int drawableId) {
        ivRedo.setImageResource(drawableId);
    }

    private ImageView ivUndo;
    private ImageView ivRedo;

    /**
     * 初始化颜色
     */
    private void initColor(Context context) {
        /* 颜色信息获取 */
        final List<ColorInfo> colorInfoList = initColorInfos();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvColor.setLayoutManager(linearLayoutManager);
        // The arguments are vertical then horizontal space, and 42 is a raw pixel gap left of each
        // swatch, not dp.
        rvColor.addItemDecoration(new SpacesItemDecoration(0, 42));

        final TextColorAdapter textColorAdapter = new TextColorAdapter();
        // 单选模式
        textColorAdapter.setChoiceMode(1);
        rvColor.setAdapter(textColorAdapter);
        textColorAdapter.addData(colorInfoList);
        textColorAdapter.notifyDataSetChanged();
        // Marks the first swatch as chosen without reaching onColorSelected, since the panel
        // listener cannot be set while the constructor runs.
        textColorAdapter.setItemChecked(0, true);

        // Sends the tapped swatch's hex string, for example #FF7588 for position 5.
        textColorAdapter.setOnItemClickListener((position, view) -> {
            String color = colorInfoList.get(position).getColorStr();
            if (onPaintChangeListener != null) {
                onPaintChangeListener.onColorSelected(color);
            }
        });
    }

    private SeekBar sbTranslate;

    private void initPaintTranslate(Context context) {
        sbTranslate.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Uses integer arithmetic: progress 50 gives 255*50/100 = 127, and progress 100
                // gives 255. fromUser is not checked, so changes made in code also fire.
                int rgba = 255 * progress / 100;
                if (onPaintChangeListener != null) {
                    onPaintChangeListener.onTranslate(rgba);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private SeekBar sbPaintSize;

    private void initPaintSize(Context context) {
        sbPaintSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 50 gives 20, and progress below 3 gives 0 because 40*2/100 truncates to
                // 0.
                int paintSize = KMaxPaintSize * progress / 100;
                if (onPaintChangeListener != null) {
                    onPaintChangeListener.onPaintSize(paintSize);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Confirm and close both only hide the panel, since settings were already sent as they
        // changed.
        switch (id) {
            case R.id.iv_confirm:
                hideSelf();
                break;
            case com.syvilor.library.R.id.iv_close:
                hideSelf();
                break;
            case R.id.iv_undo:
                if (onPaintChangeListener != null) {
                    onPaintChangeListener.onUndo();
                }
                break;
            case R.id.iv_redo:
                if (onPaintChangeListener != null) {
                    onPaintChangeListener.onRedo();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化返回包含颜色值的列表
     */
    private List<ColorInfo> initColorInfos() {
        List<ColorInfo> colorInfos = new ArrayList<>();
        for (int i = 0; i < colorStrs.length; i++) {
            ColorInfo colorInfo = new ColorInfo();
            colorInfo.setColorStr(colorStrs[i]);
            colorInfos.add(colorInfo);
        }
        return colorInfos;
    }

    /**
     * Holds one swatch's hex string and its checked flag, which TextColorAdapter reads to choose
     * the item background.
     */
    public class ColorInfo implements Checkable {
        /**
         * 当前颜色的值
         */
        public String colorStr;

        public boolean mChecked = false;

        public String getColorStr() {
            return colorStr;
        }

        public void setColorStr(String colorStr) {
            this.colorStr = colorStr;
        }

        @Override
        public void setChecked(boolean checked) {
            mChecked = checked;
        }

        @Override
        public boolean isChecked() {
            return mChecked;
        }

        @Override
        public void toggle() {
            setChecked(!mChecked);
        }
    }

    private class TextColorAdapter extends AbsRecycleAdapter<ColorInfo> {

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.adapter_paint_stroke_color;
        }

        /**
         * Draws the swatch as a filled rounded rectangle in its own color, then swaps the root
         * background by checked state.
         */
        @Override
        public void convert(VH holder, ColorInfo item, int position) {
            ImageView ivStrokeColor = (ImageView) holder.getView(R.id.stroked_color);
            ivStrokeColor.setImageDrawable(getRoundRectDrawable(roundPx, Color.parseColor(item.getColorStr()), true, stokeWidth));
            initView(holder, item.isChecked());
        }

        /**
         * Corner radii are eight values, an x and y pair per corner. With fill true the shape is
         * solid with stroke width 0; with fill false it is transparent with a colored outline
         * stokeWidth wide.
         */
        private GradientDrawable getRoundRectDrawable(int roundPx, int fillColor, boolean fill, int stokeWidth) {
            float[] outerRadiis = new float[]{roundPx, roundPx, roundPx, roundPx, roundPx, roundPx, roundPx, roundPx};
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadii(outerRadiis);
            gradientDrawable.setColor(fill ? fillColor : Color.TRANSPARENT);
            gradientDrawable.setStroke(fill ? 0 : stokeWidth, fillColor);
            return gradientDrawable;
        }

        private void initView(VH holder, boolean isChecked) {
            if (isChecked) {
                holder.setBackgroundResource(R.id.fl_root, R.drawable.adapter_paint_btn_enable_bg);
            } else {
                holder.setBackgroundResource(R.id.fl_root, R.drawable.adapter_paint_btn_disable_bg);
            }
        }
    }

    /**
     * Adds hspace pixels left of and vspace pixels above each item, with no right or bottom
     * offset.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int hspace;

        private int vspace;

        public SpacesItemDecoration(int vspace, int hspace) {
            this.vspace = vspace;
            this.hspace = hspace;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = hspace;
            outRect.top = vspace;
            outRect.bottom = 0;
            outRect.right = 0;
        }
    }

    /**
     * Visibility is changed before onClose, so the listener sees the panel already gone.
     */
    public void hideSelf() {
        setVisibility(GONE);
        if (onPaintChangeListener != null) {
            onPaintChangeListener.onClose();
        }
    }

    private void show() {
        setVisibility(VISIBLE);
    }

    /**
     * Converts dp to pixels for the current density and truncates: 10dp at density 2.75 is 27.5,
     * returned as 27.
     */
    protected int dp2px(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                value, mContext.getResources().getDisplayMetrics());
    }

}
