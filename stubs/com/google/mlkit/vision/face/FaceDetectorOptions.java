// Stand-in for Google ML Kit face detection, written from the app's callers (not the real library).
package com.google.mlkit.vision.face;

import java.util.concurrent.Executor;

public class FaceDetectorOptions {
    public static final int PERFORMANCE_MODE_FAST = 1;
    public static final int PERFORMANCE_MODE_ACCURATE = 2;
    public static final int LANDMARK_MODE_NONE = 1;
    public static final int LANDMARK_MODE_ALL = 2;

    final int performanceMode;
    final int landmarkMode;
    final boolean trackingEnabled;
    final float minFaceSize;
    final Executor executor;

    private FaceDetectorOptions(Builder b) {
        performanceMode = b.performanceMode;
        landmarkMode = b.landmarkMode;
        trackingEnabled = b.trackingEnabled;
        minFaceSize = b.minFaceSize;
        executor = b.executor;
    }

    public static class Builder {
        private int performanceMode = PERFORMANCE_MODE_FAST;
        private int landmarkMode = LANDMARK_MODE_NONE;
        private boolean trackingEnabled;
        private float minFaceSize = 0.1f;
        private Executor executor;

        public Builder setPerformanceMode(int mode) {
            performanceMode = mode;
            return this;
        }

        /** Landmarks are not computed by the stand-in; the mode is kept only. */
        public Builder setLandmarkMode(int mode) {
            landmarkMode = mode;
            return this;
        }

        public Builder setExecutor(Executor executor) {
            this.executor = executor;
            return this;
        }

        public Builder enableTracking() {
            trackingEnabled = true;
            return this;
        }

        /** The smallest face wanted, as the ratio of the face's width to the image's width. */
        public Builder setMinFaceSize(float size) {
            minFaceSize = size;
            return this;
        }

        public FaceDetectorOptions build() {
            return new FaceDetectorOptions(this);
        }
    }
}
