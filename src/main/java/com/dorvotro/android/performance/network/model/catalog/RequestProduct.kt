/*
 * Gson request item that names a product through a nested id object, with optional quantity and
 * option; the companion functions build one from an order or a cart item.
 */
package com.dorvotro.android.performance.network.model.catalog

import com.google.gson.annotations.SerializedName

data class RequestProduct(
    @SerializedName("product")
    var product: RequestProductId? = null,

    @SerializedName("quantity")
    var quantity: Int? = null,

    @SerializedName("option")
    var option: String? = null
) {

    companion object {
        fun fromOrder(order: Order): RequestProduct {
            return RequestProduct().apply {
                val product = RequestProductId()
                product.productId = order.productId
                this.product = product
                quantity = order.quantityValue
                option = order.option
            }
        }

        /**
         * Only the product id is copied, so quantity and option stay null; a cart item with no
         * product still gets a nested object whose id is null.
         */
        fun fromCartItem(item: CartItem): RequestProduct {
            return RequestProduct().apply {
                val product = RequestProductId()
                product.productId = item.product?.productId
                this.product = product
            }
        }
    }

}
