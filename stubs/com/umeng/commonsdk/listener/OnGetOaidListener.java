// Stand-in for the Umeng analytics SDK, written from the app's callers (not the real SDK).
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
