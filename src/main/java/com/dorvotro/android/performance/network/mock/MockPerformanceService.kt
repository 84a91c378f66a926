/*
 * Answers every call of Api.PerformanceService with canned values instead of network traffic. Most
 * overrides wrap a freshly built object in Observable.just, but a few read JSON from raw
 * resources. That resource path runs from readStringFromResObservable (file text) through
 * getJsonFromRes (JSONObject) to jsonToObj (Gson conversion into the target class), joined by
 * getResponseFromRes. A few overrides return Observable.empty() or null instead of a value. The
 * class keeps no mutable state, so calls can come in any order and repeat without affecting one
 * another.
 */
package com.dorvotro.android.performance.network.mock

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.model.Role
import com.dorvotro.android.performance.network.Api
import com.dorvotro.android.performance.network.model.ClientStrings
import com.dorvotro.android.performance.network.model.activity.GetEProductTypesRequest
import com.dorvotro.android.performance.network.model.activity.GetEProductTypesResponse
import com.dorvotro.android.performance.network.model.approval.ApprovalResponse
import com.dorvotro.android.performance.network.model.approval.ChangeAwardLevelRequest
import com.dorvotro.android.performance.network.model.approval.ChangeAwardLevelResponse
import com.dorvotro.android.performance.network.model.approval.SubmitApprovalRequest
import com.dorvotro.android.performance.network.model.approval.SubmitApprovalResponse
import com.dorvotro.android.performance.network.model.approvers.ApproverRequest
import com.dorvotro.android.performance.network.model.approvers.ApproverResponse
import com.dorvotro.android.performance.network.model.award.AwardLevelRequest
import com.dorvotro.android.performance.network.model.award.AwardLevelResponse
import com.dorvotro.android.performance.network.model.award.AwardLevelsResponse
import com.dorvotro.android.performance.network.model.award.ProgramAwardLevelRequest
import com.dorvotro.android.performance.network.model.catalog.CartItem
import com.dorvotro.android.performance.network.model.catalog.CartLines
import com.dorvotro.android.performance.network.model.catalog.CatalogAddress
import com.dorvotro.android.performance.network.model.catalog.CatalogAddressResponse
import com.dorvotro.android.performance.network.model.catalog.CatalogFavoriteRequest
import com.dorvotro.android.performance.network.model.catalog.CatalogGroupsResponse
import com.dorvotro.android.performance.network.model.catalog.CatalogItem
import com.dorvotro.android.performance.network.model.catalog.CatalogProductResponse
import com.dorvotro.android.performance.network.model.catalog.CatalogResponse
import com.dorvotro.android.performance.network.model.catalog.CategoryItem
import com.dorvotro.android.performance.network.model.catalog.GiveResponse
import com.dorvotro.android.performance.network.model.catalog.PostOrderResponse
import com.dorvotro.android.performance.network.model.catalog.RequestOrder
import com.dorvotro.android.performance.network.model.catalog.UniversalCatalogGatewayRequest
import com.dorvotro.android.performance.network.model.catalog.UserInfoRequestBody
import com.dorvotro.android.performance.network.model.device.RegisterDeviceRequest
import com.dorvotro.android.performance.network.model.eproduct.EProduct
import com.dorvotro.android.performance.network.model.eproduct.EProductCancelFormRequest
import com.dorvotro.android.performance.network.model.eproduct.EProductCancelFormResponse
import com.dorvotro.android.performance.network.model.eproduct.EProductFavoriteRequest
import com.dorvotro.android.performance.network.model.eproduct.EProductFavoriteResponse
import com.dorvotro.android.performance.network.model.eproduct.EProductProgramInfoRequest
import com.dorvotro.android.performance.network.model.eproduct.EProductProgramInfoResponse
import com.dorvotro.android.performance.network.model.eproduct.EProductsSelectedRequest
import com.dorvotro.android.performance.network.model.eproduct.EProductsSelectedResponse
import com.dorvotro.android.performance.network.model.eproduct.GetEItemsRequest
import com.dorvotro.android.performance.network.model.eproduct.GetEItemsResponse
import com.dorvotro.android.performance.network.model.eproduct.SubmitEProductRequest
import com.dorvotro.android.performance.network.model.eproduct.SubmitEProductResponse
import com.dorvotro.android.performance.network.model.eproduct.UploadEProductResponse
import com.dorvotro.android.performance.network.model.eproduct.UploadedEProductDetailsResponse
import com.dorvotro.android.performance.network.model.gdpr.GdprRequest
import com.dorvotro.android.performance.network.model.gdpr.GdprResponse
import com.dorvotro.android.performance.network.model.gdpr.GdprSessionTokenResponse
import com.dorvotro.android.performance.network.model.nomination.NominationTaskResponse
import com.dorvotro.android.performance.network.model.nomination.SubmitNominationRequest
import com.dorvotro.android.performance.network.model.nomination.SubmitNominationResponse
import com.dorvotro.android.performance.network.model.presentation.MarkPresentationRequest
import com.dorvotro.android.performance.network.model.presentation.MarkPresentationResponse
import com.dorvotro.android.performance.network.model.presentation.PresentationResponse
import com.dorvotro.android.performance.network.model.programs.ProgramDescriptionResponse
import com.dorvotro.android.performance.network.model.programs.ProgramsRequest
import com.dorvotro.android.performance.network.model.programs.ProgramsResponse
import com.dorvotro.android.performance.network.model.reward.ClaimCodeRequest
import com.dorvotro.android.performance.network.model.reward.ClaimCodeResponse
import com.dorvotro.android.performance.network.model.reward.ClaimCodeSubmitResponse
import com.dorvotro.android.performance.network.model.team.Team
import com.dorvotro.android.performance.network.model.theme.Theme
import com.dorvotro.android.performance.network.model.user.CurrentUserFollowingResponse
import com.dorvotro.android.performance.network.model.user.CustomerProperty
import com.dorvotro.android.performance.network.model.user.FollowUserRequest
import com.dorvotro.android.performance.network.model.user.FollowUserResponse
import com.dorvotro.android.performance.network.model.user.IsSomeoneResponse
import com.dorvotro.android.performance.network.model.user.RecommendedUsersResponse
import com.dorvotro.android.performance.network.model.user.UserAvatar
import com.dorvotro.android.performance.network.model.user.UserChecked
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.network.model.wall.Appreciations
import com.dorvotro.android.performance.network.model.wall.Comment
import com.dorvotro.android.performance.network.model.wall.CommentRequest
import com.dorvotro.android.performance.network.model.wall.CommentsResponse
import com.dorvotro.android.performance.network.model.wall.Notification
import com.dorvotro.android.performance.network.model.wall.NotificationRequest
import com.dorvotro.android.performance.network.model.wall.NotificationsResponse
import com.dorvotro.android.performance.network.model.wall.SocialEvent
import com.dorvotro.android.performance.network.model.wall.WallEvent
import com.dorvotro.android.performance.network.model.wall.WallFeedsResponse
import com.dorvotro.android.performance.network.model.wall.WallHistoryResponse
import com.dorvotro.android.performance.network.model.wizard.WizardRequest
import com.dorvotro.android.performance.network.model.wizard.WizardResponse

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.StringWriter

