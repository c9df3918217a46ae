/*
 * Gathers app-wide constants: intent action and result keys, login and pay type codes, request
 * codes, a font asset path, a host URL, default coordinates and a weather list.
 */
package com.mineno.tools.config;

public class AppConfig {

    public static final String USER_UPDATE = "user_update";
    public static final String MAIN_PAGE_JUMP_ACTION = "com.mineno.mndy.MAINPAGE";
    public static final String REQUEST_FUNC_CODE_STR = "camera_show_result";
    public static final String REQUEST_LOGIN_CODE_STR = "login_result";
    /**
     * Login type codes are -1 for the default, 0 for unknown, and then 1 to 3, one per login
     * channel.
     */
    public static final int LOGIN_TYPE_DEFAULT = -1;
    public static final int LOGIN_TYPE_UNKNOEW = 0;
    public static final int LOGIN_TYPE_MOBILE = 1;
    public static final int LOGIN_TYPE_WX = 2;
    public static final int LOGIN_TYPE_QQ = 3;
    public static final int LINE_WATERMARK_NUMS = 4;
    public static final String LOGIN_SKIP = "skip";
    public static final String LOGIN_QQ = "qq";
    public static final String LOGIN_WECHAT = "wx";
    /**
     * The request codes are 0x1001 = 4097 and 0x1002 = 4098, so they stay distinct; both result
     * codes equal -1.
     */
    public static final int REQUEST_LOGIN_CODE = 0x1001;
    public static final int RESULT_LOGIN_CODE = -1;
    public static final int REQUEST_VIP_CODE = 0x1002;
    public static final int RESULT_VIP_CODE = -1;
    public static final String REQUEST_VIP_CODE_STR = "vip_result";

    /**
     * Fields here that are not final can be reassigned at runtime by any caller.
     */
    public static String TYPE_FACE_PATH = "fonts/SourceHanSerifCN-Regular.otf";


    public static String ADV_HOST = "http://adv.example:8080";



    /**
     * These are boxed Doubles, so a reassignment could leave them null.
     */
    public static Double NOW_LON = 119.59622;
    public static Double NOW_LAT = 39.94346;

    public static final int PAY_TYPE_WXPAY = 1;
    public static final int PAY_TYPE_ALIPAY = 2;
    public static final int PAY_CLICK_TIMELINE = 2500;

    /**
     * Stays null until some caller assigns an array.
     */
    public static String[] weathers;

}
