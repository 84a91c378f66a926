/*
 * Shows one catalog entry as a clickable row: it inflates its layout on construction, then
 * `renderView` fills the image, name, favorite ribbon and points label from a `CatalogItem`. The
 * view is the click listener for both itself and the ribbon. A ribbon click flips the ribbon's
 * look and reports `onFavoriteClicked`, while any other click reports `onItemSelected`. Set
 * `catalogType` and `units` before `renderView`, because the points branch asserts `units` is
 * non-null.
 */
package com.dorvotro.android.performance.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.catalog.CatalogItem
import com.dorvotro.android.performance.network.model.catalog.CatalogType
import com.dorvotro.android.performance.util.Decimal
import com.dorvotro.android.performance.util.ViewUtils
import com.dorvotro.android.performance.view.colored.ColoredTextView
import com.squareup.picasso.Picasso

class CatalogView : LinearLayout, View.OnClickListener {

    var onItemSelectedListener: OnItemSelectedListener? = null

    var catalogType: CatalogType? = null

    /**
     * Item from the latest `renderView`; clicks before the first render reach no callback because
     * this is still null.
     */
    private var mItem: CatalogItem? = null

    /**
     * Text placed after the formatted points; it must be non-null whenever `catalogType` is
     * points.
     */
    var units: String? = null

    interface OnItemSelectedListener {
        fun onItemSelected(item: CatalogItem)
        fun onFavoriteClicked(item: CatalogItem)
    }

    @Suppress("unused")
    constructor(context: Context) : super(context) {
        setupView()
    }

    @Suppress("unused")
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setupView()
    }

    @Suppress("unused")
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setupView()
    }

    private fun setupView() {
        // Attaches the layout's children to this `LinearLayout`, so the later `findViewById` calls
        // search inside it.
        View.inflate(context, VIEW_LAYOUT, this)
        this.setOnClickListener(this)
    }

    fun renderView(item: CatalogItem) {
        mItem = item

        Picasso.get()
            .load(item.imageUrl)
            .placeholder(R.color.tanner_gray_100)
            .into(findViewById<ImageView>(R.id.productImage))
        findViewById<TextView>(R.id.cart_item_product_name)!!.text = item.description

        // Runs on every render and re-registers the ribbon listener, taking its state from
        // `item.isFavorite`.
        renderFavRibbon(item.isFavorite)

        // Only points and accesscode set visibilities; any other value, null included, leaves the
        // ribbon and points label as an earlier call left them.
        when (catalogType) {
            CatalogType.points -> {
                findViewById<ImageView>(R.id.favRibbon)!!.visibility = VISIBLE
                findViewById<ColoredTextView>(R.id.cart_item_points_value)!!.visibility = VISIBLE
                findViewById<ColoredTextView>(R.id.cart_item_points_value)!!.isSelected = true
                // `item.points` must be non-null; the label is the `Decimal.format` result, a
                // space, then `units`.
                findViewById<ColoredTextView>(R.id.cart_item_points_value)!!.text = String.format("%s ${this.units!!}", Decimal.format(item.points!!.toDouble()))
            }
            CatalogType.accesscode -> {
                findViewById<ColoredTextView>(R.id.cart_item_points_value)!!.visibility = INVISIBLE
                findViewById<ImageView>(R.id.favRibbon)!!.visibility = INVISIBLE
            }
            else -> {
            }
        }
    }

    private fun renderFavRibbon(isFavorite: Boolean) {
        findViewById<ImageView>(R.id.favRibbon)!!.setOnClickListener(this)
        // `isSelected` holds the shown favorite state, and `handleClick` reads it back to toggle.
        if (isFavorite) {
            findViewById<ImageView>(R.id.favRibbon)!!.contentDescription = context.getString(R.string.unfavorite)
            ViewUtils.setPrimaryDarkColor(context, findViewById<ImageView>(R.id.favRibbon))
            findViewById<ImageView>(R.id.favRibbon)!!.isSelected = true
        } else {
            findViewById<ImageView>(R.id.favRibbon)!!.contentDescription = context.getString(R.string.favorite_)
            findViewById<ImageView>(R.id.favRibbon)!!.setColorFilter(findViewById<ImageView>(R.id.favRibbon)!!.context.resources.getColor(R.color.transparent))
            findViewById<ImageView>(R.id.favRibbon)!!.isSelected = false
        }
    }

    private fun handleClick(v: View) {
        when (v.id) {
            R.id.favRibbon -> {
                // The toggle only changes the ribbon here; the item's `isFavorite` is not updated,
                // so a later `renderView` with the same item shows its stored value.
                renderFavRibbon(!findViewById<ImageView>(R.id.favRibbon)!!.isSelected)
                onItemSelectedListener?.let { mItem?.let { item -> it.onFavoriteClicked(item) } }
            }
            else -> {
                onItemSelectedListener?.let { mItem?.let { item -> it.onItemSelected(item) } }
            }
        }
    }

    override fun onClick(view: View) {
        handleClick(view)
    }

    companion object {
        private const val VIEW_LAYOUT = R.layout.view_catalog_item
    }
}
