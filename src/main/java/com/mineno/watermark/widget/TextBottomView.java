/*
 * A bottom panel for editing a text overlay, with an input field, a horizontal row of color
 * swatches, a four-column grid of typefaces, and buttons for bold, close, confirm and switching
 * panels. Construction inflates the layout, routes every button click to this view's onClick, then
 * sets up the input, colors and styles. Each user change (typing, picking a color or typeface,
 * toggling bold) first updates the EditText preview. When a listener is set, the change is then
 * reported through OnTextSelectorListener. Close and a successful confirm both hide the panel and
 * the soft keyboard.
 */
package com.mineno.watermark.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.vellavex.util.ToastUtils;

import com.mineno.mndy.R;
import com.mineno.ui.adapter.AbsRecycleAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class TextBottomView extends LinearLayout implements View.OnClickListener{
    protected Context mContext;
    private RecyclerView rvColor;
    private RecyclerView rvStyle;
    private EditText etInput;
    private OnTextSelectorListener onTextSelectorListener;
    /**
     * Current bold state; onClick reads the old value, reports the inverse, then stores the
     * inverse.
     */
    private AtomicBoolean atomicBold;
    /**
     * Corner radius of each color swatch, 10dp converted to pixels in initView.
     */
    private int roundPx;
    private int bgColor;
    /**
     * Handed to getRoundRectDrawable, which applies it only to non-solid drawables; swatches are
     * bound as solid.
     */
    private int stokeWidth;
    /**
     * Each entry is passed to Color.parseColor both when binding and on click, so it must be a
     * color string that method accepts; the array order is the swatch order, and index 0 starts
     * checked.
     */
    public static String[] colorStrs = new String[]{
            "#FFFFFF",
            "#2B2B2B",
            "#FA5150",
            "#FFC200",
            "#07C160",
            "#0FADFF",
            "#FF689A",
            "#A768FF",
    };
    /**
     * Position 0 is treated as the default typeface in both the click handler and
     * TextStyleAdapter, so only entries from index 1 on are loaded with Typeface.createFromAsset
     * and must name asset files.
     */
    public static String[] styleStrs = new String[]{
            "", "fonts/SourceHanSerifCN-Regular.otf"
    };

    public void setOnTextSelectorListener(OnTextSelectorListener onTextSelectorListener) {
        this.onTextSelectorListener = onTextSelectorListener;
    }

    public TextBottomView(Context context) {
        this(context, null);
    }

    public TextBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here, so initView runs exactly once per instance.
     */
    public TextBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * mContext is assigned first because dp2px reads its resources. Inflating with this as root
     * attaches the layout's children directly to the panel.
     */
    private void initView(Context context) {
        mContext = context;
        atomicBold = new AtomicBoolean(false);
        setOrientation(VERTICAL);
        roundPx = dp2px(10);
        stokeWidth = dp2px(10);
        bgColor = 0xffffffff;
        View view = LayoutInflater.from(mContext).inflate(R.layout.widget_text_selector_view, this);
        rvColor = view.findViewById(R.id.rv_color);
        rvStyle = view.findViewById(R.id.rv_style);
        etInput = view.findViewById(R.id.et_input);
        ImageView ivBold = view.findViewById(R.id.iv_bold);
        ImageView ivStyleSelect = view.findViewById(R.id.iv_style_select);
        TextView ivSelect = view.findViewById(R.id.iv_content_select);
        ImageView ivConfirm = view.findViewById(R.id.iv_confirm);
        ImageView ivClose = view.findViewById(com.syvilor.library.R.id.iv_close);
        ivSelect.setOnClickListener(this);
        ivConfirm.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        ivStyleSelect.setOnClickListener(this);
        ivBold.setOnClickListener(this);
        initInput();
        initColor(context);
        initStyle(context);
    }

    private void initInput() {
        etInput.setText("");
        etInput.setHint("点击输入文字");
        // On gaining focus the caret jumps to the end of any existing text, so typing appends
        // instead of inserting at the tap point.
        etInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                String text = etInput.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    etInput.setSelection(text.length());
                }
            }
        });
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Fires for every change, including setText from setContent and the bold toggle, so
            // the listener also hears programmatic edits.
            @Override
            public void afterTextChanged(Editable s) {
                if (onTextSelectorListener != null) {
                    onTextSelectorListener.onTextChange(s.toString());
                }
            }
        });
    }

    private void initColor(Context context) {
        // The click lambda captures this list and indexes it by adapter position, so it must stay
        // in the same order as the adapter's data.
        List<ColorInfo> colorInfos = initColorInfos();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rvColor.setLayoutManager(linearLayoutManager);
        // The arguments are vertical then horizontal gaps in raw pixels, not dp: 36 above and 54
        // to the left of each swatch.
        rvColor.addItemDecoration(new SpacesItemDecoration(36,54));
        TextColorAdapter textColorAdapter = new TextColorAdapter();
        textColorAdapter.setChoiceMode(1);
        rvColor.setAdapter(textColorAdapter);
        textColorAdapter.addData(colorInfos);
        textColorAdapter.notifyDataSetChanged();
        textColorAdapter.setItemChecked(0, true);
        // Picking a color recolors the preview, reports the parsed int, and hides the keyboard so
        // the swatches stay visible.
        textColorAdapter.setOnItemClickListener((position, parent) -> {
            int color = Color.parseColor(colorInfos.get(position).getColorStr());
            etInput.setTextColor(color);
            if (onTextSelectorListener != null) {
                onTextSelectorListener.onColorSelected(color);
            }
            hideInput();
        });
    }

    private void initStyle(Context context) {
        List<StyleInfo> styleInfos = initStyleInfos();
        // Four columns; with the two entries in styleStrs the grid fills a single row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        rvStyle.setLayoutManager(gridLayoutManager);
        rvStyle.addItemDecoration(new SpacesItemDecoration(51,54));
        TextStyleAdapter textStyleAdapter = new TextStyleAdapter();
        textStyleAdapter.setChoiceMode(1);
        rvStyle.setAdapter(textStyleAdapter);
        textStyleAdapter.addData(styleInfos);
        textStyleAdapter.notifyDataSetChanged();
        textStyleAdapter.setItemChecked(0, true);
        // The typeface asset is loaded on each click. The listener receives the styleStrs entry
        // itself rather than the Typeface.
        textStyleAdapter.setOnItemClickListener((position, parent) -> {
            Typeface typeface;
            if(position == 0){
                typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
            } else {
                typeface = Typeface.createFromAsset(context.getAssets(), styleStrs[position]);
            }
            etInput.setTypeface(typeface);
            if (onTextSelectorListener != null) {
                onTextSelectorListener.onStyleSelected(styleStrs[position]);
            }
            hideInput();
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_bold:
                boolean bold = atomicBold.get();
                if (onTextSelectorListener != null) {
                    onTextSelectorListener.onBoldSelected(!bold);
                }
                atomicBold.getAndSet(!bold);
                String text = etInput.getText().toString();
                etInput.setText(bold ? text : getBoldText(text));
                etInput.getPaint().setFakeBoldText(!bold);
                etInput.setVisibility(VISIBLE);
                break;
            case com.syvilor.library.R.id.iv_close:
                hideSelf();
                break;
            case R.id.iv_confirm:
                // Confirm needs at least one non-whitespace character; otherwise a toast is shown
                // and the panel stays open.
                if (!TextUtils.isEmpty(etInput.getText().toString().trim())) {
                    hideSelf();
                } else {
                    ToastUtils.show(mContext, "还没有输入文字");
                }
                break;
            case R.id.iv_content_select:
                etInput.setVisibility(VISIBLE);
                break;
            // Shows the style grid and drops the keyboard; neither this case nor iv_content_select
            // hides the other views.
            case R.id.iv_style_select:
                rvStyle.setVisibility(VISIBLE);
                hideInput();
                break;
        }
    }

    /**
     * For example, "a<b" becomes "<b>a&lt;b</b>", which renders as a bold "a<b" instead of opening
     * another tag.
     */
    private Spanned getBoldText(String text) {
        // escape the user's text so it is not parsed as markup
        return Html.fromHtml("<b>" + TextUtils.htmlEncode(text) + "</b>");
    }

    /**
     * Uses the input field's window token, so it only takes effect while etInput is attached to a
     * window.
     */
    private void hideInput() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0); //强制隐藏键盘
        }
    }

    /**
     * Setting content passes through the TextWatcher, so onTextChange fires with the new value.
     */
    public void setContent(String content) {
        if(etInput != null){
            etInput.setText(content);
        }
    }

    /**
     * GONE removes the panel from layout entirely instead of just making it invisible.
     */
    public void hideSelf() {
        setVisibility(GONE);
        hideInput();
    }

    private void show() {
        setVisibility(VISIBLE);
    }

    /**
     * Checked items are drawn in a highlight color. Every position except 0 reloads its typeface
     * from assets each time it is bound.
     */
    public class TextStyleAdapter extends AbsRecycleAdapter<StyleInfo> {

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.adapter_text_style_view;
        }

        @Override
        public void convert(VH holder, StyleInfo item, int position) {
            TextView textView = holder.getView(R.id.text_style);
            textView.setTextColor(Color.parseColor(item.isChecked()? "#ABD7B0": "#666666"));
            Typeface typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
            if (position != 0) {
                typeface = Typeface.createFromAsset(mContext.getAssets(), item.getStyle());
            }
            textView.setTypeface(typeface);
        }
    }

    /**
     * Each swatch is a solid rounded rectangle in its own color, and the checked state swaps the
     * background of fl_root.
     */
    private class TextColorAdapter extends AbsRecycleAdapter<ColorInfo>{

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.adapter_text_color_view;
        }

        @Override
        public void convert(VH holder, ColorInfo item, int position) {
           ImageView imageView = holder.getView(R.id.stroked_color);
            GradientDrawable roundRectDrawable = getRoundRectDrawable(roundPx, Color.parseColor(item.getColorStr()), true, stokeWidth);
            imageView.setImageDrawable(roundRectDrawable);
            initView(holder, item.isChecked());
        }

        /**
         * The eight radii are x/y pairs for the four corners. Solid gives a filled shape with a
         * zero-width stroke; otherwise the fill is transparent and only a stroke of the given
         * width is drawn. With the arguments from convert, each swatch is a filled square with
         * 10dp corners.
         */
        private GradientDrawable getRoundRectDrawable(int rad, int color, boolean isSolid, int stroke) {
            float[] rids = {rad, rad ,rad, rad,rad, rad, rad, rad};
            GradientDrawable mDrawable = new GradientDrawable();
            mDrawable.setCornerRadii(rids);
            mDrawable.setColor(isSolid ? color : 0x00000000);
            mDrawable.setStroke(isSolid ? 0 : stroke, color);
            return mDrawable;
        }
        private void initView(VH holder, boolean checked){
            if (checked) {
                holder.setBackgroundResource(R.id.fl_root, R.drawable.adapter_paint_btn_enable_bg);
            } else {
                holder.setBackgroundResource(R.id.fl_root, R.drawable.adapter_paint_btn_disable_bg);

            }
        }
    }

    /**
     * Every item, including the first in a row, gets a left and top gap only; right and bottom
     * stay zero.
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
            outRect.right = 0;
            outRect.bottom = 0;
        }
    }

    /**
     * The checked flag is read by TextColorAdapter.convert to choose the swatch background.
     */
    public class ColorInfo implements Checkable {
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

    public class StyleInfo implements Checkable {
        public String style;
        /**
         * ismChecked/setmChecked and isChecked/setChecked read and write this same flag.
         */
        public boolean mChecked = false;

        public String getStyle() {
            return style;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public boolean ismChecked() {
            return mChecked;
        }

        public void setmChecked(boolean mChecked) {
            this.mChecked = mChecked;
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

    /**
     * No entry is pre-checked here; initColor marks item 0 through the adapter after adding the
     * data.
     */
    private List<ColorInfo> initColorInfos() {
        int length = colorStrs.length;
        List<ColorInfo> colorInfos = new ArrayList();
        for (int i = 0; i < length; i++) {
            ColorInfo colorInfo = new ColorInfo();
            colorInfo.setColorStr(colorStrs[i]);
            colorInfos.add(colorInfo);
        }
        return colorInfos;
    }

    private List<StyleInfo> initStyleInfos() {
        int length = styleStrs.length;
        List<StyleInfo> styleInfos = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            StyleInfo styleInfo = new StyleInfo();
            if (i == 0) {
                // The first style is marked here and again by setItemChecked(0, true) in
                // initStyle.
                styleInfo.setChecked(true);
            }
            styleInfo.setStyle(styleStrs[i]);
            styleInfos.add(styleInfo);
        }
        return styleInfos;
    }

    /**
     * The cast truncates toward zero; for example, 10dp at density 2.75 gives 27.5, stored as 27
     * pixels. mContext must already be set.
     */
    protected int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                mContext.getResources().getDisplayMetrics()
        );
    }

    /**
     * Each callback is invoked from a listener inside this view and is skipped while no listener
     * is set. onStyleSelected receives the chosen styleStrs entry.
     */
    public interface OnTextSelectorListener {
        void onColorSelected(int color);

        void onBoldSelected(boolean isBold);

        void onStyleSelected(String style);

        void onTextChange(String text);
    }
}
