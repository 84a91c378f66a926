package com.dorvotro.android.performance.util.text

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * A clickable span that keeps the text's own color (for example from a ForegroundColorSpan)
 * instead of the link color, and is underlined only when asked. A null listener makes taps do
 * nothing.
 */
class CustomSpannable(
        private val isUnderline: Boolean,
        private val listener: View.OnClickListener?) : ClickableSpan() {

    override fun onClick(widget: View) {
        listener?.onClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = isUnderline
    }
}
