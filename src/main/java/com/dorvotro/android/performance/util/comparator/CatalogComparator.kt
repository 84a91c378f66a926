package com.dorvotro.android.performance.util.comparator

import android.text.TextUtils
import com.dorvotro.android.performance.network.model.catalog.Catalog

/**
 * This class compares the catalog item and sorts it with alphabetical order
 */
class CatalogComparator : Comparator<Catalog> {

	/**
	 * A null or empty title on either side makes the pair equal, so such items keep their relative
	 * order.
	 */
	override fun compare(first: Catalog, second: Catalog): Int {
		return if ((!TextUtils.isEmpty(first.title) && !TextUtils.isEmpty(second.title))) {
			first.title!!.compareTo(second.title!!)
		} else 0
	}

}
