/*
 * Abstract draggable overlay that subclasses fill with a watermark layout and bind to a
 * WaterMarkData bean. The constructors all lead to one constructor, which stores the bean and then
 * runs the subclass hooks in a fixed order: initOtherDatas, initView on the inflated layout,
 * tryGetLocationDatas, initSyData. onMeasure and onLayout keep the view inside its parent when the
 * parent or the view changes size, and onTouchEvent drags it by translation. A touch that ends
 * close to where it started becomes performClick, which reaches the ClickCallback. The protected
 * helpers let subclasses fill text views, a logo and week or AM/PM labels from bean fields.
 */
package com.mineno.camera.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.bumptech.glide.Glide;
import com.mineno.camera.data.WaterMarkData;
import com.mineno.camera.data.WaterMarkTypeModel;
import com.mineno.camera.util.BitmapUtils;
import com.mineno.camera.util.FormatUtils;
import com.mineno.mndy.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 自定义水印的基类View
 */
public abstract class BaseWatermarkView extends RelativeLayout{

    private static final String TAG = "BaseSyView";
    /**
     * Set once in init when the view is built; getWeek reads this snapshot and does not refresh
     * it.
     */
    protected Calendar currentDate;//当前的时间
    protected WaterMarkData bean;
    protected Context mContext;
    /**
     * Read from the parent in onMeasure and used as drag and overflow bounds; both stay 0 until
     * the view has been measured with a parent, so until then every drag step is rejected.
     */
    private int mParentWidth,mParentHeight;
    protected int layoutId;
    protected String remark;
    /**
     * Raw screen position of the last handled touch event, used to work out the delta of each
     * move.
     */
    float lastX =0;
    float lastY =0;
    /**
     * Raw position of ACTION_DOWN; it is not updated during moves, so the tap test on ACTION_UP
     * measures total movement from the press.
     */
    float lastX_old =0;
    float lastY_old =0;
    /**
     * View size at the previous layout; onLayout uses it to work out how much the view grew.
     */
    private int lastHeight = 0;
    private int lastWidth = 0;
    /**
     * Parent height at the previous measure; 0 means no earlier measure, which onMeasure treats as
     * first placement.
     */
    private int oldParentHeight = 0;
    /**
     * Cleared by setLogo after its first pass, so the logo is set only once.
     */
    protected boolean isFirstRefresh = true;
    protected AMapLocationClient mLocationClient = null;
    protected AMapLocation mapLocation = null;
    /**
     * Set by updateLocationData and cleared by tryUpdateSyData; atomic so that it can be read and
     * written from different threads.
     */
    protected AtomicBoolean isNeedFreshLocationData = new AtomicBoolean(true);

    public void updateLocationData(boolean isFresh) {
        isNeedFreshLocationData.set(isFresh);
    }

    public interface ClickCallback{
        void onClickedView(BaseWatermarkView view);
    }

    /**
     * Receives taps; it may stay null, and clicks are then ignored.
     */
    protected ClickCallback callback;

    public void setCallback(ClickCallback callback) {
        this.callback = callback;
    }

    public BaseWatermarkView(Context context, WaterMarkData bean){
        this(context, bean, 0);
    }

    public BaseWatermarkView(Context context, AttributeSet attrs, WaterMarkData bean) {
        this(context, attrs, bean, 0);
    }

    public BaseWatermarkView(Context context, WaterMarkData bean, int layoutId){
        this(context, null, bean, layoutId);
    }

    public BaseWatermarkView(Context context, AttributeSet attr, WaterMarkData bean, int layoutId){
        this(context, attr, 0, bean, layoutId);
    }

    public BaseWatermarkView(Context context, AttributeSet attrs, int defStyleAttr, WaterMarkData bean){
        this(context, attrs, defStyleAttr, bean, 0);
    }

    /**
     * The bean is stored before the hooks run because subclasses read it there. The hooks run
     * inside this super constructor, so subclass field initializers have not run yet. bean must be
     * non-null because toString is called on it.
     */
    public BaseWatermarkView(Context context, AttributeSet attrs, int defStyleAttr,WaterMarkData bean,int layoutId) {
        super(context, attrs, defStyleAttr);
        this.bean = bean;
        this.layoutId = layoutId;
        initOtherDatas();
        init(context);
        Log.d(TAG, "BaseSyView(), bean = "+bean.toString());
    }