import okhttp3.MultipartBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url
import retrofit2.mock.BehaviorDelegate

/**
 * Of the overrides, only getUserInfo reads an argument; each of the others gives the same kind of
 * reply whatever it is passed, so screens cannot tell one request from another by the result.
 */
class MockPerformanceService(private val delegate: BehaviorDelegate<Api.PerformanceService>) : Api.PerformanceService {

    /**
     * Observable.just takes an already built value, so CatalogAddressResponse.mock() runs when
     * this method is called, not when the result is subscribed to; each subscriber then receives
     * that one value followed by completion.
     */
    override fun getUserAddressesObservable(@Path("catalogId") catalogId: String): Observable<CatalogAddressResponse> {
        return Observable.just(CatalogAddressResponse.mock()) // TODO: mock catalog address responses
    }

    /**
     * Neither catalogId nor locale is read, so every catalog and every language gets the same
     * category list.
     */
    override fun getCategoriesObservable(@Path("catalogId") catalogId: String, locale: String): Observable<List<CategoryItem>> {
        return Observable.just(CategoryItem.mock()) // TODO: mock categories
    }

    /**
     * Answers with a new CartLines.mock() rather than echoing body, so edits sent by the caller do
     * not show up in the returned cart.
     */
    override fun updateCartLinesObservable(@Path("catalogId") catalogId: String, @Body body: CartLines): Observable<CartLines> {
        return Observable.just(CartLines.mock()) //TODO: mock a success or error response
    }

