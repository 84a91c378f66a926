/*
 * Shows a cart's total item count as the circle's text, and hides itself when that total is zero.
 * setValue(list) keeps the caller's list, recomputes the count and point cost over entries that
 * have a product, may pulse the view, then passes the count to setValue(Int). The
 * getQuantityFromCart overloads read quantities from that same held list, so they reflect the last
 * list given.
 */
package com.dorvotro.android.performance.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View

import com.dorvotro.android.performance.network.model.catalog.CartItem
import com.dorvotro.android.performance.network.model.catalog.CatalogItemOptions
import com.dorvotro.android.performance.util.AnimationUtils

class CartCountView : CircularTextView {

    var cartItems: MutableList<CartItem> = ArrayList()
    /**
     * Sum of quantities over entries with a product, while totalCost sums quantity times product
     * points; updateTotalValues rebuilds both from scratch on each setValue(list).
     */
    var totalCount: Int = 0
    var totalCost: Int = 0

    constructor(context: Context) : super(context) {
        strokeWidth = 1
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        strokeWidth = 1
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        strokeWidth = 1
    }

    fun setValue(cartItems: MutableList<CartItem>?) {
        // Empties the list given on the previous call, since that list is held by reference,
        // unless the same list is passed again.
        if (this.cartItems !== cartItems) {
            this.cartItems.clear()
        }
        if (cartItems != null) {
            this.cartItems = cartItems
        }
        updateTotalValues()

        val text = text
        // The text is read before setValue(totalCount) changes it, so the pulse runs when
        // something was already shown, or when an empty view is about to show a non-zero count.
        if (TextUtils.isEmpty(text) && totalCount != 0 || TextUtils.isEmpty(text).not()) {
            AnimationUtils.createPulseAnimator(this).start()
        }
        setValue(totalCount)
    }

    private fun updateTotalValues() {
        totalCount = 0
        totalCost = 0
        for (entry in cartItems) {
            if (entry.product != null) {
                // An entry with a product must have non-null quantity and points, or this throws;
                // for example, quantity 2 at 50 points adds 2 to the count and 100 to the cost.
                totalCount += entry.quantity!!
                totalCost += entry.quantity!! * entry.product!!.points!!
            }
        }
    }

    fun setValue(totalCount: Int) {
        if (totalCount != 0) {
            text = totalCount.toString()
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }

    }

    fun getQuantityFromCart(productId: Long?): Int {
        for (entry in cartItems) {
            val product = entry.product
            // Returns the first match's quantity, or 0 when nothing matches.
            if (product?.productId == productId) {
                return entry.quantity!!
            }
        }
        return 0
    }

    fun getQuantityFromCart(productId: Long?, option: CatalogItemOptions): Int {
        for (entry in cartItems) {
            val product = entry.product
            if (product?.productId == productId && entry.option == option.partNumber) {
                return entry.quantity!!
            }
        }
        return 0
    }
}
