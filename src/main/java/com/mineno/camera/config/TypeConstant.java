/*
 * Flag words for watermark types. Resident data flags share prefix 0x1000 and input flags share
 * prefix 0x2000, each with its own low bit. The combined types OR several flags into one word,
 * which TypeConfig then tests bit by bit. The strings at the end name the watermark categories.
 */
package com.mineno.camera.config;

/**
 * 类型分类
 */
public class TypeConstant {

    //常驻数据
    public static int valueDefault = 0x1001;//默认，项目
    /**
     * The fields are public static and non-final, so any code can reassign them; the combined
     * types are computed once when the class loads.
     */
    public static int valueTime = 0x1002;
    public static int valueLocation = 0x1008;
    public static int valueWeather = 0x1010;
    public static int valueTemp = 0x1020;
    public static int valueLat = 0x1040;
    public static int valueLang = 0x1080;
    public static int valueDate = 0x1004;
    /**
     * 0x1002|0x1008|0x1004 = 0x100E.
     */
    public static int valueType1 = valueTime|valueLocation|valueDate;
    public static int valueType2 = valueTime|valueLocation|valueDate|valueWeather|valueTemp;
    /**
     * All seven resident flags: 0x10FE. It still lacks bit 0x0001, so it does not match
     * valueDefault.
     */
    public static int valueType3 = valueTime|valueLocation|valueDate|valueWeather|valueTemp|valueLat|valueLang;

    //输入的非常驻数据
    public static int inputNone = 0x2100;//无
    public static int inputProDefault = 0x2001;//默认-项目
    public static int inputProTheme = 0x2002;//主题
    public static int inputProRemark = 0x2004;//备注
    public static int inputCompanyName = 0x2008;//施工单位
    public static int inputProName = 0x2010;//项目名称
    public static int inputProContent = 0x2020;//内容
    public static int inputProLocation = 0x2040;//地址
    /**
     * 0x2002|0x2004 = 0x2006; every combined input type includes inputProTheme.
     */
    public static int inputType1 = inputProTheme|inputProRemark;
    public static int inputType2 = inputProTheme|inputProContent;
    public static int inputType3 = inputProTheme|inputProContent|inputProRemark;
    public static int inputType4 = inputProTheme|inputProContent|inputProLocation|inputCompanyName;
    public static int inputType5 = inputProTheme|inputCompanyName;
    public static int inputType6 = inputProTheme|inputProLocation;

    private static final String TAG = "TypeConstant";

    /**
     * These are the same strings as the group comments in WatermarkConstant.
     */
    public static final String typeCommon = "通用";
    public static final String typeCheckWorks = "考勤打卡";
    public static final String typeWorkRecorder = "工作记录";
    public static final String typeProject = "工程记录";
    public static final String typeHomeManager = "物业管理";

}