    override fun addProductWithAddressObservable(@Path("catalogId") catalogId: String, @Body body: RequestOrder): Observable<CartItem> {
        return Observable.just(CartItem.mock())//TODO: mock add product response
    }

    /**
     * Unlike the Observable.just overrides, nothing is read until subscription, and each
     * subscription reads and parses mock_current_user again.
     */
    override fun getCurrentUserInfoObservable(): Observable<UserInfo> {
        return getResponseFromRes(R.raw.mock_current_user, UserInfo::class.java)
    }

    override fun postOrderObservable(@Path("catalogId") catalogId: String, @Body body: UserInfoRequestBody): Observable<PostOrderResponse> {
        return Observable.just(PostOrderResponse.mock())//TODO: mock an order response
    }

    /**
     * Builds its reply from CartLines.mock() just as updateCartLinesObservable does, so reading
     * the cart and updating it give values from the same factory.
     */
    override fun getCartListObservable(@Path("catalogId") catalogId: String): Observable<CartLines> {
        return Observable.just(CartLines.mock())//TODO: mock a cart response
    }

    /**
     * CatalogAddress.mock(1) is returned whatever address was posted; putUpdatedUserAddress below
     * builds its reply from the same call with the same argument, for any userId.
     */
    override fun postUserAddressObservable(@Body body: CatalogAddress): Observable<CatalogAddress> {
        return Observable.just(CatalogAddress.mock(1))//TODO: mock a post address response (probably success / error?)
    }

    override fun putUpdatedUserAddress(userId: Long, body: CatalogAddress): Observable<CatalogAddress> {
        return Observable.just(CatalogAddress.mock(1))
    }

    /**
     * The item type allows null, but the value emitted comes from CatalogGroupsResponse.mock();
     * getUCATGroupsObservable emits a value from the same factory under a non-null type.
     */
    override fun getCatalogGroupsObservable(): Observable<CatalogGroupsResponse?> {
        return Observable.just(CatalogGroupsResponse.mock())//TODO: mock a response with catalog data
    }

    override fun getUCATGroupsObservable(): Observable<CatalogGroupsResponse> {
        return Observable.just(CatalogGroupsResponse.mock())
    }

    override fun getDaysFromRecognition(): Observable<GiveResponse> {
        return Observable.just(GiveResponse.mock())
    }

    /**
     * Role is parsed from mock_mobile along the same resource path as
     * getCurrentUserInfoObservable, so it is read again on every subscription.
     */
    override fun getMobileStatus(): Observable<Role> {
        return getResponseFromRes(R.raw.mock_mobile, Role::class.java)
    }

    /**
     * Joins the two resource helpers: getJsonFromRes yields a JSONObject and jsonToObj turns it
     * into cls. The chain starts from Observable.create, so the read and both conversions repeat
     * for each subscriber, and read errors reach that subscriber through onError.
     */
    private fun <T> getResponseFromRes(rawId: Int, cls: Class<T>): Observable<T> =
            getJsonFromRes(rawId).map { jsonObject ->
                jsonToObj(jsonObject, cls)
            }

