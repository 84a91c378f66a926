/*
 * Text view that passes itself to ViewUtils.setPrimaryColor from every constructor; it is open, so
 * subclasses get the same coloring through these constructors.
 */
package com.dorvotro.android.performance.view.colored

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.dorvotro.android.performance.util.ViewUtils

open class ColoredTextView : AppCompatTextView {
    constructor(context: Context) : super(context) {
        initColor(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initColor(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initColor(context)
    }

    /**
     * Returns early in the layout editor, so previews never call into ViewUtils and keep their XML
     * styling.
     */
    private fun initColor(context: Context) {
        if (isInEditMode)
            return
        ViewUtils.setPrimaryColor(context, this)

    }
}
