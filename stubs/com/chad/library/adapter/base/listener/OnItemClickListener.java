// Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library): written from the app's callers,
// not the real library.
package com.chad.library.adapter.base.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

/** Called with the adapter, the clicked row view and its position. */
public interface OnItemClickListener {
    void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
}
