/*
 * Renders one catalog group as a full-width row with a heading and a checkbox, and passes the
 * group to a listener when tapped. Setup inflates the layout and sets the layout params once.
 * `renderItem` fills the views and attaches the click handlers, so taps do nothing until it has
 * run.
 */
package com.dorvotro.android.performance.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.catalog.CatalogGroup
import com.dorvotro.android.performance.util.ViewUtils
import com.dorvotro.android.performance.view.colored.ColoredCheckBox
import com.dorvotro.android.performance.view.colored.HeadingTextView

class BankView @JvmOverloads constructor(context: Context) : LinearLayout(context), View.OnClickListener {
    private var mItem: CatalogGroup? = null
    var onBankViewClickListener: OnBankViewClickListener? = null

    init {
        setupView()
    }

    private fun setupView() {
        View.inflate(context, VIEW_LAYOUT, this)
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun renderItem(item: CatalogGroup) {
        mItem = item

        val title = findViewById<HeadingTextView>(R.id.item_title)
        title.text = item.name

        val checkbox = findViewById<ColoredCheckBox>(R.id.item_check_box)
        // The checkbox shows the item's stored state, but this view never writes `item.isChecked`
        // back; the listener gets the item to handle that.
        checkbox.isChecked = item.isChecked
        ViewUtils.setPrimaryColor(context, checkbox)

        // Both the row and the checkbox share one handler, because the clickable checkbox would
        // otherwise take its own taps and the row listener would not fire.
        this.setOnClickListener(this)
        checkbox.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        if (onBankViewClickListener != null) {
            onBankViewClickListener!!.onItemClick(mItem)
        }
    }

    /**
     * Implemented by the owner of the row; the item is nullable because `mItem` is.
     */
    interface OnBankViewClickListener {
        fun onItemClick(item: CatalogGroup?)
    }

    companion object {
        private val VIEW_LAYOUT = R.layout.item_list_bank_country
    }
}
