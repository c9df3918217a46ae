/*
 * Builds the watermark catalogue for a camera screen and turns a chosen entry into its views.
 * Category labels from getWaterClassTypes feed doAddWater, which picks one of the fixed
 * per-category lists of WaterMarkConfigModel entries. A chosen model then goes to
 * getWaterViewByWaterMarkConfig, which attaches it to the shared WaterMarkData, presets some text
 * fields and builds the matching watermark view. The same model and data go to
 * getEditorViewByConfig, which reads the model's input and value bit flags to add one editor row
 * per enabled field. The view and the editor share that one WaterMarkData instance.
 */
package com.mineno.camera.config;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mineno.camera.base.BaseWatermarkView;
import com.mineno.camera.data.DataFormat;
import com.mineno.camera.data.WaterMarkConfigModel;
import com.mineno.camera.data.WaterMarkData;
import com.mineno.camera.editor.BaseEditorView;
import com.mineno.camera.editor.ItemEditorView;
import com.mineno.camera.editor.ItemInputView;
import com.mineno.camera.editor.WatermarkEditor;
import com.mineno.camera.watermark.checkwork.CheckWork_01;
import com.mineno.camera.watermark.checkwork.CheckWork_02;
import com.mineno.camera.watermark.checkwork.CheckWork_03;
import com.mineno.camera.watermark.checkwork.CheckWork_04;
import com.mineno.camera.watermark.checkwork.CheckWork_05;
import com.mineno.camera.watermark.checkwork.CheckWork_06;
import com.mineno.camera.watermark.home.Home_01;
import com.mineno.camera.watermark.home.Home_02;
import com.mineno.camera.watermark.home.Home_03;
import com.mineno.camera.watermark.home.Home_04;
import com.mineno.camera.watermark.home.Home_05;
import com.mineno.camera.watermark.home.Home_06;
import com.mineno.camera.watermark.project.Project_01;
import com.mineno.camera.watermark.project.Project_02;
import com.mineno.camera.watermark.project.Project_03;
import com.mineno.camera.watermark.project.Project_04;
import com.mineno.camera.watermark.project.Project_05;
import com.mineno.camera.watermark.project.Project_06;
import com.mineno.camera.watermark.work.Work_01;
import com.mineno.camera.watermark.work.Work_02;
import com.mineno.camera.watermark.work.Work_03;
import com.mineno.camera.watermark.work.Work_04;
import com.mineno.camera.watermark.work.Work_05;
import com.mineno.camera.watermark.work.Work_06;
import com.mineno.mndy.R;
import com.mineno.ui.app.RootAppImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods and no state, so every call builds fresh lists and fresh views.
 */
public class WatermarkRouter {

    /**
     * Returns the category labels in display order. The last four labels are exactly the
     * non-default cases of the switch in doAddWater, and the first label is its remaining case, so
     * each returned label selects a list there. Adding a label here also needs a matching case
     * there, or doAddWater returns an empty list for it.
     */
    public static List<String> getWaterClassTypes(){
        List<String> data = new ArrayList<>();
        data.add("通用");
        data.add("考勤打卡");
        data.add("工程记录");
        data.add("物业管理");
        data.add("工作记录");
        return data;
    }

