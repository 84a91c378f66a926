/*
 * Shows one Catalog entry as a list row with a title and a checkbox, and reports taps to a
 * listener. The layout is inflated once at construction. renderItem then binds the item, tints the
 * checkbox and registers this view as the click listener for both the row and the checkbox, so a
 * tap on either reaches onClick. onClick runs the Embrace SDK pre-click hook and passes the stored
 * item to onCountryViewClickListener.
 */
package com.dorvotro.android.performance.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.catalog.Catalog
import com.dorvotro.android.performance.util.ViewUtils
import com.dorvotro.android.performance.view.colored.ColoredCheckBox
import com.dorvotro.android.performance.view.colored.HeadingTextView
import io.embrace.android.embracesdk.ViewSwazzledHooks

class CountryView : LinearLayout, View.OnClickListener {

    private val classId = 2518815720L //EMBRACE

    /**
     * Replaced on each renderItem call, so a reused row always reports the item it currently
     * shows.
     */
    private var mItem: Catalog? = null

    var onCountryViewClickListener: OnCountryViewClickListener? = null

    interface OnCountryViewClickListener {
        fun onItemClick(item: Catalog?)
    }

    constructor(context: Context) : super(context) {
        setupView()
    }

    private fun setupView() {
        View.inflate(context, VIEW_LAYOUT, this)
        // Full width and content height, so the row spans its list horizontally.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    fun renderItem(item: Catalog) {
        mItem = item
        (findViewById<View>(R.id.item_title) as HeadingTextView).setText(mItem!!.title)
        (findViewById<View>(R.id.item_check_box) as ColoredCheckBox).setChecked(mItem!!.isChecked)
        ViewUtils.setPrimaryColor(context, findViewById<ColoredCheckBox>(R.id.item_check_box))
        // Listeners are registered here rather than at construction, so the row ignores taps until
        // an item has been bound.
        setOnClickListener(this)
        (findViewById<View>(R.id.item_check_box) as ColoredCheckBox).setOnClickListener(this)
    }

    private fun notifyItemClick(view: View) {
        if (onCountryViewClickListener != null) {
            // The listener receives the bound item, not the tapped view.
            onCountryViewClickListener?.onItemClick(mItem)
        }
    }

    fun currentClassId(): Long {
        return this.classId
    }

    override fun onClick(view: View) {
        if (currentClassId() != this.classId) {
            notifyItemClick(view)
            return
        }
        ViewSwazzledHooks.OnClickListener._preOnClick(this, view)
        notifyItemClick(view)
    }

    companion object {
        private val VIEW_LAYOUT: Int = R.layout.item_list_bank_country
    }
}
