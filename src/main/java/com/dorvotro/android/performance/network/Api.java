/*
 * Declares the Retrofit contract for the app's backend: two interfaces whose annotated methods
 * describe HTTP requests, and two factory methods that turn a configured Retrofit instance into a
 * working implementation of each interface. PerformanceService covers wall feeds, catalog and
 * cart, give and nomination workflows, users, avatars and push-device registration.
 * PerformanceAuthService covers configuration lookup, device pairing and token refresh. Paths are
 * joined at compile time from string constants, because annotation values must be constants. All
 * but one method return an RxJava Observable, so no request is sent until something subscribes,
 * and threading and error handling stay with the caller.
 */
package com.dorvotro.android.performance.network;

import com.dorvotro.android.performance.model.ConfigurationResult;
import com.dorvotro.android.performance.model.Role;
import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.network.model.activity.GetEProductTypesRequest;
import com.dorvotro.android.performance.network.model.activity.GetEProductTypesResponse;
import com.dorvotro.android.performance.network.model.approval.ApprovalResponse;
import com.dorvotro.android.performance.network.model.approval.ChangeAwardLevelRequest;
import com.dorvotro.android.performance.network.model.approval.ChangeAwardLevelResponse;
import com.dorvotro.android.performance.network.model.approval.SubmitApprovalRequest;
import com.dorvotro.android.performance.network.model.approval.SubmitApprovalResponse;
import com.dorvotro.android.performance.network.model.approvers.ApproverRequest;
import com.dorvotro.android.performance.network.model.approvers.ApproverResponse;
import com.dorvotro.android.performance.network.model.auth.ConfigResponse;
import com.dorvotro.android.performance.network.model.auth.ConfigResponseResult;
import com.dorvotro.android.performance.network.model.auth.SettingsJsonResponse;
import com.dorvotro.android.performance.network.model.award.AwardLevelRequest;
import com.dorvotro.android.performance.network.model.award.AwardLevelResponse;
import com.dorvotro.android.performance.network.model.award.AwardLevelsResponse;
import com.dorvotro.android.performance.network.model.award.ProgramAwardLevelRequest;
import com.dorvotro.android.performance.network.model.catalog.CartItem;
import com.dorvotro.android.performance.network.model.catalog.CartLines;
import com.dorvotro.android.performance.network.model.catalog.CatalogAddress;
import com.dorvotro.android.performance.network.model.catalog.CatalogAddressResponse;
import com.dorvotro.android.performance.network.model.catalog.CatalogFavoriteRequest;
import com.dorvotro.android.performance.network.model.catalog.CatalogGroupsResponse;
import com.dorvotro.android.performance.network.model.catalog.CatalogItem;
import com.dorvotro.android.performance.network.model.catalog.CatalogProductResponse;
import com.dorvotro.android.performance.network.model.catalog.CategoryItem;
import com.dorvotro.android.performance.network.model.catalog.GiveResponse;
import com.dorvotro.android.performance.network.model.catalog.PostOrderResponse;
import com.dorvotro.android.performance.network.model.catalog.RequestOrder;
import com.dorvotro.android.performance.network.model.catalog.UniversalCatalogGatewayRequest;
import com.dorvotro.android.performance.network.model.catalog.UserInfoRequestBody;
import com.dorvotro.android.performance.network.model.device.RegisterDeviceRequest;
import com.dorvotro.android.performance.network.model.eproduct.EProduct;
import com.dorvotro.android.performance.network.model.eproduct.EProductCancelFormRequest;
import com.dorvotro.android.performance.network.model.eproduct.EProductCancelFormResponse;
import com.dorvotro.android.performance.network.model.eproduct.EProductFavoriteRequest;
import com.dorvotro.android.performance.network.model.eproduct.EProductFavoriteResponse;
import com.dorvotro.android.performance.network.model.eproduct.EProductProgramInfoRequest;
import com.dorvotro.android.performance.network.model.eproduct.EProductProgramInfoResponse;
import com.dorvotro.android.performance.network.model.eproduct.EProductsSelectedRequest;
import com.dorvotro.android.performance.network.model.eproduct.EProductsSelectedResponse;
import com.dorvotro.android.performance.network.model.eproduct.GetEItemsRequest;
import com.dorvotro.android.performance.network.model.eproduct.GetEItemsResponse;
import com.dorvotro.android.performance.network.model.eproduct.SubmitEProductRequest;
import com.dorvotro.android.performance.network.model.eproduct.SubmitEProductResponse;
import com.dorvotro.android.performance.network.model.eproduct.UploadEProductResponse;
import com.dorvotro.android.performance.network.model.eproduct.UploadedEProductDetailsResponse;
import com.dorvotro.android.performance.network.model.gdpr.GdprRequest;
import com.dorvotro.android.performance.network.model.gdpr.GdprResponse;
import com.dorvotro.android.performance.network.model.gdpr.GdprSessionTokenResponse;
import com.dorvotro.android.performance.network.model.nomination.NominationTaskResponse;
import com.dorvotro.android.performance.network.model.nomination.SubmitNominationRequest;
import com.dorvotro.android.performance.network.model.nomination.SubmitNominationResponse;
import com.dorvotro.android.performance.network.model.pair.GetPairCode;
import com.dorvotro.android.performance.network.model.pair.PairCodeResponse;
import com.dorvotro.android.performance.network.model.pair.PairRequest;
import com.dorvotro.android.performance.network.model.pair.PairResponse;
import com.dorvotro.android.performance.network.model.pair.RefreshTokenRequest;
import com.dorvotro.android.performance.network.model.pair.UcatPairResponse;
import com.dorvotro.android.performance.network.model.presentation.MarkPresentationRequest;
import com.dorvotro.android.performance.network.model.presentation.MarkPresentationResponse;
import com.dorvotro.android.performance.network.model.presentation.PresentationResponse;
import com.dorvotro.android.performance.network.model.programs.ProgramDescriptionResponse;
import com.dorvotro.android.performance.network.model.programs.ProgramsRequest;
import com.dorvotro.android.performance.network.model.programs.ProgramsResponse;
import com.dorvotro.android.performance.network.model.reward.ClaimCodeRequest;
import com.dorvotro.android.performance.network.model.reward.ClaimCodeResponse;
import com.dorvotro.android.performance.network.model.reward.ClaimCodeSubmitResponse;
import com.dorvotro.android.performance.network.model.team.Team;
import com.dorvotro.android.performance.network.model.theme.Theme;
import com.dorvotro.android.performance.network.model.user.CoreSearchTermRequest;
import com.dorvotro.android.performance.network.model.user.CurrentUserFollowingResponse;
import com.dorvotro.android.performance.network.model.user.CustomerProperty;
import com.dorvotro.android.performance.network.model.user.FollowUserRequest;
import com.dorvotro.android.performance.network.model.user.FollowUserResponse;
import com.dorvotro.android.performance.network.model.user.IsSomeoneResponse;
import com.dorvotro.android.performance.network.model.user.RecommendedUsersResponse;
import com.dorvotro.android.performance.network.model.user.RevokeRefreshTokenRequest;
import com.dorvotro.android.performance.network.model.user.SearchTermRequest;
import com.dorvotro.android.performance.network.model.user.UserAvatar;
import com.dorvotro.android.performance.network.model.user.UserChecked;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.network.model.wall.Appreciations;
import com.dorvotro.android.performance.network.model.wall.Comment;
import com.dorvotro.android.performance.network.model.wall.CommentRequest;
import com.dorvotro.android.performance.network.model.wall.CommentsResponse;
import com.dorvotro.android.performance.network.model.wall.Notification;
import com.dorvotro.android.performance.network.model.wall.NotificationRequest;
import com.dorvotro.android.performance.network.model.wall.NotificationsResponse;
import com.dorvotro.android.performance.network.model.wall.SocialEvent;
import com.dorvotro.android.performance.network.model.wall.WallEvent;
import com.dorvotro.android.performance.network.model.wall.WallFeedsResponse;
import com.dorvotro.android.performance.network.model.wall.WallHistoryResponse;
import com.dorvotro.android.performance.network.model.wizard.WizardRequest;
import com.dorvotro.android.performance.network.model.wizard.WizardResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Holds no state; it only groups the two service interfaces and their factories, so both services
 * can share a Retrofit instance or use separate ones with different base URLs or clients.
 */
