// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): written from the app's callers,
// not the real library.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps one content view. Pulling the content down while it is scrolled to its top moves it down by
 * half the finger's travel; releasing beyond the trigger distance starts a refresh (state Refreshing,
 * listener called), which holds the content at the trigger distance until finishRefresh.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private RefreshState state = RefreshState.None;
    private OnRefreshListener refreshListener;
    private final int touchSlop;
    private final float triggerDistance;
    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * getResources().getDisplayMetrics().density;
    }

    @NonNull
    @Override
    public RefreshState getState() {
        return state;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (state == RefreshState.Refreshing) {
            return false;
        }
        // The content jumps straight to the trigger distance, where the real layout animates its
        // header open before refreshing.
        moveContent(triggerDistance);
        setState(RefreshState.Refreshing);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // The content snaps back at once, where the real layout animates its header closed.
        moveContent(0f);
        setState(RefreshState.None);
        return this;
    }

    /** Refreshing starts at once; the listener is called from the message queue, as after a header animation. */
    private void setState(RefreshState newState) {
        state = newState;
        if (newState == RefreshState.Refreshing) {
            post(() -> {
                if (state == RefreshState.Refreshing && refreshListener != null) {
                    refreshListener.onRefresh(this);
                }
            });
        }
    }

    /**
     * Only this first child is ever moved; the real layout also places a header view above it.
     */
    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private void moveContent(float offset) {
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (state == RefreshState.Refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                View content = content();
                boolean atTop = content == null || !content.canScrollVertically(-1);
                if (atTop && ev.getY() - downY > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        float offset = Math.max(0f, (ev.getY() - downY) / 2);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveContent(offset);
                state = offset >= triggerDistance ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh;
                return true;
            case MotionEvent.ACTION_UP:
                dragging = false;
                if (offset >= triggerDistance) {
                    autoRefresh();
                } else {
                    finishRefresh();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                finishRefresh();
                return true;
            default:
                return true;
        }
    }
}
