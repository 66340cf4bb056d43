// Stand-in for Google ML Kit face detection, written from the app's callers (not the real library).
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;

/**
 * Stores a bitmap and its rotation, accepting any multiple of 90 where ML Kit allows only 0, 90,
 * 180 or 270.
 */
public class InputImage {
    private final Bitmap bitmap;
    private final int rotationDegrees;

    private InputImage(Bitmap bitmap, int rotationDegrees) {
        this.bitmap = bitmap;
        this.rotationDegrees = rotationDegrees;
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        if (rotationDegrees % 90 != 0) throw new IllegalArgumentException("rotationDegrees must be a multiple of 90");
        return new InputImage(bitmap, rotationDegrees);
    }

    public Bitmap getBitmapInternal() {
        return bitmap;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }
}
