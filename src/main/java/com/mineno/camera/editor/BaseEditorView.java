/*
 * Base for watermark edit panels. Subclasses create their rows in initView and hand them in
 * through the setters, and each setter installs a click handler that opens an input dialog or a
 * date/time picker, then writes the result into both the WaterMarkData bean and the row's text.
 * setWaterMarkWorkData must be called before setEditorLangitude and setEditorLatitude, which read
 * dataFormat at once, and before any row is clicked. Edits through the editor rows raise the
 * sticky isModified flag. The save icon stores the bean in SP and, for a modified non-VIP session,
 * sends the user to the pay page or the reward-ad dialog instead of reporting the data through
 * EditorCallback.
 */
package com.mineno.camera.editor;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import cn.vellavex.ttlib.callback.AdRewardSimpleCallback;
import cn.vellavex.ttlib.helper.AdLoadHelper;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.mineno.camera.data.DataFormat;
import com.mineno.camera.data.WaterMarkData;
import com.mineno.camera.dialog.InputDialog;
import com.mineno.camera.sp.SP;
import com.mineno.camera.util.FormatUtils;
import com.mineno.camera.util.GPSUtils;
import com.mineno.mndy.common.UserPayActivity;
import com.mineno.tools.free.FreeConfig;
import com.mineno.ui.app.RootAppImpl;
import com.mineno.ui.dialog.DialogMgr;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.Locale;

public abstract class BaseEditorView extends LinearLayout {
    private static final String TAG = "EditorBaseView";
    /**
     * Used for dialogs, pickers and SP. On the reward-ad path it is cast to FragmentActivity, so
     * that path needs a context of that type.
     */
    public Context context;

    public ItemInputView inputProDefault;
    public ItemInputView inputProTheme;
    public ItemInputView inputProContent;
    public ItemInputView inputProName;
    public ItemInputView inputCompanyName;
    public ItemInputView inputProLocation;
    public ItemInputView inputProRemark;

    public ItemEditorView editorDate;
    public ItemEditorView editorTime;
    public ItemEditorView editorLoc;
    public ItemEditorView editorWeather;
    public ItemEditorView editorTemp;
    public ItemEditorView editorLangitude;
    public ItemEditorView editorLatitude;

    public DataFormat dataFormat;


    public WaterMarkData bean;
    public EditorCallback editorCallback;
    public boolean isvip;

    public ImageView ivSave;
    /**
     * Only ever moves from false to true, because updateModified ignores later values once it is
     * set.
     */
    public boolean isModified = false;

    /**
     * onShowNofity fires after a rewarded ad finishes, and onEditorData fires when saving needs no
     * gate.
     */
    public interface EditorCallback {
        void onShowNofity(WaterMarkData bean);
        void onVip(WaterMarkData bean);
        void onEditorData(WaterMarkData bean);
    }

    public void setIsvip(boolean vip) {
        isvip = vip;
    }

    public void setEditorCallback(EditorCallback editorCallback) {
        this.editorCallback = editorCallback;
    }

    public BaseEditorView(Context context) {
        this(context, null);
    }

    public BaseEditorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public boolean isModified(){
        return this.isModified;
    }

