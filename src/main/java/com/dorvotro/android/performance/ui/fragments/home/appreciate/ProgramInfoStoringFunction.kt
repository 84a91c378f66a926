/*
 * Pass-through step for an Rx flatMap that caches each program info response in the fragment's map
 * under the program's ID, then re-emits that same response unchanged.
 */
package com.dorvotro.android.performance.ui.fragments.home.appreciate

import com.dorvotro.android.performance.network.model.ResponseOption
import com.dorvotro.android.performance.network.model.eproduct.EProductProgramInfoResponse
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal class ProgramInfoStoringFunction(private val program: ResponseOption?,
                                 private val fragment: SimpleRecognitionFragment) : Function<EProductProgramInfoResponse, ObservableSource<out EProductProgramInfoResponse>> {

    @Throws(Exception::class)
    override fun apply(eProductProgramInfoResponse: EProductProgramInfoResponse): ObservableSource<out EProductProgramInfoResponse> {
        // Throws if the map, the program or its ID is null; a later response for the same ID
        // replaces the earlier one.
        fragment.mProgramInfoMap!![program!!.id!!] = eProductProgramInfoResponse
        return Observable.just(eProductProgramInfoResponse)
    }

}
