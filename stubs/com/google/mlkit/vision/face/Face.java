// Stand-in for Google ML Kit face detection, written from the app's callers (not the real library).
package com.google.mlkit.vision.face;

import android.graphics.Rect;

public class Face {
    private final Rect boundingBox;
    private final Integer trackingId;
    private final float headEulerAngleX;
    private final float headEulerAngleY;
    private final float headEulerAngleZ;

    Face(Rect boundingBox, Integer trackingId, float headEulerAngleX, float headEulerAngleY, float headEulerAngleZ) {
        this.boundingBox = boundingBox;
        this.trackingId = trackingId;
        this.headEulerAngleX = headEulerAngleX;
        this.headEulerAngleY = headEulerAngleY;
        this.headEulerAngleZ = headEulerAngleZ;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    /** Null unless the detector was built with enableTracking(). */
    public Integer getTrackingId() {
        return trackingId;
    }

    public float getHeadEulerAngleX() {
        return headEulerAngleX;
    }

    public float getHeadEulerAngleY() {
        return headEulerAngleY;
    }

    public float getHeadEulerAngleZ() {
        return headEulerAngleZ;
    }
}
