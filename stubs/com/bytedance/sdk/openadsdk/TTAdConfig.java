// Stand-in for the Pangle (CSJ/GroMore) ads SDK, written from the app's callers (not the real SDK).
package com.bytedance.sdk.openadsdk;

/**
 * useMediation, supportMultiProcess, useTextureView, appName, titleBarTheme, allowShowNotify and
 * directDownloadNetworkType drop their argument in this stub, while the real SDK's builder keeps
 * them in the config it builds.
 */
public final class TTAdConfig {
    private final Builder b;

    private TTAdConfig(Builder b) {
        this.b = b;
    }

    public String getAppId() {
        return b.appId;
    }

    public boolean isDebug() {
        return b.debug;
    }

    public TTCustomController getCustomController() {
        return b.customController;
    }

    public static final class Builder {
        private String appId;
        private boolean debug;
        private TTCustomController customController;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder useMediation(boolean use) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public Builder useTextureView(boolean use) {
            return this;
        }

        public Builder appName(String name) {
            return this;
        }

        public Builder titleBarTheme(int theme) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            return this;
        }

        public Builder customController(TTCustomController controller) {
            this.customController = controller;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
