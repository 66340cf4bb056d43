// Stand-in for the Pangle (CSJ/GroMore) ads SDK, written from the app's callers (not the real SDK).
package com.bytedance.sdk.openadsdk.mediation.manager;

/** No bidding happens in the stand-in, so the eCPM of a shown ad is "0". */
public class MediationBaseManager {
    public MediationAdEcpmInfo getShowEcpm() {
        return new MediationAdEcpmInfo("0");
    }
}
