/*
 * Holds the QQ, WeChat and Alipay application IDs, secrets and the QQ service number as public
 * static fields, so any code can read them without an instance.
 */
package apache.rio.kluas_third;

/**
 * Desc: 对接平台的配置
 */
public class Config {
    /***************************qq相关信息***********************************/
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String QQ_APP_SECRET = "YOUR_QQ_APP_SECRET";
    /**
     * Unlike the other fields this one is not final, so code can reassign it at runtime.
     */
    public static String QQ_APP_SERVICE = "YOUR_QQ_SERVICE_NUMBER";
    /**************************微信相关信息**********************************/
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    /**************************支付宝支付**********************************/
    public static final String ALIPAY_APPID = "YOUR_ALIPAY_APP_ID";



}
