// Stand-in for the Pangle (CSJ/GroMore) ads SDK, written from the app's callers (not the real SDK).
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public final class AdSlot {
    private final Builder b;

    private AdSlot(Builder b) {
        this.b = b;
    }

    public String getCodeId() {
        return b.codeId;
    }

    public int getImgAcceptedWidth() {
        return b.width;
    }

    public int getImgAcceptedHeight() {
        return b.height;
    }

    public int getAdCount() {
        return b.adCount;
    }

    public int getOrientation() {
        return b.orientation;
    }

    public MediationAdSlot getMediationAdSlot() {
        return b.mediationAdSlot;
    }

    public static final class Builder {
        private String codeId;
        private int width;
        private int height;
        private int adCount = 1;
        private int orientation = TTAdConstant.VERTICAL;
        private MediationAdSlot mediationAdSlot;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAdCount(int count) {
            this.adCount = Math.max(1, Math.min(3, count));
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setMediationAdSlot(MediationAdSlot slot) {
            this.mediationAdSlot = slot;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