public class Api {

    /**
     * Retrofit builds a proxy that reads the annotations of PerformanceService. Each method is
     * checked when it is first called, not here, so a missing call adapter or converter shows up
     * then. The Retrofit instance needs an RxJava call adapter for the Observable return types and
     * converters for the body types used below.
     */
    public static PerformanceService getPerformanceServiceApi(Retrofit retrofit) {
        return retrofit.create(PerformanceService.class);
    }

    /**
     * Builds the auth service from the Retrofit instance passed in. Its fixed relative paths such
     * as PAIR_DEVICE resolve against that instance's base URL, so the caller must supply a
     * Retrofit whose base URL points at the auth host.
     */
    public static PerformanceAuthService getAuthenticationApi(Retrofit retrofit) {
        return retrofit.create(PerformanceAuthService.class);
    }

    public interface PerformanceService {
        /**
         * Path building blocks combined inside the annotations. For example, VERSION_V2 +
         * BASE_API_URL + CATALOGS gives "/v2/api/catalogs", and BASE_WALL_API_URL + VERSION_V1 +
         * "/feeds" gives "/api/wall/v1/feeds". Changing one constant moves every endpoint built
         * from it.
         */
        public static final String BASE_API_URL = "/api",
            ADDRESSES = "/addresses",
            BASE_CLIENT_STRING_TRANSLATIONS = "/translations",

