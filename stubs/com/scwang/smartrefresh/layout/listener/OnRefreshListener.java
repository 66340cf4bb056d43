// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): written from the app's callers,
// not the real library.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Called when the layout enters the Refreshing state. */
public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
