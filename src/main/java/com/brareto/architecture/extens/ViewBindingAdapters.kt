/*
 * Data-binding adapters that turn a Boolean layout attribute into a view visibility.
 */
package com.brareto.architecture.extens

import android.view.View
import androidx.databinding.BindingAdapter

object ViewBindingAdapters {

    /**
     * A null value counts as false, so the view is hidden.
     */
    @BindingAdapter(value = ["showOrGone"])
    @JvmStatic
    fun setShowOrGone(view: View, show: Boolean?) {
        view.visibility = if (show == true) View.VISIBLE else View.GONE
    }

    /**
     * INVISIBLE keeps the view's layout space, unlike showOrGone.
     */
    @BindingAdapter(value = ["showOrInvisible"])
    @JvmStatic
    fun setShowOrInvisible(view: View, show: Boolean?) {
        view.visibility = if (show == true) View.VISIBLE else View.INVISIBLE
    }

    /**
     * This adapter takes a non-null Boolean and hides the view with GONE.
     */
    @BindingAdapter(value = ["visible"])
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
