// Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library): written from the app's callers,
// not the real library.
package com.chad.library.adapter.base.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** A row holder whose row is bound to its generated data binding class. */
public class BaseDataBindingHolder<DB extends ViewDataBinding> extends BaseViewHolder {

    private final DB dataBinding;

    public BaseDataBindingHolder(@NonNull View view) {
        super(view);
        dataBinding = DataBindingUtil.bind(view);
    }

    /** The row's binding, or null when the row layout is not a data binding layout. */
    @Nullable
    public DB getDataBinding() {
        return dataBinding;
    }
}
