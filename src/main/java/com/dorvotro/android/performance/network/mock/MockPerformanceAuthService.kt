/*
 * Stands in for the auth service with canned replies: each Observable method emits one fixed value
 * at once and ignores its arguments, while the synchronous refresh returns null. Values come from
 * the models' mock() factories, so every call yields the same data.
 */
package com.dorvotro.android.performance.network.mock

import com.dorvotro.android.performance.network.Api
import com.dorvotro.android.performance.network.model.auth.ConfigResponse
import com.dorvotro.android.performance.network.model.auth.SettingsJsonResponse
import com.dorvotro.android.performance.network.model.pair.PairRequest
import com.dorvotro.android.performance.network.model.pair.PairResponse
import com.dorvotro.android.performance.network.model.pair.RefreshTokenRequest
import com.dorvotro.android.performance.network.model.pair.UcatPairResponse
import com.dorvotro.android.performance.network.model.user.RevokeRefreshTokenRequest
import com.dorvotro.android.performance.network.model.user.SearchTermRequest

import io.reactivex.Observable

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Url
import retrofit2.mock.BehaviorDelegate

class MockPerformanceAuthService(private val delegate: BehaviorDelegate<Api.PerformanceAuthService>)
    : Api.PerformanceAuthService {

    /**
     * Wraps a hand-built 204 OkHttp response because Retrofit's Response.success needs a
     * successful raw response, and OkHttp's builder needs a code, message, protocol and request.
     * The localhost request exists only to satisfy that, and the body is null.
     */
    override fun revokeRefreshToken(url: String, clientId: RevokeRefreshTokenRequest): Observable<Response<Void>> =
            Observable.just(Response.success(null, okhttp3.Response.Builder()
                    .code(204)
                    .message("No Content")
                    .protocol(okhttp3.Protocol.HTTP_1_1)
                    .request(okhttp3.Request.Builder().url("http://localhost/").build())
                    .build()))

    override fun pairDevice(@Body pairRequest: PairRequest): Observable<PairResponse> =
            Observable.just(PairResponse.mock())

    /**
     * Emits the same PairResponse.mock() as pairDevice, so a refresh and a pairing look identical.
     */
    override fun refreshToken(@Body refreshTokenRequest: RefreshTokenRequest): Observable<PairResponse> =
            Observable.just(PairResponse.mock())

    /**
     * Callers of the synchronous form get null rather than a Call and must handle that.
     */
    override fun refreshTokenCall(@Body refreshTokenRequest: RefreshTokenRequest): Call<PairResponse>? = null

    override fun getConfig(@Url url: String, @Body searchTerm: SearchTermRequest): Observable<ConfigResponse> =
            Observable.just(ConfigResponse.mock())

    override fun accessTokenForUcat(url: String, client_id: String, client_secret: String, grant_type: String): Observable<UcatPairResponse> =
            Observable.just(UcatPairResponse.mock())

    override fun getMinimumVersion(url: String): Observable<SettingsJsonResponse> =
            Observable.just(SettingsJsonResponse.mock())
}
