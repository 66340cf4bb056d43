/*
 * Span that keeps the paint's link colour for its text but switches off the underline.
 */
package com.brareto.photosprite.common.utils

import android.text.TextPaint
import android.text.style.UnderlineSpan

class NoUnderlineSpan : UnderlineSpan() {
    /**
     * clear underline
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.color = ds.linkColor
        ds.isUnderlineText = false
    }
}
