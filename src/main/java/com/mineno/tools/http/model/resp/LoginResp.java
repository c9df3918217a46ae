/*
 * Read-only account reply parsed from the server, exposing the id, type, token, names, avatar and
 * VIP state.
 */
package com.mineno.tools.http.model.resp;

/**
 * The account the server answers with on appStart, login, quit and getUserInfo: a visitor
 * (userType 0) or a signed-in user (1 mobile, 2 WeChat, 3 QQ), its token and VIP state.
 */
public class LoginResp {
    /**
     * The id is Long rather than long, so an absent id stays null.
     */
    private Long id;
    private int userType;
    private String token;
    private String nickname;
    private String avatar;
    private boolean vip;
    private String vipExpireDate;

    public Long getId() {
        return id;
    }

    public int getUserType() {
        return userType;
    }

    public String getToken() {
        return token;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isVip() {
        return vip;
    }

    public String getVipExpireDate() {
        return vipExpireDate;
    }

    @Override
    public String toString() {
        // The token and avatar are left out of this text.
        return "LoginResp{id=" + id + ", userType=" + userType + ", nickname='" + nickname
                + "', vip=" + vip + ", vipExpireDate='" + vipExpireDate + "'}";
    }
}
