/*
 * String keys naming where a WeChat login was started: user center, VIP page or elsewhere.
 */
package apache.rio.kluas_third.wx;

/**
 * 微信常量类
 */

public class Constant {
    //微信登陆之前APP点击的位置：用户中心、会员页、其它
    public static final String LOGIN_FROM_USER = "login_from_user";
    public static final String LOGIN_FROM_VIP = "login_from_vip";
    public static final String LOGIN_FROM_OTHERS = "login_from_others";

}
