package com.dorvotro.android.performance.extensions

import com.dorvotro.android.performance.network.model.eproduct.GetEItemsResponse

/**
 * Obtain image url from specified option.
 */
val GetEItemsResponse.EProductId.Option.url: String
    get() = this.getImageUrl().orEmpty()

/**
 * Function form of [url].
 */
@JvmName("urlOf")
fun GetEItemsResponse.EProductId.Option.getUrl(): String = url