            BASE_WALL_API_URL = "/api/wall",
            BASE_WALL_EVENTS = "/api/wall/events",

            BASE_CATALOG_API_URL = "/api/catalog",
            BASE_USERCATALOG_API_URL = "/api/usercatalog",
            CATALOGS = "/catalogs",

            BASE_GIVE_API_URL = "/api/give",
            BASE_NOMINATION_TASKS_GIVE_API_URL = "/api/give/nominationTasks",

            BASE_RECOMMONDATION_GIVE_API_URL = "/api/recommendedgive",

            BASE_ORDER_API_URL = "/api/order",
            BASE_USERS_API_URL = "/api/users",
            GET_PAIR_CODE = "/api/accounts/devices/pairCode",
            VERSION_V1 = "/v1",
            VERSION_V2 = "/v2";

        /**
         * Sends the extra X-Hydrate header with each corporate feed request. Paging uses the query
         * name "page" here but "pageNum" in getFeedsFollowing, so each method must keep the name
         * its endpoint expects. A null userId leaves filteredUserId out of the URL.
         */
        @GET("/api/wall/feeds/corporate")
        @Headers({"X-Hydrate: true"})
        Observable<WallFeedsResponse> getCorporateFeeds(@Query("page") int startIndex,
                                                        @Query("filteredUserId") String userId);

        /**
         * The Java parameter is named startIndex, but its value is sent as pageNum.
         */
        @GET("/api/wall/feeds/following")
        Observable<WallFeedsResponse> getFeedsFollowing(@Query("pageNum") int startIndex);

        /**
         * Retrofit percent-encodes the eventId it puts into {id}, so a raw id containing
         * characters such as a slash cannot add extra path segments.
         */
        @GET("/api/wall/events/{id}/comments")
        Observable<CommentsResponse> getEventComments(@Path("id") String eventId);

        /**
         * Posts to the same URL that getEventComments reads. The method decides the action, and
         * the response is the single Comment the server returns.
         */
        @POST("/api/wall/events/{id}/comments")
        Observable<Comment> postEventComment(@Path("id") String eventId, @Body CommentRequest comment);

        /**
         * Reads the appreciations of one wall event from the same resource that the next two
         * methods change.
         */
        @GET("/api/wall/events/{id}/appreciations")
        Observable<Appreciations> getEventAppreciations(@Path("id") String eventId);

        /**
         * Wrapping the result in Response<Void> means any HTTP status, including 4xx and 5xx,
         * reaches onNext as a Response rather than as an error, and no body is parsed. Callers
         * must check isSuccessful() themselves.
         */
        @POST("/api/wall/events/{id}/appreciations")
        Observable<Response<Void>> postEventAppreciations(@Path("id") String eventId);

        /**
         * Uses the same URL as postEventAppreciations with DELETE. It has the same Response<Void>
         * handling, so a failed status is not an Observable error.
         */
        @DELETE("/api/wall/events/{id}/appreciations")
        Observable<Response<Void>> deleteEventAppreciations(@Path("id") String eventId);

        /**
         * The path keeps its trailing slash, giving for example
         * "/api/catalog/42/categories/?locale=en". The trailing slash is part of the request URL.
         */
        @GET(BASE_CATALOG_API_URL + "/{catalogId}" + "/categories/")
        Observable<List<CategoryItem>> getCategoriesObservable(
                @Path("catalogId") String catalogId, @Query("locale") String locale);

        /**
         * All query parameters are boxed types, and Retrofit leaves out any parameter whose value
         * is null. For example, catalogId "42", highPointLimit 500 and every other argument null
         * request "/api/catalog/42/products?highPoints=500". This lets one method serve both
         * filtered and unfiltered listings.
         */
        @GET(BASE_CATALOG_API_URL + "/{catalogId}" + "/products")
        Observable<List<CatalogItem>> getCatalogObservable(@Path("catalogId") String catalogId, @Query("highPoints") Integer highPointLimit,
                                                           @Query("lowPoints") Integer lowPointLimit, @Query("pageSize") Integer pageSize,
                                                           @Query("startIndex") Integer startIndex, @Query("ascending") Boolean isAscending,
                                                           @Query("categoryId") Long categoryId, @Query("searchText") String searchTerm);

        /**
         * The rand query value changes the URL on each call, so an HTTP cache keyed on the full
         * URL cannot return an earlier response for the same product.
         */
        @GET(BASE_CATALOG_API_URL + "/{catalogId}" + "/products/{productId}")
        Observable<CatalogProductResponse> getCatalogProductDetailsObservable(@Path("catalogId") String catalogId,
                                                                              @Path("productId") Long productId,
                                                                              @Query("rand") String timestamp);

        //gets the cartList from the cartLines endpoint
        @GET(BASE_USERCATALOG_API_URL + "/{catalogId}" + "/cartlines")
        Observable<CartLines> getCartListObservable(@Path("catalogId") String customerId);

