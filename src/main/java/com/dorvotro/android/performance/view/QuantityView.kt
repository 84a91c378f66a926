/*
 * A horizontal stepper for choosing how many units of a product to buy, capped by a maximum.
 * Callers fill the points fields and call updateMaxQuantity, which derives the cap (at most 10),
 * resets the quantity to 1 and refreshes the view. setMaxQuantityValue sets the cap directly. Each
 * refresh shows the count, reports quantity × product points to the listener, and enables the
 * buttons so the count stays between 1 and the cap.
 */
package com.dorvotro.android.performance.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.view.colored.HeadingTextView

class QuantityView : LinearLayout, View.OnClickListener {

    /**
     * Starts at 0, which keeps increment disabled until a cap is set.
     */
    var maxProductQuantity: Int = 0
    var productPointsValue: Int? = null
    /**
     * Starts at 0; increment taps are ignored at 0, so only updateMaxQuantity moves the count off
     * zero.
     */
    var quantityValue: Int = 0
    var quantityViewListener: QuantityViewListener? = null
    var totalCartCostValue: Int? = null
    var userAvailablePointsValue: Int? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(VIEW_LAYOUT, this, true)
        orientation = HORIZONTAL

        findViewById<View>(R.id.quantity_increment).setOnClickListener(this)
        findViewById<View>(R.id.quantity_decrement).setOnClickListener(this)
    }

    private fun updateQuantityUI() {
        val quantityString = quantityValue.toString()
        findViewById<HeadingTextView>(R.id.quantity_text_view).text = quantityString
        // At quantity 0 the cost of one unit is reported; otherwise the product is reported, e.g.
        // 3 × 50 = 150. Null product points throws at any non-zero quantity.
        var totalPointsAffected: Int? = 0
        if (quantityValue == 0) {
            totalPointsAffected = productPointsValue
        } else {
            totalPointsAffected = quantityValue * productPointsValue!!
        }

        if (quantityViewListener != null && totalPointsAffected != null) {
            quantityViewListener!!.totalCostChanged(totalPointsAffected)
        }

        findViewById<View>(R.id.quantity_increment).isEnabled = quantityValue < maxProductQuantity
        // Decrement is enabled only above 1, so the button cannot take the count below 1.
        findViewById<View>(R.id.quantity_decrement).isEnabled = quantityValue > 1
    }

    fun updateMaxQuantity() {
        if (userAvailablePointsValue != null && totalCartCostValue != null && productPointsValue != null) {
            if (productPointsValue != 0) {
                // Integer division of the remaining points, e.g. (500 − 200) / 60 = 5. For 1000
                // available, 0 in the cart and 50 per unit, the result is 20, capped to 10. Zero
                // product points skip this step and keep the previous cap.
                maxProductQuantity = (userAvailablePointsValue!! - totalCartCostValue!!) / productPointsValue!!
                if (maxProductQuantity > 10) {
                    maxProductQuantity = 10
                }
            }
            // The count resets to 1 whatever the computed cap is.
            quantityValue = 1
            updateQuantityUI()

            if (productPointsValue == 0 && quantityViewListener != null) {
                quantityViewListener!!.onError(context.getString(R.string.unknown_error))
            }
        }
    }

    /**
     * A null cap is ignored; the current quantity is clamped down to the cap but never raised.
     */
    fun setMaxQuantityValue(maxQuantity: Int?) {
        if (maxQuantity != null) {
            maxProductQuantity = maxQuantity
            if (quantityValue > maxQuantity) {
                quantityValue = maxQuantity
            }

            updateQuantityUI()
        }
    }

    /**
     * The early returns repeat the enable rules, so a click on either button never moves the count
     * outside 1..cap.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.quantity_decrement -> if (quantityValue == 1) {
                return
            } else if (quantityValue > 1) {
                quantityValue--
                updateQuantityUI()
            }
            R.id.quantity_increment -> if (quantityValue == 0) {
                return
            } else if (quantityValue < maxProductQuantity) {
                quantityValue++
                updateQuantityUI()
            }
        }
    }

    interface QuantityViewListener {
        fun onError(errorMessage: String)

        fun totalCostChanged(totalCost: Int)
    }

    companion object {
        private val VIEW_LAYOUT = R.layout.view_quantity
    }
}
