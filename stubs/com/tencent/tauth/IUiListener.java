/* Stand-in for the QQ SDK's listener interface (QQ sign-in stand-in; not the SDK's code). */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
