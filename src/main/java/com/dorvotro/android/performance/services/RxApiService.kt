/*
 * Wraps the app's backend calls in RxJava Observables built on an injected Api.PerformanceService,
 * so callers subscribe to results instead of calling the service directly. Most methods pass their
 * arguments straight to the matching service member. A few reshape input first: they pick a host
 * from the stored ApiEndpoint preference, build query maps for the approver checks, adjust tax ids
 * on cart lines, or collect the Firebase push token and Android ID for device registration. The
 * constructor injects three preferences into lateinit fields, and every method that reads them
 * depends on that injection. Country names come from a bundled raw JSON resource, read by one
 * helper that serves both the reactive and the blocking country lookups.
 */
package com.dorvotro.android.performance.services

import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import com.google.firebase.iid.FirebaseInstanceId
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.checkIfCountryIsBrazil
import com.dorvotro.android.performance.extensions.fetchBrazilTaxId
import com.dorvotro.android.performance.model.ConfigurationResult
import com.dorvotro.android.performance.model.Role
import com.dorvotro.android.performance.network.Api
import com.dorvotro.android.performance.network.ApiEndpoint
import com.dorvotro.android.performance.network.model.ClientStrings
import com.dorvotro.android.performance.network.model.HasId
import com.dorvotro.android.performance.network.model.HasUserOptions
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
import com.dorvotro.android.performance.network.model.award.NextApproverPresenterRequest
import com.dorvotro.android.performance.network.model.award.ProgramAwardLevelRequest
import com.dorvotro.android.performance.network.model.catalog.CartItem
import com.dorvotro.android.performance.network.model.catalog.CartLines
import com.dorvotro.android.performance.network.model.catalog.Catalog
import com.dorvotro.android.performance.network.model.catalog.CatalogAddress
import com.dorvotro.android.performance.network.model.catalog.CatalogAddressResponse
import com.dorvotro.android.performance.network.model.catalog.CatalogFavoriteRequest
import com.dorvotro.android.performance.network.model.catalog.CatalogGroupsResponse
import com.dorvotro.android.performance.network.model.catalog.CatalogItem
import com.dorvotro.android.performance.network.model.catalog.CatalogProductResponse
import com.dorvotro.android.performance.network.model.catalog.CatalogRequest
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
import com.dorvotro.android.performance.network.model.pair.GetPairCode
import com.dorvotro.android.performance.network.model.pair.PairCodeResponse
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
import com.dorvotro.android.performance.network.model.user.CustomerProperties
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
import com.dorvotro.android.performance.util.Constants
import com.dorvotro.android.performance.util.DLog
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.Utils
import com.dorvotro.android.performance.util.prefs.EnumPreference
import com.dorvotro.android.performance.util.prefs.ObjectPreference
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.StringWriter
import javax.inject.Inject
import javax.inject.Named
import okhttp3.MultipartBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response
import timber.log.Timber

/**
 * The Context is used for the raw country resource, for the content resolver that yields the
 * Android ID, and for the package name sent at device registration. The service instance receives
 * every remote call made here.
 */