        //updates the cart lines
        @PUT(BASE_USERCATALOG_API_URL + "/{catalogId}" + "/cartlines")
        Observable<CartLines> updateCartLinesObservable(@Path("catalogId") String customerId, @Body CartLines cartLines);

        //adds a product to the cart lines
        @PUT(BASE_USERCATALOG_API_URL + "/{catalogId}" + "/cartlines")
        Observable<CartItem> addProductWithAddressObservable(@Path("catalogId") String customerId, @Body RequestOrder requestOrder);

        //returns the favorite items of a catalog
        @GET(BASE_USERCATALOG_API_URL + "/{catalogId}" + "/favorites")
        Observable<List<CatalogItem>> getCatalogFavorites(@Path("catalogId") String customerId, @Query("rand") long timestamp);

        //adds an item to favorites
        @PUT(BASE_USERCATALOG_API_URL + "/{catalogId}" + "/favorites/{productId}")
        Observable<Response<Void>> addCatalogFavorite(@Path("catalogId") String customerId, @Path("productId") long productId,
                                                      @Body CatalogFavoriteRequest catalogFavoriteRequest);

        //removes an item from favorites
        @DELETE(BASE_USERCATALOG_API_URL + "/{catalogId}" + "/favorites/{productId}")
        Observable<Response<Void>> removeCatalogFavorite(@Path("catalogId") String customerId, @Path("productId") long productId,
                                                         @Query("rand") long timestamp);

        //posts the cartLines data to purchase it
        @POST(BASE_ORDER_API_URL + "/{catalogId}" + "/")
        Observable<PostOrderResponse> postOrderObservable(@Path("catalogId") String customerId,
                                                          @Body UserInfoRequestBody userInfoRequestBody);
        //returns state list
        @GET(BASE_API_URL + ADDRESSES + "/catalog" + "/{catalogId}" + "/states")
        Observable<Map<String, String>> getStatesObservable(@Path("catalogId") String catalogId);

        //returns addresses for catalog
        @GET(BASE_API_URL + ADDRESSES + "/catalog" + "/{catalogId}")
        Observable<CatalogAddressResponse> getUserAddressesObservable(@Path("catalogId") String catalogId);

        //this call returns the user object
        @GET("/api/users/current")
        Observable<UserInfo> getCurrentUserInfoObservable();

        //this one returns the users that the current user follows
        @GET("/api/users/current/following")
        Observable<CurrentUserFollowingResponse> getCurrentUserFollowingObservable();

        /**
         * With idsOnly the boolean is a primitive, so it is always sent, as "idsOnly=true" or
         * "idsOnly=false".
         */
        @GET("/api/recommendedgive/recommendations/{systemUserId}")
        Observable<RecommendedUsersResponse> getRecommendedUsersObservable(@Path("systemUserId") String systemUserId,
                                                                           @Query("idsOnly") boolean idsOnly);

        //returns catalogs for user
        @GET(BASE_API_URL + CATALOGS)
        Observable<CatalogGroupsResponse> getCatalogGroupsObservable();

        //returns catalogs for user from the v2 endpoint
        @GET(VERSION_V2 + BASE_API_URL + CATALOGS)
        Observable<CatalogGroupsResponse> getUCATGroupsObservable();

        //handles the user's follow changes
        @POST("/api/users/current/follow")
        Observable<FollowUserResponse> followUser(@Body FollowUserRequest followUserRequest);

        //this handles save addresses
        @PUT(BASE_API_URL + ADDRESSES + "/{addressId}")
        Observable<CatalogAddress> putUpdatedUserAddress(@Path("addressId") Long addressId,
                                                         @Body CatalogAddress catalogAddress);

        //this handles posting a new address
        @POST(BASE_API_URL + ADDRESSES)
        Observable<CatalogAddress> postUserAddressObservable(@Body CatalogAddress catalogAddress);

        /**
         * Posts the same FollowUserRequest body type as followUser, but to the unfollow path. Only
         * the URL tells the server which action is meant.
         */
        @POST(BASE_USERS_API_URL + "/current" + "/unfollow")
        Observable<FollowUserResponse> unFollowUser(@Body FollowUserRequest followUserRequest);

        /**
         * Reads the give theme without parameters, so the server picks the theme from the
         * request's authorization context.
         */
        @GET(BASE_GIVE_API_URL + "/theme")
        Observable<Theme> getThemeObservable();

        /**
         * customerStp fills the path segment, producing for example
         * "/api/translations/{customerStp}/greatwork".
         */
        @GET(BASE_API_URL + BASE_CLIENT_STRING_TRANSLATIONS + "/{customerStp}/greatwork")
        Observable<ClientStrings> getClientStrings(@Path("customerStp") String customerStp);

        /**
         * The layout endpoints return model-package types rather than network-model types, so the
         * Retrofit converter must be able to deserialize both.
         */
        @GET("/api/layout/vision")
        Observable<ConfigurationResult> getConfigurations();

