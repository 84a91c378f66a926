/*
 * Represents one product line in the cart, written to parcels by the Parcelize plugin and mapped
 * from JSON by Gson. Equality and hashing follow the product id, and the option is compared only
 * when both sides have one. The companion builds sample items and converts an order into a cart
 * item.
 */
package com.dorvotro.android.performance.network.model.catalog

import android.os.Parcelable
import android.text.TextUtils

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmStatic
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CartItem(
    @SerializedName("product") var product: CatalogItem? = null,
    @SerializedName("quantity") var quantity: Int? = null,
    @SerializedName("maxQuantity") var maxQuantity: Int? = null,
    @SerializedName("catalogId") private var catalogId: String? = null,
    @SerializedName("option") var option: String? = null,
    @SerializedName("optionDesc") var optionDesc: String? = null

) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        // Two items with the same product id are equal unless both carry a non-empty option and
        // those options differ; for example, options "red" and "" match, while "red" and "blue" do
        // not.
        return if (product!!.productId != (other as CartItem).product!!.productId) {
            false
        } else if (!TextUtils.isEmpty(option) && !TextUtils.isEmpty(other.option)) {
            option?.equals(other.option)!!
        } else {
            true
        }
    }

    /**
     * Uses only the product id, so items that equals treats as equal share a hash whatever their
     * options.
     */
    override fun hashCode(): Int {
        return product?.productId?.hashCode() ?: 0
    }

    companion object {
        fun mock(): CartItem {
            val cartItem = CartItem()
            cartItem.product = CatalogItem.mock()
            cartItem.catalogId = "p4509473_US"
            cartItem.optionDesc = ""
            cartItem.quantity = 1
            cartItem.maxQuantity = 9
            return cartItem
        }

        @JvmStatic
        fun mockList(): ArrayList<CartItem> {
            val items = ArrayList<CartItem>()
            items.add(mock())
            items.add(mock())
            items.add(mock())
            return items
        }

        fun fromOrder(order: Order): CartItem {
            val cartItem = CartItem()
            val product = CatalogItem()
            product.productId = order.productId
            cartItem.product = product
            cartItem.quantity = order.quantityValue
            cartItem.option = order.option

            return cartItem
        }
    }
}
