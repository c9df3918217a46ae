/*
 * Static fields only; the five-argument init calls the two-argument one, so both overloads set
 * channel and package, and every value stays null or 0 until init runs.
 */
package cn.vellavex.h5lib;

/**
 * Settings of the H5 module, set once at start by AdConfigInit and read by the web pages
 * (OnlineServerConfig takes the package and version from here).
 */
public class WebH5Init {

    public static String mChannel;
    public static String mPkg;
    public static String mVersionName;
    public static int mVersionCode;
    public static String mH5Url;

    public static void init(String channel, String pkg, String versionName, int versionCode, String h5Url) {
        init(channel, pkg);
        mVersionName = versionName;
        mVersionCode = versionCode;
        mH5Url = h5Url;
    }

    /**
     * Leaves version name, version code and H5 address untouched, so earlier values survive.
     */
    public static void init(String channel, String pkg) {
        mChannel = channel;
        mPkg = pkg;
    }
}
