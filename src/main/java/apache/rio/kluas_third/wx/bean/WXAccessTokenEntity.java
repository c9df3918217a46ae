/*
 * Only the access token and openid can be read; refresh_token has no getter, and toString leaves
 * both tokens out, printing only expires_in, openid and scope.
 */
package apache.rio.kluas_third.wx.bean;

/**
 * Reply of WeChat's sns/oauth2/access_token.
 */
public class WXAccessTokenEntity {
    private String access_token;
    private int expires_in;
    private String refresh_token;
    private String openid;
    private String scope;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    @Override
    public String toString() {
        return "WXAccessTokenEntity{expires_in=" + expires_in + ", openid='" + openid + "', scope='" + scope + "'}";
    }
}