    protected abstract int getLayoutId();

    protected void initOtherDatas() {
    }

    protected abstract void initView(View layout);

    private void init(Context context) {
        Log.d(TAG, "init()");
        mContext = context;
        // Inflating with this as root attaches the layout's children to this view and returns
        // this, so initView receives the watermark itself.
        initView(LayoutInflater.from(context).inflate(getLayoutId(), this));
        // Set after initView, so initView must not read currentDate.
        currentDate = Calendar.getInstance();
        tryGetLocationDatas();
        initSyData();
        initClickListener();
    }

    protected void tryGetLocationDatas() {
        Log.d(TAG, "tryGetLocationDatas()");
    }

    protected void initSyData() {
        Log.d(TAG, "initSyData()");
    }

    private void initClickListener() {
        // onTouchEvent calls performClick after a short tap, which runs this listener and forwards
        // the view to the callback if one is set.
        setOnClickListener(v -> {
            if(callback != null){
                callback.onClickedView(BaseWatermarkView.this);
            }
        });
    }

    /**
     * Replaces the bound bean. If its week text is empty, fills it with today's weekday from
     * FormatUtils. Then clears the location-refresh flag, just as updateLocationData(false) does.
     * getWeek() on the bean must be non-null.
     */
    public void tryUpdateSyData(WaterMarkData bean){
        this.bean = bean;
        if(TextUtils.isEmpty(bean.getWeek().getContent())){
            Date curData = new Date();
            String weekData = FormatUtils.getWeekData(curData);
            this.bean.getWeek().setContent(weekData);
        }
        isNeedFreshLocationData.set(false);
        Log.e(TAG, "tryUpdateSyData(), data :"+bean.toString());
    }

