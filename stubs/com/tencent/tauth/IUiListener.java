// Stand-in for the Tencent QQ Connect (tauth) sign-in SDK, written from the app's callers (not the real SDK).
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
