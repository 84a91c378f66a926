package com.dorvotro.android.performance.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatEditText

/**
 * A single-line EditText that shrinks its text size so the whole text fits the width, and grows
 * it back (up to the size it started with) when the text gets shorter.
 */
class AutoFitEditText : AppCompatEditText {

    private var mMaxTextSize: Float = 0f
    private var mMinTextSize: Float = 0f

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        mMaxTextSize = textSize
        mMinTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP, resources.displayMetrics)
        refitText()
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        refitText()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != oldw) refitText()
    }

    private fun refitText() {
        // Called from the superclass constructor too, before init has set the sizes.
        if (mMaxTextSize <= 0f) return
        val available = width - compoundPaddingLeft - compoundPaddingRight
        if (available <= 0) return

        val value = text?.toString() ?: ""
        val measurePaint = android.text.TextPaint(paint)
        var size = mMaxTextSize
        measurePaint.textSize = size
        while (size > mMinTextSize && measurePaint.measureText(value) > available) {
            size -= 1f
            measurePaint.textSize = size
        }
        if (size != textSize) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(size, mMinTextSize))
        }
    }

    companion object {
        private const val MIN_TEXT_SIZE_SP = 8f
    }
}
