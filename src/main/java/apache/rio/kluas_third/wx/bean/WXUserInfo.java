/*
 * Exposes openid, nickname and avatar address through getters; sex is an int that stays 0 when
 * absent, and unionid appears neither in a getter nor in toString.
 */
package apache.rio.kluas_third.wx.bean;

/**
 * Reply of WeChat's sns/userinfo.
 */
public class WXUserInfo {
    private String openid;
    private String nickname;
    private int sex;
    private String headimgurl;
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    @Override
    public String toString() {
        return "WXUserInfo{openid='" + openid + "', nickname='" + nickname + "', sex=" + sex
                + ", headimgurl='" + headimgurl + "'}";
    }
}