        /**
         * Same /api/layout base as getConfigurations, but its JSON is read into a Role.
         */
        @GET("/api/layout/mobile")
        Observable<Role> getMobileStatus();

        /**
         * Pages are chosen with pageNum, while getNotifications below uses "page" for the same
         * purpose.
         */
        @GET(BASE_GIVE_API_URL + "/approvals")
        Observable<ApprovalResponse> getPendingApprovals(@Query("pageNum") int pageNum);

        /**
         * Same pageNum paging as getPendingApprovals, on the presentations list.
         */
        @GET(BASE_GIVE_API_URL + "/presentations")
        Observable<PresentationResponse> getPendingPresentations(@Query("pageNum") int pageNum);

        /**
         * The path comes from BASE_NOMINATION_TASKS_GIVE_API_URL with nothing appended, giving
         * "/api/give/nominationTasks?pageNum=N".
         */
        @GET(BASE_NOMINATION_TASKS_GIVE_API_URL)
        Observable<NominationTaskResponse> getPendingTasks(@Query("pageNum") int pageNum);

        /**
         * Returns the same NominationTaskResponse type as getPendingTasks, but takes no page, so
         * it reads the count endpoint in one request.
         */
        @GET(BASE_GIVE_API_URL + "/currentTasksCount")
        Observable<NominationTaskResponse> getPendingTasksCount();

        /**
         * Requests the bare "/api/give" root with GET. submitNomination posts to "/api/give/",
         * which has a trailing slash, so the two URLs differ.
         */
        @GET(BASE_GIVE_API_URL)
        Observable<GiveResponse> getDaysFromRecognition();

        /**
         * Notifications page through the "page" query name.
         */
        @GET(BASE_GIVE_API_URL + "/notifications")
        Observable<NotificationsResponse> getNotifications(@Query("page") int pageNum);

        /**
         * The notification id is a primitive long, so it cannot be null and is written into the
         * path in decimal.
         */
        @GET("/api/give/notification/{id}")
        Observable<Notification> getNotification(@Path("id") long id);

        /**
         * Marks a notification with a PUT body. The Response<Void> wrapper means the caller
         * inspects the status code.
         */
        @PUT("/api/give/notification/{id}")
        Observable<Response<Void>> readNotification(@Path("id") long id, @Body NotificationRequest notificationRequest);

        /**
         * Unlike the other get-style calls, it fetches approvers with a POST so the query can
         * travel as a JSON body.
         */
        @POST(BASE_GIVE_API_URL + "/approvers")
        Observable<ApproverResponse> approvers(@Body ApproverRequest approverRequest);

        /**
         * This method and the next share the name getAwardLevels. Java picks between them by the
         * body's static type, AwardLevelRequest or ProgramAwardLevelRequest, and each goes to a
         * different endpoint with a different response type.
         */
        @POST(BASE_GIVE_API_URL + "/awardLevels")
        Observable<AwardLevelResponse> getAwardLevels(@Body AwardLevelRequest awardLevelRequest);

        @Headers({"Content-Type: application/json"})
        @POST(BASE_GIVE_API_URL + "/programAwardLevels")
        Observable<AwardLevelsResponse> getAwardLevels(@Body ProgramAwardLevelRequest awardLevelRequest);

        /**
         * Sits under nominationTasks rather than the plain give path, and returns the levels that
         * can be changed for an existing task.
         */
        @POST(BASE_NOMINATION_TASKS_GIVE_API_URL + "/awardLevels")
        Observable<ChangeAwardLevelResponse> getChangeableAwardLevels(@Body ChangeAwardLevelRequest changeAwardLevelRequest);

        /**
         * The literal path keeps a trailing slash, so the request goes to "/api/give/" and not to
         * the "/api/give" that getDaysFromRecognition reads.
         */
        @POST("/api/give/")
        Observable<SubmitNominationResponse> submitNomination(@Body SubmitNominationRequest submitNominationRequest);

        /**
         * Returns the same ApprovalResponse type as the paged getPendingApprovals, filled for one
         * nomination.
         */
        @GET(BASE_GIVE_API_URL + "/nominationApprovals/{nominationId}")
        Observable<ApprovalResponse> getApprovalDetails(@Path("nominationId") String nominationId);

        /**
         * The approval decision is carried entirely in the request body, posted to the task action
         * path.
         */
        @POST(BASE_NOMINATION_TASKS_GIVE_API_URL + "/approvalAction")
        Observable<SubmitApprovalResponse> submitApproval(@Body SubmitApprovalRequest submitApprovalRequest);

        /**
         * Reads nominationInfo into a PresentationResponse, the same type that
         * getPendingPresentations returns.
         */
        @GET(BASE_GIVE_API_URL + "/nominationInfo/{nominationId}")
        Observable<PresentationResponse> getPresentationDetails(@Path("nominationId") String nominationId);

