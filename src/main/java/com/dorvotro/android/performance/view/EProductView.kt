/*
 * Shows one e-product option in a card. renderView stores the option and fills in its name, image
 * and favourite ribbon. Clicks on the image or preview ask the OnProductClickListener to open
 * details, and clicks on the card body report a selection. Ribbon clicks report the toggled
 * favourite state and then redraw the ribbon. Every callback uses the option from the last
 * renderView call, so nothing is reported before the first render.
 */
package com.dorvotro.android.performance.view

import android.content.Context
import android.view.View
import androidx.annotation.LayoutRes
import androidx.cardview.widget.CardView
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.loadUrl
import com.dorvotro.android.performance.network.model.eproduct.GetEItemsResponse
import com.dorvotro.android.performance.ui.adapters.eproduct.expandable.OnProductClickListener
import com.dorvotro.android.performance.util.DLog
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.ViewUtils
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.view_eproduct.view.*
import javax.inject.Inject

class EProductView(context: Context) : CardView(context),
    View.OnClickListener {

    /**
     * Last option passed to renderView. It stays null until then, which makes each click handler
     * skip its callback.
     */
    private var selectedEproduct: GetEItemsResponse.EProductId.Option? = null

    @Inject
    lateinit var mPicasso: Picasso

    var onProductClickListener: OnProductClickListener? = null

    init {
        initView()
    }

    private fun initView() {
        // Inflation must come first, because the synthetic view properties used by
        // onFavRibbonClick and renderView look up the inflated children.
        View.inflate(context, VIEW_LAYOUT, this)
        DependencyInjection.inject(this)
        onFavRibbonClick()
    }

    fun renderView(eproduct: GetEItemsResponse.EProductId.Option) {
        selectedEproduct = eproduct

        tvEProductName.text = eproduct.text
        tvEProductName.isSelected = true
        image_view.contentDescription = eproduct.text
        //Colorize the preview icon
        ViewUtils.setPrimaryColor(context, ivPreview)

        val imageUrl = eproduct.getImageUrl()
        // A null or blank URL skips loading, so image_view keeps its current content and only a
        // log line records it.
        if (!imageUrl.isNullOrBlank()) {
            image_view.loadUrl(imageUrl,R.dimen.eproduct_card_view_size_width, R.dimen.eproduct_card_view_size_height, true)
        } else {
            DLog.i("Cannot find URL for eCard: " + eproduct.text)
        }
        clParent?.setOnClickListener(this)
        ivPreview?.setOnClickListener(this)

        // The ribbon is hidden on every render, but renderFavRibbon below still sets its selected
        // state, tint and description.
        ivFavRibbon.visibility = GONE

        renderFavRibbon(eproduct.isFavorite)
    }

    /**
     * Dispatches on view id. Only image_view, ivPreview and clParent are matched, and nothing is reported
     * while selectedEproduct is null.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.image_view, R.id.ivPreview -> {
                selectedEproduct?.let { eProductTemp ->
                    onProductClickListener?.goToProductDetailsView(eProductTemp)
                }
            }
            R.id.clParent -> {
                selectedEproduct?.let { eProductTemp ->
                    onProductClickListener?.onProductSelected(eProductTemp)
                }
            }
        }
    }

    private fun onFavRibbonClick(){
        ivFavRibbon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The reported value is the negation of the selected flag, so a selected ribbon
                // sends false. The redraw runs only when a listener is set, even if no option has
                // been rendered yet.
                onProductClickListener?.let { onProductClickListener ->
                    selectedEproduct?.let { selectedEproduct ->
                        onProductClickListener.onFavRibbonClick(
                            selectedEproduct,
                            !ivFavRibbon.isSelected
                        )
                    }
                    renderFavRibbon(!ivFavRibbon.isSelected)
                }
            }

        })
    }

    /**
     * isSelected doubles as the favourite state that the ribbon click handler reads back. The
     * primary tint marks a favourite and a transparent filter clears it.
     */
    private fun renderFavRibbon(isFavorite: Boolean) {
        if (isFavorite) {
            ivFavRibbon.contentDescription = context.getString(R.string.unfavorite)
            ViewUtils.setPrimaryColor(context, ivFavRibbon)
            ivFavRibbon.isSelected = true
        } else {
            ivFavRibbon.contentDescription = context.getString(R.string.favorite_)
            ivFavRibbon.setColorFilter(ivFavRibbon.context.resources.getColor(R.color.transparent))
            ivFavRibbon.isSelected = false
        }
    }

    companion object {
        @LayoutRes
        const val VIEW_LAYOUT = R.layout.view_eproduct
    }
}