    public BaseEditorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // initView is abstract and runs here, inside the constructor, so a subclass's own field
        // initializers have not yet run when it executes.
        initView();
    }

    /**
     * Overwrites the bean's time and date with the current moment in the format's patterns,
     * replacing whatever values the bean held.
     */
    public void setWaterMarkWorkData(WaterMarkData bean, DataFormat dataFormat) {
        this.bean = bean;
        this.dataFormat = dataFormat;

        long timeMills = System.currentTimeMillis();
        String timeFormat = this.dataFormat.getTimeFormat();
        String dateFormat = this.dataFormat.getDateFormat();

        //格式化并设置初始值
        String time = FormatUtils.getTimeFromMills(timeMills, timeFormat);
        String date = FormatUtils.getTimeFromMills(timeMills, dateFormat);
        bean.getTime().setContent(time);
        bean.getDate().setContent(date);
    }

    public void setIvSave(ImageView ivSave){
        this.ivSave = ivSave;
        // Replaces any earlier click listener on the icon with the save-and-exit action.
        ivSave.setOnClickListener(v -> trySaveAndEndEditor());
    }

    public void setEditorDate(ItemEditorView editorDate){
        this.editorDate = editorDate;
        this.editorDate.setOnClickListener(v -> {
            // dataFormat is read on each click, so the pattern follows the latest
            // setWaterMarkWorkData call.
            String dateFormat = this.dataFormat.getDateFormat();
            showDatePicker(this.editorDate, dateFormat);
        });
    }

    public void setEditorTime(ItemEditorView editorTime){
        this.editorTime = editorTime;
        this.editorTime.setOnClickListener(v -> {
            String timeFormat = this.dataFormat.getTimeFormat();
            boolean showSecond = false;
            // Seconds appear only for the exact pattern "HH:mm:ss". For example, "HH:mm" or
            // "H:mm:ss" gives hour and minute wheels only.
            if(timeFormat.equals("HH:mm:ss")){
                showSecond = true;
            }
            showTimePicker(this.editorTime, timeFormat, showSecond);
        });
    }

    public void setEditorLoc(ItemEditorView editorLoc){
        this.editorLoc = editorLoc;
        this.editorLoc.setOnClickListener(v -> {
            String oldLoc = this.bean.getLocation().getContent();
            showInputDialogByEditorView("修改地址", "输入新地址", oldLoc,content -> {
                this.bean.getLocation().setContent(content);
                this.editorLoc.setContentText(content);
            });
        });
    }

    public void setEditorWeather(ItemEditorView editorWeather){
        this.editorWeather = editorWeather;
        this.editorWeather.setOnClickListener(v -> {
            String oldWeather = this.bean.getWeather().getContent();
            showInputDialogByEditorView("修改天气", "输入新天气", oldWeather,content -> {
                this.bean.getWeather().setContent(content);
                this.editorWeather.setContentText(content);
            });
        });
    }

    public void setEditorTemp(ItemEditorView editorTemp){
        this.editorTemp = editorTemp;
        this.editorTemp.setOnClickListener(v -> {
            String oldTemp = this.bean.getTemp().getContent();
            showInputDialogByEditorView("修改温度", "输入新温度", 1, oldTemp,content -> {
                // The suffix is added only when it is missing, so "25" is stored as "25°C" while
                // "25°C" stays as it is.
                if (!content.contains("°C")) {
                    content += "°C";
                }
                this.bean.getTemp().setContent(content);
                this.editorTemp.setContentText(content);
            });
        });
    }

    public void setEditorLangitude(ItemEditorView langitude){
        this.editorLangitude = langitude;
        // The format is read once here, when the row is attached, so dataFormat must already be
        // set, and later format changes do not affect this row.
        String latLangFormat = this.dataFormat.getLatLangFormat();
        this.editorLangitude.setOnClickListener(v -> {
            String oldLang = this.bean.getLangitude().getContent();
            showInputDialogByEditorView("修改经度", "输入新经度",1, oldLang, content -> {
                // The bean keeps the raw typed value while the row shows the formatted one. If
                // formatting yields "", the row goes blank but the bean still holds the input.
                this.bean.getLangitude().setContent(content);
                String langitudeFormat = getLongitudeFormat(content, latLangFormat);
                this.editorLangitude.setContentText(langitudeFormat);
            });
        });
    }

    public void setEditorLatitude(ItemEditorView latitude){
        this.editorLatitude = latitude;
        String latLangFormat = this.dataFormat.getLatLangFormat();
        this.editorLatitude.setOnClickListener(v -> {
            String oldLat = this.bean.getLatitude().getContent();
            showInputDialogByEditorView("修改纬度", "输入新纬度",1, oldLat, content -> {
                this.bean.getLatitude().setContent(content);
                String latitudeFormat = getLatitudeFormat(content, latLangFormat);
                this.editorLatitude.setContentText(latitudeFormat);
            });
        });
    }

    public void setInputProDefault(ItemInputView proDefault){
        this.inputProDefault = proDefault;
        // These text rows use showInputDialogByInputView, which never calls updateModified, so
        // editing only these rows does not trigger the free-count gate on save.
        this.inputProDefault.setOnClickListener(v -> showInputDialogByInputView("修改自定义文字", "请输入自定义文字", content -> {
            this.bean.getPro_default().setContent(content);
            this.inputProDefault.setContentText(content);
        }));
    }
    public void setInputProTheme(ItemInputView proTheme){
        this.inputProTheme = proTheme;
        this.inputProTheme.setOnClickListener(v -> showInputDialogByInputView("修改主题", "请输入主题", content -> {
            this.bean.getPro_theme().setContent(content);
            this.inputProTheme.setContentText(content);
        }));
    }
    public void setInputProContent(ItemInputView proContent){
        this.inputProContent = proContent;
        this.inputProContent.setOnClickListener(v -> showInputDialogByInputView("修改内容", "请输入内容", content -> {
            this.bean.getPro_content().setContent(content);
            this.inputProContent.setContentText(content);
        }));
    }
    public void setInputProName(ItemInputView proName){
        this.inputProName = proName;
        this.inputProName.setOnClickListener(v -> showInputDialogByInputView("修改标题", "请输入标题", content -> {
            this.bean.getPro_name().setContent(content);
            this.inputProName.setContentText(content);
        }));
    }
    public void setInputCompanyName(ItemInputView companyName){
        this.inputCompanyName = companyName;
        this.inputCompanyName.setOnClickListener(v -> showInputDialogByInputView("修改单位", "请输入单位名称", content -> {
            this.bean.getCompany_name().setContent(content);
            this.inputCompanyName.setContentText(content);
        }));
    }
    public void setInputProLocation(ItemInputView proLocation){
        this.inputProLocation = proLocation;
        this.inputProLocation.setOnClickListener(v -> showInputDialogByInputView("修改地址", "请输入地址", content -> {
            this.bean.getPro_location().setContent(content);
            this.inputProLocation.setContentText(content);
        }));
    }
    public void setInputProRemark(ItemInputView proRemark){
        this.inputProRemark = proRemark;
        this.inputProRemark.setOnClickListener(v -> showInputDialogByInputView("修改备注", "请输入内容", content -> {
            this.bean.getPro_remark().setContent(content);
            this.inputProRemark.setContentText(content);
        }));
    }

    /**
     * 根据不同的EditorView显示出来
     */
    public void showInputDialogByEditorView(String title, String placehold, String oldContent, ValueCallback callback){
        // Delegates with input type 0.
        showInputDialogByEditorView(title, placehold,0, oldContent, callback);
    }

    /**
     * oldContent is only compared against the result and is not shown; the dialog receives the
     * placeholder text.
     */
    public void showInputDialogByEditorView(String title, String placehold,int type,  String oldContent, ValueCallback callback){
        new InputDialog.Builder()
                .setContext(this.context)
                .setTitle(title)
                .setInputType(type)
                .setContent(placehold)
                .setCallback(content -> {
                    boolean isModify = false;
                    // Either side being empty counts as a change, even empty to empty. For
                    // example, "晴" to "晴" gives false, while "晴" to "" or "" to "晴" gives true.
                    if(TextUtils.isEmpty(oldContent) || TextUtils.isEmpty(content) ){
                        isModify = true;
                    }else{
                        isModify = !content.equals(oldContent);
                    }
                    updateModified(isModify);
                    callback.onEditContent(content);
                })
                .builder()
                .show();
    }

    private void updateModified(boolean modify) {
        // Keeps the flag sticky: after one real change, a later unchanged edit cannot clear it.
        if(this.isModified){ //不要重置修改状态
            return;
        }
        this.isModified = modify;
    }

    /**
     * 根据不同的InputView显示出来
     *  不需要记录原始数据进行判断，直接给结果
     */
    protected void showInputDialogByInputView(String title, String placehold, ValueCallback callback){
        new InputDialog.Builder()
                .setContext(this.context)
                .setTitle(title)
                .setContent(placehold)
                .setCallback(content -> callback.onEditContent(content))
                .builder()
                .show();
    }

    public void setLogo(String imgPath){
    }


    /**
     * 输入框设置监听
     */
    public interface ValueCallback{
        void onEditContent(String value);
    }

    /**
     * 时间选择，showSecond 决定是否显示秒
     */
    public void showTimePicker(ItemEditorView itemEditorView, String timeFormat, boolean showSecond){
        // Any confirmed pick writes the formatted time to the row and to bean.time and marks the
        // view modified, even when the same time is chosen again. The type flags follow the
        // picker's year, month, day, hour, minute, second order, so only the hour, minute and
        // optional second wheels appear.
        TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String timeFromDate = FormatUtils.getTimeFromDate(date, timeFormat);
                itemEditorView.setContentText(timeFromDate);
                bean.getTime().setContent(timeFromDate);
                updateModified(true);
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        //时间滚轮滚动回调
                    }
                })
                .setType(new boolean[]{false,false,false,true,true, showSecond})
                .setItemVisibleCount(6)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();
        pvTime.show();
    }

    /**
     * 日期
     */
    public void showDatePicker(ItemEditorView itemEditorView, String dateFormat){
        // Besides the date, the weekday is derived from the picked date and stored in bean.week so
        // the two stay consistent. The type flags enable only the year, month and day wheels.
        TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String timeFromDate = FormatUtils.getTimeFromDate(date, dateFormat);
                bean.getDate().setContent(timeFromDate);
                //根据日期知道星期
                String dateString = FormatUtils.getWeekData(date);
                bean.getWeek().setContent(dateString);
                itemEditorView.setContentText(timeFromDate);
                updateModified(true);
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        //时间滚轮滚动回调
                    }
                })
                .setType(new boolean[]{true,true,true,false,false,false})
                .setItemVisibleCount(6)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();
        pvTime.show();
    }


    /**
     * 尝试保存并且退出
     */
    public void trySaveAndEndEditor(){
        //缓存水印数据
        SP.put(context, bean.getWatermarkName(), bean.toString());
        //确定修改过，就得去获取次数（VIP 不限次数）
        if(isModified() && !RootAppImpl.isVip()){
            // The bean has already been written to SP under its watermark name, so the edits are
            // cached even when this path ends at the pay page. VIP status here comes from
            // RootAppImpl, not the isvip field.
            int times = FreeConfig.getFreeModifyTimes2(context);
            // A remaining count of zero or less goes straight to the pay page, otherwise the
            // choice dialog opens. Neither branch calls onEditorData.
            if(times <= 0){
                Intent intent = new Intent(context, UserPayActivity.class);
                ActivityUtils.startActivity(intent);
            }else{
                showVipNotifyDialog();
            }
        }else{
            // Unmodified sessions and VIP users report the bean through onEditorData right away.
            postModifyData();
        }
    }

    private void showVipNotifyDialog(){
        DialogMgr.get().createVipModifyDialog(this.context, new DialogMgr.VipNotifyCallback() {
            @Override
            public void onLeft(int times) {
                // The left choice plays a rewarded ad, casting the context to FragmentActivity.
                AdLoadHelper.get().loadReward((FragmentActivity)BaseEditorView.this.context, new AdRewardSimpleCallback() {
                    @Override
                    public void onOver() {
                        // Only a finished ad stores the count passed in by the dialog and sends
                        // onShowNofity. A skip changes nothing, and an error is only logged.
                        FreeConfig.setFreeModifyTimes2(BaseEditorView.this.context, times);
                        postVipNotify();
                    }
                    @Override
                    public void onSkiped() {
                    }
                    @Override
                    public void onError(int code, String message) {
                        Log.e(TAG, "onError(), code = " + code + "; errorMsg = " + message);
                    }
                });
            }
            @Override
            public void onRight() {
                // The right choice opens the pay page without touching the free count.
                Intent intent = new Intent(BaseEditorView.this.context, UserPayActivity.class);
                ActivityUtils.startActivity(intent);
            }
        }).showBottomMargin();
    }

    private void postVipNotify() {
        if(editorCallback != null){
            editorCallback.onShowNofity(bean);
        }
    }

    private void postVipPage(){
        if(editorCallback != null){
            editorCallback.onVip(bean);
        }
    }

    private void postModifyData() {
        if(editorCallback != null){
            editorCallback.onEditorData(this.bean);
        }

    }



    public String getLongitudeFormat(String longitude, String latlangformat) {

        // Empty or digits-only input yields "", so "120" gives "" while "120.5" or "-120" are
        // formatted.
        if (TextUtils.isEmpty(longitude) ||TextUtils.isDigitsOnly(longitude) ) {
            return "";
        }

        // Locale.US forces "." as the decimal separator so the result can be parsed again below.
        // The pattern gives four decimals and no forced leading zero: 120.5 becomes "120.5000" and
        // 0.5 becomes ".5000".
        DecimalFormat df = new DecimalFormat("#.0000", DecimalFormatSymbols.getInstance(Locale.US));
        String result;
        try {
            result = df.format(Double.parseDouble(longitude));
        } catch (NumberFormatException e) {
            return "";
        }

        // With 120.5, format_1 gives "120.5000°E", format_3 gives the GPSUtils conversion plus
        // "°E", and any other value gives "东经" followed by the conversion. The conversion uses the
        // value already rounded to four places.
        if (latlangformat.equals("latlang_format_1")) {
            return result + "°E";
        } else if (latlangformat.equals("latlang_format_3")) {
            return GPSUtils.convertLatLong(Double.parseDouble(result))+"°E";
        }
        return "东经"+GPSUtils.convertLatLong(Double.parseDouble(result));
    }

    public String getLatitudeFormat(String latitude, String latlangformat){
        // Same rules as the longitude formatter, ending in "°N" or starting with "北纬".
        if (TextUtils.isEmpty(latitude) || TextUtils.isDigitsOnly(latitude) ) {
            return "";
        }

        DecimalFormat df = new DecimalFormat("#.0000", DecimalFormatSymbols.getInstance(Locale.US));
        String result;
        try {
            result = df.format(Double.parseDouble(latitude));
        } catch (NumberFormatException e) {
            return "";
        }

        if (latlangformat.equals("latlang_format_1")) {
            return result + "°N";
        } else if (latlangformat.equals("latlang_format_3")) {
            return GPSUtils.convertLatLong(Double.parseDouble(result))+"°N";
        }
        return "北纬"+GPSUtils.convertLatLong(Double.parseDouble(result));
    }

    /**************************************************************************
     * 以下初始化
     ***************************************************************************************************/

    public abstract void initView();



}