    protected void updateLatAndLangByEditor(WaterMarkData cameraData) {
        String lat = cameraData.getLatitude().getContent();
        String lang = cameraData.getLangitude().getContent();
        // Joins the two edited fields with "&&": latitude "30.1" and longitude "120.2" give
        // "30.1&&120.2".
        cameraData.getLatAndLong().setContent(lat + "&&" + lang);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        ViewGroup parentView = (ViewGroup) getParent();
        if (parentView == null) return;
        // getWidth/getHeight report the parent's size from its last layout, so they read 0 before
        // the parent has been laid out.
        mParentWidth = parentView.getWidth();
        mParentHeight = parentView.getHeight();

        //如果父控件高度发生变化(父控件高度未初始化前值为0)
        if (oldParentHeight != mParentHeight && oldParentHeight != 0) {
            // The parent changed height. A view centred in the lower half keeps its gap to the
            // bottom, and one in the upper half scales its y. Example: old 1000, new 800, height
            // 100, y 850 gives centre 900 > 500, gap 1000-100-850 = 50, new y 800-100-50 = 650.
            // With y 200 instead, the upper-half case gives 200*800/1000 = 160.
            float y = getY();
            float centerY = y + getHeight() / 2f; //SyView中心点y值
            if (centerY > oldParentHeight / 2f) {//处在The lower half
                //保持距离父控件底部的距离
                float bottomSpacing = oldParentHeight - getHeight() - y;
                y = mParentHeight - getHeight() - bottomSpacing;
            } else {//The upper half
                //y值等比例变化
                y = y * mParentHeight / oldParentHeight;
            }
            setY(y);
        } else if (oldParentHeight == 0) {//父控件高度没初始化好
            // First measure with a parent: place the view at the parent's bottom-left corner.
            setY(mParentHeight-getHeight());
            setX(0);
        }

        // Saved on every pass, so the next size change is measured against this height.
        oldParentHeight = mParentHeight;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Only a changed layout can push the view past the parent; the shift is the growth since
        // the last layout. Example: height grew from 100 to 140, so translationY drops by 40. On
        // the first layout lastHeight is 0, so the shift equals the full height.
        if(changed){
            float translationY = getTranslationY();
            float height = getHeight();
            if(translationY + height > mParentHeight){
                setTranslationY(getTranslationY()-getHeight()+lastHeight);
            }
            float translationX = getTranslationX();
            float width = getWidth();
            if(translationX + width > mParentWidth){
                // The same correction along x, with an extra 10 px pulled back to the left.
                setTranslationX(getTranslationX()-getWidth()+lastWidth+10);
            }
        }
        // Saved on every layout, changed or not, so the next growth is measured from this size.
        lastHeight = getHeight();
        lastWidth = getWidth();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int screenWidth = mParentWidth;
        int screenHeight = mParentHeight;

        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Raw screen coordinates do not change when the view itself moves, so deltas stay
                // stable while the view is dragged.
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                lastX_old = (int) event.getRawX();
                lastY_old = (int) event.getRawY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Both the delta and the stored position are truncated to int before subtracting.
                int moveX = (int) event.getRawX() - (int) lastX;//每次移动
                int moveY = (int) event.getRawY() - (int) lastY;

                float left = getX() + moveX;
                float top = getY() + moveY;
                float right = getX() + getWidth() + moveX;
                float bottom = getY() + getHeight() + moveY;

                // An axis whose step would put either edge at or past the bounds is dropped for
                // this event. Example: parent width 1000, x 10, width 200, moveX -15 gives left
                // -5, so moveX becomes 0 and only y can move.
                if (left > 0 && right < screenWidth) {
                } else {
                    moveX = 0;
                }

                if (top > 0 && bottom < screenHeight) {
                } else {
                    moveY = 0;
                }
                setTranslationX(getTranslationX() + moveX);
                setTranslationY(getTranslationY() + moveY);
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            }
            case MotionEvent.ACTION_UP: {
                int pressX = (int) event.getRawX();
                int pressY = (int) event.getRawY();
                // Fewer than 3 px of total movement from ACTION_DOWN counts as a tap; a drag that
                // ends back near the start also counts.
                if (Math.abs(pressX - lastX_old) < 3 && Math.abs(pressY - lastY_old) < 3) {
                    this.performClick();//处理点击事件
                }
                lastX_old = pressX;
                lastY_old = pressY;
                break;
            }
        }
        // Every event is consumed, including actions not handled above, so that ACTION_MOVE and
        // ACTION_UP keep arriving here.
        return true;
    }

    protected void setLocation() {
    }

    protected void stopLocation() {

    }

    /**
     * Maps DAY_OF_WEEK of the snapshot taken at construction to a Chinese weekday name; a value
     * outside the seven cases returns "".
     */
    public String getWeek() {
        int dayOfWeek = currentDate.get(Calendar.DAY_OF_WEEK);
        String Week = "";
        switch (dayOfWeek) {
            case Calendar.SUNDAY:
                Week = "星期日";
                break;
            case Calendar.MONDAY:
                Week = "星期一";
                break;
            case Calendar.TUESDAY:
                Week = "星期二";
                break;
            case Calendar.WEDNESDAY:
                Week = "星期三";
                break;
            case Calendar.THURSDAY:
                Week = "星期四";
                break;
            case Calendar.FRIDAY:
                Week = "星期五";
                break;
            case Calendar.SATURDAY:
                Week = "星期六";
                break;
        }
        return Week;
    }

    public String getWeekData(String strData) {
        Calendar calendar = Calendar.getInstance();
        try {
            // Expects "yyyy.MM.dd" under the default locale. parse(String) may stop before the end
            // of the text, so trailing text can be accepted. Text that does not parse returns "".
            Date date = new SimpleDateFormat("yyyy.MM.dd").parse(strData);
            calendar.setTime(date);
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            String Week = "";
            switch (dayOfWeek) {
                case Calendar.SUNDAY:
                    Week = "星期日";
                    break;
                case Calendar.MONDAY:
                    Week = "星期一";
                    break;
                case Calendar.TUESDAY:
                    Week = "星期二";
                    break;
                case Calendar.WEDNESDAY:
                    Week = "星期三";
                    break;
                case Calendar.THURSDAY:
                    Week = "星期四";
                    break;
                case Calendar.FRIDAY:
                    Week = "星期五";
                    break;
                case Calendar.SATURDAY:
                    Week = "星期六";
                    break;
            }
            return Week;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getWeekData(String strData,String dataFormat) {
        Calendar calendar = Calendar.getInstance();
        try {
            // Same mapping with a pattern supplied by the caller; an invalid pattern makes the
            // SimpleDateFormat constructor throw IllegalArgumentException, which this method does
            // not catch.
            Date date = new SimpleDateFormat(dataFormat).parse(strData);
            calendar.setTime(date);
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            String Week = "";
            switch (dayOfWeek) {
                case Calendar.SUNDAY:
                    Week = "星期日";
                    break;
                case Calendar.MONDAY:
                    Week = "星期一";
                    break;
                case Calendar.TUESDAY:
                    Week = "星期二";
                    break;
                case Calendar.WEDNESDAY:
                    Week = "星期三";
                    break;
                case Calendar.THURSDAY:
                    Week = "星期四";
                    break;
                case Calendar.FRIDAY:
                    Week = "星期五";
                    break;
                case Calendar.SATURDAY:
                    Week = "星期六";
                    break;
            }
            return Week;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Expects "yyyy.MM.dd HH:mm". Returns 上午 when AM_PM is 0 and also when the string does not
     * parse.
     */
    public String getDayData(String strData) {
        Calendar calendar = Calendar.getInstance();
        try {
            Date date = new SimpleDateFormat("yyyy.MM.dd HH:mm").parse(strData);
            calendar.setTime(date);
            //判断是上午还是下午
            int hour = calendar.get(Calendar.AM_PM);
            if(hour == 0){
                return "上午";
            }
            return "下午";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "上午";
    }

    protected void setNormalText(TextView textView,WaterMarkTypeModel content,String hint) {
        // Visibility follows isShown. Empty content shows the hint followed by a full-width colon
        // and a placeholder; getContent() must be non-null.
        textView.setVisibility(content.isShown() ? VISIBLE : GONE);
        if (content.getContent().isEmpty()) {
            textView.setText(String.format("%s：未填写", hint));
        } else {
            textView.setText(content.getContent());
        }
    }

    protected void setNormalText2(TextView textView,WaterMarkTypeModel content,String hint) {
        if (content.getContent().isEmpty()) {
            textView.setText(String.format("%s：未填写", hint));
        } else {
            // Leaves visibility as it is and always prefixes the hint: hint "Name" with content
            // "A" shows "Name：A".
            textView.setText(String.format("%s：%s", hint, content.getContent()));
        }
    }

    protected void setLogo(ImageView imageView, WaterMarkTypeModel content) {

        if (content.isControlShown()) {
            // Runs once per view. After the first pass, calls with isControlShown true change
            // nothing, while isControlShown false still hides the image.
            if(isFirstRefresh){
                int visible = content.isShown() ? VISIBLE : View.GONE;
                imageView.setVisibility(visible);
                if (content.getContent().isEmpty()) {
                    Glide.with(mContext).load(R.mipmap.sy_add_brand_image).into(imageView);
                } else {
                    if (!content.isControlEdit()) {
                        // When the logo can't be edited, a stored logo is shown even if isShown is
                        // false.
                        imageView.setVisibility(VISIBLE);
                    }
                    // The content string is decoded by BitmapUtils.stringToBitmap and then handed
                    // to Glide; empty content loads the add-brand placeholder instead.
                    Bitmap bitmap = BitmapUtils.stringToBitmap(content.getContent());
                    Glide.with(mContext).load(bitmap).into(imageView);
                }
                isFirstRefresh = false;
            }
        } else {
            imageView.setVisibility(GONE);
        }

    }

    public abstract void setLocationStr(AMapLocation location);

    protected String getLocData(){
        String location = bean.getLocation().getContent();
        // Null or empty location shows a placeholder string instead.
        if(TextUtils.isEmpty(location)){
            location = "获取中";
        }
        return location;
    }
}
