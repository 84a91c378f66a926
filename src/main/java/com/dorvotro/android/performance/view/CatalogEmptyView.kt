/*
 * Shows a placeholder panel for an empty catalog, made of an icon, a heading, a subheading and an
 * optional button, each set through XML attributes with built-in defaults. The constructor reads
 * the attributes into fields before it inflates the layout, so initView and initEmptyIcon see the
 * resolved values. The panel starts hidden.
 */
package com.dorvotro.android.performance.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.util.Constants
import kotlinx.android.synthetic.main.view_empty_view_in_catalog.view.*

class CatalogEmptyView : LinearLayout {

    // These resource ids and the button flag come from the emptyCatalog attributes. They must be
    // set before initView runs, because initEmptyIcon reads them only once.
    private var iconId: Int = 0
    private var headerStringId: Int = 0
    private var subHeadingStringId: Int = 0
    private var buttonStringId: Int = 0
    private var isButtonVisible: Boolean = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.emptyCatalog)
            // Indices into R.styleable.emptyCatalog
            iconId = array.getResourceId(3, R.drawable.ic_empty_cart)
            headerStringId = array.getResourceId(2, R.string.catalog_empty_search_header)
            subHeadingStringId = array.getResourceId(4, R.string.catalog_empty_search_text)
            buttonStringId = array.getResourceId(0, R.string.catalog_empty_button_text)
            isButtonVisible = array.getBoolean(1, true)
            // Recycling returns the TypedArray to the system pool, so it has to come after every
            // read from the array.
            array.recycle()
        }
        initView()
    }

    private fun initView() {
        View.inflate(context, R.layout.view_empty_view_in_catalog, this)
        // The panel starts hidden, and the code that owns it decides when an empty catalog should
        // make it visible.
        visibility = View.GONE
        initEmptyIcon()
    }

    private fun initEmptyIcon() {
        ivEmptyCatalog.setImageResource(iconId)
        // The icon is tinted with the primary color when one is set, otherwise with the secondary
        // color. It is left untinted when both are null.
        if (Constants.SETTINGS.primaryColor != null) {
            ivEmptyCatalog.setColorFilter(Constants.SETTINGS.primaryColor!!)
        } else if (Constants.SETTINGS.secondaryColor != null){
            ivEmptyCatalog.setColorFilter(Constants.SETTINGS.secondaryColor!!)
        }
        tvEmptyCatalogHeading.text = resources.getString(headerStringId)
        tvEmptyCatalogSubHeading.text = resources.getString(subHeadingStringId)
        btEmptyCatalog.text = resources.getString(buttonStringId)
        // GONE is used instead of INVISIBLE so a hidden button takes no space in the layout.
        btEmptyCatalog.visibility = if (isButtonVisible) View.VISIBLE else View.GONE
    }
}
