/*
 * A labelled row for the watermark editor. The constructor reads the type mode, header, hint and
 * divider flag from the SyEditorView attributes, then init inflates the row layout and shows the
 * VIP badge unless the stored VIP status is set. Click listeners set by callers are held back: the
 * row installs its own listener, which passes a click on only for VIP users or while SP reports
 * free edits left. Otherwise it calls EditorCallback, whose default posts a VipEvent on RxBus.
 */
package com.mineno.camera.editor;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.rxbus.RxBus;
import com.mineno.camera.sp.SP;
import com.mineno.camera.vip.VipEvent;
import com.mineno.camera.vip.VipStoreUtil;
import com.mineno.mndy.R;
import com.mineno.ui.app.RootAppImpl;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ItemEditorView extends LinearLayout {

    private static final String TAG = "CommonHeader";
    private Context mContext;

    private TextView mTvHeader = null;
    private TextView mTvContent = null;
    private TextView mTvModify = null;
    private ImageView mIvVip = null;

    /**
     * Defaults to MODE_NORMAL unless the type_mode attribute overrides it. It is only stored and
     * returned here.
     */
    private int typeMode = DataMode.MODE_NORMAL;
    /**
     * SOURCE retention keeps the annotation out of class files, so it only groups these int
     * constants for readers.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DataMode {
        int MODE_NORMAL = 0;
        int MODE_TIMER = 1; //时间
        int MODE_DATE = 2; //日期
        int MODE_LOCATION = 3;// 地址
        int MODE_WEATHER = 4; //天气
    }

    private String headerStr;
    private String contentStr;
    private boolean showDividerLine;

    public interface EditorCallback{
        void onVip(int times);
    }

    /**
     * This field initializer runs before the constructor body, so the default callback exists when
     * init applies it. Replace it through setEditorCallback.
     */
    protected EditorCallback editorCallback = new EditorCallback() {
        @Override
        public void onVip(int times) {
            postVipNotify(times);
        }
    };

    public ItemEditorView(Context context) {
        this(context, null);
    }

    public ItemEditorView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ItemEditorView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr,0);
    }

    public ItemEditorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SyEditorView);
        typeMode = typedArray.getInt(R.styleable.SyEditorView_type_mode, typeMode);
        headerStr = typedArray.getString(R.styleable.SyEditorView_header_text);
        contentStr = typedArray.getString(R.styleable.SyEditorView_content_text);
        // The divider flag defaults to true when the attribute is absent.
        showDividerLine = typedArray.getBoolean(R.styleable.SyEditorView_bottom_dividerline_show,true);

        // The attributes are read and recycled before init, because init applies headerStr and
        // contentStr to the inflated views.
        typedArray.recycle();
        init(context, attrs);
    }


    public void init(Context context, AttributeSet attrs) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.widget_sy_editor_item, this, true);
        mTvHeader = findViewById(R.id.tv_header);
        mTvContent = findViewById(R.id.tv_content);
        mTvModify = findViewById(R.id.tv_modify);
        mIvVip = findViewById(R.id.iv_sy_vip);

        mTvHeader.setText(headerStr);
        // The content attribute becomes only a hint, so text set later through setContentText
        // replaces it on screen.
        mTvContent.setHint(contentStr);

        boolean vipStatus = VipStoreUtil.getVipStatus(mContext);
        // VIP status is read once, at construction, and the badge only changes again through
        // setShowVipFlag.
        setShowVipFlag(vipStatus);

        setEditorCallback(editorCallback);
    }

    public void postVipNotify(int times){
        // Posted with the tag "VipEvent", so only subscribers registered with that same tag
        // receive it.
        RxBus.getDefault().post(new VipEvent(times), "VipEvent");
    }

    public void setTypeMode(int typeMode) {
        this.typeMode = typeMode;
    }

    public int getTypeMode() {
        return typeMode;
    }

    View.OnClickListener outterListener;
    @Override
    public void setOnClickListener(OnClickListener l) {
        this.outterListener = l;
        // The caller's listener is only stored, and the internal listener is what goes to the
        // view. Every click therefore passes through checkVipAndEdit first, and even a null
        // argument installs the internal listener.
        super.setOnClickListener(clickListener);
    }

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            checkVipAndEdit();
        }
    };

    public void checkVipAndEdit(){
        int times = SP.getFreeModifyTimes();
        boolean isVip = RootAppImpl.isVip();
        // For example, a non-VIP user with 0 free edits gets onVip(0) and the caller's listener
        // never runs, while 2 free edits let it run. The count is not decreased here.
        if(isVip || times > 0){//如果是vip 或者 有免费次数，就显示时间选择
            if(this.outterListener != null){
                this.outterListener.onClick(ItemEditorView.this);
            }
        }else{ //如果不是vip，或者免费次数为0，显示开通VIP
            if(this.editorCallback != null){
                this.editorCallback.onVip(times);
            }
        }
    }

    /**
     * 设置回调
     */
    public void setEditorCallback(EditorCallback callback){
        this.editorCallback = callback;
    }

    /**
     * 设置内容
     */
    public void setContentText(String content){
        this.mTvContent.setText(content);
    }

    /**
     * 设置title
     */
    public void setHeaderText(String header){
        this.mTvHeader.setText(header);
    }


    /**
     * description VIP标示ICON
     *
     * @param displayFlag true  隐藏  false 显示
     */
    public void setShowVipFlag(boolean displayFlag) {
        int visibility ;
        // true hides the badge and false shows it, so a VIP user sees no badge.
        if(displayFlag){
            visibility = View.GONE;
        }else{
            visibility = View.VISIBLE;
        }
        mIvVip.setVisibility(visibility);
    }


    /**
     * dp转像素
     */
    private int dp2px(float dp){
        return (int)(dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
