/*
 * Process-wide static settings for an online chat page: the page address, the support agent's id,
 * name and avatar, app details and the current user. init fills app details from the package and
 * device utilities, stores the user, and marks the config as initialised; initAppInfoInner is an
 * alternative that takes names from WebH5Init. Every field is public, static and mutable, so
 * whichever call writes last wins for all readers. The setters only replace fields and never touch
 * isInited.
 */
package cn.vellavex.online;

import android.content.Context;

import cn.vellavex.h5lib.WebH5Init;
import cn.vellavex.online.util.FakeDeviceUtil;
import cn.vellavex.online.util.OnlinePackageUtil;

public class OnlineServerConfig {

    /**
     * Not final, so callers may point the chat page elsewhere at runtime.
     */
    public static String ONLINE_SERVER = "http://oss.chatservice.example/chat-client/index.html";

    /**
     * 客服相关的id
     */
    public static String custom_id = "24";
    public static String custom_nickname = "客服管家";
    public static String custom_avatar = "https://resource.assets.example/chat/imgs/ic_kefu.png";
    ///////////////////////////////////////////////////////////////
    /**
     * app 信息，务必自己传入
     */
    public static String app_name;
    public static String package_name;
    public static String app_version;
    public static String device_id;
    ///////////////////////////////////////////////////////////////

    /**
     * 用户相关信息，务必自己传入
     */
    public static String user_id;
    /**
     * Default user avatar that synLoginInfo replaces with whatever it receives, null included.
     */
    public static String avatar = "https://resource.assets.example/chat/imgs/ic_yonghu.png";
    public static String nickname;
    /**
     * 默认值
     */
    public static final int DEFAULT_SERVER_ID = 11554;
    public static final String DEFAULT_SERVER_NAME = "客服管家";
    public static final String DEFAULT_SERVER_ICON = "https://resource.assets.example/chat/imgs/ic_kefu.png";
    public static final String DEFAULT_USER_NAME = "用戶";
    public static final String DEFAULT_USER_ICON = "https://resource.assets.example/chat/imgs/ic_yonghu.png";
    ///////////////////////////////////////////////////////////////
    private static boolean isInited = false;

    public static boolean isInited() {
        return isInited;
    }

    public static void init(Context context, String avatar, String nickName, String userId) {
        // App details are filled before the user data, and the flag is raised only after both
        // steps return.
        initAppInfo(context);
        synLoginInfo(avatar, nickName, userId);
        isInited = true;
    }

    /**
     * for out
     *
     */
    public static void initAppInfo(Context appContext) {
        OnlineServerConfig.app_name = OnlinePackageUtil.getAppName(appContext);
        OnlineServerConfig.package_name = OnlinePackageUtil.getPackageName(appContext);
        OnlineServerConfig.app_version = OnlinePackageUtil.getVersionName(appContext);
        OnlineServerConfig.device_id = FakeDeviceUtil.getDeviceId(appContext);
    }

    /**
     * for inner
     *
     */
    public static void initAppInfoInner(Context appContext) {
        // Both app_name and package_name receive the package name held by WebH5Init.
        OnlineServerConfig.app_name = WebH5Init.mPkg;
        OnlineServerConfig.package_name = WebH5Init.mPkg;
        OnlineServerConfig.app_version = WebH5Init.mVersionName;
        OnlineServerConfig.device_id = FakeDeviceUtil.getDeviceId(appContext);
    }


    /**
     * The parameter user_id shadows the field, hence the class-qualified assignments.
     */
    public static void synLoginInfo(String avatar, String nickName, String user_id) {
        OnlineServerConfig.user_id = user_id;
        OnlineServerConfig.avatar = avatar;
        OnlineServerConfig.nickname = nickName;
    }

    /**
     * Replaces all three support-agent values at once; the single setters below change one each.
     */
    public static void setCustomData(String custom_id, String custom_nickname, String custom_avatar) {
        OnlineServerConfig.custom_id = custom_id;
        OnlineServerConfig.custom_nickname = custom_nickname;
        OnlineServerConfig.custom_avatar = custom_avatar;
    }

    public static void setCustom_id(String custom_id) {
        OnlineServerConfig.custom_id = custom_id;
    }

    public static void setCustom_nickname(String custom_nickname) {
        OnlineServerConfig.custom_nickname = custom_nickname;
    }

    public static void setCustom_avatar(String custom_avatar) {
        OnlineServerConfig.custom_avatar = custom_avatar;
    }
}
