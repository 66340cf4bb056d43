// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): written from the app's callers,
// not the real library.
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    @NonNull
    RefreshState getState();

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    /** Enters Refreshing and calls the refresh listener; false when already refreshing. */
    boolean autoRefresh();

    /** Leaves Refreshing and puts the content back. */
    RefreshLayout finishRefresh();
}