class RxApiService
(internal var mContext: Context,
private val mPerformanceServiceApi: Api.PerformanceService) {

    // The endpoint is read again on each call that needs it, so its gdprServiceHost, catalog
    // gateway URLs and firebaseClientToken follow the current preference value, not the value at
    // construction.
    @Inject
    @Named("pref_api_endpoint")
    lateinit var mApiEndpointPref: EnumPreference<ApiEndpoint>

    // catalogGroupsObservable reads this with a non-null assertion, so it must hold a value
    // whenever the stored role has redeem enabled.
    @Inject
    @Named("pref_customer_info")
    lateinit var mCustomerInfoPref: ObjectPreference<CustomerProperties>

    // When no role is stored, catalogGroupsObservable returns null instead of an Observable.
    @Inject
    @Named("pref_role_status")
    lateinit var mRolePref: ObjectPreference<Role>


    init {
        // Fills the three @Inject fields above. Until this runs they are uninitialised lateinit
        // properties, and reading any of them throws UninitializedPropertyAccessException.
        DependencyInjection.inject(this)
    }


    fun getCurrentUserInfoObservable(): Observable<UserInfo> {
        return mPerformanceServiceApi.currentUserInfoObservable
    }


    fun getCurrentUserFollowingObservable(): Observable<CurrentUserFollowingResponse> {
        return mPerformanceServiceApi.currentUserFollowingObservable
    }


    // Reuses the same current-user stream as getCurrentUserInfoObservable and maps each UserInfo
    // to its name field.
    fun getUserNameObservable(): Observable<String> {
        return mPerformanceServiceApi.currentUserInfoObservable
                .filter { userInfo -> true }
                .map { userInfo -> userInfo.name }
    }

    fun getDaysFromRecognition(): Observable<GiveResponse> {
        return mPerformanceServiceApi.daysFromRecognition
    }

    fun getThemeObservable(): Observable<Theme> {
        return mPerformanceServiceApi.themeObservable
    }

    // This is a getter, not a stored value, so the log line is written and the service's
    // mobileStatus stream is fetched again each time the property is read.
    val roleObservable: Observable<Role>
        get() {
            DLog.i("Setting up role observer.")
            return mPerformanceServiceApi.mobileStatus
        }

    // Like roleObservable, it logs on every read of the property before returning the service
    // stream.
    val configurations: Observable<ConfigurationResult?>
        get() {
            DLog.i("Setting up Catalog Configuration observer.")
            return mPerformanceServiceApi.configurations
        }

    // Emits the bundled country code -> country name JSON
    private val countryJsonFromRes: Observable<JSONObject>
        // Observable.create defers the resource read until subscription, so the getter does no I/O
        // itself, and the read runs on whatever scheduler the subscriber picks with subscribeOn.
        private get() {
            return Observable.create(ObservableOnSubscribe<String> { subscriber ->
                if (!subscriber.isDisposed) {
                    try {
                        // An IOException from readJsonFromRes becomes onError. Bad JSON fails in
                        // the map below instead, and RxJava routes the JSONException from the
                        // JSONObject constructor to onError.
                        subscriber.onNext(readJsonFromRes())
                        subscriber.onComplete()
                    } catch (e: IOException) {
                        e.printStackTrace()
                        subscriber.onError(e)
                    }
                }
            })
                    .map { jsonString -> JSONObject(jsonString) }
                    .filter { jsonObject -> true }

        }

    // Picks the catalog-groups source from stored state. It returns null when no role is stored or
    // the role lacks redeem. Otherwise it returns the universal catalog groups call if the
    // customer has that enabled, and the standard catalog groups call if not. Example: hasRedeem
    // true and isUniversalCatalogEnabled false give the service's catalogGroupsObservable. Callers
    // must null-check the result.
    val catalogGroupsObservable: Observable<CatalogGroupsResponse>?
        get() {
            val role = mRolePref.getObject()

            if (role != null)
            {
                if (role.hasRedeem) {
                    // The non-null assertion throws NullPointerException if customer info was
                    // never stored for a role that can redeem.
                    val customerProperties =  mCustomerInfoPref.getObject()!!
                    return if (customerProperties.isUniversalCatalogEnabled()) {
                        mPerformanceServiceApi.getUCATGroupsObservable() as Observable<CatalogGroupsResponse>
                    }
                    else {
                        mPerformanceServiceApi.catalogGroupsObservable as Observable<CatalogGroupsResponse>
                    }
                }
            }
            return null
        }

    fun getFeeds(): Observable<WallFeedsResponse> {

        return mPerformanceServiceApi.feeds
    }

    fun getPendingTasksCount(): Observable<NominationTaskResponse> {
        return mPerformanceServiceApi.pendingTasksCount
    }

    fun getProfilePic(): Observable<UserAvatar> {
        return mPerformanceServiceApi.profilePic
    }

    fun getUserSettings(): Observable<UserInfo> {
        return mPerformanceServiceApi.userSettings
    }

    fun getRecommendedUsersObservable(systemUserId: String, idsOnly: Boolean): Observable<RecommendedUsersResponse> {
        return mPerformanceServiceApi.getRecommendedUsersObservable(systemUserId, idsOnly)
    }

    fun followUserObservable(request: FollowUserRequest): Observable<FollowUserResponse> {
        return mPerformanceServiceApi.followUser(request)
    }

    fun unFollowUserObservable(request: FollowUserRequest): Observable<FollowUserResponse> {
        return mPerformanceServiceApi.unFollowUser(request)
    }

    fun getClientStrings(customerStp: String): Observable<ClientStrings> {
        return mPerformanceServiceApi.getClientStrings(customerStp)
    }

    // The GDPR host is read from the endpoint preference at call time and passed to the service
    // along with the request body.
    fun postGdprRequest(gdprRequest: GdprRequest): Observable<GdprResponse> {
        val apiEndpoint = mApiEndpointPref.get()
        return mPerformanceServiceApi.postGdprRequest(apiEndpoint.gdprServiceHost, gdprRequest)
    }

    fun getGdprSessionTokenResponse(sessionToken: String): Observable<GdprSessionTokenResponse> {
        val apiEndpoint = mApiEndpointPref.get()
        // Host and token are joined with a single slash. Example: host gdpr and token abc give
        // gdpr/abc. The token is appended as given, with no encoding.
        return mPerformanceServiceApi.getGdprSessionTokenResponse(apiEndpoint.gdprServiceHost + "/" + sessionToken)
    }

    // A null request does not throw at call time. It returns an Observable that fails with
    // NullPointerException on subscribe, so callers see the failure through onError. A non-null
    // request has its points range, page size, start index, sort order, category and search text
    // spread into separate service arguments.
    fun getCatalogObservable(id: String, request: CatalogRequest?): Observable<List<CatalogItem>> {
        return if (request == null){
            Observable.error(NullPointerException("Catalog Request is null"))
        }
        else
            mPerformanceServiceApi.getCatalogObservable(id, request.highPoints,
                    request.lowPoints, request.pageSize, request.startIndex, request.isAscending,
                    request.categoryId, request.searchText)
    }

    // The gateway URL comes from the stored endpoint's pair-login builder. This variant sends
    // program, context, mobile flag, locale and the optional auth and referer values as separate
    // arguments. The core variant below sends one request object to the core-login URL instead.
    fun getUniversalCatalogGatewayKeyForPairCode(programId: String?, context: String, isMobile: Boolean, locale: String, authHeader: String?, referer: String?): Observable<String> {
        val apiEndpoint = mApiEndpointPref.get()
        return mPerformanceServiceApi.getUniversalCatalogGatewayKeyForPairCode(apiEndpoint.universalCatalogGatewayForPairLogin(), programId,
                context, isMobile, locale, authHeader, referer)
    }

    fun getUniversalCatalogGatewayKeyForCore(universalCatalogGatewayRequest: UniversalCatalogGatewayRequest?): Observable<String> {
        val apiEndpoint = mApiEndpointPref.get()
        return mPerformanceServiceApi.getUniversalCatalogGatewayKeyForCore(apiEndpoint.universalCatalogGatewayForCoreLogin(), universalCatalogGatewayRequest)
    }

    fun getFavoritesObservable(id: String, rand: Long): Observable<List<CatalogItem>> {
        return mPerformanceServiceApi.getCatalogFavorites(id, rand)
    }

    // The result is a bare retrofit2 Response with no body, so callers read its status, for
    // example isSuccessful, to learn whether the favourite was added. The same applies to the
    // other Response<Void> methods in this class.
    fun getAddFavoritesObservable(catalogId: String, productId: Long, catalogFavoriteRequest: CatalogFavoriteRequest): Observable<Response<Void>> {

        return mPerformanceServiceApi.addCatalogFavorite(catalogId, productId, catalogFavoriteRequest)
    }

    fun getRemoveFavoritesObservable(catalogId: String, productId: Long, rand: Long): Observable<Response<Void>> {

        return mPerformanceServiceApi.removeCatalogFavorite(catalogId, productId, rand)
    }

    fun getCartListObservable(id: String): Observable<CartLines> {

        return mPerformanceServiceApi.getCartListObservable(id)
    }

    fun getStatesObservable(id: String): Observable<Map<String, String>> {

        return mPerformanceServiceApi.getStatesObservable(id)
    }

    fun getCategoriesObservable(id: String, locale: String): Observable<List<CategoryItem>>{
        return mPerformanceServiceApi.getCategoriesObservable(id, locale)
    }

    fun getCatalogProductDetailsObservable(id: String, productId: Long?,
                                           locale: String): Observable<CatalogProductResponse> {
        return mPerformanceServiceApi.getCatalogProductDetailsObservable(id,
                productId, null)
    }

    // Changes the passed CartLines in place before sending it, so after the call the caller's
    // object holds the adjusted taxId. The tax id steps run only when isTaxIdRequired is non-null.
    // When it is true, an existing taxId is kept, and only a missing one is replaced from the
    // label field.
    fun updateCartLines(id: String, cartLines: CartLines): Observable<CartLines> {
        if (cartLines.isTaxIdRequired != null) {
            if (cartLines.isTaxIdRequired!!) {
                val taxId = cartLines.taxId
                cartLines.taxId = taxId ?: cartLines.taxIdLabelStringId.toString()
            }
            // This Brazil branch runs when isTaxIdRequired is either true or false, as long as it
            // is non-null and catalogId is set. It passes a present taxId through fetchBrazilTaxId
            // and leaves a null one null.
            if (cartLines.catalogId != null && checkIfCountryIsBrazil(cartLines.catalogId!!)) {
                cartLines.taxId = if (cartLines.taxId != null) fetchBrazilTaxId(cartLines.taxId!!) else null
            }
        }
        return mPerformanceServiceApi.updateCartLinesObservable(id, cartLines)
    }

    fun addProductWithAddress(catalogId: String,
                              requestOrder: RequestOrder): Observable<CartItem> {
        return mPerformanceServiceApi.addProductWithAddressObservable(catalogId, requestOrder)
    }

    fun postOrderObservable(catalogId: String, body: UserInfoRequestBody): Observable<PostOrderResponse> {
        return mPerformanceServiceApi.postOrderObservable(catalogId, body);
    }

    fun getUserAddressesObservable(catalogId: String): Observable<CatalogAddressResponse> {
        return mPerformanceServiceApi.getUserAddressesObservable(catalogId);
    }


    fun getUserAddresses(catalogId: String): Observable<CatalogAddressResponse> {
        return mPerformanceServiceApi.getUserAddressesObservable(catalogId)
    }


    fun postUserAddress(mAddressRequest: CatalogAddress): Observable<CatalogAddress> {
        return mPerformanceServiceApi.postUserAddressObservable(mAddressRequest)
    }

    fun updateUserAddress(addressId: Long?, mAddressRequest: CatalogAddress): Observable<CatalogAddress> {
        return mPerformanceServiceApi.putUpdatedUserAddress(addressId, mAddressRequest)
    }

    fun userSearch(query: String): Observable<List<UserChecked>> {
        return mPerformanceServiceApi.userSearch(query)
    }

    fun getProductTypes(typesRequest: GetEProductTypesRequest): Observable<GetEProductTypesResponse> {
        return mPerformanceServiceApi.getProductTypes(typesRequest)

    }

        fun getPrograms(request: ProgramsRequest): Observable<ProgramsResponse> {
            return mPerformanceServiceApi.getPrograms(request)
        }

        // Sends the check as a string query map keyed by the titles in
        // Constants.NextApproverPresenter. This check sends awardLevelId, systemUserId and
        // nominationApprovalId.
        fun canBeNextApprover(request: NextApproverPresenterRequest): Observable<IsSomeoneResponse> {
            val params = HashMap<String, String>()
            params[Constants.NextApproverPresenter.AWARDLEVELID.title] = request.awardLevelId.toString()
            params[Constants.NextApproverPresenter.SYSTEMUSERID.title] = request.systemUserId.toString()
            params[Constants.NextApproverPresenter.NOMINATIONAPPROVALID.title] = request.nominationApprovalId.toString()
            return mPerformanceServiceApi.canBeNextApprover(params)
        }

        // Uses the same map shape as canBeNextApprover, but with programId in place of
        // nominationApprovalId.
        fun canApprove(request: NextApproverPresenterRequest): Observable<IsSomeoneResponse> {
            val params = HashMap<String,String>()
            params[Constants.NextApproverPresenter.AWARDLEVELID.title] = request.awardLevelId.toString()
            params[Constants.NextApproverPresenter.SYSTEMUSERID.title] = request.systemUserId.toString()
            params[Constants.NextApproverPresenter.PROGRAMID.title] = request.programId.toString()
            return mPerformanceServiceApi.canApprove(params)
        }

        // Sends the same three keys as canApprove, to the service's presenter check.
        fun canPresent(request: NextApproverPresenterRequest): Observable<IsSomeoneResponse> {
            val params = HashMap<String,String>()
            params[Constants.NextApproverPresenter.AWARDLEVELID.title] = request.awardLevelId.toString()
            params[Constants.NextApproverPresenter.SYSTEMUSERID.title] = request.systemUserId.toString()
            params[Constants.NextApproverPresenter.PROGRAMID.title] = request.programId.toString()
            return mPerformanceServiceApi.canPresent(params)
        }

        fun getEProducts(request: GetEItemsRequest): Observable<GetEItemsResponse> {
            return mPerformanceServiceApi.getEProducts(request)
        }

        fun eProductProgramInformation(request: EProductProgramInfoRequest): Observable<EProductProgramInfoResponse> {
            return mPerformanceServiceApi.getEProductProgramInfo(request)
        }

        fun eProductInformation(request: EProductsSelectedRequest): Observable<EProductsSelectedResponse> {
            return mPerformanceServiceApi.eProductInformation(request)
        }

        fun approvers(request: ApproverRequest): Observable<ApproverResponse> {
            return mPerformanceServiceApi.approvers(request)
        }

        fun submitEProduct(request: SubmitEProductRequest): Observable<SubmitEProductResponse> {
            return mPerformanceServiceApi.submitEProduct(request)
        }

        fun getEProductCancelForm(recipientId: Long): Observable<EProductCancelFormResponse> {
            return mPerformanceServiceApi.getEproductCancelForm(recipientId)
        }

        // The result reuses SubmitEProductResponse, the same type that submitEProduct returns.
        fun cancelEProduct(submitEProductCancelRequest: EProductCancelFormRequest): Observable<SubmitEProductResponse> {
            return mPerformanceServiceApi.cancelEproduct(submitEProductCancelRequest)
        }

        // This overload is picked for an AwardLevelRequest and yields a single AwardLevelResponse.
        // The ProgramAwardLevelRequest overload further down yields AwardLevelsResponse.
        fun getAwardLevels(request: AwardLevelRequest): Observable<AwardLevelResponse> {
            return mPerformanceServiceApi.getAwardLevels(request)
        }

        fun eWizard(request: WizardRequest): Observable<WizardResponse> {
            return mPerformanceServiceApi.eWizard(request)
        }

        fun submitNomination(request: SubmitNominationRequest): Observable<SubmitNominationResponse> {
            return mPerformanceServiceApi.submitNomination(request)
        }

        fun getUserInfo(id: String): Observable<UserInfo> {
            return mPerformanceServiceApi.getUserInfo(id)
        }

        fun getApprovalDetailsObservable(approvalId: String): Observable<ApprovalResponse> {
            return mPerformanceServiceApi.getApprovalDetails(approvalId)
        }

        fun getPresentationDetailsObservable(presentationId: String): Observable<PresentationResponse> {
            return mPerformanceServiceApi.getPresentationDetails(presentationId)
        }

        fun getPendingApprovals(currentPage: Int): Observable<ApprovalResponse> {
            return mPerformanceServiceApi.getPendingApprovals(currentPage)
        }

        fun getPendingPresentations(currentPage: Int): Observable<PresentationResponse> {
            return mPerformanceServiceApi.getPendingPresentations(currentPage)
        }

        fun markAsPresented(request: MarkPresentationRequest): Observable<MarkPresentationResponse> {
            return mPerformanceServiceApi.markAsPresented(request)
        }

        fun submitApproval(eSubmitApprovalRequest: SubmitApprovalRequest): Observable<SubmitApprovalResponse> {
            return mPerformanceServiceApi.submitApproval(eSubmitApprovalRequest)
        }

        // Required entries without an id are expanded into their checked user options
        fun <T> retrieveUsersInfoObservable(list: List<T>?, isApproval: Boolean): Observable<List<UserInfo>>
                where T : HasId, T : HasUserOptions {
            // Turns a list of approvers or presenters into one list of UserInfo. A required entry
            // with a null or empty id gives one UserInfo per checked option, built locally with no
            // network call. Any other entry with a non-null id triggers getUserInfo, and any other
            // entry with a null id adds nothing. toList emits once, after every inner stream
            // completes, and one failed getUserInfo fails the whole list. flatMap merges the inner
            // streams, so with asynchronous requests the output order can differ from the input
            // order. A null list makes fromIterable throw NullPointerException as soon as the
            // method is called.
            return Observable.fromIterable(list)
                    .flatMap { id ->
                        if (id!!.isRequired() && TextUtils.isEmpty(id.id)) {
                            return@flatMap Observable.fromIterable(id.userOptions)
                                    .filter { userOption -> userOption.isChecked }
                                    .map { userOption ->
                                        if (userOption.id == null) {
                                            // An option without an id takes the parent entry's
                                            // value. The cast assumes an Approver when isApproval
                                            // is true and a Presenter otherwise, so an entry of
                                            // the other type throws ClassCastException. The option
                                            // is changed in place, so the caller's object keeps
                                            // the new id.
                                            if (isApproval) {
                                                userOption.id = (id as ApproverResponse.Approver).value
                                            } else {
                                                userOption.id = (id as ApproverResponse.Presenter).value
                                            }
                                        }
                                        UserInfo.fromUserOption(userOption)
                                    }
                        }
                        // Reached by any entry not caught above, including a required entry with a
                        // non-empty id, which is fetched like an optional one.
                        return@flatMap if (id.id != null) {
                            getUserInfo(id.id!!)
                        } else Observable.empty<UserInfo>()
                    }
                    .toList()
                    .toObservable()
        }

        // Reads and parses the country JSON once per subscription. Each catalog is looked up by
        // its countryCode, or by its title when countryCode is null. On a hit, the catalog's code
        // and title are overwritten in place and it joins the result. A missing key throws
        // JSONException, which is logged, and that catalog is left out. Example: countryCode null
        // and title US give a catalog with countryCode US and a title equal to the JSON value for
        // US. An empty input gives an empty list.
        fun fetchCountries(catalogList: List<Catalog>): Observable<List<Catalog>> {
            return countryJsonFromRes
                    .map { jsonObject ->
                        val catalogs: MutableList<Catalog> = ArrayList()
                        for (c in catalogList) {
                            try {
                                val code = if (c.countryCode != null) c.countryCode else c.title
                                val value = jsonObject.getString(code)
                                c.countryCode = code
                                c.title = value
                                catalogs.add(c)
                            } catch (e: JSONException) {
                                DLog.e(e, "Error fetch Countries:")
                            }
                        }
                        catalogs
                    }
        }

        // This blocking version for a single catalog reads and parses the raw resource on the
        // calling thread. It always uses the title as the key, unlike fetchCountries. The lookup
        // finishes before any field is assigned, so a missing key or a read failure is logged and
        // the catalog comes back unchanged. It returns the same instance it was given.
        fun getCatalogFromCountry(mCatalog: Catalog): Catalog {
            try {
                val code = mCatalog.title
                val value = JSONObject(readJsonFromRes()).getString(code)
                mCatalog.countryCode = code
                mCatalog.title = value
            } catch (e: JSONException) {
                DLog.e(e, "Error fetch Country:")
            } catch (e: IOException) {
                DLog.e(e, "Error fetch Country:")
            }
            return mCatalog
        }


        @Throws(IOException::class)
        private fun readJsonFromRes(): String {
            // Reads the whole resource as UTF-8 text in chunks of up to 1024 chars. The finally
            // block closes the stream even when a read throws, and that IOException still reaches
            // the caller.
            val inputStream = mContext.resources.openRawResource(R.raw.country)
            val writer = StringWriter()
            val buffer = CharArray(1024)
            try {
                val reader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
                var n: Int
                do{
                    n = reader.read(buffer)
                    // read returns -1 only at end of stream, which ends the loop. Example: a
                    // 2500-char file reads 1024, 1024 and 452 chars, then -1.
                    if (n == -1) break

                    // Only the first n chars are written, because a short last read fills just
                    // part of the buffer and the rest still holds the previous chunk.
                    writer.write(buffer, 0, n)

                } while(true)

            } finally {
                inputStream.close()
            }
            return writer.toString()
        }

        fun validateClaimCode(claimCodeRequest: ClaimCodeRequest): Observable<ClaimCodeResponse> {
            return mPerformanceServiceApi.validateRewardCode(claimCodeRequest)
        }

        fun claimRewardCode(claimCodeRequest: ClaimCodeRequest): Observable<ClaimCodeSubmitResponse> {
            return mPerformanceServiceApi.claimRewardCode(claimCodeRequest)
        }

        // Collects the Firebase push token, the Android ID and the device name, and registers them
        // with the package name under the given user. platformId is the stored endpoint's
        // firebaseClientToken, or null when no endpoint is stored. Any exception while building
        // the call is printed and turned into an empty Observable, so subscribers see completion
        // with no item, not an error. Failures that happen during the request itself are outside
        // this try block.
        fun registerDevice(userId: Long?): Observable<Response<Void>> {
            try {
                val instanceID = FirebaseInstanceId.getInstance()
                val pushToken = instanceID.token

                val deviceId = Settings.Secure.getString(mContext.contentResolver, Settings.Secure.ANDROID_ID)
                // checkNotNull throws IllegalStateException while no token is available yet. The
                // catch below turns that into the empty result.
                checkNotNull(pushToken)
                Timber.d("Firebase token received")
                var platformId: String? = null
                if (mApiEndpointPref.get() != null) {
                    platformId = mApiEndpointPref.get().firebaseClientToken
                }
                val request = RegisterDeviceRequest(Utils.getDeviceName(), deviceId, pushToken, mContext.packageName)
                return mPerformanceServiceApi.registerDevice(userId, platformId, request)
            } catch (e: Exception) {
                e.printStackTrace()
                return Observable.empty<Response<Void>>()
            }

        }

        // Does the same token, Android ID and platform lookup as registerDevice, and returns an
        // empty Observable under the same conditions, including a null push token. It sends the
        // user, device id and platform id with no request body.
        fun unRegisterDevice(userId: Long?): Observable<Response<Void>> {
            try {
                val instanceID = FirebaseInstanceId.getInstance()
                val pushToken = instanceID.token

                val deviceId = Settings.Secure.getString(mContext.contentResolver, Settings.Secure.ANDROID_ID)
                checkNotNull(pushToken)
                Timber.d("Firebase token received")
                var platformId: String? = null
                if (mApiEndpointPref.get() != null) {
                    platformId = mApiEndpointPref.get().firebaseClientToken
                }
                return mPerformanceServiceApi.unRegisterDevice(userId, deviceId, platformId)
            } catch (e: Exception) {
                e.printStackTrace()
                return Observable.empty<Response<Void>>()
            }

        }

        fun getPersonalEvent(eventId: String, eventType: String): Observable<WallEvent> {
            return mPerformanceServiceApi.getPersonalEvent(eventId, eventType)
        }

        fun getEProduct(id: Long?): Observable<EProduct> {
            return mPerformanceServiceApi.getEProduct(id)
        }

        fun getNotifications(number: Int): Observable<NotificationsResponse> {
            return mPerformanceServiceApi.getNotifications(number)
        }

        fun getNotification(id: Long): Observable<Notification> {
            return mPerformanceServiceApi.getNotification(id)
        }

        fun readNotification(id: Long, request: NotificationRequest): Observable<Response<Void>> {
            return mPerformanceServiceApi.readNotification(id, request)
        }

        fun getHistory(type: String, pageNumber: Int, pageSize: Int): Observable<WallHistoryResponse> {
            return mPerformanceServiceApi.getHistory(type, pageNumber, pageSize)
        }

        fun getFeedsFollowing(pageNumber: Int): Observable<WallFeedsResponse> {
            return mPerformanceServiceApi.getFeedsFollowing(pageNumber)
        }

        fun getFeed(url: String, pageNumber: Int, userSelected: String?): Observable<WallFeedsResponse> {
            return mPerformanceServiceApi.getFeed(url, pageNumber, userSelected)
        }

        fun getCorporateFeeds(pageNumber: Int, mFilteredUser: String?): Observable<WallFeedsResponse> {
            return mPerformanceServiceApi.getCorporateFeeds(pageNumber, mFilteredUser)
        }

        fun getEvent(id: String): Observable<SocialEvent> {
            return mPerformanceServiceApi.getEvent(id)
        }

        fun getEventComments(id: String): Observable<CommentsResponse> {
            return mPerformanceServiceApi.getEventComments(id)
        }

        fun postEventComment(id: String, request: CommentRequest): Observable<Comment> {
            return mPerformanceServiceApi.postEventComment(id, request)
        }

        fun getEventAppreciations(id: String): Observable<Appreciations> {
            return mPerformanceServiceApi.getEventAppreciations(id)
        }

        fun postEventAppreciations(id: String): Observable<Response<Void>> {
            return mPerformanceServiceApi.postEventAppreciations(id)
        }

        fun deleteEventAppreciations(id: String): Observable<Response<Void>> {
            return mPerformanceServiceApi.deleteEventAppreciations(id)
        }

        fun getTeam(userId: String): Observable<Team> {
            return mPerformanceServiceApi.getTeam(userId)
        }

        fun getTeamUserDetails(userId: String): Observable<ArrayList<UserInfo>> {
            return mPerformanceServiceApi.getTeamUserDetails(userId)
        }

        fun getTeamRecognitions(userIds: ArrayList<String>, startTime: Long, endTime: Long): Observable<Team> {
            val apiEndpoint = mApiEndpointPref.get()
            return mPerformanceServiceApi.getTeamRecognitions(userIds, startTime, endTime)
        }

        fun getTeamWallFeeds(pageNumber: Int): Observable<WallFeedsResponse> {
            return mPerformanceServiceApi.getTeamWallFeeds(pageNumber)
        }

        fun getPendingTasks(pageNumber: Int): Observable<NominationTaskResponse> {
            return mPerformanceServiceApi.getPendingTasks(pageNumber)
        }

        fun getChangeableAwardLevels(changeAwardLevelRequest: ChangeAwardLevelRequest): Observable<ChangeAwardLevelResponse> {
            return mPerformanceServiceApi.getChangeableAwardLevels(changeAwardLevelRequest)
        }

        fun setEcardFavoriteState(mEProductFavoriteRequest: EProductFavoriteRequest): Observable<EProductFavoriteResponse> {
            return mPerformanceServiceApi.setEcardFavorite(mEProductFavoriteRequest)
        }

        // Takes a ready-made multipart part. Setting the file, field name and content type is up
        // to the caller.
        fun uploadCustomEProduct(image: MultipartBody.Part): Observable<UploadEProductResponse> {
            return mPerformanceServiceApi.uploadCustomEProduct(image)
        }

        fun getUploadedCustomEProductDetails(imageId: Long): Observable<UploadedEProductDetailsResponse> {
            return mPerformanceServiceApi.getUploadedCustomEProductDetails(imageId)
        }

        // The profile picture upload shares UploadEProductResponse with the custom e-product
        // upload above, and deleteProfilePic returns that type too.
        fun uploadProfilePic(image: MultipartBody.Part): Observable<UploadEProductResponse> {
            return mPerformanceServiceApi.uploadProfilePic(image)
        }

        fun deleteProfilePic(): Observable<UploadEProductResponse> {
            return mPerformanceServiceApi.deleteProfilePic()
        }

        fun getCustomerProperties(id: String): Observable<List<CustomerProperty>> {
            return mPerformanceServiceApi.getCustomerProperties(id)
        }

        fun getProgramDescription(programId: String): Observable<ProgramDescriptionResponse> {
            return mPerformanceServiceApi.getProgramDescription(programId)
        }

        // This overload is picked for a ProgramAwardLevelRequest. Kotlin chooses between the two
        // getAwardLevels methods by argument type at compile time.
        fun getAwardLevels(awardLevelRequest: ProgramAwardLevelRequest): Observable<AwardLevelsResponse> {
            return mPerformanceServiceApi.getAwardLevels(awardLevelRequest)
        }

        fun updateEcardViewedStatus(objectId: Long): Observable<Response<Void>> {
            return mPerformanceServiceApi.updateEcardViewedStatus(objectId)
        }

        // Wraps the email and employee id in a GetPairCode body before calling the service.
        fun getPairCode(emailId: String, employeeId: String): Observable<PairCodeResponse> {
            return mPerformanceServiceApi.getPairCode(GetPairCode(emailId, employeeId))
        }
    }
