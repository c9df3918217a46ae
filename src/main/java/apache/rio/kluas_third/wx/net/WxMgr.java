/*
 * Turns a WeChat SDK response into a call on a WXchatListener, and for a successful login also
 * runs the two-step OAuth exchange. handlerResp labels the response by its type and maps errCode
 * to a failure message. On login success it instead takes the authorization code and calls
 * getWxUserToken. That method fetches an access token on the thread pool and chains into
 * getWxUserInfo, which fetches the user profile the same way and ends in onLoginSuccess or
 * onFailed. Listener calls from these two HTTP steps come from the thread running each WxHttpTask,
 * not from the caller's thread.
 */
package apache.rio.kluas_third.wx.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import apache.rio.kluas_third.Lg;
import apache.rio.kluas_third.threadpool.ThreadPoolMgr;
import apache.rio.kluas_third.wx.WXchatListener;
import apache.rio.kluas_third.wx.bean.WXAccessTokenEntity;
import apache.rio.kluas_third.wx.bean.WXBaseRespEntity;
import apache.rio.kluas_third.wx.bean.WXUserInfo;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WxMgr {
    private static final String TAG = "WxMgr";
    /**
     * volatile lets the double-checked lock in get publish a fully constructed instance to other
     * threads.
     */
    private static volatile WxMgr instance;

    public static WxMgr get() {
        if (instance == null) {
            synchronized (WxMgr.class) {
                if (instance == null) {
                    instance = new WxMgr();
                }
            }
        }
        return instance;
    }

    public void handlerResp(String appId, String appSecret, Context context, BaseResp resp, WXchatListener callBack) {
        String tips = "";
        // The type only picks the label used in the messages below. An unlisted type leaves the
        // label empty.
        switch (resp.getType()) {
            case 1://登录
                tips = "登录";
                break;

            case 5://支付
                tips = "支付";
                break;

            case 2://分享
                tips = "分享";
                break;
            default:
                break;
        }
        Lg.d("WxRequest", TAG + "--handlerResp,result :" + tips);

        String result;
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = "" + tips + "成功！";
                //求得解析后的BaseResp的对象
                if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    // resp is round-tripped through JSON into WXBaseRespEntity so its code can be
                    // read through getCode without casting resp.
                    String baseStr = new Gson().toJson(resp);
                    Lg.d(TAG, "baseStr = " + baseStr);
                    WXBaseRespEntity baseResp = new Gson().fromJson(baseStr, WXBaseRespEntity.class);
                    getWxUserToken(appId, appSecret, baseResp.getCode(), callBack);
                    // Returns early because the listener is notified later, by the token and
                    // user-info requests.
                    return;
                }
                callBack.onSuccess(result);
                return;

            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = "" + tips + "取消！";
                break;

            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = "" + tips + "被拒绝！";
                break;

            case BaseResp.ErrCode.ERR_COMM:
                result = "" + tips + "异常！";
                break;

            case BaseResp.ErrCode.ERR_UNSUPPORT:
                result = "该设备不支持此操作！";
                break;

            case BaseResp.ErrCode.ERR_SENT_FAILED:
                result = "" + tips + "失败！";
                break;

            default:
                result = "" + tips + "异常！";
                break;
        }

        // A cancel reports only the text. Every other failure appends the code, e.g. a failed
        // share gives "分享失败！错误码：" followed by errCode.
        if (resp.errCode != BaseResp.ErrCode.ERR_USER_CANCEL) {
            result = result + "错误码：" + resp.errCode;
        }
        callBack.onFailed(new Exception(result));
    }

    /**
     * 获取接口调用凭证
     *
     * @param code 填写第一步获取的code参数
     */
    public void getWxUserToken(String appId, String appSecret, String code, WXchatListener listener) {
        // appId, appSecret and code are placed into the query as they are, without URL encoding.
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?" +
                "grant_type=authorization_code&" +
                "appid=" + appId + "&secret=" + appSecret + "&code=" + code;

        // 日志中不输出 secret
        Log.d("WxRequest", TAG + "--getWxUserToken,url :" + "https://api.weixin.qq.com/sns/oauth2/access_token?" +
                "grant_type=authorization_code&" +
                "appid=" + appId + "&secret=***" + "&code=" + code);

        WxHttpTask getTokenTask = new WxHttpTask(url, new WxHttpTask.CallBack() {
            @Override
            public void onRequestComplete(String result) {
                WXAccessTokenEntity wxAccessTokenEntity = new Gson().fromJson(result, WXAccessTokenEntity.class);
                Log.d("WxRequest", TAG + "--getWxUserToken,result :" + wxAccessTokenEntity);
                // Only a non-null parse result moves on to the user-info step. Empty or "null"
                // fields inside it are caught there by isParamsEmpty.
                if (wxAccessTokenEntity != null) {
                    getWxUserInfo(wxAccessTokenEntity.getAccess_token(), wxAccessTokenEntity.getOpenid(), listener);
                }
            }
        });
        ThreadPoolMgr.get().getThreadPool().execute(getTokenTask);
    }

    /**
     * 获取微信用户信息
     *
     * @param accessToken //调用凭证
     * @param openId      //普通用户的标识，对当前开发者帐号唯一
     */
    public void getWxUserInfo(String accessToken, String openId, WXchatListener listener) {
        // A missing token or openId, such as from an error body that parsed without them, fails at
        // once and sends no request.
        if (isParamsEmpty(accessToken, openId)) {
            Log.d("WxRequest", TAG + "--getWxUserInfo,token :" + accessToken + ", openId : " + openId);
            listener.onFailed(new Exception("获取微信授权凭证失败！"));
            return;
        }
        String url = "https://api.weixin.qq.com/sns/userinfo?" +
                "access_token=" + accessToken + "&openid=" + openId;
        // 日志中不输出 access_token
        Log.d("WxRequest", TAG + "--getWxUserInfo,url :" + "https://api.weixin.qq.com/sns/userinfo?" +
                "access_token=***" + "&openid=" + openId);

        WxHttpTask getWxUserTask = new WxHttpTask(url, new WxHttpTask.CallBack() {
            @Override
            public void onRequestComplete(String result) {
                WXUserInfo userInfo = new Gson().fromJson(result, WXUserInfo.class);

                Log.d("WxRequest", TAG + "--getWxUserInfo,msg :" + result);
                // A null body parses to null and fails on the first check, before contains is
                // reached. A body that parsed but carries an "errcode" key also counts as a
                // failure.
                if (userInfo == null || result.contains("\"errcode\"")) {
                    listener.onFailed(new Exception("获取微信用户信息失败！"));
                    return;
                }
                listener.onLoginSuccess(userInfo);
            }
        });
        ThreadPoolMgr.get().getThreadPool().execute(getWxUserTask);
    }

    /**
     * Treats the literal text "null", in any letter case, the same as an empty or null value.
     */
    private boolean isParamsEmpty(String token, String openId) {
        return TextUtils.isEmpty(token) || TextUtils.isEmpty(openId) ||
                "null".equalsIgnoreCase(token) || "null".equalsIgnoreCase(openId);
    }
}
