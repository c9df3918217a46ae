/*
 * Pairs watermark names with preview mipmap resource ids, grouped by category, plus two string
 * keys that name watermark tags carrying values. Each name field pairs with the int field of the
 * same name plus a _drawable suffix; the string value does not have to match the resource name.
 * The group comments repeat the category strings typeCheckWorks, typeProject, typeHomeManager and
 * typeWorkRecorder from TypeConstant. Every field is public static and non-final, so any code can
 * reassign it.
 */
package com.mineno.camera.config;

import com.mineno.mndy.R;

public class WatermarkConstant {

    /**
     * Both keys name tags that carry values; WATER_BEAN and WATER_String hold different strings.
     */
    public static String WATER_BEAN = "0x01";//需要传值的水印标签
    public static String WATER_String = "WATER_String";//需要传值的水印标签

    //考勤打卡
    public static String WaterMarkName_1_1 = "watermark_img_2";
    public static int WaterMarkName_1_1_drawable = R.mipmap.watermark_img_2;
    public static String WaterMarkName_1_2 = "symb_check_work_2";
    /**
     * Here the resource name differs from the string value; the pairing is by field name only.
     */
    public static int WaterMarkName_1_2_drawable = R.mipmap.watermark_img_5;
    public static String WaterMarkName_1_3 = "symb_check_work_3";
    public static int WaterMarkName_1_3_drawable = R.mipmap.watermark_img_6;
    public static String WaterMarkName_1_4 = "symb_check_work_4";
    public static int WaterMarkName_1_4_drawable = R.mipmap.symb_check_work_4;
    public static String WaterMarkName_1_5 = "symb_check_work_5";
    public static int WaterMarkName_1_5_drawable = R.mipmap.symb_check_work_5;
    public static String WaterMarkName_1_6 = "symb_check_work_6";
    public static int WaterMarkName_1_6_drawable = R.mipmap.symb_check_work_6;
    /**
     * This name has no _drawable partner field.
     */
    public static String WaterMarkName_1_7 = "symb_check_work_7";

    //工程记录
    public static String WaterMarkName_2_1 = "symb_project_recoder_1";
    public static int WaterMarkName_2_1_drawable = R.mipmap.symb_project_recoder_1;
    public static String WaterMarkName_2_2 = "symb_project_recoder_2";
    public static int WaterMarkName_2_2_drawable = R.mipmap.symb_project_recoder_2;
    public static String WaterMarkName_2_3 = "symb_project_recoder_3";
    public static int WaterMarkName_2_3_drawable = R.mipmap.symb_project_recoder_3;
    public static String WaterMarkName_2_4 = "symb_project_recoder_4";
    public static int WaterMarkName_2_4_drawable = R.mipmap.symb_project_recoder_4;
    public static String WaterMarkName_2_5 = "symb_project_recoder_5";
    public static int WaterMarkName_2_5_drawable = R.mipmap.symb_project_recoder_5;
    public static String WaterMarkName_2_6 = "symb_project_recoder_6";
    public static int WaterMarkName_2_6_drawable = R.mipmap.symb_project_recoder_6;

    //物业管理
    public static String WaterMarkName_3_1 = "symb_home_manager_1";
    /**
     * This pairing also uses a watermark_img resource rather than one named like the string.
     */
    public static int WaterMarkName_3_1_drawable = R.mipmap.watermark_img_4;
    public static String WaterMarkName_3_2 = "symb_home_manager_2";
    public static int WaterMarkName_3_2_drawable = R.mipmap.symb_home_manager_2;
    public static String WaterMarkName_3_3 = "symb_home_manager_3";
    public static int WaterMarkName_3_3_drawable = R.mipmap.symb_home_manager_3;
    public static String WaterMarkName_3_4 = "symb_home_manager_4";
    public static int WaterMarkName_3_4_drawable = R.mipmap.symb_home_manager_4;
    public static String WaterMarkName_3_5 = "symb_home_manager_5";
    public static int WaterMarkName_3_5_drawable = R.mipmap.symb_home_manager_5;
    public static String WaterMarkName_3_6 = "symb_home_manager_6";
    public static int WaterMarkName_3_6_drawable = R.mipmap.symb_home_manager_6;

    //工作记录
    public static String WaterMarkName_4_1 = "symb_work_recoder_1";
    /**
     * This category's first two entries reuse watermark_img resources, as in the groups above.
     */
    public static int WaterMarkName_4_1_drawable = R.mipmap.watermark_img_1;
    public static String WaterMarkName_4_2 = "symb_work_recoder_2";
    public static int WaterMarkName_4_2_drawable = R.mipmap.watermark_img_3;
    public static String WaterMarkName_4_3 = "symb_work_recoder_3";
    public static int WaterMarkName_4_3_drawable = R.mipmap.symb_work_recoder_3;
    public static String WaterMarkName_4_4 = "symb_work_recoder_4";
    public static int WaterMarkName_4_4_drawable = R.mipmap.symb_work_recoder_4;
    public static String WaterMarkName_4_5 = "symb_work_recoder_5";
    public static int WaterMarkName_4_5_drawable = R.mipmap.symb_work_recoder_5;
    public static String WaterMarkName_4_6 = "symb_work_recoder_6";
    public static int WaterMarkName_4_6_drawable = R.mipmap.symb_work_recoder_6;

}