    /**
     * Expects the resource's top level to be a JSON object, because JSONObject is built from the
     * full text that readStringFromResObservable emits.
     */
    private fun getJsonFromRes(rawId: Int): Observable<JSONObject> =
            readStringFromResObservable(rawId)
                    .map { s ->
                        var jsonObject: JSONObject? = null
                        try {
                            jsonObject = JSONObject(s)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                        jsonObject
                    }
                    .filter { it != null }

    /**
     * Wraps a blocking resource read in Observable.create, so the read runs on whichever thread
     * the subscription happens on; on success it emits one String holding the whole file and then
     * completes.
     */
    private fun readStringFromResObservable(rawId: Int): Observable<String> {
        return Observable.create(ObservableOnSubscribe { emitter ->
            if (emitter.isDisposed) {
                return@ObservableOnSubscribe
            }

            try {
                // Reaches resources through the application-wide PerformanceApplication.context,
                // so no Activity is needed; rawId must name a raw resource that is packaged with
                // the app.
                val stream = PerformanceApplication.context.resources.openRawResource(rawId)
                val writer = StringWriter()
                // Each read fills up to 1024 chars; for example a 2500-char resource can arrive as
                // 1024, 1024 and 452 chars, after which read returns -1 and the loop stops.
                val cs = CharArray(1024)
                try {
                    // Decodes the bytes as UTF-8 whatever the platform default charset is, so the
                    // same resource decodes the same way on every device.
                    val reader = BufferedReader(InputStreamReader(stream, "UTF-8"))
                    var count = reader.read(cs)
                    while (count != -1) {
                        // Writes only count chars, because after a short read the tail of cs still
                        // holds chars left over from the previous read.
                        writer.write(cs, 0, count)
                        count = reader.read(cs)
                    }
                } finally {
                    // Closing in finally releases the resource stream even when a read throws; the
                    // IOException still travels on to the outer catch.
                    stream.close()
                }

                // The string is emitted only after the whole read finishes, so subscribers never
                // see part of a file.
                emitter.onNext(writer.toString())
                emitter.onComplete()
            } catch (e: IOException) {
                e.printStackTrace()
                // Read failures become onError, so subscribers to getResponseFromRes or
                // getCatalogObservable receive the IOException instead of a value.
                emitter.onError(e)
            }

        })
    }

    /**
     * Builds a new Gson on each call with snake-case field naming, so a Kotlin property such as
     * firstName is matched to the JSON key first_name; dates must follow the given pattern, with
     * milliseconds and a literal Z. The JSONObject is turned back into text first because Gson
     * parses strings, not org.json objects.
     */
    private fun <T> jsonToObj(jsonObject: JSONObject, cls: Class<T>): T =
            GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").create().fromJson(jsonObject.toString(), cls)

    /**
     * The same fixed ClaimCodeSubmitResponse comes back for every request body.
     */
    override fun claimRewardCode(@Body body: ClaimCodeRequest): Observable<ClaimCodeSubmitResponse> =
            Observable.just(ClaimCodeSubmitResponse(false, 1, null))

    /**
     * None of the paging, point-range, sort, category or search parameters is read, so every page
     * request yields the same item list.
     */
    override fun getCatalogObservable(@Path("catalogId") catalogId: String, @Query("highPoints") highPoints: Int, @Query("lowPoints") lowPoints: Int, @Query("pageSize") pageSize: Int, @Query("startIndex") startIndex: Int, @Query("ascending") ascending: Boolean, @Query("categoryId") categoryId: Long, @Query("searchText") searchText: String): Observable<List<CatalogItem>> {
        // Reads the raw resource named fake, takes its "catalog" object and hands it to
        // CatalogResponse.screengrabMock, keeping only the catalogItems of the result; this
        // bypasses jsonToObj and its Gson settings.
        return getJsonFromRes(R.raw.fake).map { jsonObject ->
            try {
                return@map jsonObject.getJSONObject("catalog")
            } catch (e: JSONException) {
                e.printStackTrace()
                return@map null
            }
        }.filter{ it != null }.map { jsonObject -> jsonObject?.let { CatalogResponse.screengrabMock(it).catalogItems } }
    }

    /**
     * The rand query is not read, and the same product details come back for any productId.
     */
    override fun getCatalogProductDetailsObservable(@Path("catalogId") catalogId: String, @Path("productId") productId: Long, @Query("rand") rand: String): Observable<CatalogProductResponse> {
        return Observable.just(CatalogProductResponse.mock())// TODO: mocked product details
    }

    override fun getUniversalCatalogGatewayKeyForPairCode(url: String?, body: UniversalCatalogGatewayRequest?, authHeader: String?): Observable<String> {
        return Observable.just("")
    }

    /**
     * Reports success with a null body for any recipientId, including null, just as registerDevice
     * below does.
     */
    override fun updateEcardViewedStatus(recipientId: Long?): Observable<Response<Void>> {
        return Observable.just(Response.success<Void>(null))
    }

    override fun validateRewardCode(@Body body: ClaimCodeRequest): Observable<ClaimCodeResponse> =
            Observable.just(ClaimCodeResponse(null, null, 3, null))

    override fun registerDevice(@Path("userId") id: Long, @Header("Authorization") clientToken: String, @Body body: RegisterDeviceRequest): Observable<Response<Void>> {
        // A success status with a null body matches the Void type, so callers see a success with no
        // content.
        return Observable.just(Response.success<Void>(null))
    }

    override fun unRegisterDevice(@Path("userId") userId: Long, @Path("deviceId") deviceId: String, @Header("Authorization") clientToken: String): Observable<Response<Void>> {
        return Observable.just(Response.success<Void>(null))
    }

    /**
     * Emits a WallEvent made by its no-argument constructor, so its fields hold their declared
     * defaults whatever eventId or eventType is given.
     */
    override fun getPersonalEvent(@Path("id") eventId: String, @Query("eventType") eventType: String): Observable<WallEvent> {
        return Observable.just(WallEvent())
    }

    override fun getEProduct(@Path("id") id: Long): Observable<EProduct> {
        return Observable.just(EProduct())
    }

    /**
     * The page number is not read; the reply has its three Int arguments at 0 and an empty list on
     * every page.
     */
    override fun getNotifications(@Query("page") number: Int): Observable<NotificationsResponse> {
        return Observable.just(NotificationsResponse(0, 0, 0, ArrayList<Notification>()))
    }

    override fun getNotification(@Path("id") id: Long): Observable<Notification> {
        return Observable.just(Notification())
    }

    override fun readNotification(@Path("id") id: Long, @Body request: NotificationRequest): Observable<Response<Void>> {
        return Observable.just(Response.success<Void>(null))
    }

    override fun getHistory(@Path("type") type: String, @Query("page") pageNumber: Int, @Query("size") pageSize: Int): Observable<WallHistoryResponse> {
        return Observable.just(WallHistoryResponse())
    }

    override fun getFeeds(): Observable<WallFeedsResponse> {
        return Observable.just(WallFeedsResponse())
    }

    override fun getFeedsFollowing(@Query("page") pageNumber: Int): Observable<WallFeedsResponse> {
        return Observable.just(WallFeedsResponse())
    }

    /**
     * getFeeds, getFeedsFollowing, getFeed and getTeamWallFeeds all emit a default
     * WallFeedsResponse, so the url, page and filter arguments make no difference.
     */
    override fun getFeed(@Url url: String, @Query("page") pageNumber: Int, @Query("filteredUserId") filteredUser: String): Observable<WallFeedsResponse> {
        return Observable.just(WallFeedsResponse())
    }

    override fun getEvent(@Path("id") id: String): Observable<SocialEvent> {
        return Observable.just(SocialEvent())
    }

    override fun getEventComments(@Path("id") id: String): Observable<CommentsResponse> {
        return Observable.just(CommentsResponse())
    }

    /**
     * The posted comment is not echoed back; a default Comment is emitted instead.
     */
    override fun postEventComment(@Path("id") id: String, @Body request: CommentRequest): Observable<Comment> {
        return Observable.just(Comment())
    }

    override fun getEventAppreciations(@Path("id") id: String): Observable<Appreciations> {
        return Observable.just(Appreciations())
    }

    /**
     * Observable.empty completes without emitting, so subscribers get onComplete but never an
     * onNext carrying a Response; code that only acts inside onNext does nothing here.
     */
    override fun postEventAppreciations(@Path("id") id: String): Observable<Response<Void>> {
        return Observable.empty()
    }

    /**
     * Behaves like postEventAppreciations: completion with no item.
     */
    override fun deleteEventAppreciations(@Path("id") id: String): Observable<Response<Void>> {
        return Observable.empty()
    }

    override fun getCurrentUserFollowingObservable(): Observable<CurrentUserFollowingResponse> {
        return Observable.just(CurrentUserFollowingResponse())
    }

    override fun getRecommendedUsersObservable(systemUserId: String, idsOnly: Boolean): Observable<RecommendedUsersResponse> {
        return Observable.just(RecommendedUsersResponse())
    }

    /**
     * followUser and unFollowUser emit equal responses, so the reply alone does not show which of
     * the two calls was made.
     */
    override fun followUser(@Body request: FollowUserRequest): Observable<FollowUserResponse> {
        return Observable.just(FollowUserResponse(null, null, 3, null))
    }

    override fun unFollowUser(@Body request: FollowUserRequest): Observable<FollowUserResponse> {
        return Observable.just(FollowUserResponse(null, null, 3, null))
    }

    /**
     * getTeamRecognitions emits the same Team(null, null, 3, null), so team and recognition calls
     * give the same object for any user, ids or date range.
     */
    override fun getTeam(@Path("systemUserId") userId: String): Observable<Team> {
        return Observable.just(Team(null, null, 3, null))
    }

    override fun getTeamUserDetails(@Query("ids") userId: String): Observable<ArrayList<UserInfo>> {
        return Observable.just(ArrayList<UserInfo>())
    }

    override fun getTeamRecognitions(@Query("userIds") userIds: ArrayList<String>, @Query("startDate") startTime: Long, @Query("endDate") endTime: Long): Observable<Team> {
        return Observable.just(Team(null, null, 3, null))
    }

    override fun getTeamWallFeeds(@Query("page") pageNumber: Int): Observable<WallFeedsResponse> {
        return Observable.just(WallFeedsResponse())
    }

    /**
     * getPendingTasks and getPendingTasksCount both emit NominationTaskResponse.mock(), so the
     * count call and every page share one kind of value.
     */
    override fun getPendingTasks(@Query("page") pageNumber: Int): Observable<NominationTaskResponse> {
        return Observable.just(NominationTaskResponse.mock())
    }

    override fun getPendingTasksCount(): Observable<NominationTaskResponse> {
        return Observable.just(NominationTaskResponse.mock())
    }

    override fun getChangeableAwardLevels(changeAwardLevelRequest: ChangeAwardLevelRequest): Observable<ChangeAwardLevelResponse> {
        return Observable.just(ChangeAwardLevelResponse(null, 1, null))
    }

    /**
     * The cast fixes the item type as List<CatalogItem> so that the Observable built here matches
     * the declared return type.
     */
    override fun getCatalogFavorites(catalogId: String, rand: Long): Observable<List<CatalogItem>> {
        return Observable.just(ArrayList<CatalogItem>() as List<CatalogItem>)
    }

    override fun addCatalogFavorite(catalogId: String, productId: Long, body: CatalogFavoriteRequest): Observable<Response<Void>> {
        return Observable.just(Response.success<Void>(null))
    }

    override fun removeCatalogFavorite(catalogId: String, productId: Long, rand: Long): Observable<Response<Void>> {
        return Observable.just(Response.success<Void>(null))
    }

    override fun setEcardFavorite(eProductFavoriteRequest: EProductFavoriteRequest): Observable<EProductFavoriteResponse> {
        return Observable.just(EProductFavoriteResponse.mock())
    }

    override fun uploadCustomEProduct(image: MultipartBody.Part): Observable<UploadEProductResponse> {
        return Observable.just(UploadEProductResponse.mock())
    }

    override fun getUploadedCustomEProductDetails(imageId: Long): Observable<UploadedEProductDetailsResponse> {
        return Observable.just(UploadedEProductDetailsResponse.mock())
    }

    /**
     * uploadProfilePic and deleteProfilePic reuse UploadEProductResponse, the type that
     * uploadCustomEProduct returns, each built with UploadEProductResponse.mock().
     */
    override fun uploadProfilePic(image: MultipartBody.Part): Observable<UploadEProductResponse> {
        return Observable.just(UploadEProductResponse.mock())
    }

    override fun deleteProfilePic(): Observable<UploadEProductResponse> {
        return Observable.just(UploadEProductResponse.mock())
    }

    override fun getProfilePic(): Observable<UserAvatar> {
        return Observable.just(UserAvatar.mock())
    }

    /**
     * Settings come from UserInfo.mock with a fixed string, separate from
     * getCurrentUserInfoObservable, which reads UserInfo from a resource; the two results need not
     * agree.
     */
    override fun getUserSettings(): Observable<UserInfo> {
        return Observable.just(UserInfo.mock("Mock User"))
    }

    /**
     * The cast plays the same role as in getCatalogFavorites, giving an empty list typed as
     * List<CustomerProperty> for any id.
     */
    override fun getCustomerProperties(id: String): Observable<List<CustomerProperty>> {
        return Observable.just(ArrayList() as List<CustomerProperty>)
    }

    /**
     * The request is not read; the reply comes from MockResponse.mockApproverResponse.
     */
    override fun approvers(@Body request: ApproverRequest): Observable<ApproverResponse> {
        return Observable.just(MockResponse.mockApproverResponse())
    }

    override fun getAwardLevels(@Body request: AwardLevelRequest): Observable<AwardLevelResponse> {
        return Observable.just(AwardLevelResponse.mock())
    }

    /**
     * The two getAwardLevels overloads are told apart by parameter type: AwardLevelRequest yields
     * AwardLevelResponse and ProgramAwardLevelRequest yields AwardLevelsResponse.
     */
    override fun getAwardLevels(body: ProgramAwardLevelRequest): Observable<AwardLevelsResponse> {
        return Observable.just(AwardLevelsResponse.mock())
    }

    override fun submitNomination(@Body request: SubmitNominationRequest): Observable<SubmitNominationResponse> {
        return Observable.just(SubmitNominationResponse.mock())
    }

    /**
     * Uses the mockWithQuestions factory rather than a plain mock, whatever the request holds.
     */
    override fun eWizard(@Body eWizardRequest: WizardRequest): Observable<WizardResponse> {
        return Observable.just(WizardResponse.mockWithQuestions())
    }

    override fun getPendingApprovals(pageNumber: Int): Observable<ApprovalResponse> {
        return Observable.just(ApprovalResponse())
    }

    /**
     * Pending approvals and approval details both emit a default-constructed ApprovalResponse, so
     * neither the page number nor approvalId changes the result; the presentation methods below
     * follow the same pattern.
     */
    override fun getApprovalDetails(@Path("approvalId") approvalId: String): Observable<ApprovalResponse> {
        return Observable.just(ApprovalResponse())
    }

    override fun submitApproval(@Body eSubmitApprovalRequest: SubmitApprovalRequest): Observable<SubmitApprovalResponse> {
        return Observable.just(SubmitApprovalResponse.mock())
    }

    override fun getPendingPresentations(pageNumber: Int): Observable<PresentationResponse> {
        return Observable.just(PresentationResponse())
    }

    override fun getPresentationDetails(@Path("presentationId") presentationId: String): Observable<PresentationResponse> {
        return Observable.just(PresentationResponse())
    }

    override fun markAsPresented(@Body request: MarkPresentationRequest): Observable<MarkPresentationResponse> {
        return Observable.just(MarkPresentationResponse.mock())
    }

    /**
     * Parses mock_client_strings through getResponseFromRes; customerStp is not read, so every
     * customer gets the same strings.
     */
    override fun getClientStrings(@Path("customerStp") customerStp: String): Observable<ClientStrings> {
        return getResponseFromRes(R.raw.mock_client_strings, ClientStrings::class.java)
    }

    /**
     * Theme is read from mock_theme along the same resource path, only when subscribed to.
     */
    override fun getThemeObservable(): Observable<Theme> {
        return getResponseFromRes(R.raw.mock_theme, Theme::class.java)
    }

    override fun postGdprRequest(
        url: String,
        submitGdprRequest: GdprRequest
    ): Observable<GdprResponse> {
        // Neither url nor the request body is read; the reply comes from
        // MockResponse.mockGdprResponse.
        return Observable.just(MockResponse.mockGdprResponse())
    }

    override fun getGdprSessionTokenResponse(url: String): Observable<GdprSessionTokenResponse> {
        return Observable.just(MockResponse.mockGdprSessionTokenResponse())
    }

    /**
     * The id is passed on to UserInfo.mock, so different ids can yield different UserInfo values.
     */
    override fun getUserInfo(@Path("id") id: String): Observable<UserInfo> {
        return Observable.just(UserInfo.mock(id))
    }

    /**
     * The query is not read; every search returns six entries made by mockUserChecked with the
     * arguments "1" to "6", in a new MutableList per call, so changes a caller makes to it do not
     * carry over to later calls.
     */
    override fun userSearch(@Query("q") query: String): Observable<MutableList<UserChecked>> {
        // TODO: mock user search response with more data
        val responseList = mutableListOf<UserChecked>()
        responseList.add(MockResponse.mockUserChecked("1"))
        responseList.add(MockResponse.mockUserChecked("2"))
        responseList.add(MockResponse.mockUserChecked("3"))
        responseList.add(MockResponse.mockUserChecked("4"))
        responseList.add(MockResponse.mockUserChecked("5"))
        responseList.add(MockResponse.mockUserChecked("6"))

        return Observable.just(responseList)
    }

    /**
     * canBeNextApprover, canApprove and canPresent all answer with mockIsSomeoneResponse("1"),
     * whatever the query map holds.
     */
    override fun canBeNextApprover(@QueryMap request: HashMap<String, String>): Observable<IsSomeoneResponse> {
        return Observable.just(MockResponse.mockIsSomeoneResponse("1"))
    }

    override fun getCorporateFeeds(
        pageNumber: Int,
        mFilteredUser: String?
    ): Observable<WallFeedsResponse?> {
        // The item type allows null, but a default WallFeedsResponse is emitted for any page or
        // filter.
        return Observable.just(WallFeedsResponse())
    }

    override fun canApprove(@QueryMap request: HashMap<String, String>): Observable<IsSomeoneResponse> {
        return Observable.just(MockResponse.mockIsSomeoneResponse("1"))
    }

    override fun canPresent(@QueryMap request: HashMap<String, String>): Observable<IsSomeoneResponse> {
        return Observable.just(MockResponse.mockIsSomeoneResponse("1"))
    }

    override fun getEProducts(@Body getEItemsRequest: GetEItemsRequest): Observable<GetEItemsResponse> {
        return Observable.just(MockResponse.mockGetEItemsResponse())
    }

    override fun submitEProduct(@Body submitEProductRequest: SubmitEProductRequest): Observable<SubmitEProductResponse> {
        return Observable.just(MockResponse.mockSubmitEProductResponse())
    }

    override fun getProgramDescription(programId: String): Observable<ProgramDescriptionResponse?>? {
        // Returns null instead of an Observable, which the nullable return type allows, so callers
        // must check for null before subscribing.
        return null
    }

    override fun getStatesObservable(@Path("catalogId") catalogId: String): Observable<Map<String, String>>? {
        // Also returns null, as getProgramDescription does, so callers need the same null check.
        return null
    }

    override fun getUniversalCatalogGatewayKey(url: String, body: UniversalCatalogGatewayRequest): Observable<String>? {
        // Also returns null rather than a key stream, so callers need the same null check.
        return null
    }

    override fun getEProductProgramInfo(getEItemsRequest: EProductProgramInfoRequest): Observable<EProductProgramInfoResponse> {
        return Observable.just(MockResponse.mockEProductProgramInfoResponse())
    }

    override fun getProductTypes(@Body getEItemsRequest: GetEProductTypesRequest): Observable<GetEProductTypesResponse> {
        return Observable.just(GetEProductTypesResponse.mock())
    }

    override fun getPrograms(@Body programsRequest: ProgramsRequest): Observable<ProgramsResponse> {
        return Observable.just(ProgramsResponse.mock())
    }

    override fun getEproductCancelForm(
        @Query("eProductRecipientId") recipientId: Long
    ): Observable<EProductCancelFormResponse> {
        // The recipientId is not read; the form comes from
        // MockResponse.mockEProductCancelFormResponse.
        return Observable.just(MockResponse.mockEProductCancelFormResponse())
    }

    override fun cancelEproduct(@Body submitEProductCancelRequest: EProductCancelFormRequest): Observable<SubmitEProductResponse> {
        // Emits the same MockResponse.mockSubmitEProductResponse as submitEProduct, so a cancel
        // and a submit get the same kind of reply.
        return Observable.just(MockResponse.mockSubmitEProductResponse())
    }

    override fun eProductInformation(@Body eProductsSelectedRequest: EProductsSelectedRequest): Observable<EProductsSelectedResponse> {
        // The selection in the request is not read; the reply comes from
        // MockResponse.mockEProductsSelectedResponse.
        return Observable.just(MockResponse.mockEProductsSelectedResponse())
    }
}