        /**
         * Marking is done by a POST to completePresentations under nominationTasks, with the
         * nominations listed in the body.
         */
        @POST(BASE_NOMINATION_TASKS_GIVE_API_URL + "/completePresentations")
        Observable<MarkPresentationResponse> markAsPresented(@Body MarkPresentationRequest markPresentationRequest);

        /**
         * Posts the chosen e-products and returns their details as EProductsSelectedResponse.
         */
        @POST(BASE_GIVE_API_URL + "/eProductSelected")
        Observable<EProductsSelectedResponse> eProductInformation(@Body EProductsSelectedRequest eProductsSelectedRequest);

        /**
         * A null eproductId would leave Retrofit no value for {id}, so it rejects the call when it
         * is made; callers must pass a value.
         */
        @GET(BASE_GIVE_API_URL + "/eProduct/{id}")
        Observable<EProduct> getEProduct(@Path("id") Long eproductId);

        /**
         * Program info for e-products is fetched with a POST and a request body.
         */
        @POST(BASE_GIVE_API_URL + "/eProductProgramInfo")
        Observable<EProductProgramInfoResponse> getEProductProgramInfo(@Body EProductProgramInfoRequest request);

        /**
         * Returns SubmitEProductResponse, the same type that cancelEproduct returns.
         */
        @POST(BASE_GIVE_API_URL + "/submitEProduct")
        Observable<SubmitEProductResponse> submitEProduct(@Body SubmitEProductRequest submitEProductRequest);

        /**
         * Changes the favorite state of an e-card through a body posted to favoriteEproduct.
         */
        @POST(BASE_GIVE_API_URL + "/favoriteEproduct")
        Observable<EProductFavoriteResponse> setEcardFavorite(@Body EProductFavoriteRequest eProductFavoriteRequest);

        /**
         * Sends a PUT with no body. A null recipientId is rejected when the call is made because
         * the path needs a value.
         */
        @PUT(BASE_GIVE_API_URL + "/recipient/eCard/{recipientId}")
        Observable<Response<Void>> updateEcardViewedStatus(@Path("recipientId") Long recipientId);

        /**
         * Types and eProducts are both looked up with POST bodies rather than query strings.
         */
        @POST(BASE_GIVE_API_URL + "/types")
        Observable<GetEProductTypesResponse> getProductTypes(@Body GetEProductTypesRequest getEProductTypesRequest);

        /**
         * Returns the e-products that match the given GetEItemsRequest.
         */
        @POST(BASE_GIVE_API_URL + "/eProducts")
        Observable<GetEItemsResponse> getEProducts(@Body GetEItemsRequest getEItemsRequest);

        /**
         * Posts the wizard request and returns the server's WizardResponse.
         */
        @POST(BASE_GIVE_API_URL + "/wizard")
        Observable<WizardResponse> eWizard(@Body WizardRequest wizardRequest);

        //gets the programs
        @POST(BASE_GIVE_API_URL + "/programs")
        Observable<ProgramsResponse> getPrograms(@Body ProgramsRequest programsRequest);

        // Get user History
        @GET(BASE_WALL_API_URL + "/history/{type}")
        Observable<WallHistoryResponse> getHistory(@Path("type") String type, @Query("page") int page, @Query("size") int size);

        // Get current user feeds
        @GET(BASE_WALL_API_URL + VERSION_V1 + "/feeds")
        Observable<WallFeedsResponse> getFeeds();

        // Get feeds of list of members for a selected manager
        @GET(BASE_WALL_API_URL + "/feeds/manager")
        Observable<WallFeedsResponse> getTeamWallFeeds(@Query("pageNum") int pageNum);

        // get the team of a user
        @GET(BASE_USERS_API_URL + "/{systemUserId}" + "/team")
        Observable<Team> getTeam(@Path("systemUserId") String systemUserId);

        /**
         * Shares the "/api/users" base with getTeamUserDetails. The id segment is what tells a
         * single-user lookup from the list query.
         */
        @GET(BASE_USERS_API_URL + "/{id}")
        Observable<UserInfo> getUserInfo(@Path("id") String id);

        // get the details of the given users
        @GET(BASE_USERS_API_URL)
        Observable<ArrayList<UserInfo>> getTeamUserDetails(@Query("ids") String idsList);

        // Checks if someone can present
        @GET(BASE_GIVE_API_URL + "/canPresent")
        Observable<IsSomeoneResponse> canPresent(@QueryMap HashMap<String, String> systemUserIds);

        //checks if someone can approve
        @GET(BASE_GIVE_API_URL + "/canApprove")
        Observable<IsSomeoneResponse> canApprove(@QueryMap HashMap<String, String> systemUserIds);

        /**
         * Each map entry becomes its own query parameter, as in canPresent and canApprove.
         * Retrofit rejects a null key or value in the map with an error when the call is made.
         */
        @GET(BASE_GIVE_API_URL + "/canBeNextApprover")
        Observable<IsSomeoneResponse> canBeNextApprover(@QueryMap HashMap<String, String> systemUserIds);

