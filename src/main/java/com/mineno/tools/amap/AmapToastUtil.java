/*
 * Shows long Toasts and turns AMap service result codes into readable Chinese messages. showerror
 * maps each known code to a message by throwing an AMapException that carries it. Its own catch
 * block then shows the exception's message in a Toast and writes a boxed block to the log. Unknown
 * codes show a generic failure Toast with the code and are logged the same way. A static
 * initializer builds LINE, an 80-character row of "=" used as the top and bottom border by
 * logError. All output goes through print to Log at info level under TAG.
 */
package com.mineno.tools.amap;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.amap.api.services.core.AMapException;

/*
 * 业务JAVA类，用来弹Toast和解析错误码
 */
public class AmapToastUtil {

    /**
     * LENGTH sets the width of LINE. The literal 78 in printLog equals this width minus the two
     * BOARD_CHAR borders.
     */
    static final int LENGTH = 80;
    static final String BOARD_CHAR = "|";
    static final String LINE_CHAR = "=";

    public static final String TAG = "AMAP_ERROR";

    /**
     * LINE is filled once, when the class loads, by the static block below, before any method can
     * read it.
     */
    static String LINE;
    static {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < LENGTH; ++i) {
            builder.append(LINE_CHAR);
        }
        LINE = builder.toString();
    }

    /**
     * 弹出Toast显示内容
     */
    public static void show(Context context, String msg){
        // The passed context must be non-null, since getApplicationContext is called on it.
        Toast.makeText(context.getApplicationContext(),msg,Toast.LENGTH_LONG).show();
    }

    public static void show (Context context,int resId) {
        Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_LONG).show();
    }

    /**
     * 根据错误码弹出Toast，显示详细错误内容
     */
    public static void showerror( Context context, int rCode) {
        // Each known code throws an exception that the catch below handles, so every mapped
        // message reaches the Toast and logError through one path. For example, rCode 1004 throws
        // with "访问已超出日访问量", and the catch shows that text and logs it with code 1004.
        try {
            if (rCode == 2100) {
                throw new AMapException("找不到对应的userid信息,请检查您提供的userid是否存在");
            } else if (rCode == 2101) {
                throw new AMapException("App key未开通“附近”功能,请注册附近KEY");
            } else if (rCode == 4000) {
                throw new AMapException("短串分享认证失败");
            } else if (rCode == 4001) {
                throw new AMapException("短串请求失败");
            } else if (rCode == 1001) {
                throw new AMapException("用户签名未通过");
            } else if (rCode == 1002) {
                throw new AMapException("用户key不正确或过期");
            } else if (rCode == 1003) {
                throw new AMapException("请求服务不存在");
            } else if (rCode == 1004) {
                throw new AMapException("访问已超出日访问量");
            } else if (rCode == 1005) {
                throw new AMapException("用户访问过于频繁");
            } else if (rCode == 1006) {
                throw new AMapException("用户IP无效");
            } else if (rCode == 1007) {
                throw new AMapException("用户域名无效");
            } else if (rCode == 1008) {
                throw new AMapException("用户MD5安全码未通过");
            } else if (rCode == 1009) {
                throw new AMapException("请求key与绑定平台不符");
            } else if (rCode == 1010) {
                throw new AMapException("IP访问超限");
            } else if (rCode == 1011) {
                throw new AMapException("服务不支持https请求");
            } else if (rCode == 1012) {
                throw new AMapException("权限不足，服务请求被拒绝");
            } else if (rCode == 1013) {
                throw new AMapException("开发者删除了key，key被删除后无法正常使用");
            } else if (rCode == 1806) {
                throw new AMapException("http或socket连接失败 - ConnectionException");
            } else if (rCode == 1100) {
                throw new AMapException("请求服务响应错误");
            } else if (rCode == 1101) {
                throw new AMapException("引擎返回数据异常");
            } else if (rCode == 1102) {
                throw new AMapException("服务端请求链接超时");
            } else if (rCode == 1103) {
                throw new AMapException("读取服务结果超时");
            } else if (rCode == 1200) {
                throw new AMapException("请求参数非法");
            } else if (rCode == 1201) {
                throw new AMapException("缺少必填参数");
            } else if (rCode == 1202) {
                throw new AMapException("请求协议非法");
            } else if (rCode == 1203) {
                throw new AMapException("其他未知错误");
            } else if (rCode == 1800) {
                throw new AMapException("没有对应的错误");
            } else if (rCode == 1801) {
                throw new AMapException("协议解析错误 - ProtocolException");
            } else if (rCode == 1802) {
                throw new AMapException("socket 连接超时 - SocketTimeoutException");
            } else if (rCode == 1803) {
                throw new AMapException("url异常 - MalformedURLException");
            } else if (rCode == 1804) {
                throw new AMapException("未知主机 - UnKnowHostException");
            } else if (rCode == 1900) {
                throw new AMapException("未知错误");
            } else if (rCode == 1901) {
                throw new AMapException("无效的参数 - IllegalArgumentException");
            } else if (rCode == 1902) {
                throw new AMapException("IO 操作异常 - IOException");
            } else if (rCode == 1903) {
                throw new AMapException("空指针异常 - NullPointException");
            } else if (rCode == 2000) {
                throw new AMapException("tableID格式不正确不存在");
            } else if (rCode == 2001) {
                throw new AMapException("ID不存在");
            } else if (rCode == 2002) {
                throw new AMapException("服务器维护中");
            } else if (rCode == 2003) {
                throw new AMapException("key对应的tableID不存在");
            } else if (rCode == 2200) {
                throw new AMapException("已开启自动上传");
            } else if (rCode == 2201) {
                throw new AMapException("USERID非法");
            } else if (rCode == 2202) {
                throw new AMapException("NearbyInfo对象为空");
            } else if (rCode == 2203) {
                throw new AMapException("两次单次上传的间隔低于7秒");
            } else if (rCode == 2204) {
                throw new AMapException("Point为空，或与前次上传的相同");
            } else if (rCode == 3000) {
                throw new AMapException("规划点（包括起点、终点、途经点）不在中国陆地范围内");
            } else if (rCode == 3001) {
                throw new AMapException("规划点（起点、终点、途经点）附近搜不到路");
            } else if (rCode == 3002) {
                throw new AMapException("路线计算失败，通常是由于道路连通关系导致");
            } else if (rCode == 3003) {
                throw new AMapException("起点终点距离过长");
            } else {
                // This branch is reached only by codes missing from the chain above. It uses the
                // passed context directly, not its application context. For example, rCode 9999
                // shows "查询失败：9999" and logs "查询失败" with code 9999.
                Toast.makeText(context, "查询失败：" + rCode, Toast.LENGTH_LONG)
                        .show();
                logError("查询失败", rCode);
            }
        } catch (Exception e) {
            Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            logError(e.getMessage(), rCode);
        }
    }

    /**
     * 错误信息打印
     */
    private static void logError(String msg, int errorCode) {
        print(LINE);
        print("                                   错误信息                                     ");
        print(LINE);
        print(msg);
        print("错误码: " + errorCode);
        print("                                                                               ");
        print("如果需要更多信息，请根据错误码到以下地址进行查询");
        print("  http://lbs.amap.com/api/android-sdk/guide/map-tools/error-code/");
        print("如若仍无法解决问题，请将全部log信息提交到工单系统，多谢合作");
        print(LINE);
    }

    /**
     * Frames a message between "|" borders at a fixed inner width of 78. Shorter text is padded
     * with spaces on the right. Longer text prints its first 78 characters, and the rest goes
     * through printLog again. For example, 100 characters give one full line, then a 22-character
     * line padded with 56 spaces.
     */
    private static void printLog(String msg) {
        int strLength = msg.length();

        if (strLength < 78) {
            int emptyLength = 78 - msg.length();

            StringBuilder builder = new StringBuilder();
            builder.append(BOARD_CHAR).append(msg);
            for (int i = 0; i < emptyLength; ++i) {
                builder.append(" ");
            }
            builder.append(BOARD_CHAR);

            print(builder.toString());
        } else {
            String print = BOARD_CHAR + msg.substring(0, 78) + BOARD_CHAR;
            print(print);

            String surplus = msg.substring(78);
            printLog(surplus);
        }
    }

    /**
     * Every log line uses the info level with tag AMAP_ERROR, so the whole block can be filtered
     * by that tag.
     */
    private static void print(String msg) {
        Log.i(TAG, msg);
    }
}
