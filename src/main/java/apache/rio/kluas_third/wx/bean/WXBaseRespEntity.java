/*
 * Of the three fields only code has a getter, so state and errCode are never exposed.
 */
package apache.rio.kluas_third.wx.bean;

/**
 * Gson copy of SendAuth.Resp; only the auth code is read.
 */
public class WXBaseRespEntity {
    private String code;
    private String state;
    private int errCode;

    public String getCode() {
        return code;
    }
}
