/*
 * Wraps one private SharedPreferences file, "video_edit", behind typed put and get calls. The type
 * is chosen from the runtime class of the value or default. Free-use counters build on these:
 * hasFreeTimes reads a per-feature count stored as an int under one of the FREE_ keys, and
 * increaseTimesByType writes that count back plus one. Both use the application from the blankj
 * Utils.getApp. put writes synchronously with commit, while remove and clear go through the
 * reflective apply helper, which falls back to commit.
 */
package com.mineno.tools.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * @description Android 轻量级存储 SharedPreferences
 */

public class SPUtils {
    // 保存在手机里面的文件名
    private static final String FILE_NAME = "video_edit";
    /**
     * With 1, each feature key allows one use: count 0 gives true, and after one increase count 1
     * gives false.
     */
    public static final int MAX_FREE_TIMES = 1;            // 功能方法可用的次数
    public static String curType = "";
    //----启动次数-----
    public static final String LAUNCH_NUM = "LAUNCH_NUM";
    //----是否是第一次登录-----
    public static final String IS_FIRST = "is_first";
    //----是否已经登陆-----
    public static final String IS_LOGIN = "is_login";
    // 消除水印登录前缓存
    public static final String IS_Mark_ERASE_FIRST = "is_mark_erase_first";
    // 消除水印引导页第一次进入提示判断
    public static final String IS_Mark_ERASE_GUIDE_Not_SHOW = "is_mark_erase_guide_show_again";

    //----是否已经同意隐私协议-----
    public static final String IS_AGREE = "is_agree";
    //----登录信息-----
    public static final String LOGIN_INFO = "login_info";
    //----客服信息-----
    public static final String CUSTOMER_INFO = "customer_info";
    // 详情本地化
    public static final String COPY_ASSET = "copy_asset";

    // 分享平台类型
    public static final String SHARE_INFO = "share_info";

    // 视频功能 本地
    public static final String VIDEO_LOCAL_TIMES_REMAIN = "video_local_times_remain";
    // 视频功能  服务器
    // 限时免费达到的时间 or Vip 该字段代表次数
    public static final String VIDEO_SERVER_TIMES = "video_server_times";
    // 服务器统计次数
    public static final String VIDEO_SERVER_TIMES_USE = "video_server_times_use";

    //-------- 免费功能使用次数
    // 视频配乐
    public static final String FREE_AUDIO_BGM = "free_audio_bgm";
    // 视频合并
    public static final String FREE_AUDIO_MERGE = "free_audio_merge";
    // 音频裁剪
    public static final String FREE_AUDIO_CUT = "free_audio_cut";
    // 视频去背景音
    public static final String FREE_VIDEO_BACKGROUND = "free_video_background";
    // 视频区域截取
    public static final String FREE_VIDEO_REGION_CLIP = "free_video_region_clip";
    // 视频时间截取
    public static final String FREE_VIDEO_TIME_CLIP = "free_video_time_clip";
    // 视频添加水印
    public static final String FREE_VIDEO_WATER_ADD = "free_video_water_add";
    // 视频去水印
    public static final String FREE_VIDEO_WATER_REMOVE = "free_video_water_remove";
    // 图片添加水印
    public static final String FREE_IMG_WATER_ADD = "free_img_water_add";
    // 图片去水印
    public static final String FREE_IMG_WATER_REMOVE = "free_img_water_remove";
    // 链接去水印
    public static final String FREE_LINK_REMOVE_MARK = "free_link_remove_mark";
    // 长图拼接
    public static final String FREE_IMG_LONG = "free_img_long";


    public static boolean hasFreeTimes(String type) {
        // The Integer default makes get call getInt; if the key was stored as another type, getInt
        // throws ClassCastException.
        int times = (int) get(com.blankj.utilcode.util.Utils.getApp(), type, 0);
        return times < MAX_FREE_TIMES;
    }

    public static void increaseTimesByType(String type) {
        int times = (int) get(com.blankj.utilcode.util.Utils.getApp(), type, 0);
        // The count is read and written in two separate calls.
        put(com.blankj.utilcode.util.Utils.getApp(), type, times + 1);
    }

    /**
     * 保存数据的方法，我们需要拿到保存数据的具体类型，然后根据类型调用不同的保存方法
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // Branch order picks the typed setter by runtime class; the value must later be read back
        // with a default of the same class.
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other class is stored as its toString text, so it reads back only with a String
            // default; a null object throws NullPointerException here.
            editor.putString(key, object.toString());
        }
        // commit is synchronous and returns false on failure; it is retried once and the second
        // result is ignored.
        if (!editor.commit()) {
            editor.commit();
        }
    }

    /**
     * 获取保存的数据
     * 根据默认值的类型判断是何种类型
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        // The default's class decides which getter runs, for example get(ctx, key, 0L) calls
        // getLong.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }

        // A null default, or one of another class such as Double, returns null even when the key
        // exists.
        return null;
    }


    /**
     * remove()方法是用来移除SharedPreferences文件中保存的数据的
     */
    public static void remove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        // Unlike put, removal goes through apply when available, so it is written asynchronously.
        SharedPreferencesCompat.apply(editor);
    }


    /**
     * clear()方法是用来清除SharedPreferences文件的所有内容的
     */
    public static void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }


    /**
     * contains()方法是用来判断SharedPreferences文件中是否有自己想要的数据
     */
    public static boolean contains(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    /**
     * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类
     */
    private static class SharedPreferencesCompat {
        /**
         * Resolved once when the nested class first loads; null means the editor has no public
         * apply method.
         */
        private static final Method sApplyMethod = findApplyMethod();

        /**
         * 反射查找apply的方法
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        private static Method findApplyMethod() {
            try {
                Class clz = SharedPreferences.Editor.class;
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }

            return null;
        }


        /**
         * 如果找到则使用apply执行，否则使用commit
         */
        public static void apply(SharedPreferences.Editor editor) {
            // Reflection failures are swallowed so that control falls through to a synchronous
            // commit.
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            editor.commit();
        }
    }


}