    /**
     * Builds the starting selection of six entries. These are the same templates as the first six
     * entries of initCommonWaterMarks, but the second entry here passes DATAFORMAT0 explicitly,
     * while the common list uses the constructor without a format.
     */
    public static List<WaterMarkConfigModel> getDefaultWaterMarks(){
        List<WaterMarkConfigModel> data = new ArrayList<>();
        // Arguments run as preview drawable, name, date format, category label, value flags, input
        // flags. The name is the key that getWaterViewByWaterMarkConfig matches, and the two flag
        // ints drive getEditorViewByConfig.
        data.add(new WaterMarkConfigModel(WatermarkConstant.WaterMarkName_4_1_drawable,WatermarkConstant.WaterMarkName_4_1,DataFormat.DATAFORMAT1,"工作记录",TypeConstant.valueType1, TypeConstant.inputProRemark));
        data.add(new WaterMarkConfigModel(WatermarkConstant.WaterMarkName_1_1_drawable,WatermarkConstant.WaterMarkName_1_1,DataFormat.DATAFORMAT0,"考勤打卡",TypeConstant.valueType2,TypeConstant.inputProRemark));
        data.add(new WaterMarkConfigModel(WatermarkConstant.WaterMarkName_4_2_drawable,WatermarkConstant.WaterMarkName_4_2,DataFormat.DATAFORMAT2,"工作记录",TypeConstant.valueType2,TypeConstant.inputNone));
        data.add(new WaterMarkConfigModel(WatermarkConstant.WaterMarkName_3_1_drawable,WatermarkConstant.WaterMarkName_3_1,DataFormat.DATAFORMAT5,"物业管理",TypeConstant.valueType1,TypeConstant.inputType6));
        // Uses the five-argument constructor with no DataFormat, so this entry's format is
        // whatever that constructor assigns.
        data.add(new WaterMarkConfigModel(WatermarkConstant.WaterMarkName_1_2_drawable,WatermarkConstant.WaterMarkName_1_2,"考勤打卡",TypeConstant.valueType2,TypeConstant.inputType1));
        data.add(new WaterMarkConfigModel(WatermarkConstant.WaterMarkName_1_3_drawable,WatermarkConstant.WaterMarkName_1_3,"考勤打卡",TypeConstant.valueType2,TypeConstant.inputType1));
        return data;
    }

    /**
     * Maps a category label to a newly built list of templates. It returns null for a null or
     * empty label and an empty list for a label no case matches, so callers must handle both
     * results.
     */
    public static List<WaterMarkConfigModel> doAddWater(String type){
        // TextUtils.isEmpty is true for both null and "", so this guard also keeps the switch from
        // being given a null string.
        if(TextUtils.isEmpty(type)){
            return null;
        }
        // This empty list is kept only when no case matches. Every matching case replaces it with
        // the list its init method builds.
        List<WaterMarkConfigModel> data = new ArrayList<>();
        // The match is exact and case-sensitive, so the label must be one of the strings from
        // getWaterClassTypes.
        switch (type){
            case "考勤打卡":
                data = initCheckWorksWaterMarks();
                break;
            case "通用":
                data = initCommonWaterMarks();
                break;
            case "工程记录":
                data = initProjectWaterMarks();
                break;
            case "物业管理":
                data = initHomeManagerWaterMarks();
                break;
            case "工作记录":
                data = initWorkRecorderWaterMarks();
                break;
        }
        return data;
    }

    /**
     * Builds the list for the first label, a mix of templates from the other categories. It is
     * public, unlike the other init methods, so it can also be called directly.
     */
    public static List<WaterMarkConfigModel> initCommonWaterMarks(){
        List<WaterMarkConfigModel> data = new ArrayList<>();
        data.add(new WaterMarkConfigModel(WatermarkConstant.WaterMarkName_4_1_drawable,WatermarkConstant.WaterMarkName_4_1,DataFormat.DATAFORMAT1,"工作记录",TypeConstant.valueType1, TypeConstant.inputProRemark));
        // Same template name as in getDefaultWaterMarks but built without a format argument, so
        // the two entries may differ in date format.
        data.add(new WaterMarkConfigModel(WatermarkConstant.WaterMarkName_1_1_drawable,WatermarkConstant.WaterMarkName_1_1,"考勤打卡",TypeConstant.valueType2,TypeConstant.inputProRemark));
        data.add(new WaterMarkConfigModel(WatermarkConstant.WaterMarkName_4_2_drawable,WatermarkConstant.WaterMarkName_4_2,DataFormat.DATAFORMAT2,"工作记录",TypeConstant.valueType2,TypeConstant.inputNone));
        data.add(new WaterMarkConfigModel(WatermarkConstant.WaterMarkName_3_1_drawable,WatermarkConstant.WaterMarkName_3_1,DataFormat.DATAFORMAT5,"物业管理",TypeConstant.valueType1,TypeConstant.inputType6));
        data.add(new WaterMarkConfigModel(WatermarkConstant.WaterMarkName_1_2_drawable,WatermarkConstant.WaterMarkName_1_2,"考勤打卡",TypeConstant.valueType2,TypeConstant.inputType1));
        data.add(new WaterMarkConfigModel(WatermarkConstant.WaterMarkName_1_3_drawable,WatermarkConstant.WaterMarkName_1_3,"考勤打卡",TypeConstant.valueType2,TypeConstant.inputType1));
        data.add(new WaterMarkConfigModel(WatermarkConstant.WaterMarkName_1_4_drawable,WatermarkConstant.WaterMarkName_1_4,DataFormat.DATAFORMAT4,"考勤打卡",TypeConstant.valueType3,TypeConstant.inputProTheme));
        data.add(new WaterMarkConfigModel(WatermarkConstant.WaterMarkName_3_2_drawable,WatermarkConstant.WaterMarkName_3_2,"物业管理",TypeConstant.valueType1,TypeConstant.inputType3));
        return data;
    }