        @GET("/api/recognitions")
        Observable<Team> getTeamRecognitions(@Query("userIds") ArrayList<String> userIds,
                                             @Query("startDate") long startDate,
                                             @Query("endDate") long endDate);

        /**
         * Deletes the avatar with the same path that getProfilePic and uploadProfilePic use. Only
         * the HTTP method differs.
         */
        @DELETE(BASE_API_URL + "/perf/users/accounts/avatar")
        Observable<UploadEProductResponse> deleteProfilePic();

        /**
         * Reads the avatar from the same path that uploadProfilePic posts to.
         */
        @GET(BASE_API_URL + "/perf/users/accounts/avatar")
        Observable<UserAvatar> getProfilePic();

        /**
         * Reads account settings into the same UserInfo type that the users endpoints return.
         */
        @GET(BASE_API_URL + "/perf/users/accounts/settings")
        Observable<UserInfo> getUserSettings();

        @Multipart
        @POST(BASE_API_URL + "/perf/users/accounts/avatar")
        Observable<UploadEProductResponse> uploadProfilePic(@Part MultipartBody.Part uploadedFile);

        // Get the description for a given program
        @GET(BASE_API_URL + "/programs/{programId}")
        Observable<ProgramDescriptionResponse> getProgramDescription(@Path("programId") String eProgramId);

        // Claim a reward code
        @POST(BASE_GIVE_API_URL + "/rewardCodes/claim")
        Observable<ClaimCodeSubmitResponse> claimRewardCode(@Body ClaimCodeRequest claimCodeRequest);

        // Validate a reward claim code
        @POST(BASE_GIVE_API_URL + "/rewardCodes/validate")
        Observable<ClaimCodeResponse> validateRewardCode(@Body ClaimCodeRequest claimCodeRequest);

        // Cancel a given E-Product
        @POST(BASE_GIVE_API_URL + "/eCard/cancel")
        Observable<SubmitEProductResponse> cancelEproduct(@Body EProductCancelFormRequest request);

        // Get form parameters for canceling a given e-card product
        @GET(BASE_GIVE_API_URL + "/eCard/cancel")
        Observable<EProductCancelFormResponse> getEproductCancelForm(@Query("eProductRecipientId") long eProductRecipientId);

        // Uploads a custom eCard image
        @POST(BASE_GIVE_API_URL + "/eCardImage")
        @Multipart
        Observable<UploadEProductResponse> uploadCustomEProduct(@Part MultipartBody.Part uploadedFile);

        /**
         * imageId is a primitive long, so it is always present in the path.
         */
        @GET(BASE_GIVE_API_URL + "/eCardImage/{imageId}")
        Observable<UploadedEProductDetailsResponse> getUploadedCustomEProductDetails(@Path("imageId") long eproductRecognitionImageId);

        @GET
        Observable<WallFeedsResponse> getFeed(@Url String type, @Query("page") int page, @Query("filteredUserId") String userId);

        /**
         * BASE_WALL_EVENTS plus the id gives "/api/wall/events/{id}", the same event resource
         * whose comments and appreciations are read above.
         */
        @GET(BASE_WALL_EVENTS + "/{id}")
        Observable<SocialEvent> getEvent(@Path("id") String id);

        /**
         * Personal events live on a separate path from wall events, and eventType is sent as a
         * query parameter.
         */
        @GET(BASE_WALL_API_URL + "/personalEvents/{id}")
        Observable<WallEvent> getPersonalEvent(@Path("id") String id, @Query("eventType") String eventType);

        /**
         * The value passed as customerStp fills the {id} segment of the customer properties path.
         */
        @GET(BASE_API_URL + "/customers/{id}/properties")
        Observable<List<CustomerProperty>> getCustomerProperties(@Path("id") String customerStp);

        /**
         * Retrofit percent-encodes this query value itself, so a term that was already encoded
         * would be encoded twice; for example "%20" would become "%2520".
         */
        @GET("/api/search/users")
        Observable<List<UserChecked>> userSearch(@Query("q") String safeSearchTerm);

        @POST
        Observable<GdprResponse> postGdprRequest(@Url String path, @Body GdprRequest gdprRequest);

        /**
         * The session token comes from a URL that the caller provides in full.
         */
        @GET
        Observable<GdprSessionTokenResponse> getGdprSessionTokenResponse(@Url String complete_ucat_endpoint);

        /**
         * Marks the request with the custom header "No-Authorization: true" and also passes an
         * explicit Authorization value and a referer as parameters. A null bearerToken or referer
         * leaves that header out. A null Boolean isMobile leaves its query parameter out. The
         * String result needs a converter that can produce a String from the body.
         */
        @GET
        @Headers({"No-Authorization: true"})
        Observable<String> getUniversalCatalogGatewayKeyForPairCode(@Url String url, @Query("programId") String customerStp, @Query("context") String pairDeviceEndpoint,
                                                                    @Query("isMobile") Boolean isMobile, @Query("locale") String deviceLang,
                                                                    @Header("Authorization") String bearerToken, @Header("referer") String referer);

