/*
 * Success callback for the add-favorite request; it ignores the response entirely.
 */
package com.dorvotro.android.performance.ui.fragments.home

import io.reactivex.functions.Consumer
import retrofit2.Response

internal object AddFavoriteResponseConsumer : Consumer<Response<Void>> {
    override fun accept(response: Response<Void>) {}

}
