// Stand-in for Google ML Kit face detection, written from the app's callers (not the real library).
package com.google.mlkit.vision.face;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * A plain detector: skin-toned pixels (a YCbCr skin rule) are grouped into connected regions; each
 * region wide enough (minFaceSize) and solid enough (at least half of its box) is a face, its box
 * the face's bounding box. A region that touches the picture's edge goes on past it, so its box
 * reaches one sampling step beyond that edge. Faces come largest first. The roll (Z angle) is the
 * tilt of an elongated region's long axis from upright (its second moments); X and Y are not
 * estimated (0).
 */
public class FaceDetector implements Closeable {
    /** Pixels are sampled on a grid of about this many cells along the longer side. */
    private static final int GRID = 160;
    private static final float MIN_FILL = 0.5f;
    /** A region's variance along its long axis must be this many times that across it to give a roll. */
    private static final double MIN_ELONGATION = 1.2;

    private final FaceDetectorOptions options;
    private volatile boolean closed;

    FaceDetector(FaceDetectorOptions options) {
        this.options = options;
    }

    public Task<List<Face>> process(InputImage image) {
        TaskCompletionSource<List<Face>> source = new TaskCompletionSource<>();
        Executor executor = options.executor != null ? options.executor
                : command -> new Thread(command, "face-detection").start();
        executor.execute(() -> {
            try {
                if (closed) throw new IllegalStateException("detector is closed");
                source.setResult(detect(upright(image)));
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    @Override
    public void close() {
        closed = true;
    }

    private static Bitmap upright(InputImage image) {
        Bitmap bitmap = image.getBitmapInternal();
        if (image.getRotationDegrees() == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(image.getRotationDegrees());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private List<Face> detect(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int step = Math.max(1, Math.max(width, height) / GRID);
        int gw = (width + step - 1) / step;
        int gh = (height + step - 1) / step;
        boolean[] skin = new boolean[gw * gh];
        int[] row = new int[width];
        for (int gy = 0; gy < gh; gy++) {
            bitmap.getPixels(row, 0, width, 0, gy * step, width, 1);
            for (int gx = 0; gx < gw; gx++) skin[gy * gw + gx] = isSkin(row[gx * step]);
        }

        List<Rect> boxes = new ArrayList<>();
        Map<Rect, Float> rolls = new IdentityHashMap<>();
        boolean[] seen = new boolean[skin.length];
        int[] queue = new int[skin.length];
        for (int start = 0; start < skin.length; start++) {
            if (!skin[start] || seen[start]) continue;
            int head = 0, tail = 0, count = 0;
            int minX = gw, minY = gh, maxX = -1, maxY = -1;
            double sx = 0, sy = 0, sxx = 0, syy = 0, sxy = 0;
            queue[tail++] = start;
            seen[start] = true;
            while (head < tail) {
                int cell = queue[head++];
                int x = cell % gw, y = cell / gw;
                count++;
                sx += x;
                sy += y;
                sxx += (double) x * x;
                syy += (double) y * y;
                sxy += (double) x * y;
                minX = Math.min(minX, x);
                maxX = Math.max(maxX, x);
                minY = Math.min(minY, y);
                maxY = Math.max(maxY, y);
                int[] next = {x > 0 ? cell - 1 : -1, x < gw - 1 ? cell + 1 : -1, y > 0 ? cell - gw : -1, y < gh - 1 ? cell + gw : -1};
                for (int n : next) {
                    if (n >= 0 && skin[n] && !seen[n]) {
                        seen[n] = true;
                        queue[tail++] = n;
                    }
                }
            }
            int boxCells = (maxX - minX + 1) * (maxY - minY + 1);
            Rect box = new Rect(minX == 0 ? -step : minX * step, minY == 0 ? -step : minY * step,
                    maxX == gw - 1 ? width + step : (maxX + 1) * step, maxY == gh - 1 ? height + step : (maxY + 1) * step);
            if (box.width() >= options.minFaceSize * width && count >= MIN_FILL * boxCells) {
                boxes.add(box);
                rolls.put(box, roll(sx / count, sy / count, sxx / count, syy / count, sxy / count));
            }
        }
        boxes.sort((a, b) -> Integer.compare(b.width() * b.height(), a.width() * a.height()));

        List<Face> faces = new ArrayList<>();
        for (int i = 0; i < boxes.size(); i++) {
            faces.add(new Face(boxes.get(i), options.trackingEnabled ? i : null, 0f, 0f, rolls.get(boxes.get(i))));
        }
        return faces;
    }

    /** Degrees the long axis leans from upright, positive counter-clockwise; 0 for a roundish region. */
    private static float roll(double mx, double my, double mxx, double myy, double mxy) {
        double vx = mxx - mx * mx, vy = myy - my * my, cxy = mxy - mx * my;
        double spread = Math.sqrt((vx - vy) * (vx - vy) + 4 * cxy * cxy);
        double along = (vx + vy + spread) / 2, across = (vx + vy - spread) / 2;
        if (along < MIN_ELONGATION * across) return 0f;
        // the long axis's angle from the x axis (y pointing down), then its lean from the vertical
        double axis = Math.toDegrees(0.5 * Math.atan2(2 * cxy, vx - vy));
        return (float) (axis > 0 ? 90 - axis : -90 - axis);
    }

    /** Chai and Ngan's skin rule in YCbCr, leaving out dark and transparent pixels. */
    private static boolean isSkin(int argb) {
        if ((argb >>> 24) < 128) return false;
        int r = (argb >> 16) & 0xff, g = (argb >> 8) & 0xff, b = argb & 0xff;
        double y = 0.299 * r + 0.587 * g + 0.114 * b;
        double cb = 128 - 0.168736 * r - 0.331264 * g + 0.5 * b;
        double cr = 128 + 0.5 * r - 0.418688 * g - 0.081312 * b;
        return y > 40 && cb >= 77 && cb <= 127 && cr >= 133 && cr <= 173;
    }
}