    /**
     * Builds the six templates named 1_1 to 1_6. Two of them use the constructor without a format.
     */
    private static List<WaterMarkConfigModel> initCheckWorksWaterMarks(){
        List<WaterMarkConfigModel> data = new ArrayList<>();
        data.add(new WaterMarkConfigModel(WatermarkConstant.WaterMarkName_1_1_drawable,WatermarkConstant.WaterMarkName_1_1,DataFormat.DATAFORMAT1,"考勤打卡",TypeConstant.valueType2,TypeConstant.inputProRemark));
        data.add(new WaterMarkConfigModel(WatermarkConstant.WaterMarkName_1_2_drawable,WatermarkConstant.WaterMarkName_1_2,"考勤打卡",TypeConstant.valueType2,TypeConstant.inputType1));
        data.add(new WaterMarkConfigModel(WatermarkConstant.WaterMarkName_1_3_drawable,WatermarkConstant.WaterMarkName_1_3,"考勤打卡",TypeConstant.valueType2,TypeConstant.inputType1));
        data.add(new WaterMarkConfigModel(WatermarkConstant.WaterMarkName_1_4_drawable,WatermarkConstant.WaterMarkName_1_4,DataFormat.DATAFORMAT4,"考勤打卡",TypeConstant.valueType3,TypeConstant.inputProTheme));
        data.add(new WaterMarkConfigModel(WatermarkConstant.WaterMarkName_1_5_drawable,WatermarkConstant.WaterMarkName_1_5,DataFormat.DATAFORMAT2,"考勤打卡",TypeConstant.valueType1,TypeConstant.inputType1));
        data.add(new WaterMarkConfigModel(WatermarkConstant.WaterMarkName_1_6_drawable,WatermarkConstant.WaterMarkName_1_6,"考勤打卡",TypeConstant.valueType1,TypeConstant.inputType1));
        return data;
    }

    /**
     * Builds the six templates named 2_1 to 2_6. Entries 2_3 and 2_4 use valueTime alone as their
     * value flags, so their editors get only a time row from addValueViews.
     */
    private static List<WaterMarkConfigModel> initProjectWaterMarks(){
        List<WaterMarkConfigModel> data = new ArrayList<>();
        data.add(new WaterMarkConfigModel(WatermarkConstant.WaterMarkName_2_1_drawable,WatermarkConstant.WaterMarkName_2_1,DataFormat.DATAFORMAT3,"工程记录",TypeConstant.valueType3,TypeConstant.inputType2));
        data.add(new WaterMarkConfigModel(WatermarkConstant.WaterMarkName_2_2_drawable,WatermarkConstant.WaterMarkName_2_2,DataFormat.DATAFORMAT3,"工程记录",TypeConstant.valueType3,TypeConstant.inputType2));
        data.add(new WaterMarkConfigModel(WatermarkConstant.WaterMarkName_2_3_drawable,WatermarkConstant.WaterMarkName_2_3,DataFormat.DATAFORMAT2,"工程记录",TypeConstant.valueTime,TypeConstant.inputType4));
        data.add(new WaterMarkConfigModel(WatermarkConstant.WaterMarkName_2_4_drawable,WatermarkConstant.WaterMarkName_2_4,DataFormat.DATAFORMAT2,"工程记录",TypeConstant.valueTime,TypeConstant.inputType4));
        data.add(new WaterMarkConfigModel(WatermarkConstant.WaterMarkName_2_5_drawable,WatermarkConstant.WaterMarkName_2_5,DataFormat.DATAFORMAT2,"工程记录",TypeConstant.valueType2,TypeConstant.inputType4));
        data.add(new WaterMarkConfigModel(WatermarkConstant.WaterMarkName_2_6_drawable,WatermarkConstant.WaterMarkName_2_6,DataFormat.DATAFORMAT2,"工程记录",TypeConstant.valueType2,TypeConstant.inputType4));
        return data;
    }

