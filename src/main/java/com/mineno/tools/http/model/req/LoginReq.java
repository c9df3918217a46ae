/*
 * Request body for third-party sign-in, filled through setters before it is sent.
 */
package com.mineno.tools.http.model.req;

/**
 * Sign-in with a third-party account: userType 2 WeChat, 3 QQ (AppConfig.LOGIN_TYPE_*).
 */
public class LoginReq {
    private String avatar;
    private String nickname;
    private int userType;
    private String openid;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    @Override
    public String toString() {
        // toString prints the type, nickname and openid but leaves out the avatar.
        return "LoginReq{userType=" + userType + ", nickname='" + nickname + "', openid='" + openid + "'}";
    }
}
