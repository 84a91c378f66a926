/*
 * Renders one favorite catalog item as a row with an image, a description and, for points
 * catalogs, a formatted points price, and passes taps on to a listener. Every constructor calls
 * setupView, which inflates the layout and binds the views with ButterKnife, so the bound fields
 * exist before renderView runs. renderView stores the item, and both click handlers later hand
 * that item to onFavoriteSelectedListener. A tap on the row reports a selection, and a tap on the
 * remove icon reports a removal. catalogType and units are read only inside renderView, so they
 * must be set before it is called.
 */
package com.dorvotro.android.performance.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.catalog.CatalogItem
import com.dorvotro.android.performance.network.model.catalog.CatalogType
import com.dorvotro.android.performance.util.Decimal
import com.dorvotro.android.performance.view.colored.ColoredTextView
import com.dorvotro.android.performance.view.colored.HeadingTextView
import com.squareup.picasso.Picasso

class CatalogFavoriteView : LinearLayout, View.OnClickListener {

    /**
     * This field is nullable because ButterKnife fills it in setupView, after construction. The !!
     * uses in renderView assume that binding has already happened.
     */
    @JvmField
    @BindView(R.id.ivFavProductImage)
    var mProductImage: ImageView? = null

    @JvmField
    @BindView(R.id.tvFavProductName)
    var mProductName: HeadingTextView? = null

    @JvmField
    @BindView(R.id.tvFavProductPoints)
    var mPointsText: ColoredTextView? = null

    /**
     * Holds the item from the last renderView call. It stays null until then, and clicks are
     * ignored while it is null.
     */
    private var mItem: CatalogItem? = null
    var onFavoriteSelectedListener: OnFavoriteSelectedListener? = null
    var catalogType: CatalogType? = null
    var units: String? = null

    constructor(context: Context) : super(context) {
        setupView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupView()
    }

    private fun setupView() {
        inflate(context, VIEW_LAYOUT, this)
        ButterKnife.bind(this)
        // The whole row is the selection target. The remove icon is wired separately through
        // @OnClick.
        setOnClickListener(this)
    }

    fun renderView(item: CatalogItem) {
        mItem = item

        // Picasso loads the image asynchronously, and the gray placeholder is shown until the
        // image arrives.
        Picasso.get()
                .load(item.imageUrl)
                .placeholder(R.color.tanner_gray_100)
                .into(mProductImage)

        mProductName!!.text = item.description
        if (catalogType != null) {
            // When catalogType is null or is any other type, the points line keeps whatever text
            // and visibility an earlier renderView call left on it.
            when (catalogType) {
                CatalogType.points -> {
                    // With units "pts", the text is the Decimal-formatted points, a space and then
                    // "pts". Without units, only a trailing space follows the number.
                    val points = if (units != null) String.format("%s " + units, Decimal.format(item.points!!.toDouble())) else String.format("%s ", Decimal.format(item.points!!.toDouble()))
                    mPointsText!!.text = points
                    mPointsText!!.visibility = VISIBLE
                }
                // Access-code catalogs show no points line, so the line is removed from the
                // layout.
                CatalogType.accesscode -> {
                    mPointsText!!.visibility = GONE
                }
                else -> {
                }
            }
        }
    }

    @OnClick(R.id.ivRemoveProductFromFav)
    fun onRemoveClicked() {
        if (onFavoriteSelectedListener != null && mItem != null) {
            onFavoriteSelectedListener!!.onRemoveClicked(mItem!!)
        }
    }

    override fun onClick(view: View) {
        if (onFavoriteSelectedListener != null && mItem != null) {
            onFavoriteSelectedListener!!.onItemSelected(mItem!!)
        }
    }

    interface OnFavoriteSelectedListener {
        fun onItemSelected(item: CatalogItem)
        fun onRemoveClicked(item: CatalogItem)
    }

    companion object {
        private val VIEW_LAYOUT = R.layout.view_catalog_favorite_item
    }
}
