/*
 * Only onFailed is required; onSuccess and onLoginSuccess are empty by default, so a caller that
 * ignores them gets no signal.
 */
package apache.rio.kluas_third.wx;

import apache.rio.kluas_third.wx.bean.WXUserInfo;

/**
 * Result of a WeChat login, pay or share. Callers override what they need.
 */
public abstract class WXchatListener {

    public abstract void onFailed(Exception e);

    public void onSuccess(String msg) {
    }

    public void onLoginSuccess(WXUserInfo userInfo) {
    }
}
