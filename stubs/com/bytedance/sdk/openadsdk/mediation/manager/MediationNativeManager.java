// Stand-in for the Pangle (CSJ/GroMore) ads SDK, written from the app's callers (not the real SDK).
package com.bytedance.sdk.openadsdk.mediation.manager;

/** Native ads of the stand-in are all express (template) ads. */
public class MediationNativeManager extends MediationBaseManager {
    public boolean isExpress() {
        return true;
    }
}