    /**
     * Builds the six templates named 3_1 to 3_6. Each one passes an explicit format.
     */
    private static List<WaterMarkConfigModel> initHomeManagerWaterMarks(){
        List<WaterMarkConfigModel> data = new ArrayList<>();
        data.add(new WaterMarkConfigModel(WatermarkConstant.WaterMarkName_3_1_drawable,WatermarkConstant.WaterMarkName_3_1,DataFormat.DATAFORMAT5,"物业管理",TypeConstant.valueType1,TypeConstant.inputType6));
        data.add(new WaterMarkConfigModel(WatermarkConstant.WaterMarkName_3_2_drawable,WatermarkConstant.WaterMarkName_3_2,DataFormat.DATAFORMAT5,"物业管理",TypeConstant.valueType1,TypeConstant.inputType3));
        // Input flags are ORed here, so addInputViews adds both the name row and the company row.
        // Rows follow the method's fixed check order, not the order of the OR.
        data.add(new WaterMarkConfigModel(WatermarkConstant.WaterMarkName_3_3_drawable,WatermarkConstant.WaterMarkName_3_3,DataFormat.DATAFORMAT5,"物业管理",TypeConstant.valueType2,TypeConstant.inputProName | TypeConstant.inputCompanyName));
        data.add(new WaterMarkConfigModel(WatermarkConstant.WaterMarkName_3_4_drawable,WatermarkConstant.WaterMarkName_3_4,DataFormat.DATAFORMAT2,"物业管理",TypeConstant.valueType1,TypeConstant.inputType5));
        data.add(new WaterMarkConfigModel(WatermarkConstant.WaterMarkName_3_5_drawable,WatermarkConstant.WaterMarkName_3_5,DataFormat.DATAFORMAT3,"物业管理",TypeConstant.valueType2,TypeConstant.inputProRemark));
        data.add(new WaterMarkConfigModel(WatermarkConstant.WaterMarkName_3_6_drawable,WatermarkConstant.WaterMarkName_3_6,DataFormat.DATAFORMAT3,"物业管理",TypeConstant.valueType2,TypeConstant.inputProRemark));
        return data;
    }

    /**
     * Builds the six templates named 4_1 to 4_6. Two of them set inputNone, so their editors get
     * no input rows.
     */
    private static List<WaterMarkConfigModel> initWorkRecorderWaterMarks(){
        List<WaterMarkConfigModel> data = new ArrayList<>();
        data.add(new WaterMarkConfigModel(WatermarkConstant.WaterMarkName_4_1_drawable,WatermarkConstant.WaterMarkName_4_1,DataFormat.DATAFORMAT1,"工作记录",TypeConstant.valueType1, TypeConstant.inputProRemark));
        data.add(new WaterMarkConfigModel(WatermarkConstant.WaterMarkName_4_2_drawable,WatermarkConstant.WaterMarkName_4_2,DataFormat.DATAFORMAT2,"工作记录",TypeConstant.valueType2,TypeConstant.inputNone));
        data.add(new WaterMarkConfigModel(WatermarkConstant.WaterMarkName_4_3_drawable,WatermarkConstant.WaterMarkName_4_3,DataFormat.DATAFORMAT3,"工作记录",TypeConstant.valueType2,TypeConstant.inputNone));
        data.add(new WaterMarkConfigModel(WatermarkConstant.WaterMarkName_4_4_drawable,WatermarkConstant.WaterMarkName_4_4,DataFormat.DATAFORMAT5,"工作记录",TypeConstant.valueType1,TypeConstant.inputType2));
        data.add(new WaterMarkConfigModel(WatermarkConstant.WaterMarkName_4_5_drawable,WatermarkConstant.WaterMarkName_4_5,DataFormat.DATAFORMAT5,"工作记录",TypeConstant.valueType1,TypeConstant.inputType2));
        data.add(new WaterMarkConfigModel(WatermarkConstant.WaterMarkName_4_6_drawable,WatermarkConstant.WaterMarkName_4_6,DataFormat.DATAFORMAT5,"工作记录",TypeConstant.valueType2,TypeConstant.inputProRemark));
        return data;
    }

