/*
 * Draws a horizontal divider drawable under each RecyclerView child and reserves the divider's
 * height below every item. The drawable comes either from the theme's listDivider attribute or
 * from a given resource id. getItemOffsets makes room and onDraw paints into that room. Both rely
 * on mDivider being non-null after construction.
 */
package com.dorvotro.android.performance.util

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fullstory.instrumentation.InstrumentInjector

class DividerItemDecoration : RecyclerView.ItemDecoration {

    /**
     * It is set once by a constructor and dereferenced with !! in both callbacks, so a missing
     * drawable throws there.
     */
    private var mDivider: Drawable? = null

    /**
     * This flag only affects drawing; the space reserved in getItemOffsets is still added below
     * the last item.
     */
    private var showDividerForLastItem: Boolean = true

    /**
     * Default divider will be used
     */
    constructor(context: Context) {
        // The styled attributes are read from the context's theme, and recycle is called once the
        // drawable has been read.
        val array = context.obtainStyledAttributes(ATTRS)
        mDivider = getDrawableChecked(array, 0)
        array.recycle()
    }

    /**
     * Custom divider will be used
     */
    constructor(context: Context?, resId: Int) {
        // A null context throws here because of the !! assertion.
        mDivider = ContextCompat.getDrawable(context!!, resId)
    }

    constructor(context: Context?, resId: Int, showForLastItem: Boolean) {
        mDivider = ContextCompat.getDrawable(context!!, resId)
        this.showDividerForLastItem = showForLastItem
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
                                state: RecyclerView.State) {
        // The offset goes below each item and equals the drawable's intrinsic height, so a
        // drawable with no intrinsic height reserves no space.
        outRect.bottom = this.mDivider!!.intrinsicHeight
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        // The count covers only attached child views. With the flag false, the last attached
        // child, the bottom one on screen, gets no divider.
        val childCount = if (showDividerForLastItem) parent.childCount else parent.childCount - 1

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The divider starts below the child's bottom margin and spans the parent's width
            // inside its left and right padding.
            val top = child.bottom + params.bottomMargin
            val bottom = top + mDivider!!.intrinsicHeight
            mDivider!!.setBounds(left, top, right, bottom)
            mDivider!!.draw(c)
        }
    }

    companion object {

        /**
         * This holds one attribute, so index 0 in the default constructor is listDivider.
         */
        private val ATTRS = intArrayOf(android.R.attr.listDivider)

        // Routes drawable lookups through the FullStory injector when the receiver is a Context or Resources
        @JvmStatic
        fun getDrawableChecked(array: TypedArray, index: Int): Drawable? {
            // A TypedArray is neither a Context nor Resources, so for this argument the lookup
            // goes to array.getDrawable(index).
            val receiver: Any = array
            return when (receiver) {
                is Context -> InstrumentInjector.Resources_getDrawable(receiver, index)
                is Resources -> InstrumentInjector.Resources_getDrawable(receiver, index)
                else -> array.getDrawable(index)
            }
        }
    }
}
