// Stand-in for the Tencent QQ Connect (tauth) sign-in SDK, written from the app's callers (not the real SDK).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * No QQ app is started: login() marks a login as pending, and the next onActivityResultData for
 * request 11101 answers it from the result Intent. A result of RESULT_CANCELED is a cancel; else
 * the extra {@link #KEY_RESPONSE} holds the auth JSON {"ret":0,"openid","access_token","expires_in"}
 * that QQ would return (a test crafts that Intent).
 */
public class Tencent {
    public static final int REQUEST_LOGIN = 11101;
    public static final String KEY_RESPONSE = "key_response";

    private static volatile boolean permissionGranted;
    private static Tencent pendingLogin;

    private final String appId;
    private String openId;
    private String accessToken;
    private long expiresAtMillis;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public static synchronized Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public String getAppId() {
        return appId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public boolean isSessionValid() {
        return accessToken != null && System.currentTimeMillis() < expiresAtMillis;
    }

    /** Returns 0 when the login is pending, -1 when it was refused (reported through onError). */
    public int login(Activity activity, String scope, IUiListener listener) {
        if (!permissionGranted) {
            listener.onError(new UiError(-1, "permission not granted", "call Tencent.setIsPermissionGranted(true) first"));
            return -1;
        }
        synchronized (Tencent.class) {
            pendingLogin = this;
        }
        return 0;
    }

    /** Returns false when the result is not the answer to a pending login. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        Tencent instance;
        synchronized (Tencent.class) {
            if (requestCode != REQUEST_LOGIN || pendingLogin == null) return false;
            instance = pendingLogin;
            pendingLogin = null;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
            return true;
        }
        String response = data == null ? null : data.getStringExtra(KEY_RESPONSE);
        if (response == null) {
            listener.onError(new UiError(-6, "no auth response", null));
            return true;
        }
        try {
            JSONObject json = new JSONObject(response);
            int ret = json.optInt("ret", -1);
            if (ret != 0) {
                listener.onError(new UiError(ret, json.optString("msg"), response));
                return true;
            }
            instance.openId = json.getString("openid");
            instance.accessToken = json.getString("access_token");
            instance.expiresAtMillis = System.currentTimeMillis() + json.getLong("expires_in") * 1000L;
            listener.onComplete(json);
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "bad auth response: " + e.getMessage(), response));
        }
        return true;
    }
}
