/*
 * A custom check box view that draws its own state instead of using a compound button: when
 * checked it paints a background drawable with a check icon on top, otherwise an empty-box
 * drawable. ButterKnife fills the drawables, colours and size in initView. initView also gives
 * every drawable an mSize square and, outside the layout editor, swaps in tinted copies. Clicks
 * and toggle go through setChecked, which asks an optional AllowDeligate before checking, reports
 * the resulting state to an optional OnCheckedChangeListener and then redraws.
 */
package com.dorvotro.android.performance.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.ButterKnife
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.util.Constants
import com.dorvotro.android.performance.util.DrawableHelper

class PeopleCheckBox : View, Checkable, View.OnClickListener {

    @BindColor(R.color.tanner_gray_400)
    @JvmField
    var mUncheckedColor: Int = 0

    @BindColor(R.color.default_orange_1)
    @JvmField
    var mCheckedColor: Int = 0

    @BindDrawable(R.drawable.ic_check_background)
    @JvmField
    var mCheckedDrawableBackground: Drawable? = null

    @BindDrawable(R.drawable.ic_check_white)
    @JvmField
    var mCheckedIconDrawable: Drawable? = null

    @BindDrawable(R.drawable.ic_check_empty)
    @JvmField
    var mUncheckedDrawable: Drawable? = null

    @BindDimen(R.dimen.people_checkbox_size)
    @JvmField
    var mSize: Int = 0

    /**
     * Read by onDraw; apart from the styled attribute read in initAttributes, it is assigned only
     * in setChecked.
     */
    private var mChecked: Boolean = false
    /**
     * Called on every setChecked with the resulting state, even when the delegate refused a check
     * or the value did not change.
     */
    var mListener: OnCheckedChangeListener? = null

    /**
     * Asked only when a check is requested; null means every check is allowed.
     */
    var mAllowDeligate: AllowDeligate? = null

    fun setAllowDeligate(allowDeligate: AllowDeligate?) {
        mAllowDeligate = allowDeligate
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        mListener = listener
    }

    constructor(context: Context?) : super(context) {
        initView()
    }

    /**
     * Attributes are read before initView, so the state is stored while the drawables are still
     * unbound.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttributes(context, attrs)
        initView()
    }

    private fun initAttributes(context: Context, attrs: AttributeSet) {
        // The requested set holds only state_checked, so getIndex returning 0 means that attribute
        // was given in the layout.
        val attributes = context.obtainStyledAttributes(attrs, CheckedStateSet)
        val count = attributes.indexCount
        for (index in 0 until count) {
            val attr = attributes.getIndex(index)
            when (attr) {
                0 -> mChecked = attributes.getBoolean(attr, false)
            }
        }
        // Arrays from obtainStyledAttributes must be recycled after use.
        attributes.recycle()
        // Goes through setChecked, which stores the value and invalidates; the delegate and
        // listener are still null during construction, so nothing is refused or reported.
        isChecked = mChecked
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttributes(context, attrs)
        initView()
    }

    private fun initView() {
        // Must run first: the drawables and mSize are assigned here, and the !! calls below throw
        // on null fields.
        ButterKnife.bind(this)
        setOnClickListener(this)
        // Bounds match where onDraw paints; e.g. with mSize 48 each drawable covers 0..48 on both
        // axes from the view's top-left corner.
        mUncheckedDrawable!!.setBounds(0, 0, mSize, mSize)
        mCheckedIconDrawable!!.setBounds(0, 0, mSize, mSize)
        mCheckedDrawableBackground!!.setBounds(0, 0, mSize, mSize)

        if (!isInEditMode) {
            // The checked background is replaced only when a primary color is configured and the
            // helper returns a drawable; otherwise the bound one stays.
            Constants.SETTINGS.primaryColor?.let {
                DrawableHelper.withContext(context).withColorInt(it).withDrawable(mCheckedDrawableBackground!!).tint().get()
            }?.let { mCheckedDrawableBackground = it }
            // The empty box is tinted with mUncheckedColor and replaced only when the helper
            // returns non-null.
            DrawableHelper.withContext(context).withColorInt(mUncheckedColor).withDrawable(mUncheckedDrawable!!).tint().get()?.let {
                mUncheckedDrawable = it
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The icon is drawn after the background so it sits on top.
        if (mChecked) {
            mCheckedDrawableBackground!!.draw(canvas)
            mCheckedIconDrawable!!.draw(canvas)
        } else {
            mUncheckedDrawable!!.draw(canvas)
        }
    }

    override fun setChecked(checked: Boolean) {
        // Only checking is subject to the delegate; unchecking is always allowed
        if (mAllowDeligate == null || !checked) {
            mChecked = checked
        } else if (mAllowDeligate!!.allowCheck()) {
            mChecked = checked
        }
        if (mListener != null) {
            mListener!!.onCheckedChanged(mChecked)
        }
        // Schedules onDraw so the new state is painted.
        invalidate()
    }

    override fun isChecked(): Boolean {
        return mChecked
    }

    /**
     * Because this goes through setChecked, a click that would check the box can still be refused
     * by the delegate.
     */
    override fun toggle() {
        isChecked = !this.mChecked
    }

    override fun onClick(v: View) {
        toggle()
    }

    interface OnCheckedChangeListener {
        fun onCheckedChanged(checked: Boolean)
    }

    interface AllowDeligate {
        fun allowCheck(): Boolean
    }

    companion object {

        /**
         * Single-entry attribute set used by initAttributes.
         */
        private val CheckedStateSet = intArrayOf(android.R.attr.state_checked)
    }

}