    /**
     * Picks the watermark view class by comparing the model name with each known constant in turn.
     * The first match wins and the rest are skipped. The model's name must be non-null, since
     * equals is called on it. The method returns null for a name no branch knows, so callers must
     * check the result.
     */
    public static BaseWatermarkView getWaterViewByWaterMarkConfig(Context context, WaterMarkConfigModel model, WaterMarkData waterMarkData){
        String currentWaterMarkName = model.getName();
        // The model is stored on the shared data before any view is built, so the view's
        // constructor can already read it.
        waterMarkData.setMarkConfigModel(model);
        // Names 1_1 to 1_4 and 4_1 and 4_2 build their view without touching any text field, so
        // those fields keep whatever content they already hold.
        if(currentWaterMarkName.equals(WatermarkConstant.WaterMarkName_1_1)){
            return new CheckWork_01(context,waterMarkData);
        }else if(currentWaterMarkName.equals(WatermarkConstant.WaterMarkName_1_2)){
            return new CheckWork_02(context,waterMarkData);
        }else if(currentWaterMarkName.equals(WatermarkConstant.WaterMarkName_1_3)){
            return new CheckWork_03(context,waterMarkData);
        }else if(currentWaterMarkName.equals(WatermarkConstant.WaterMarkName_1_4)){
            return new CheckWork_04(context,waterMarkData);
        }else if(currentWaterMarkName.equals(WatermarkConstant.WaterMarkName_1_5)){
            // These calls overwrite the field's content each time the view is built. Text entered
            // earlier in this field is lost when a template with a preset is chosen again.
            waterMarkData.getPro_theme().setContent("打卡");
            return new CheckWork_05(context,waterMarkData);
        }else if(currentWaterMarkName.equals(WatermarkConstant.WaterMarkName_1_6)){
            waterMarkData.getPro_theme().setContent("打卡");
            return new CheckWork_06(context,waterMarkData);
        }else if(currentWaterMarkName.equals(WatermarkConstant.WaterMarkName_2_1)){
            waterMarkData.getPro_theme().setContent("工程记录");
            return new Project_01(context,waterMarkData);
        }else if(currentWaterMarkName.equals(WatermarkConstant.WaterMarkName_2_2)){
            waterMarkData.getPro_theme().setContent("工程记录");
            return new Project_02(context,waterMarkData);
        }else if(currentWaterMarkName.equals(WatermarkConstant.WaterMarkName_2_3)){
            waterMarkData.getPro_theme().setContent("项目巡检");
            return new Project_03(context,waterMarkData);
        }else if(currentWaterMarkName.equals(WatermarkConstant.WaterMarkName_2_4)){
            waterMarkData.getPro_theme().setContent("班点统计");
            return new Project_04(context,waterMarkData);
        }else if(currentWaterMarkName.equals(WatermarkConstant.WaterMarkName_2_5)){
            waterMarkData.getPro_theme().setContent("施工前");
            return new Project_05(context,waterMarkData);
        }else if(currentWaterMarkName.equals(WatermarkConstant.WaterMarkName_2_6)){
            waterMarkData.getPro_theme().setContent("施工中");
            return new Project_06(context,waterMarkData);
        }else if(currentWaterMarkName.equals(WatermarkConstant.WaterMarkName_3_1)){
            waterMarkData.getPro_theme().setContent("物业巡逻");
            return new Home_01(context,waterMarkData);
        }else if(currentWaterMarkName.equals(WatermarkConstant.WaterMarkName_3_2)){
            waterMarkData.getPro_theme().setContent("执勤打卡");
            return new Home_02(context,waterMarkData);
        }else if(currentWaterMarkName.equals(WatermarkConstant.WaterMarkName_3_3)){
            // 3_3 presets three fields. Its model's input flags make addInputViews show the name
            // and company rows, so two of these presets show up as editable row text.
            waterMarkData.getPro_theme().setContent("保安巡检");
            waterMarkData.getPro_name().setContent("输入巡检人");
            waterMarkData.getCompany_name().setContent("输入单位");
            return new Home_03(context,waterMarkData);
        }else if(currentWaterMarkName.equals(WatermarkConstant.WaterMarkName_3_4)){
            waterMarkData.getPro_theme().setContent("值班巡检");
            return new Home_04(context,waterMarkData);
        }else if(currentWaterMarkName.equals(WatermarkConstant.WaterMarkName_3_5)){
            // 3_5 presets four fields. Its model's input flags make addInputViews show only the
            // remark row, so these four presets are not shown as editable rows.
            waterMarkData.getPro_theme().setContent("故障维修");
            waterMarkData.getPro_name().setContent("输入维修人");
            waterMarkData.getPro_content().setContent("输入维修内容");
            waterMarkData.getCompany_name().setContent("输入维修单位");
            return new Home_05(context,waterMarkData);
        }else if(currentWaterMarkName.equals(WatermarkConstant.WaterMarkName_3_6)){
            waterMarkData.getPro_theme().setContent("日常保洁");
            return new Home_06(context,waterMarkData);
        }else if(currentWaterMarkName.equals(WatermarkConstant.WaterMarkName_4_1)){
            return new Work_01(context,waterMarkData);
        }else if(currentWaterMarkName.equals(WatermarkConstant.WaterMarkName_4_2)){
            return new Work_02(context,waterMarkData);
        }else if(currentWaterMarkName.equals(WatermarkConstant.WaterMarkName_4_3)){
            // Templates 4_3 to 4_5 each preset theme, name and remark. 4_6 presets only the
            // remark, which its inputProRemark flag exposes as an editable row.
            waterMarkData.getPro_theme().setContent("今日工作打卡");
            waterMarkData.getPro_name().setContent("工作主题");
            waterMarkData.getPro_remark().setContent("请输入工作内容、备注");
            return new Work_03(context,waterMarkData);
        }else if(currentWaterMarkName.equals(WatermarkConstant.WaterMarkName_4_4)){
            waterMarkData.getPro_theme().setContent("工作汇报");
            waterMarkData.getPro_name().setContent("工作主题");
            waterMarkData.getPro_remark().setContent("请输入工作内容、备注");
            return new Work_04(context,waterMarkData);
        }else if(currentWaterMarkName.equals(WatermarkConstant.WaterMarkName_4_5)){
            waterMarkData.getPro_theme().setContent("学习培训");
            waterMarkData.getPro_name().setContent("培训主题");
            waterMarkData.getPro_remark().setContent("请输入学习培训内容");
            return new Work_05(context,waterMarkData);
        }else if(currentWaterMarkName.equals(WatermarkConstant.WaterMarkName_4_6)){
            waterMarkData.getPro_remark().setContent("请输入内容");
            return new Work_06(context,waterMarkData);
        }
        // Reached only when no branch matched. setMarkConfigModel has still run, so the data holds
        // the model even though no view was made.
        return null;
    }

