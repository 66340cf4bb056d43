// Stand-in for the Pangle (CSJ/GroMore) ads SDK, written from the app's callers (not the real SDK).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shared parts of the stand-in ads. Every ad view is a FrameLayout reading "AD" with a corner
 * control a user (or a test, through findViewWithTag) clicks: tag "tt_ad_dislike" on banner and
 * feed ads, "tt_ad_close" on full-screen and reward ads, "tt_splash_skip" on the splash ad.
 */
final class StandInAds {
    static final int ERROR_CODE = 40000;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandInAds() {
    }

    static void post(Runnable r) {
        MAIN.post(r);
    }

    static void postDelayed(Runnable r, long delayMillis) {
        MAIN.postDelayed(r, delayMillis);
    }

    static void cancel(Runnable r) {
        MAIN.removeCallbacks(r);
    }

    static FrameLayout adView(Context context, String controlText, String controlTag, Runnable onControl) {
        FrameLayout root = new FrameLayout(context);
        TextView label = new TextView(context);
        label.setText("AD");
        label.setGravity(Gravity.CENTER);
        root.addView(label, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        TextView control = new TextView(context);
        control.setText(controlText);
        control.setTag(controlTag);
        control.setOnClickListener(v -> onControl.run());
        root.addView(control, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return root;
    }

    /** Runs onShow on the main looper the first time the view is attached to a window. */
    static void onFirstShow(View view, Runnable onShow) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                post(onShow);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** Full-screen ads: the ad view laid over the whole activity window. */
    static View showOver(Activity activity, Runnable onClose, Runnable onClick) {
        FrameLayout view = adView(activity, "×", "tt_ad_close", onClose);
        view.setOnClickListener(v -> onClick.run());
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
