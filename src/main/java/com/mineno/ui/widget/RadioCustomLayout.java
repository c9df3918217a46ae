/*
 * Builds one tappable card per VipConfigResp and lets exactly one card be selected, radio-style.
 * setDatas rebuilds the cards through initRecommondView and keeps viewList in the same order as
 * datas, so one index, selectedChildIndex, addresses both lists. A click and setSelectedChildIndex
 * both set the old card back to the normal colors, give the new card the selected colors and pass
 * its item to the OnRadioClickListener. onMeasure and onLayout put the card at index 0 at the
 * top-left and place every later card at the one fixed position (defaultItemLeft, defaultItemTop).
 */
package com.mineno.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mineno.mndy.R;
import com.mineno.tools.http.model.resp.VipConfigResp;

import java.util.ArrayList;
import java.util.List;

public class RadioCustomLayout extends ViewGroup {

    private static final String TAG = "RadioCustomLayout";
    /**
     * Holds the cards in data order; indexOf on this list gives the selection index of a clicked
     * card.
     */
    private List<FrameLayout> viewList = new ArrayList<>();
    private List<VipConfigResp> datas = new ArrayList<>();

    /**
     * -1 means nothing is selected; setDatas resets it to -1.
     */
    private int selectedChildIndex = -1;
    private OnRadioClickListener radioClickListener;

    /**
     * The four color fields style the name and current-price text; the two Bg fields hold drawable
     * resource ids, not colors.
     */
    private int selectedTypeColor;
    private int normalTypeColor;
    private int selectedPriceColor;
    private int normalPriceColor;
    private int selectedTextBg;
    private int normalTextBg;

    /**
     * These sizes are in pixels, converted once from dp in initResourse.
     */
    private int defaultItemWidth;
    private int defaultItemHeight;
    private int defaultItemLeft;
    private int defaultItemTop;
    private int defaultItemTopMargin;


    /**
     * Size of the cards built by initRecommondView.
     */
    private int remmondItemHeight;
    private int remmondItemWidth;

    private Context context;


    public RadioCustomLayout(Context context) {
        super(context);
        initResourse(context);
    }