        /**
         * The same gateway key is requested by POST with a JSON body instead of query parameters,
         * at a URL the caller provides.
         */
        @POST
        Observable<String> getUniversalCatalogGatewayKeyForCore(@Url String url, @Body UniversalCatalogGatewayRequest universalCatalogGatewayRequest);

        /**
         * GET_PAIR_CODE gives "/api/accounts/devices/pairCode". The pair-code request carries
         * "No-Authorization: true" and an explicit JSON content type.
         */
        @POST(GET_PAIR_CODE)
        @Headers({"No-Authorization: true", "Content-Type: application/json"})
        Observable<PairCodeResponse> getPairCode(@Body GetPairCode pairingCode);

        /**
         * Sets the No-Authorization marker to false and sends the caller's Authorization value as
         * well. The null-safe Long userId must still be non-null, because {userId} needs a value.
         */
        @POST(BASE_API_URL + "/communications/destinations/mobile/fcm/{userId}")
        @Headers({"No-Authorization: false"})
        Observable<Response<Void>> registerDevice(@Path("userId") Long userId, @Header("Authorization") String auth, @Body RegisterDeviceRequest registerDeviceRequest);

        /**
         * Uses the same registration path as registerDevice plus the deviceId segment, with
         * DELETE. The Response<Void> wrapper leaves the status check to the caller.
         */
        @DELETE(BASE_API_URL + "/communications/destinations/mobile/fcm/{userId}/{deviceId}")
        @Headers({"No-Authorization: false"})
        Observable<Response<Void>> unRegisterDevice(@Path("userId") Long userId, @Path("deviceId") String deviceId, @Header("Authorization") String auth);
    }

    public interface PerformanceAuthService {
        /**
         * Path pieces for the auth flow. The PAIR_DEVICE and REFRESH_TOKEN constants are used
         * directly in annotations below, so changing them changes the request URLs.
         */
        public static final String AUTHFLOW = "/authflow",
            AUTH_CONFIG = "/config",
            CORE_AUTHFLOW = "/identity-providers/search",
            OAUTH = "/oauth",
            AUTHORIZATION = "/authorization",
            AUTHORIZE = "/authorize",
            TOKEN = "token",
            TOKEN_ENDPOINT = "/token",
            PAIR_DEVICE = "/pair_device",
            REFRESH_TOKEN = "/refresh_token",
            REVOKE = "/revoke",
            LOGOUT = "/logout";

        /**
         * The caller supplies the settings URL whose response is read into SettingsJsonResponse.
         */
        @GET
        @Headers({"No-Authorization: true"})
        Observable<SettingsJsonResponse> getMinimumVersion(@Url String path);

        /**
         * Configuration lookup sends its search term in the body, to a URL chosen by the caller.
         */
        @POST
        @Headers({"No-Authorization: true"})
        Observable<ConfigResponse> getConfig(@Url String path, @Body SearchTermRequest searchTermRequest);

        /**
         * Same pattern as getConfig, with a different request and result type.
         */
        @POST
        @Headers({"No-Authorization: true"})
        Observable<ConfigResponseResult> getCoreConfigData(@Url String path, @Body CoreSearchTermRequest coreSearchTermRequest);

        /**
         * Response<Void> means a non-2xx status still arrives in onNext, so the caller must check
         * whether the revoke succeeded.
         */
        @POST
        @Headers({"No-Authorization: true"})
        Observable<Response<Void>> revokeRefreshToken(@Url String path,
                                                      @Body RevokeRefreshTokenRequest revokeRefreshTokenRequest);

        @FormUrlEncoded
        @POST
        @Headers({"No-Authorization: false"})
        Observable<UcatPairResponse> accessTokenForUcat(@Url String path,
                                                      @Header("Authorization") String authorization,
                                                      @Field("grant_type") String grantType);

        /**
         * "/pair_device" starts with a slash, so it resolves against the host root of this
         * service's base URL.
         */
        @POST(PAIR_DEVICE)
        @Headers({"No-Authorization: true"})
        Observable<PairResponse> pairDevice(@Body PairRequest pairRequest);

        /**
         * Uses the same endpoint and body as refreshTokenCall, but returns a cold Observable.
         */
        @POST(REFRESH_TOKEN)
        @Headers({"No-Authorization: true"})
        Observable<PairResponse> refreshToken(@Body RefreshTokenRequest refreshTokenRequest);

        /**
         * Returning a Call rather than an Observable lets the caller run the refresh with a
         * blocking execute() on the current thread or with enqueue(). A Call can be executed once;
         * clone() gives a fresh one.
         */
        @POST(REFRESH_TOKEN)
        @Headers({"No-Authorization: true"})
        Call<PairResponse> refreshTokenCall(@Body RefreshTokenRequest refreshTokenRequest);
    }
}
