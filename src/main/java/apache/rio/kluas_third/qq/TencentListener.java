/*
 * Only onFailed must be implemented; onLoginSuccess and onSuccess do nothing by default, so
 * outcomes a caller does not override are silently dropped.
 */
package apache.rio.kluas_third.qq;

import apache.rio.kluas_third.qq.bean.QQUserInfo;

/**
 * Result of a QQ login or share started through TencentHelper. Callers override what they need.
 */
public abstract class TencentListener {

    public abstract void onFailed(Exception e);

    public void onLoginSuccess(QQUserInfo userInfo, String openId) {
    }

    public void onSuccess(String msg) {
    }
}
