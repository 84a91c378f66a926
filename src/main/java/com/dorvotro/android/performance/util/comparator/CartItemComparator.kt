/*
 * Orders cart items by ascending product id, so that items for the same product sit next to each
 * other once a list is sorted.
 */
package com.dorvotro.android.performance.util.comparator

import android.text.TextUtils
import com.dorvotro.android.performance.network.model.catalog.CartItem

/**
 * This class compares the CartItem list item and sorts it by product id
 */
class CartItemComparator : Comparator<CartItem> {

	override fun compare(first: CartItem?, second: CartItem?): Int {
		// If either item or its product is null, the pair counts as equal and 0 is returned. A
		// product whose id is null makes the !! throw.
		if (first != null && second != null && first.product != null && second.product != null) {
			val o1Id = first.product!!.productId!!
			val o2Id = second.product!!.productId!!
			// With ids 3 and 7 the result is -1, with 7 and 3 it is 1, and equal ids give 0.
			return if (o1Id < o2Id) -1 else if (o1Id == o2Id) 0 else 1
		}
		return if ((first != null && second != null && first.product != null && second.product != null) &&
			(!TextUtils.isEmpty(first.option) && !TextUtils.isEmpty(second.option)) &&
			(first.product!!.productId == second.product!!.productId)
		) first.option?.compareTo(second.option!!)!!
		else if ((first != null && second != null && first.product != null && second.product != null)) {
			val o1Id = first.product!!.productId!!
			val o2Id = second.product!!.productId!!
			return if (o1Id < o2Id) -1 else if (o1Id == o2Id) 0 else 1
		} else return 0
	}

}