    /**
     * Builds the editor panel for a template. The model's format goes to the editor, and its flags
     * decide which rows are added.
     */
    public static BaseEditorView getEditorViewByConfig(Context context, WaterMarkConfigModel model, WaterMarkData waterMarkData){
        DataFormat _default = model.getFormat();
        BaseEditorView editorView = new WatermarkEditor(context);
        // Data and format are handed over before any rows are added, so the editor already has
        // them when the row setters below run.
        editorView.setWaterMarkWorkData(waterMarkData, _default);
        LinearLayout editorRooter = editorView.findViewById(R.id.editor_rooter);
        // When the inflated editor has no editor_rooter, no rows are added. The save icon below is
        // still looked up and set.
        if (editorRooter != null) {
            int inputType = model.getInputType();
            int valueType = model.getValueType();
            // Input rows are added before value rows. The rows sit in one LinearLayout, so input
            // fields always appear above time, date and the other value fields.
            addInputViews(context,editorView,inputType,editorRooter,waterMarkData);
            addValueViews(context,editorView,valueType,editorRooter,waterMarkData);
        }
        // The save icon is looked up after the rows are added and passed to the editor through
        // setIvSave. It may be null if the layout lacks iv_save.
        ImageView confirm = editorView.findViewById(R.id.iv_save);
        editorView.setIvSave(confirm);
        return editorView;
    }

