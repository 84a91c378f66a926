/*
 * Empty-state view for the catalog list. Each constructor inflates the layout into this
 * LinearLayout, hides the view and tints the icon with the primary colour. Showing it is left to
 * whoever changes its visibility.
 */
package com.dorvotro.android.performance.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.util.ViewUtils
import kotlinx.android.synthetic.main.view_empty_view_in_catalog_recycler_view.view.*

/**
 * File to let the user know there is not any item in the catalog
 */
class EmptyViewInCatalogRecyclerView : LinearLayout {
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        View.inflate(
            context, R.layout.view_empty_view_in_catalog_recycler_view, this
        )
        // Starts GONE, so it stays invisible until a caller changes its visibility.
        visibility = View.GONE
        initEmptyIcon()
    }


    private fun initEmptyIcon() {
        // Runs after inflation because empty_catalog_icon is looked up in the inflated layout. It
        // tints both the icon and its background drawable.
        ViewUtils.setPrimaryColor(context, empty_catalog_icon)
        ViewUtils.setPrimaryColorToBackgroundDrawable(empty_catalog_icon)
    }
}
