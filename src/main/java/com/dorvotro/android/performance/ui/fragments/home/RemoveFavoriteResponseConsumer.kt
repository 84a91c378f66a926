/*
 * Success callback for the remove-favorite request; it ignores the response entirely.
 */
package com.dorvotro.android.performance.ui.fragments.home

import io.reactivex.functions.Consumer
import retrofit2.Response

internal object RemoveFavoriteResponseConsumer : Consumer<Response<Void>> {
    override fun accept(response: Response<Void>) {}
}
