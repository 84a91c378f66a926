/*
 * Check box whose checking can be vetoed by an optional delegate, and which reports each
 * setChecked call to its own single-method listener. At construction it hands itself to ViewUtils
 * for the primary color and for a darkened client color on the button background. The delegate is
 * asked only when checking, never when unchecking.
 */
package com.dorvotro.android.performance.view.colored

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import com.dorvotro.android.performance.util.ViewUtils

class ColoredCheckBox : AppCompatCheckBox {
    /**
     * Consulted only on requests to check; while null, every request is accepted.
     */
    private var mAllowDeligate: AllowDeligate? = null
    private var mChecked: Boolean = false
    private var mListener: OnCheckedChangeListener? = null

    constructor(context: Context) : super(context) {
        initColor(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initColor(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initColor(context)
    }

    fun initColor(context: Context) {
        if (isInEditMode)
            return
        ViewUtils.setPrimaryColor(context, this)

        val color = ViewUtils.getDarkenedClientColor(context)
        ViewUtils.setColorToButtonBackground(this, color)
    }

    /**
     * Example: with a delegate returning false, setChecked(true) keeps mChecked at its previous
     * value, yet the listener still receives true, because it is passed the requested value rather
     * than the stored one.
     */
    override fun setChecked(checked: Boolean) {
        if (mAllowDeligate != null && checked) {
            if (mAllowDeligate!!.allowCheck())
                mChecked = checked
        } else
            mChecked = checked

        super.setChecked(mChecked)

        if (mListener != null)
            mListener!!.onCheckedChanged(checked)
    }

    fun setAllowDeligate(allowDeligate: AllowDeligate) {
        mAllowDeligate = allowDeligate
    }

    interface OnCheckedChangeListener {
        fun onCheckedChanged(checked: Boolean)
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        mListener = listener
    }

    interface AllowDeligate {
        fun allowCheck(): Boolean
    }
}
