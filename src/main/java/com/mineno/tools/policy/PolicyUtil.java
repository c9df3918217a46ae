/*
 * Holds the web addresses of the app's policy pages and returns each one through its own getter.
 * Every address joins one shared host, a per-document identifier and an .html suffix.
 */
package com.mineno.tools.policy;

public class PolicyUtil {
    public static String  USER_AGREEMENT = "http://www.policy-host.example/"+"4ac27c5b-7e56-4e3e-b72a-760a5392ffca"+".html";
    public static String  PRIVACY_POLICY = "http://www.policy-host.example/"+"d954078b-b2f5-4a55-9f5e-52572c090803"+".html";
    public static String  XXSJ_POLICY = "http://www.policy-host.example/"+"9e93eace-f088-4821-85a4-1819bdb72367"+".html";
    public static String  SFGX_POLICY = "http://www.policy-host.example/"+"84c1c62b-9264-4dec-b9b8-094fedb99405"+".html";
    public static String  VIP_POLICY = "http://www.policy-host.example/"+"78f8bd9a-f932-421a-a0b3-2ab1281e619f"+".html";


    /**
     * The getters read the public, non-final fields at call time, so a value assigned to a field
     * elsewhere is what later callers receive.
     */
    public static String getUserPolicy(){
        return USER_AGREEMENT;
    }
    public static String getAppPolicy(){
        return PRIVACY_POLICY;
    }
    public static String getXxsjPolicy(){
        return XXSJ_POLICY;
    }
    public static String getSfgxPolicy(){
        return SFGX_POLICY;
    }
    public static String getVipPolicy(){
        return VIP_POLICY;
    }


}
