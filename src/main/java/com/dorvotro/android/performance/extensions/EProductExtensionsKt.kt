package com.dorvotro.android.performance.extensions

import com.dorvotro.android.performance.network.model.eproduct.GetEItemsResponse

/**
 * Obtain image url from specified option.
 */
val GetEItemsResponse.EProductId.Option.url: String
    get() = this.imageUrl
