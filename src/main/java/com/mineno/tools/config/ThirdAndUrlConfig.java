/*
 * Holds string pay-type codes and a reassignable host URL string.
 */
package com.mineno.tools.config;

public class ThirdAndUrlConfig {

    public static final String PAY_TYPE_WXPAY = "wx";
    public static final String PAY_TYPE_ALIPAY = "ali";

    public static String ADV_HOST = "http://adv.example:8080";

}