    /**
     * Adds one ItemEditorView per value flag, in a fixed order: time, date, location, weather,
     * temperature, latitude, longitude. Each row gets its initial text from the matching
     * WaterMarkData field and is registered on the editor through its own setter.
     */
    private static void addValueViews(Context context, BaseEditorView editorView, int valueType, LinearLayout editorRooter, WaterMarkData waterMarkData) {
        // Checks use (flags & X) == X, which needs every bit of X to be set. If all bits of
        // valueDefault are present in the flags, no value row is added, whatever other bits are
        // set.
        if((valueType & TypeConstant.valueDefault) == TypeConstant.valueDefault){
            return;
        }
        // One LayoutParams object, 55 dp high and full width, is shared by every row this call
        // adds.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(55));
        // The number given to setTypeMode differs per row: 1 for time, 2 for date, 3 for location,
        // 4 for weather, and 0 for temperature, latitude and longitude.
        if((valueType & TypeConstant.valueTime) == TypeConstant.valueTime){
           ItemEditorView editorTime = new ItemEditorView(context);
            editorTime.setTypeMode(1);
            editorTime.setContentText(waterMarkData.getTime().getContent());
            editorTime.setHeaderText("时间");
            editorTime.setLayoutParams(layoutParams);
            editorRooter.addView(editorTime);
            editorView.setEditorTime(editorTime);
        }

        if((valueType & TypeConstant.valueDate) == TypeConstant.valueDate){
            ItemEditorView editorDate = new ItemEditorView(context);
            editorDate.setTypeMode(2);
            editorDate.setContentText(waterMarkData.getDate().getContent());
            editorDate.setHeaderText("日期");
            editorDate.setLayoutParams(layoutParams);
            editorRooter.addView(editorDate);
            editorView.setEditorDate(editorDate);
        }

        if((valueType & TypeConstant.valueLocation) == TypeConstant.valueLocation){
            ItemEditorView editorLoc = new ItemEditorView(context);
            editorLoc.setTypeMode(3);
            editorLoc.setContentText(waterMarkData.getLocation().getContent());
            editorLoc.setHeaderText("地点");
            editorLoc.setLayoutParams(layoutParams);
            editorRooter.addView(editorLoc);
            editorView.setEditorLoc(editorLoc);
        }

        if((valueType & TypeConstant.valueWeather) == TypeConstant.valueWeather){
            ItemEditorView editorweather = new ItemEditorView(context);
            editorweather.setTypeMode(4);
            editorweather.setContentText(waterMarkData.getWeather().getContent());
            editorweather.setHeaderText("天气");
            editorweather.setLayoutParams(layoutParams);
            editorRooter.addView(editorweather);
            editorView.setEditorWeather(editorweather);
        }

        // Temperature, latitude and longitude all use mode 0. They differ only in header, source
        // field and the editor setter they are registered with.
        if((valueType & TypeConstant.valueTemp) == TypeConstant.valueTemp){
            ItemEditorView editorTemp = new ItemEditorView(context);
            editorTemp.setTypeMode(0);
            editorTemp.setContentText(waterMarkData.getTemp().getContent());
            editorTemp.setHeaderText("温度");
            editorTemp.setLayoutParams(layoutParams);
            editorRooter.addView(editorTemp);
            editorView.setEditorTemp(editorTemp);
        }

        // Each row is added only when its flag bits are set, so a valueType holding only the
        // valueTime bits yields just the time row.
        if((valueType & TypeConstant.valueLat) == TypeConstant.valueLat){
            ItemEditorView editorLatitude = new ItemEditorView(context);
            editorLatitude.setTypeMode(0);
            editorLatitude.setContentText(waterMarkData.getLatitude().getContent());
            editorLatitude.setHeaderText("纬度");
            editorLatitude.setLayoutParams(layoutParams);
            editorRooter.addView(editorLatitude);
            editorView.setEditorLatitude(editorLatitude);
        }

        if((valueType & TypeConstant.valueLang) == TypeConstant.valueLang){
            ItemEditorView editorLangtitude = new ItemEditorView(context);
            editorLangtitude.setTypeMode(0);
            editorLangtitude.setContentText(waterMarkData.getLangitude().getContent());
            editorLangtitude.setHeaderText("经度");
            editorLangtitude.setLayoutParams(layoutParams);
            editorRooter.addView(editorLangtitude);
            editorView.setEditorLangitude(editorLangtitude);
        }
    }