    public RadioCustomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResourse(context);
    }

    public void setRadioClickListener(OnRadioClickListener radioClickListener) {
        this.radioClickListener = radioClickListener;
    }

    private void initResourse(Context ctx) {
        // Must be set before the dp2px calls below, because dp2px reads this field for display
        // metrics.
        context = ctx;
        selectedTypeColor = Color.parseColor("#111111");
        normalTypeColor = Color.parseColor("#666666");
        selectedPriceColor = Color.parseColor("#82633E");
        normalPriceColor = Color.parseColor("#111111");

        // At density 3, 158 dp becomes 474 px and 50 dp becomes 150 px.
        defaultItemWidth = dp2px(158);
        defaultItemHeight = dp2px(50);

        defaultItemTop = dp2px(0);
        defaultItemTopMargin = dp2px(0);
        // With both top values at 0 dp, every later card is laid out at y = 0 and x = 170 dp,
        // which is 510 px at density 3.
        defaultItemLeft = dp2px(170);

        remmondItemWidth = dp2px(168);
        remmondItemHeight = dp2px(122);

        selectedTextBg = R.drawable.radio_item_selected_bg;
        normalTextBg = R.drawable.radio_item_nor_bg;
    }


    /**
     * Width always comes from the parent's spec size. Height starts at remmondItemHeight and can
     * grow to the measured height of card 0, if that card is visible and taller.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int count = viewList.size();
        // With no cards, only an exact size from the parent is taken.
        if (count <= 0) {
            setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
            return;
        }

        int width;
        int height;

        int lineHeight;

        // The children's widths are ignored here, so the view takes whatever width the spec gives.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = remmondItemHeight;

        Log.d(TAG, "onMeasure()" + " , size = " + count + " , width = " + width + " , height = " + height);

        lineHeight = defaultItemTop;

        for (int i = 0; i < count; i++) {

            if (viewList.get(i).getVisibility() == GONE) {
                continue;
            }
            FrameLayout child = viewList.get(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            final int childWidth = child.getMeasuredWidth();
            final int childHeight = child.getMeasuredHeight();

            Log.e(TAG, "onMeasure()" + " , childWidth = " + childWidth + " , childHeight = " + childHeight);
            // Only card 0 can raise the height. Any later visible card sets lineHeight to the
            // fixed defaultItemHeight, whatever its measured size.
            if (i == 0) {
                height = Math.max(height, childHeight);
            } else {
                lineHeight = defaultItemHeight;
                Log.e(TAG, "onMeasure(), i = " + i + " , lineHeight = " + lineHeight);
            }
        }

        Log.e(TAG, "onMeasure()" + "-end" + ", height = " + height + " , lineHeight = " + lineHeight);
        // Example at density 3: card 0 is 366 px tall and card 1 sets lineHeight to 150, so the
        // height is max(366, 150) = 366 before resolveSize.
        height = Math.max(height, lineHeight);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * Positions are relative to this view's own origin, so l and t are not added to them.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int heightTotal = b - t;
        Log.d(TAG, "onLayout()" + " , heightTotal= " + heightTotal);
        final int count = viewList.size();

        for (int i = 0; i < count; i++) {
            FrameLayout child = viewList.get(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            final int childWidth = child.getMeasuredWidth();
            final int childHeight = child.getMeasuredHeight();
            Log.d(TAG, "onLayout()" + " , childWidth= " + childWidth + " , childHeight = " + childHeight);

            if (i == 0) {
                child.layout(0, 0, childWidth, childHeight);
            } else {
                // All cards after the first get the same left and top, so they are stacked at one
                // spot.
                int templeft = defaultItemLeft;
                int temtop = defaultItemTop;
                child.layout(templeft, temtop, templeft
                        + childWidth, temtop + childHeight);
            }
        }
    }


    /**
     * The list reference is stored even when it is null or empty, and setSelectedChildIndex later
     * reads from it. Each call replaces the earlier cards and the selection. Only the first card
     * shows the icon.
     */
    public void setDatas(List<VipConfigResp> data) {
        this.datas = data;
        // Both lists are cleared before rebuilding, so the indices in viewList match the new data
        // again.
        viewList.clear();
        removeAllViews();
        selectedChildIndex = -1;
        int size = data == null ? 0 : data.size();
        if (size <= 0) {
            return;
        }

        for (int i = 0; i < size; i++) {
            // Only the first item is built as the top card, the one whose icon is visible.
            if (i == 0) {
                initRecommondView(null, data.get(i), false, true);
            } else {
                initRecommondView(null, data.get(i), false, false);
            }
        }

        // Asks for a new measure and layout pass so onMeasure and onLayout see the new cards.
        requestLayout();
    }


    /**
     * Inflates a card, fills in its subtitle, title and the two prices, wires its click handler
     * and sizes it. With lastone true the card spans the full width; setDatas always passes false,
     * so each card is remmondItemWidth by remmondItemHeight.
     */
    private void initRecommondView(FrameLayout boxLayoutView, final VipConfigResp item, boolean lastone, boolean istopitem) {

        // Inflated without a parent, so the layout params are set explicitly below before the card
        // is added.
        FrameLayout childLayout = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.adapter_radio_recommend, null, false);
        //type desc
        TextView radio_type_desc = (TextView) childLayout.findViewById(R.id.tv_type_desc);
        ImageView iconimg = (ImageView) childLayout.findViewById(com.rx.img.R.id.icon);
        if (istopitem) {
            iconimg.setVisibility(View.VISIBLE);
        } else {
            iconimg.setVisibility(View.GONE);
        }
        radio_type_desc.setText(item.getSubTitle());
        FrameLayout ll_content = (FrameLayout) childLayout.findViewById(R.id.ll_content);
        TextView tv_type_name = (TextView) childLayout.findViewById(R.id.tv_type_name);
        tv_type_name.setText(item.getTitle());
        TextView tv_price_current = (TextView) childLayout.findViewById(R.id.tv_price_current);
        tv_price_current.setText(String.format("¥%s", item.getDisPrice()));
        TextView tv_price_original = (TextView) childLayout.findViewById(R.id.tv_price_original);
        tv_price_original.setText(String.format("原价¥%s", item.getOrgPrice()));
        // Sets STRIKE_THRU_TEXT_FLAG so the original price is drawn crossed out.
        tv_price_original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        childLayout.setOnClickListener((View v) ->

                {
                    // Looks up the index at click time instead of capturing it, so the value
                    // reflects the card's current position in viewList.
                    int clickedIndex = viewList.indexOf(v);
                    // Tapping the card that is already selected does nothing and does not call the
                    // listener again.
                    if (clickedIndex != selectedChildIndex) {
                        // Example: card 0 is selected and card 2 is tapped. Card 0 goes back to
                        // normal, selectedChildIndex becomes 2, and the listener receives card 2's
                        // item.
                        if (selectedChildIndex != -1) {
                            View v1 = viewList.get(selectedChildIndex);
                            FrameLayout ll_content1 = (FrameLayout) v1.findViewById(R.id.ll_content);
                            ll_content1.setBackgroundResource(normalTextBg);
                            TextView tv_type_name1 = (TextView) v1.findViewById(R.id.tv_type_name);
                            TextView tv_price_current1 = (TextView) v1.findViewById(R.id.tv_price_current);
                            tv_type_name1.setTextColor(normalTypeColor);
                            tv_price_current1.setTextColor(normalPriceColor);
                        }
                        selectedChildIndex = clickedIndex;
                        ll_content.setBackgroundResource(selectedTextBg);
                        tv_type_name.setTextColor(selectedTypeColor);
                        tv_price_current.setTextColor(selectedPriceColor);

                        if (radioClickListener != null) {
                            radioClickListener.onRadioClick(item);
                        }
                    }

                }

        );

        ViewGroup.LayoutParams layoutparams = new ViewGroup.LayoutParams(remmondItemWidth, remmondItemHeight);

        if (lastone) {
            childLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, remmondItemHeight));
        } else {
            childLayout.setLayoutParams(layoutparams);
        }
        // Added to viewList before addView, so the list order and the child order are the same.
        viewList.add(childLayout);
        addView(childLayout);
    }

    /**
     * Builds a card like initRecommondView does, but from the adapter_radio_nor layout and the
     * defaultItem sizes, with no subtitle or icon. With lastone true the height is
     * remmondItemHeight minus 10 dp; at density 3 that is 366 − 30 = 336 px.
     */
    private void initNormalView(FrameLayout boxLayoutView, final VipConfigResp item, boolean lastone) {

        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout childLayout = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.adapter_radio_nor, null, false);
        FrameLayout ll_content = (FrameLayout) childLayout.findViewById(R.id.ll_content);
        TextView tv_type_name = (TextView) childLayout.findViewById(R.id.tv_type_name);

        tv_type_name.setText(item.getTitle());

        TextView tv_price_current = (TextView) childLayout.findViewById(R.id.tv_price_current);
        tv_price_current.setText(String.format("¥%s", item.getDisPrice()));
        TextView tv_price_original = (TextView) childLayout.findViewById(R.id.tv_price_original);
        tv_price_original.setText(String.format("原价¥%s", item.getOrgPrice()));
        tv_price_original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        childLayout.setOnClickListener((View v) ->

                {
                    // Uses the same selection logic as the click handler in initRecommondView.
                    int clickedIndex = viewList.indexOf(v);
                    if (clickedIndex != selectedChildIndex) {
                        if (selectedChildIndex != -1) {
                            View v1 = viewList.get(selectedChildIndex);
                            FrameLayout ll_content1 = (FrameLayout) v1.findViewById(R.id.ll_content);
                            ll_content1.setBackgroundResource(normalTextBg);
                            TextView tv_type_name1 = (TextView) v1.findViewById(R.id.tv_type_name);
                            TextView tv_price_current1 = (TextView) v1.findViewById(R.id.tv_price_current);
                            tv_type_name1.setTextColor(normalTypeColor);
                            tv_price_current1.setTextColor(normalPriceColor);
                        }
                        selectedChildIndex = clickedIndex;
                        ll_content.setBackgroundResource(selectedTextBg);
                        tv_type_name.setTextColor(selectedTypeColor);
                        tv_price_current.setTextColor(selectedPriceColor);
                        if (radioClickListener != null) {
                            radioClickListener.onRadioClick(item);
                        }
                    }

                }

        );

        ViewGroup.LayoutParams layoutparams = new ViewGroup.LayoutParams(defaultItemWidth, defaultItemHeight);

        if (lastone) {
            childLayout.setLayoutParams(new ViewGroup.LayoutParams(defaultItemWidth, remmondItemHeight - dp2px(10)));
        } else {
            childLayout.setLayoutParams(layoutparams);
        }
        viewList.add(childLayout);
        addView(childLayout);
    }


    /**
     * Selects a card from code and calls the listener even though nothing was clicked. The index
     * must lie in 0..size−1 for both viewList and datas; -1 does not clear the selection.
     * Selecting the index that is already selected returns without notifying.
     */
    public void setSelectedChildIndex(int index) {
        if (index == selectedChildIndex) {
            return;
        }
        if (selectedChildIndex != -1) {
            View v = viewList.get(selectedChildIndex);
            FrameLayout ll_content = (FrameLayout) v.findViewById(R.id.ll_content);
            ll_content.setBackgroundResource(normalTextBg);
            TextView tv_type_name = (TextView) v.findViewById(R.id.tv_type_name);
            TextView tv_price_current = (TextView) v.findViewById(R.id.tv_price_current);
            tv_type_name.setTextColor(normalTypeColor);
            tv_price_current.setTextColor(normalPriceColor);
        }
        selectedChildIndex = index;
        // Finds the views by id on the stored card, because this method has no captured views the
        // way the click handlers do.
        View v = viewList.get(selectedChildIndex);
        FrameLayout ll_content = (FrameLayout) v.findViewById(R.id.ll_content);
        ll_content.setBackgroundResource(selectedTextBg);
        TextView tv_type_name = (TextView) v.findViewById(R.id.tv_type_name);
        TextView tv_price_current = (TextView) v.findViewById(R.id.tv_price_current);
        tv_type_name.setTextColor(selectedTypeColor);
        tv_price_current.setTextColor(selectedPriceColor);
        if (radioClickListener != null) {
            // Reads datas, which setDatas keeps in the same order as viewList.
            radioClickListener.onRadioClick(datas.get(selectedChildIndex));
        }
    }

    /**
     * Called once each time the selection changes, by a tap or by setSelectedChildIndex, with the
     * item behind the newly selected card.
     */
    public interface OnRadioClickListener {
        void onRadioClick(VipConfigResp data);
    }


    /**
     * Returns the default display width in pixels.
     */
    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        return point.x;
    }

    /**
     * The cast drops any fraction; for example, 50 dp at density 2.625 is 131.25, which becomes
     * 131 px.
     */
    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

}
