// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): written from the app's callers,
// not the real library.
package com.scwang.smartrefresh.layout.constant;

/** Where the header of a refresh layout stands. */
public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing
}