    /**
     * Adds one ItemInputView per input flag, in a fixed order: custom, theme, name, content,
     * location, company, remark. Each row is filled from the matching WaterMarkData field, which
     * getWaterViewByWaterMarkConfig may already have preset, and is registered on the editor.
     */
    private static void addInputViews(Context context, BaseEditorView editorView, int inputType, LinearLayout editorRooter, WaterMarkData waterMarkData) {
        // Built before the inputNone check, so it is made even when the method returns early.
        // Every row added below shares it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(55));
        // When all bits of inputNone are present in the flags, no input row is added, even if
        // other flag bits are also set.
        if((inputType & TypeConstant.inputNone) == TypeConstant.inputNone){
            return;
        }
        // Each check needs every bit of its constant to be set. Rows are added in this code order,
        // so changing the order of these blocks changes the on-screen order.
        if((inputType & TypeConstant.inputProDefault) == TypeConstant.inputProDefault){
            ItemInputView proDefaultView = new ItemInputView(context);
            proDefaultView.setHeaderText("自定义");
            proDefaultView.setContentText(waterMarkData.getPro_default().getContent());
            proDefaultView.setLayoutParams(layoutParams);
            editorRooter.addView(proDefaultView);
            editorView.setInputProDefault(proDefaultView);
        }

        if((inputType & TypeConstant.inputProTheme) == TypeConstant.inputProTheme){
            ItemInputView proThemeView = new ItemInputView(context);
            proThemeView.setHeaderText("主题");
            proThemeView.setContentText(waterMarkData.getPro_theme().getContent());
            proThemeView.setLayoutParams(layoutParams);
            editorRooter.addView(proThemeView);
            editorView.setInputProTheme(proThemeView);
        }

        if((inputType & TypeConstant.inputProName) == TypeConstant.inputProName){
            ItemInputView proNameView = new ItemInputView(context);
            proNameView.setHeaderText("标题");
            proNameView.setContentText(waterMarkData.getPro_name().getContent());
            proNameView.setLayoutParams(layoutParams);
            editorRooter.addView(proNameView);
            editorView.setInputProName(proNameView);
        }

        if((inputType & TypeConstant.inputProContent) == TypeConstant.inputProContent){
            ItemInputView proContentView = new ItemInputView(context);
            proContentView.setHeaderText("内容");
            proContentView.setContentText(waterMarkData.getPro_content().getContent());
            proContentView.setLayoutParams(layoutParams);
            editorRooter.addView(proContentView);
            editorView.setInputProContent(proContentView);
        }

        if((inputType & TypeConstant.inputProLocation) == TypeConstant.inputProLocation){
            ItemInputView editorLocationView = new ItemInputView(context);
            editorLocationView.setHeaderText("位置");
            editorLocationView.setContentText(waterMarkData.getPro_location().getContent());
            editorLocationView.setLayoutParams(layoutParams);
            editorRooter.addView(editorLocationView);
            editorView.setInputProLocation(editorLocationView);
        }

        // Company is checked after name. A template flagged with both, such as 3_3, therefore
        // shows the name row directly above the company row.
        if((inputType & TypeConstant.inputCompanyName) == TypeConstant.inputCompanyName){
            ItemInputView editorCompanyView = new ItemInputView(context);
            editorCompanyView.setHeaderText("单位");
            editorCompanyView.setContentText(waterMarkData.getCompany_name().getContent());
            editorCompanyView.setLayoutParams(layoutParams);
            editorRooter.addView(editorCompanyView);
            editorView.setInputCompanyName(editorCompanyView);
        }

        // Remark is checked last, so when it is set its row is always the bottom input row, just
        // above the first value row.
        if((inputType & TypeConstant.inputProRemark) == TypeConstant.inputProRemark){
            ItemInputView editorRemarkView = new ItemInputView(context);
            editorRemarkView.setHeaderText("备注");
            editorRemarkView.setContentText(waterMarkData.getPro_remark().getContent());
            editorRemarkView.setLayoutParams(layoutParams);
            editorRooter.addView(editorRemarkView);
            editorView.setInputProRemark(editorRemarkView);
        }
    }


    /**
     * Converts dp to pixels using the display metrics of the application context from RootAppImpl,
     * not the context passed to the builders. The cast truncates toward zero: 55 dp at density 2.0
     * gives 110 px, and at density 1.5 it gives 82.5, stored as 82.
     */
    private static int dp2px(float dips){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dips, RootAppImpl.getContext().getResources().getDisplayMetrics());
    }
}
