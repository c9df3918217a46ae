/*
 * Defines five page-event name strings and collects them in one array, so callers can loop over
 * every action name in order.
 */
package com.calrerex.umeng;

public class UmengDefaultConstants {
    public static final String ACTION_PAGE_1 = "page_1";//页面1
    public static final String ACTION_PAGE_2 = "page_2";//页面2
    public static final String ACTION_PAGE_3 = "page_3";//页面3
    public static final String ACTION_PAGE_4 = "page_4";//页面4
    public static final String ACTION_PAGE_5 = "page_5";//页面5

    /**
     * Holds exactly the five constants above; index 0 is page_1.
     */
    public static final String[] UMENG_ACTION_LIST = {
            ACTION_PAGE_1,
            ACTION_PAGE_2,
            ACTION_PAGE_3,
            ACTION_PAGE_4,
            ACTION_PAGE_5,
    };

}
