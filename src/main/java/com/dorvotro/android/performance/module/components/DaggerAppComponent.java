/*
 * Builds and holds the dependency graph for the Android app, then fills the fields of activities,
 * fragments, dialogs, views, view holders, delegates and services on request. A Builder collects
 * six modules; AppModule is required and the other five fall back to fresh instances. The private
 * constructor runs initialize, which turns module factories into provider fields, most of them
 * wrapped in DoubleCheck so each hands out one shared instance for the life of the component. Each
 * public inject overload passes its instance to a private helper that calls MembersInjector
 * setters, superclass members first, with values from those providers. Network and auth services
 * are not cached: a chain of getters rebuilds them on every call from the cached endpoint
 * preference, Gson and OkHttpClient.
 */
package com.dorvotro.android.performance.module.components;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.dorvotro.android.performance.PerformanceApplication;
import com.dorvotro.android.performance.PerformanceApplication_MembersInjector;
import com.dorvotro.android.performance.model.Role;
import com.dorvotro.android.performance.model.manager.DetailedUserInfo;
import com.dorvotro.android.performance.module.delegate.CatalogPrefsDelegate;
import com.dorvotro.android.performance.module.delegate.CatalogPrefsDelegate_MembersInjector;
import com.dorvotro.android.performance.module.delegate.ClientSecretDelegate;
import com.dorvotro.android.performance.module.delegate.ClientSecretDelegate_MembersInjector;
import com.dorvotro.android.performance.module.delegate.ProfileStateDelegate;
import com.dorvotro.android.performance.module.delegate.ProfileStateDelegate_MembersInjector;
import com.dorvotro.android.performance.module.delegate.UserInfoDelegate;
import com.dorvotro.android.performance.module.delegate.UserInfoDelegate_MembersInjector;
import com.dorvotro.android.performance.module.modules.AppModule;
import com.dorvotro.android.performance.module.modules.AppModule_ProvideContextFactory;
import com.dorvotro.android.performance.module.modules.AppModule_ProvidesClaimCodeRequestFactory;
import com.dorvotro.android.performance.module.modules.AppModule_ProvidesPicassoFactory;
import com.dorvotro.android.performance.module.modules.AppModule_ProvidesSharedDataFactory;
import com.dorvotro.android.performance.module.modules.AppModule_ProvidesSharedPreferencesFactory;
import com.dorvotro.android.performance.module.modules.GsonModule;
import com.dorvotro.android.performance.module.modules.GsonModule_ProvideLowerCaseGsonFactory;
import com.dorvotro.android.performance.module.modules.NetworkApiModule;
import com.dorvotro.android.performance.module.modules.NetworkAuthModule;
import com.dorvotro.android.performance.module.modules.OkHttpClientModule;
import com.dorvotro.android.performance.module.modules.OkHttpClientModule_ProvidesOkHttpClientFactory;
import com.dorvotro.android.performance.module.modules.OkHttpClientModule_ProvidesPicassoOkHttpClientFactory;
import com.dorvotro.android.performance.module.modules.PreferenceModule;
import com.dorvotro.android.performance.module.modules.PreferenceModule_ProvidesCatalogGroupSelectedItemFactory;
import com.dorvotro.android.performance.module.modules.PreferenceModule_ProvidesCatalogGroupsResponseFactory;
import com.dorvotro.android.performance.module.modules.PreferenceModule_ProvidesCatalogSelectedItemFactory;
import com.dorvotro.android.performance.module.modules.PreferenceModule_ProvidesClientSecretFactory;
import com.dorvotro.android.performance.module.modules.PreferenceModule_ProvidesClientStringsFactory;
import com.dorvotro.android.performance.module.modules.PreferenceModule_ProvidesCurrentUserInfoFactory;
import com.dorvotro.android.performance.module.modules.PreferenceModule_ProvidesCustomerPropertiesFactory;
import com.dorvotro.android.performance.module.modules.PreferenceModule_ProvidesGdprSessionTokenFactory;
import com.dorvotro.android.performance.module.modules.PreferenceModule_ProvidesNominationStateFactory;
import com.dorvotro.android.performance.module.modules.PreferenceModule_ProvidesPrimaryColorFactory;
import com.dorvotro.android.performance.module.modules.PreferenceModule_ProvidesProfileStateFactory;
import com.dorvotro.android.performance.module.modules.PreferenceModule_ProvidesRecentRecipientsFactory;
import com.dorvotro.android.performance.module.modules.PreferenceModule_ProvidesRoleFactory;
import com.dorvotro.android.performance.module.modules.PreferenceModule_ProvidesSecondaryColorFactory;
import com.dorvotro.android.performance.module.modules.PreferenceModule_ProvidesTargetApiEndpointFactory;
import com.dorvotro.android.performance.module.modules.PreferenceModule_ProvidesTeamListFactory;
import com.dorvotro.android.performance.module.modules.PreferenceModule_ProvidesTeamRecognitionsFactory;
import com.dorvotro.android.performance.module.modules.PreferenceModule_ProvidesTeamUserDetailedInfosFactory;
import com.dorvotro.android.performance.module.modules.PreferenceModule_ProvidesTeamUserDetailsFactory;
import com.dorvotro.android.performance.module.modules.PreferenceModule_ProvidesUserDetailsFactory;
import com.dorvotro.android.performance.network.Api;
import com.dorvotro.android.performance.network.ApiEndpoint;
import com.dorvotro.android.performance.network.auth.AccountAuthenticator;
import com.dorvotro.android.performance.network.auth.AccountAuthenticatorService;
import com.dorvotro.android.performance.network.auth.AccountAuthenticatorService_MembersInjector;
import com.dorvotro.android.performance.network.auth.BearerTokenAuthenticator;
import com.dorvotro.android.performance.network.auth.BearerTokenAuthenticator_MembersInjector;
import com.dorvotro.android.performance.network.auth.OAuthInterceptor;
import com.dorvotro.android.performance.network.auth.OAuthInterceptor_MembersInjector;
import com.dorvotro.android.performance.network.auth.OAuthRefreshTokenInterceptor;
import com.dorvotro.android.performance.network.model.ClientSecret;
import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.network.model.catalog.Catalog;
import com.dorvotro.android.performance.network.model.catalog.CatalogGroup;
import com.dorvotro.android.performance.network.model.catalog.CatalogGroupsResponse;
import com.dorvotro.android.performance.network.model.reward.ClaimCodeRequest;
import com.dorvotro.android.performance.network.model.team.Team;
import com.dorvotro.android.performance.network.model.user.CustomerProperties;
import com.dorvotro.android.performance.network.model.user.UserChecked;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.services.PerformanceFirebaseMessagingService;
import com.dorvotro.android.performance.services.PerformanceFirebaseMessagingService_MembersInjector;
import com.dorvotro.android.performance.services.RxApiService;
import com.dorvotro.android.performance.services.RxApiService_MembersInjector;
import com.dorvotro.android.performance.services.RxAuthService;
import com.dorvotro.android.performance.services.RxAuthService_MembersInjector;
import com.dorvotro.android.performance.ui.activities.CultureCloudLaunchActivity;
import com.dorvotro.android.performance.ui.activities.LandingScreenActivity;
import com.dorvotro.android.performance.ui.activities.LandingScreenActivity_MembersInjector;
import com.dorvotro.android.performance.ui.activities.SplashActivity;
import com.dorvotro.android.performance.ui.activities.SplashActivity_MembersInjector;
import com.dorvotro.android.performance.ui.activities.auth.PairActivity;
import com.dorvotro.android.performance.ui.activities.home.ForceUpdateActivity;
import com.dorvotro.android.performance.ui.activities.home.MainActivity;
import com.dorvotro.android.performance.ui.activities.home.MainActivity_MembersInjector;
import com.dorvotro.android.performance.ui.activities.home.SettingsActivity;
import com.dorvotro.android.performance.ui.activities.home.SettingsActivity_MembersInjector;
import com.dorvotro.android.performance.ui.activities.home.appreciate.AppreciateActivity;
import com.dorvotro.android.performance.ui.activities.home.appreciate.AppreciateActivity_MembersInjector;
import com.dorvotro.android.performance.ui.activities.home.appreciate.NominationActivity;
import com.dorvotro.android.performance.ui.activities.home.notifications.NotificationsActivity;
import com.dorvotro.android.performance.ui.activities.home.notifications.NotificationsActivity_MembersInjector;
import com.dorvotro.android.performance.ui.activities.home.peoplesearch.PeopleSearchActivity;
import com.dorvotro.android.performance.ui.activities.home.peoplesearch.PeopleSearchDetailsActivity;
import com.dorvotro.android.performance.ui.activities.home.reward.ClaimCodeActivity;
import com.dorvotro.android.performance.ui.activities.home.reward.ClaimCodeActivity_MembersInjector;
import com.dorvotro.android.performance.ui.activities.home.socialwall.AwardLikesActivity;
import com.dorvotro.android.performance.ui.activities.home.socialwall.SocialWallDetailsActivity;
import com.dorvotro.android.performance.ui.activities.home.tasks.decline.DeclineAwardActivity;
import com.dorvotro.android.performance.ui.activities.home.tasks.decline.DeclineAwardActivity_MembersInjector;
import com.dorvotro.android.performance.ui.activities.home.tasks.details.TaskDetailsActivity;
import com.dorvotro.android.performance.ui.activities.home.tasks.details.TaskDetailsActivity_MembersInjector;
import com.dorvotro.android.performance.ui.activities.home.unifiedgiveflow.AppreciateActivityGive;
import com.dorvotro.android.performance.ui.activities.home.unifiedgiveflow.AppreciateActivityGive_MembersInjector;
import com.dorvotro.android.performance.ui.adapters.CatalogAdapter;
import com.dorvotro.android.performance.ui.adapters.CatalogFavoritesAdapter;
import com.dorvotro.android.performance.ui.adapters.ChoosePeoplesAdapter;
import com.dorvotro.android.performance.ui.adapters.NotificationsAdapter;
import com.dorvotro.android.performance.ui.adapters.NotificationsAdapter_MembersInjector;
import com.dorvotro.android.performance.ui.adapters.OptionsAdapter;
import com.dorvotro.android.performance.ui.adapters.PeopleSearchAdapter;
import com.dorvotro.android.performance.ui.adapters.PointOptionsAdapter;
import com.dorvotro.android.performance.ui.adapters.PresenterOptionAdapter;
import com.dorvotro.android.performance.ui.adapters.ShippingAddressAdapter;
import com.dorvotro.android.performance.ui.adapters.eproduct.expandable.EProductCategoryAdapter;
import com.dorvotro.android.performance.ui.adapters.overview.RecipientAdapter;
import com.dorvotro.android.performance.ui.adapters.overview.ReviewOptionsAdapter;
import com.dorvotro.android.performance.ui.adapters.unifiedgiveflow.ChoosePeoplesAdapterGive;
import com.dorvotro.android.performance.ui.adapters.viewholders.HistoryViewHolder;
import com.dorvotro.android.performance.ui.adapters.viewholders.HistoryViewHolder_MembersInjector;
import com.dorvotro.android.performance.ui.adapters.viewholders.PendingHistoryViewHolder;
import com.dorvotro.android.performance.ui.adapters.viewholders.PendingHistoryViewHolder_MembersInjector;
import com.dorvotro.android.performance.ui.adapters.viewholders.SocialWallFollowViewHolder;
import com.dorvotro.android.performance.ui.adapters.viewholders.SocialWallFollowViewHolder_MembersInjector;
import com.dorvotro.android.performance.ui.adapters.viewholders.SocialWallViewHolder;
import com.dorvotro.android.performance.ui.adapters.viewholders.SocialWallViewHolder_MembersInjector;
import com.dorvotro.android.performance.ui.adapters.viewholders.dashboard.DashBoardSocialWallViewHolder;
import com.dorvotro.android.performance.ui.adapters.wizard.AnswersAdapter;
import com.dorvotro.android.performance.ui.adapters.wizard.QuestionPagerAdapter;
import com.dorvotro.android.performance.ui.base.activities.BaseActivity;
import com.dorvotro.android.performance.ui.base.activities.BaseActivity_MembersInjector;
import com.dorvotro.android.performance.ui.base.activities.ImageViewerActivity;
import com.dorvotro.android.performance.ui.base.activities.PerformanceActivity;
import com.dorvotro.android.performance.ui.base.activities.PerformanceActivity_MembersInjector;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceDialogFragment;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceDialogFragment_MembersInjector;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.CatalogFragment;
import com.dorvotro.android.performance.ui.fragments.home.CatalogFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.ProfileFragment;
import com.dorvotro.android.performance.ui.fragments.home.ProfileFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.UniversalCatalogFragment;
import com.dorvotro.android.performance.ui.fragments.home.UniversalCatalogFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.alerts.AlertsFragment;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.AddPointsFragment;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.AddPointsFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.AwardLevelFragment;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.AwardLevelFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.AwardTypeFragment;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ChooseApproverFragment;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ChooseApproverFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ChooseCCListFragment;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ChooseCCListFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ChoosePeopleFragment;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ChoosePeopleFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ChoosePeopleTabsFragment;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ChoosePresentersFragment;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ChoosePresentersFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ChooseUserOptionFragment;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ChooseUserOptionFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.CoreValueFragment;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.CoreValueFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.EDetailsFragment;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ProgramFragment;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ProgramFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.SimpleRecognitionFragment;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.SimpleRecognitionFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseNominationFragment;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseNominationFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.wizard.WizardFragment;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.wizard.WizardFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.catalog.BankCountryBody;
import com.dorvotro.android.performance.ui.fragments.home.catalog.BankCountryBody_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.catalog.BankCountrySelectionActivity;
import com.dorvotro.android.performance.ui.fragments.home.catalog.CartFragment;
import com.dorvotro.android.performance.ui.fragments.home.catalog.CartFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.catalog.FavoritesFragment;
import com.dorvotro.android.performance.ui.fragments.home.catalog.FavoritesFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.catalog.FilterBody;
import com.dorvotro.android.performance.ui.fragments.home.catalog.FilterBody_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.catalog.ItemDescriptionBodyFragment;
import com.dorvotro.android.performance.ui.fragments.home.catalog.ItemDescriptionBodyFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.catalog.PaymentFragment;
import com.dorvotro.android.performance.ui.fragments.home.catalog.PaymentFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.catalog.SuccessDialog;
import com.dorvotro.android.performance.ui.fragments.home.catalog.SuccessDialog_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.catalog.address.ShippingAddressesFragment;
import com.dorvotro.android.performance.ui.fragments.home.catalog.address.ShippingAddressesFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.catalog.mAddress.AddShippingAddressBody;
import com.dorvotro.android.performance.ui.fragments.home.catalog.mAddress.AddShippingAddressBody_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.eproduct.EProductCategoryFragment;
import com.dorvotro.android.performance.ui.fragments.home.eproduct.EProductCategoryFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.eproduct.EProductFragment;
import com.dorvotro.android.performance.ui.fragments.home.history.RecognitionHistoryFragment;
import com.dorvotro.android.performance.ui.fragments.home.manager.DashboardDetailsActivity;
import com.dorvotro.android.performance.ui.fragments.home.manager.DashboardDetailsFragment;
import com.dorvotro.android.performance.ui.fragments.home.manager.DashboardFragment;
import com.dorvotro.android.performance.ui.fragments.home.manager.DashboardFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.manager.DashboardTabsFragment;
import com.dorvotro.android.performance.ui.fragments.home.manager.DashboardTabsFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.notifications.AwardDetailsFragment;
import com.dorvotro.android.performance.ui.fragments.home.notifications.AwardDetailsFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.notifications.ECardDetailsFragment;
import com.dorvotro.android.performance.ui.fragments.home.notifications.ECardDetailsFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.notifications.NotificationsFragment;
import com.dorvotro.android.performance.ui.fragments.home.notifications.NotificationsFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.notifications.PendingAwardDetailsFragment;
import com.dorvotro.android.performance.ui.fragments.home.notifications.PendingAwardDetailsFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.peoplesearch.PeopleSearchDetailsFragment;
import com.dorvotro.android.performance.ui.fragments.home.peoplesearch.PeopleSearchDetailsFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.peoplesearch.PeopleSearchFragment;
import com.dorvotro.android.performance.ui.fragments.home.peoplesearch.PeopleSearchFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.reward.ChooseIndividualFragment;
import com.dorvotro.android.performance.ui.fragments.home.reward.ChooseIndividualFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.reward.ClaimUserTypeFragment;
import com.dorvotro.android.performance.ui.fragments.home.reward.ClaimUserTypeFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.reward.CorporateValueFragment;
import com.dorvotro.android.performance.ui.fragments.home.reward.CorporateValueFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.socialWall.SocialWallDetailsFragment;
import com.dorvotro.android.performance.ui.fragments.home.socialWall.SocialWallDetailsFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.socialWall.SocialWallFollowDialogFragment;
import com.dorvotro.android.performance.ui.fragments.home.socialWall.SocialWallFollowDialogFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.socialWall.SocialWallFragment;
import com.dorvotro.android.performance.ui.fragments.home.socialWall.SocialWallFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.socialWall.SocialWallViewsFragment;
import com.dorvotro.android.performance.ui.fragments.home.socialWall.SocialWallViewsFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.tasks.SpecialInstructionsFragment;
import com.dorvotro.android.performance.ui.fragments.home.tasks.TasksFragment;
import com.dorvotro.android.performance.ui.fragments.home.tasks.TasksFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.tasks.decline.UpdateAwardLevelFragment;
import com.dorvotro.android.performance.ui.fragments.home.tasks.details.GroupAwardDetailsFragment;
import com.dorvotro.android.performance.ui.fragments.home.tasks.details.GroupAwardDetailsFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.tasks.details.NextApproverFragment;
import com.dorvotro.android.performance.ui.fragments.home.tasks.details.NextApproverFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.tasks.details.SingleAwardDetailsFragment;
import com.dorvotro.android.performance.ui.fragments.home.tasks.details.SingleAwardDetailsFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow.AwardLevelFragmentGive;
import com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow.AwardLevelFragmentGive_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow.ChoosePeopleFragmentGive;
import com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow.ChoosePeopleFragmentGive_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow.ChoosePeopleTabsFragmentGive;
import com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow.ChoosePeopleTabsFragmentGive_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow.SuccessDialogGive;
import com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow.SuccessDialogGive_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow.WizardFragmentGive;
import com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow.WizardFragmentGive_MembersInjector;
import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.objects.SharedData;
import com.dorvotro.android.performance.util.objects.State;
import com.dorvotro.android.performance.util.prefs.ColorPreference;
import com.dorvotro.android.performance.util.prefs.EnumPreference;
import com.dorvotro.android.performance.util.prefs.GdprSessionTokenPreference;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;
import com.dorvotro.android.performance.view.CartView;
import com.dorvotro.android.performance.view.CartView_MembersInjector;
import com.dorvotro.android.performance.view.ECardView;
import com.dorvotro.android.performance.view.EProductView;
import com.dorvotro.android.performance.view.EProductView_MembersInjector;
import com.dorvotro.android.performance.view.OptionsView;
import com.dorvotro.android.performance.view.OptionsView_MembersInjector;
import com.dorvotro.android.performance.view.PeopleSearchListItemView;
import com.dorvotro.android.performance.view.PeopleSearchListItemView_MembersInjector;
import com.dorvotro.android.performance.view.base.RankingScaleView;
import com.dorvotro.android.performance.view.base.RankingScaleView_MembersInjector;
import com.dorvotro.android.performance.view.base.RxNumberPicker;
import com.dorvotro.android.performance.view.base.RxNumberPicker_MembersInjector;
import com.dorvotro.android.performance.view.imageview.CircleImageView;
import com.dorvotro.android.performance.view.imageview.CircleImageView_MembersInjector;
import com.squareup.picasso.Picasso;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Holds the provider fields and the members-injection helpers that push dependencies into
 * activities, fragments, views and network auth components.
 */
/**
 * Generated injector that holds the providers and pushes dependencies into
 * specific Android components, fragments, adapters and services.
 */
/*
 * Injection helpers that push the shared providers into several activities,
 * fragments, view holders and a delegate.
 */
/**
 * Generated component that injects dependencies into the app's activities,
 * fragments, delegates and services.
 */
@SuppressWarnings("ALL")
public final class DaggerAppComponent implements AppComponent {
  /**
   * Copied from the builder in initialize; used only by the three service getters, which call its
   * provideContext directly instead of going through provideContextProvider, so each getter call
   * asks the module for the context again and null-checks the result.
   */
  private AppModule appModule;

  /**
   * Source of the API service and of its Rx wrapper. getNamedPerformanceService and
   * getRxApiService read it on every call, so it must be set before any inject call; initialize
   * sets it during construction, before the constructor returns.
   */
  private NetworkApiModule networkApiModule;

  /**
   * Source of the auth service, RxAuthService and AccountAuthenticator. Like networkApiModule it
   * is asked again on every getter call, and no result is cached in a field.
   */
  private NetworkAuthModule networkAuthModule;

  /**
   * Wrapped in DoubleCheck, so every ClaimCodeActivity injected by this component receives the
   * same ClaimCodeRequest object; whatever one activity instance leaves in it is still there for
   * the next one.
   */
  private Provider<ClaimCodeRequest> providesClaimCodeRequestProvider;

  /**
   * ClientSecret preference, built once from Gson and SharedPreferences; only ClientSecretDelegate
   * receives it.
   */
  private Provider<ObjectPreference<ClientSecret>> providesClientSecretProvider;

  /**
   * Client strings preference, the value injected most widely here: every activity, fragment and
   * dialog base gets it, as do OptionsView, NotificationsAdapter and several view holders, all
   * sharing the one cached object.
   */
  private Provider<ObjectPreference<ClientStrings>> providesClientStringsProvider;

  /**
   * SharedData from AppModule, cached per component. Every fragment injected through the
   * BaseNominationFragment setters gets this same object, so what one of those fragments writes
   * into it the others can read.
   */
  private Provider<SharedData> providesSharedDataProvider;

  /**
   * Role preference built from Gson and SharedPreferences; one cached object reaches every
   * BaseActivity subclass, RxApiService and the catalog, profile, notification and social wall
   * fragments.
   */
  private Provider<ObjectPreference<Role>> providesRoleProvider;

  /**
   * Primary colour preference; read by the application object, every BaseActivity subclass and
   * CircleImageView, all through one cached instance.
   */
  private Provider<ColorPreference> providesPrimaryColorProvider;

  /**
   * Preference typed for a single Team although the name reads as a list; BaseActivity subclasses
   * and both dashboard fragments receive the same cached object.
   */
  private Provider<ObjectPreference<Team>> providesTeamListProvider;

  /**
   * Current user preference. Several targets get it twice under different field names, for example
   * mUserInfoPref and mCurrentUserInfoPref on BaseActivity; because the provider is
   * DoubleCheck-wrapped both fields hold the identical object.
   */
  private Provider<ObjectPreference<UserInfo>> providesCurrentUserInfoProvider;

  /**
   * Endpoint enum preference. The service getters pass this same cached object as the first
   * argument to both network modules each time they build a service, and it is also injected into
   * the application, activities and several fragments.
   */
  private Provider<EnumPreference<ApiEndpoint>> providesTargetApiEndpointProvider;

  /**
   * The only provider here not wrapped in DoubleCheck, so each get() calls AppModule again. It is
   * used only as a dependency of the SharedPreferences, OkHttpClient and Picasso factories, each
   * of which caches its own result.
   */
  private Provider<Context> provideContextProvider;

  /**
   * One SharedPreferences for every preference wrapper built in initialize; caching it means the
   * context lookup behind it runs at most once even though about twenty factories depend on it.
   */
  private Provider<SharedPreferences> providesSharedPreferencesProvider;

  /**
   * One Gson instance for all object preferences and for both network services, so stored
   * preference JSON and service bodies are handled by the same Gson object.
   */
  private Provider<Gson> provideLowerCaseGsonProvider;

  /**
   * Secondary colour preference; reaches the same consumers as the primary colour one except
   * CircleImageView.
   */
  private Provider<ColorPreference> providesSecondaryColorProvider;

  /**
   * Customer properties preference, cached; given to RxApiService, UniversalCatalogFragment and
   * every BaseActivity subclass.
   */
  private Provider<ObjectPreference<CustomerProperties>> providesCustomerPropertiesProvider;

  /**
   * GDPR session token preference, built from SharedPreferences without Gson; only the
   * BaseActivity setter receives it.
   */
  private Provider<GdprSessionTokenPreference> providesGdprSessionTokenProvider;

  /**
   * OkHttpClient for API and auth calls, built from the context on first use and then reused, so
   * every service the getters build is handed this same client.
   */
  private Provider<OkHttpClient> providesOkHttpClientProvider;

  /**
   * Preference holding a map from string keys to UserInfo; only DashboardFragment and
   * DashboardTabsFragment receive it.
   */
  private Provider<ObjectPreference<Map<String, UserInfo>>> providesUserDetailsProvider;

  /**
   * Profile state preference; every fragment and activity base receives it, as do RxAuthService,
   * LandingScreenActivity, two social wall view holders, a dialog and a delegate.
   */
  private Provider<ObjectPreference<ProfileState>> providesProfileStateProvider;

  /**
   * Nomination state preference; nomination fragments, every BaseActivity subclass and both
   * appreciate activities share this one cached object.
   */
  private Provider<ObjectPreference<State>> providesNominationStateProvider;

  /**
   * A second OkHttpClient, built without a context and used only to build Picasso, so image
   * requests do not go through providesOkHttpClientProvider's client.
   */
  private Provider<OkHttpClient> providesPicassoOkHttpClientProvider;

  /**
   * One Picasso per component, built from the context and the image client above; activities,
   * image views and several fragments all load through it.
   */
  private Provider<Picasso> providesPicassoProvider;

  /**
   * Catalog groups response preference, cached; read by BaseActivity, the catalog fragments,
   * profile, social wall views and CatalogPrefsDelegate.
   */
  private Provider<ObjectPreference<CatalogGroupsResponse>> providesCatalogGroupsResponseProvider;

  /**
   * Preference for the selected CatalogGroup; shares the same consumers as the selected Catalog
   * preference below.
   */
  private Provider<ObjectPreference<CatalogGroup>> providesCatalogGroupSelectedItemProvider;

  /**
   * Preference for the selected Catalog; every catalog-related fragment gets the same object, so a
   * selection saved by one is the value the next one reads.
   */
  private Provider<ObjectPreference<Catalog>> providesCatalogSelectedItemProvider;

  /**
   * Preference holding a Set of UserChecked; a Set keeps at most one copy of any entry by equals.
   * BaseActivity and SimpleRecognitionFragment receive it.
   */
  private Provider<ObjectPreference<Set<UserChecked>>> providesRecentRecipientsProvider;

  /**
   * Preference holding an ArrayList of UserInfo; goes to BaseActivity as mTeamDetails, to both
   * appreciate activities and to DashboardTabsFragment.
   */
  private Provider<ObjectPreference<ArrayList<UserInfo>>> providesTeamUserDetailsProvider;

  /**
   * Preference holding a list of Team.TeamRecognition; BaseActivity and DashboardTabsFragment
   * receive it.
   */
  private Provider<ObjectPreference<ArrayList<Team.TeamRecognition>>> providesTeamRecognitionsProvider;

  /**
   * Preference holding a list of DetailedUserInfo; only the two dashboard fragments receive it.
   */
  private Provider<ObjectPreference<ArrayList<DetailedUserInfo>>> providesTeamUserDetailedInfosProvider;

  /**
   * Private so that the only route in is Builder.build(), which has already filled in default
   * modules; initialize runs here, so every provider field is set before any inject call can read
   * it.
   */
  private DaggerAppComponent(Builder builder) {  
    initialize(builder);
  }

  /**
   * Entry point for callers; every module slot in the returned Builder starts unset, and only
   * appModule has to be supplied before build().
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Builds a fresh API service on every call from three cached values: the endpoint preference,
   * the shared Gson and the API OkHttpClient. A null result from the module throws
   * NullPointerException with the given message instead of being injected.
   */
  private Api.PerformanceService getNamedPerformanceService() {
    return Preconditions.checkNotNull(networkApiModule.providesPerformanceService(providesTargetApiEndpointProvider.get(), provideLowerCaseGsonProvider.get(), providesOkHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds a new RxApiService on each call. Each call also calls provideContext and builds a new
   * API service through getNamedPerformanceService, so one call costs three module calls; nothing
   * is cached between calls.
   */
  private RxApiService getRxApiService() {
    return Preconditions.checkNotNull(networkApiModule.providesRxApiService(Preconditions.checkNotNull(appModule.provideContext(), "Cannot return null from a non-@Nullable @Provides method"), getNamedPerformanceService()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Counterpart of getNamedPerformanceService for authentication, built by NetworkAuthModule from
   * the same endpoint preference, Gson and OkHttpClient, so auth and API calls go through the same
   * client.
   */
  private Api.PerformanceAuthService getNamedPerformanceAuthService() {
    return Preconditions.checkNotNull(networkAuthModule.providesPerformanceAuthService(providesTargetApiEndpointProvider.get(), provideLowerCaseGsonProvider.get(), providesOkHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds a new RxAuthService per call from a freshly asked context and a freshly built auth
   * service; every fragment or activity base that takes one triggers this chain once.
   */
  private RxAuthService getRxAuthService() {
    return Preconditions.checkNotNull(networkAuthModule.providesAuthenticationService(Preconditions.checkNotNull(appModule.provideContext(), "Cannot return null from a non-@Nullable @Provides method"), getNamedPerformanceAuthService()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Built the same way as RxAuthService but through providesAccountAuthenticator; its only
   * consumer is AccountAuthenticatorService.
   */
  private AccountAuthenticator getAccountAuthenticator() {
    return Preconditions.checkNotNull(networkAuthModule.providesAccountAuthenticator(Preconditions.checkNotNull(appModule.provideContext(), "Cannot return null from a non-@Nullable @Provides method"), getNamedPerformanceAuthService()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Sets every field from the builder's modules. Order matters because each factory is handed
   * provider objects that must already exist: moving the SharedPreferences line below the colour
   * lines would give those factories a null dependency. No module provide method runs here;
   * DoubleCheck defers each call to the first get().
   */
  private void initialize(final Builder builder) {
    // Unwrapped factory: the context is asked of AppModule each time a dependent provider first
    // needs it.
    this.provideContextProvider = AppModule_ProvideContextFactory.create(builder.appModule);
    // First use of provideContextProvider; every preference below depends on this field, so it has
    // to come before them.
    this.providesSharedPreferencesProvider = DoubleCheck.provider(AppModule_ProvidesSharedPreferencesFactory.create(builder.appModule, provideContextProvider));
    // Colour preferences take SharedPreferences only, with no Gson, so they can be created before
    // the Gson provider exists.
    this.providesPrimaryColorProvider = DoubleCheck.provider(PreferenceModule_ProvidesPrimaryColorFactory.create(builder.preferenceModule, providesSharedPreferencesProvider));
    this.providesSecondaryColorProvider = DoubleCheck.provider(PreferenceModule_ProvidesSecondaryColorFactory.create(builder.preferenceModule, providesSharedPreferencesProvider));
    // Gson has no dependencies; it must be assigned before the object preferences that follow,
    // which are all handed this field.
    this.provideLowerCaseGsonProvider = DoubleCheck.provider(GsonModule_ProvideLowerCaseGsonFactory.create(builder.gsonModule));
    // Example of the common pattern: an object preference built from Gson plus SharedPreferences,
    // then cached so the application and every screen share one wrapper.
    this.providesCurrentUserInfoProvider = DoubleCheck.provider(PreferenceModule_ProvidesCurrentUserInfoFactory.create(builder.preferenceModule, provideLowerCaseGsonProvider, providesSharedPreferencesProvider));
    // Needed by both network modules through the service getters, so it must exist before any
    // inject call that reaches getRxApiService or getRxAuthService.
    this.providesTargetApiEndpointProvider = DoubleCheck.provider(PreferenceModule_ProvidesTargetApiEndpointFactory.create(builder.preferenceModule, providesSharedPreferencesProvider));
    // Stored so the service getters can call provideContext after construction; the builder itself
    // is not kept.
    this.appModule = builder.appModule;
    // The API client depends only on the context, so it can follow provideContextProvider
    // directly.
    this.providesOkHttpClientProvider = DoubleCheck.provider(OkHttpClientModule_ProvidesOkHttpClientFactory.create(builder.okHttpClientModule, provideContextProvider));
    // Read later by getNamedPerformanceService and getRxApiService, not by any factory here.
    this.networkApiModule = builder.networkApiModule;
    this.providesClientStringsProvider = DoubleCheck.provider(PreferenceModule_ProvidesClientStringsFactory.create(builder.preferenceModule, provideLowerCaseGsonProvider, providesSharedPreferencesProvider));
    this.providesProfileStateProvider = DoubleCheck.provider(PreferenceModule_ProvidesProfileStateFactory.create(builder.preferenceModule, provideLowerCaseGsonProvider, providesSharedPreferencesProvider));
    // The image client takes no dependencies beyond its module; it must be set before the Picasso
    // line, which captures it.
    this.providesPicassoOkHttpClientProvider = DoubleCheck.provider(OkHttpClientModule_ProvidesPicassoOkHttpClientFactory.create(builder.okHttpClientModule));
    // Picasso depends on both the context and the image client set just above.
    this.providesPicassoProvider = DoubleCheck.provider(AppModule_ProvidesPicassoFactory.create(builder.appModule, provideContextProvider, providesPicassoOkHttpClientProvider));
    // Read later by the three auth getters only.
    this.networkAuthModule = builder.networkAuthModule;
    this.providesRoleProvider = DoubleCheck.provider(PreferenceModule_ProvidesRoleFactory.create(builder.preferenceModule, provideLowerCaseGsonProvider, providesSharedPreferencesProvider));
    this.providesGdprSessionTokenProvider = DoubleCheck.provider(PreferenceModule_ProvidesGdprSessionTokenFactory.create(builder.preferenceModule, providesSharedPreferencesProvider));
    this.providesCatalogGroupsResponseProvider = DoubleCheck.provider(PreferenceModule_ProvidesCatalogGroupsResponseFactory.create(builder.preferenceModule, provideLowerCaseGsonProvider, providesSharedPreferencesProvider));
    this.providesCatalogGroupSelectedItemProvider = DoubleCheck.provider(PreferenceModule_ProvidesCatalogGroupSelectedItemFactory.create(builder.preferenceModule, provideLowerCaseGsonProvider, providesSharedPreferencesProvider));
    this.providesCatalogSelectedItemProvider = DoubleCheck.provider(PreferenceModule_ProvidesCatalogSelectedItemFactory.create(builder.preferenceModule, provideLowerCaseGsonProvider, providesSharedPreferencesProvider));
    this.providesRecentRecipientsProvider = DoubleCheck.provider(PreferenceModule_ProvidesRecentRecipientsFactory.create(builder.preferenceModule, provideLowerCaseGsonProvider, providesSharedPreferencesProvider));
    this.providesNominationStateProvider = DoubleCheck.provider(PreferenceModule_ProvidesNominationStateFactory.create(builder.preferenceModule, provideLowerCaseGsonProvider, providesSharedPreferencesProvider));
    this.providesTeamListProvider = DoubleCheck.provider(PreferenceModule_ProvidesTeamListFactory.create(builder.preferenceModule, provideLowerCaseGsonProvider, providesSharedPreferencesProvider));
    this.providesTeamUserDetailsProvider = DoubleCheck.provider(PreferenceModule_ProvidesTeamUserDetailsFactory.create(builder.preferenceModule, provideLowerCaseGsonProvider, providesSharedPreferencesProvider));
    this.providesTeamRecognitionsProvider = DoubleCheck.provider(PreferenceModule_ProvidesTeamRecognitionsFactory.create(builder.preferenceModule, provideLowerCaseGsonProvider, providesSharedPreferencesProvider));
    this.providesCustomerPropertiesProvider = DoubleCheck.provider(PreferenceModule_ProvidesCustomerPropertiesFactory.create(builder.preferenceModule, provideLowerCaseGsonProvider, providesSharedPreferencesProvider));
    // Same pattern as the other object preferences; its only consumer is ClientSecretDelegate.
    this.providesClientSecretProvider = DoubleCheck.provider(PreferenceModule_ProvidesClientSecretFactory.create(builder.preferenceModule, provideLowerCaseGsonProvider, providesSharedPreferencesProvider));
    // SharedData and ClaimCodeRequest come from AppModule with no dependencies, so one cached
    // instance of each is created on first request.
    this.providesSharedDataProvider = DoubleCheck.provider(AppModule_ProvidesSharedDataFactory.create(builder.appModule));
    this.providesClaimCodeRequestProvider = DoubleCheck.provider(AppModule_ProvidesClaimCodeRequestFactory.create(builder.appModule));
    // Wired after the team preferences but independent of them; any position after the Gson and
    // SharedPreferences lines would give the same graph.
    this.providesUserDetailsProvider = DoubleCheck.provider(PreferenceModule_ProvidesUserDetailsFactory.create(builder.preferenceModule, provideLowerCaseGsonProvider, providesSharedPreferencesProvider));
    this.providesTeamUserDetailedInfosProvider = DoubleCheck.provider(PreferenceModule_ProvidesTeamUserDetailedInfosFactory.create(builder.preferenceModule, provideLowerCaseGsonProvider, providesSharedPreferencesProvider));
  }

  /**
   * Called with the application object; fills its two colour preferences, the current user
   * preference and the endpoint preference.
   */
  @Override
  public void inject(PerformanceApplication performanceApplication) {
    injectPerformanceApplication(performanceApplication);
  }

  /**
   * PairActivity gets the full BaseActivity set of members, 22 in all, with nothing specific to
   * the pairing screen.
   */
  @Override
  public void inject(PairActivity pairActivity) {
    injectPairActivity(pairActivity);
  }

  /**
   * For activities that only extend PerformanceActivity: two members, an RxApiService and the
   * client strings preference.
   */
  @Override
  public void inject(PerformanceActivity performanceActivity) {
    injectPerformanceActivity(performanceActivity);
  }

  /**
   * Dialog fragments on the plain base receive only a new RxApiService and the client strings
   * preference.
   */
  @Override
  public void inject(PerformanceDialogFragment performanceDialogFragment) {
    injectPerformanceDialogFragment(performanceDialogFragment);
  }

  /**
   * Hands the delegate the cached ClientSecret preference and nothing else.
   */
  @Override
  public void inject(ClientSecretDelegate clientSecretDelegate) {
    injectClientSecretDelegate(clientSecretDelegate);
  }

  /**
   * The service gets a freshly built AccountAuthenticator; no preference is injected into it.
   */
  @Override
  public void inject(AccountAuthenticatorService accountAuthenticatorService) {
    injectAccountAuthenticatorService(accountAuthenticatorService);
  }

  /**
   * Fills the five fragment-base members, the two nomination members and a new OptionsAdapter.
   */
  @Override
  public void inject(AwardLevelFragment awardLevelFragment) {
    injectAwardLevelFragment(awardLevelFragment);
  }

  @Override
  public void inject(EDetailsFragment eDetailsFragment) {
    injectEDetailsFragment(eDetailsFragment);
  }

  @Override
  public void inject(TasksFragment tasksFragment) {
    injectTasksFragment(tasksFragment);
  }

  @Override
  public void inject(ProfileFragment profileFragment) {
    injectProfileFragment(profileFragment);
  }

  /**
   * UniversalCatalogFragment ends up with 13 members, including its own separately built
   * RxApiService and RxAuthService.
   */
  @Override
  public void inject(UniversalCatalogFragment universalCatalogFragment) {
    injectUniversalCatalogFragment(universalCatalogFragment);
  }

  @Override
  public void inject(CatalogFragment catalogFragment) {
    injectCatalogFragment(catalogFragment);
  }

  /**
   * MainActivity receives 24 members: the BaseActivity set plus a second catalog groups response
   * reference and its own RxApiService.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(BankCountrySelectionActivity bankCountrySelectionActivity) {
    injectBankCountrySelectionActivity(bankCountrySelectionActivity);
  }

  @Override
  public void inject(FilterBody filterBody) {
    injectFilterBody(filterBody);
  }

  /**
   * Splash adds the current user preference, under a field of its own, to the BaseActivity set.
   */
  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  @Override
  public void inject(BankCountryBody bankCountryBody) {
    injectBankCountryBody(bankCountryBody);
  }

  @Override
  public void inject(ItemDescriptionBodyFragment itemDescriptionBodyFragment) {
    injectItemDescriptionBodyFragment(itemDescriptionBodyFragment);
  }

  @Override
  public void inject(CartFragment cartFragment) {
    injectCartFragment(cartFragment);
  }

  /**
   * CartView only needs an RxApiService; no preference reaches it.
   */
  @Override
  public void inject(CartView cartView) {
    injectCartView(cartView);
  }

  @Override
  public void inject(PaymentFragment paymentFragment) {
    injectPaymentFragment(paymentFragment);
  }

  @Override
  public void inject(ShippingAddressesFragment shippingAddressesFragment) {
    injectShippingAddressesFragment(shippingAddressesFragment);
  }

  @Override
  public void inject(ChoosePeopleFragment choosePeopleFragment) {
    injectChoosePeopleFragment(choosePeopleFragment);
  }

  @Override
  public void inject(ChoosePeopleFragmentGive choosePeopleFragmentGive) {
    injectChoosePeopleFragmentGive(choosePeopleFragmentGive);
  }

  @Override
  public void inject(ChoosePresentersFragment choosePresentersFragment) {
    injectChoosePresentersFragment(choosePresentersFragment);
  }

  @Override
  public void inject(ChooseUserOptionFragment chooseUserOptionFragment) {
    injectChooseUserOptionFragment(chooseUserOptionFragment);
  }

  @Override
  public void inject(AwardTypeFragment awardTypeFragment) {
    injectAwardTypeFragment(awardTypeFragment);
  }

  @Override
  public void inject(ProgramFragment programFragment) {
    injectProgramFragment(programFragment);
  }

  @Override
  public void inject(EProductFragment eProductFragment) {
    injectEProductFragment(eProductFragment);
  }

  @Override
  public void inject(CoreValueFragment coreValueFragment) {
    injectCoreValueFragment(coreValueFragment);
  }

  /**
   * CircleImageView receives the shared Picasso and the primary colour preference.
   */
  @Override
  public void inject(CircleImageView circleImageView) {
    injectCircleImageView(circleImageView);
  }

  /**
   * For fragments that stop at BaseNominationFragment: the five fragment-base members plus
   * nomination state and SharedData.
   */
  @Override
  public void inject(BaseNominationFragment baseNominationFragment) {
    injectBaseNominationFragment(baseNominationFragment);
  }

  @Override
  public void inject(AddPointsFragment addPointsFragment) {
    injectAddPointsFragment(addPointsFragment);
  }

  @Override
  public void inject(WizardFragment wizardFragment) {
    injectWizardFragment(wizardFragment);
  }

  /**
   * Touches the first get() of four DoubleCheck providers, so if the application is the first
   * thing injected, SharedPreferences, Gson and the context lookup are created here.
   */
  private PerformanceApplication injectPerformanceApplication(PerformanceApplication instance) {
    // Both colour preferences come from the same cached SharedPreferences as every other
    // preference.
    PerformanceApplication_MembersInjector.injectMPrimaryColorPref(instance, providesPrimaryColorProvider.get());
    PerformanceApplication_MembersInjector.injectMSecondaryColorPref(instance, providesSecondaryColorProvider.get());
    PerformanceApplication_MembersInjector.injectMUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    PerformanceApplication_MembersInjector.injectMApiEndpoint(instance, providesTargetApiEndpointProvider.get());
    return instance;
  }

  /**
   * Only the two PerformanceActivity members; BaseActivity fields are untouched, so a BaseActivity
   * subclass must go through one of the longer helpers instead.
   */
  private PerformanceActivity injectPerformanceActivity(PerformanceActivity instance) {
    PerformanceActivity_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceActivity_MembersInjector.injectMClientStringPref(instance, providesClientStringsProvider.get());
    return instance;
  }

  /**
   * Sets the two PerformanceActivity members first, then the twenty BaseActivity members; all
   * values are cached except the RxApiService and RxAuthService, which are built anew.
   */
  private PairActivity injectPairActivity(PairActivity instance) {
    PerformanceActivity_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceActivity_MembersInjector.injectMClientStringPref(instance, providesClientStringsProvider.get());
    // mUserInfoPref and mCurrentUserInfoPref both receive the identical cached current user
    // preference.
    BaseActivity_MembersInjector.injectMUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    BaseActivity_MembersInjector.injectMProfileStatePref(instance, providesProfileStateProvider.get());
    BaseActivity_MembersInjector.injectMCurrentUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    BaseActivity_MembersInjector.injectMPicasso(instance, providesPicassoProvider.get());
    BaseActivity_MembersInjector.injectMRxAuthService(instance, getRxAuthService());
    BaseActivity_MembersInjector.injectMApiEndpointPref(instance, providesTargetApiEndpointProvider.get());
    BaseActivity_MembersInjector.injectMRolePref(instance, providesRoleProvider.get());
    BaseActivity_MembersInjector.injectMGdprSessionTokenPreference(instance, providesGdprSessionTokenProvider.get());
    BaseActivity_MembersInjector.injectMCatalogGroupsResponsePref(instance, providesCatalogGroupsResponseProvider.get());
    BaseActivity_MembersInjector.injectMCatalogPref(instance, providesCatalogSelectedItemProvider.get());
    BaseActivity_MembersInjector.injectMCatalogGroupPref(instance, providesCatalogGroupSelectedItemProvider.get());
    BaseActivity_MembersInjector.injectMPrimaryColorPref(instance, providesPrimaryColorProvider.get());
    BaseActivity_MembersInjector.injectMSecondaryColorPref(instance, providesSecondaryColorProvider.get());
    BaseActivity_MembersInjector.injectMRecentRecipientsPref(instance, providesRecentRecipientsProvider.get());
    BaseActivity_MembersInjector.injectMNominationStatePref(instance, providesNominationStateProvider.get());
    // mClientString gets the same object already placed in mClientStringPref by the
    // PerformanceActivity setter.
    BaseActivity_MembersInjector.injectMClientString(instance, providesClientStringsProvider.get());
    BaseActivity_MembersInjector.injectMTeamList(instance, providesTeamListProvider.get());
    BaseActivity_MembersInjector.injectMTeamDetails(instance, providesTeamUserDetailsProvider.get());
    BaseActivity_MembersInjector.injectMTeamRecognitions(instance, providesTeamRecognitionsProvider.get());
    BaseActivity_MembersInjector.injectMCustomerInfoPref(instance, providesCustomerPropertiesProvider.get());
    return instance;
  }

  /**
   * Two members only: a new RxApiService and the client strings preference.
   */
  private PerformanceDialogFragment injectPerformanceDialogFragment(PerformanceDialogFragment instance) {
    PerformanceDialogFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceDialogFragment_MembersInjector.injectMClientStringPref(instance, providesClientStringsProvider.get());
    return instance;
  }

  /**
   * Fills the nomination members and the current user preference on the unified-give tabs
   * fragment, eight members in all.
   */
  @Override
  public void inject(ChoosePeopleTabsFragmentGive fragment) {
    injectChoosePeopleTabsFragmentGive(fragment);
  }

  /**
   * Six members: the fragment base set plus the current user preference; no nomination members,
   * unlike AwardLevelFragment.
   */
  @Override
  public void inject(AwardLevelFragmentGive awardLevelFragmentGive) {
    injectAwardLevelFragmentGive(awardLevelFragmentGive);
  }

  /**
   * Fills nomination members and a new AnswersAdapter; the give-flow wizard gets no question pager
   * adapter.
   */
  @Override
  public void inject(WizardFragmentGive wizardFragmentGive) {
    injectWizardFragmentGive(wizardFragmentGive);
  }

  /**
   * NominationActivity takes only the BaseActivity set, 22 members.
   */
  @Override
  public void inject(NominationActivity nominationActivity) {
    injectNominationActivity(nominationActivity);
  }

  /**
   * Give-flow appreciate screen: the BaseActivity set plus team user details and nomination state
   * under its own field names.
   */
  @Override
  public void inject(AppreciateActivityGive appreciateActivity) {
    injectAppreciateActivityGive(appreciateActivity);
  }

  /**
   * Dialog base members plus current user and profile state preferences, four members in all.
   */
  @Override
  public void inject(SuccessDialogGive dialog) {
    injectSuccessDialogGive(dialog);
  }

  /**
   * Gives the authenticator a freshly built RxAuthService and nothing else.
   */
  @Override
  public void inject(BearerTokenAuthenticator bearerTokenAuthenticator) {
    injectBearerTokenAuthenticator(bearerTokenAuthenticator);
  }

  /**
   * Same single member as the bearer authenticator, with its own new RxAuthService.
   */
  @Override
  public void inject(OAuthInterceptor oAuthInterceptor) {
    injectOAuthInterceptor(oAuthInterceptor);
  }

  /**
   * OptionsView receives a new ReviewOptionsAdapter and the client strings preference.
   */
  @Override
  public void inject(OptionsView optionsView) {
    injectOptionsView(optionsView);
  }

  /**
   * Nine members, with a new ChoosePeoplesAdapter for the approver list.
   */
  @Override
  public void inject(NextApproverFragment nextApproverFragment) {
    injectNextApproverFragment(nextApproverFragment);
  }

  @Override
  public void inject(ChooseApproverFragment chooseApproverFragment) {
    injectChooseApproverFragment(chooseApproverFragment);
  }

  /**
   * SettingsActivity: the BaseActivity set plus the current user and its own RxApiService, 24
   * members.
   */
  @Override
  public void inject(SettingsActivity settingsActivity) {
    injectSettingsActivity(settingsActivity);
  }

  /**
   * 23 members: the BaseActivity set plus a separately built RxApiService.
   */
  @Override
  public void inject(TaskDetailsActivity taskDetailsActivity) {
    injectTaskDetailsActivity(taskDetailsActivity);
  }

  /**
   * Only the five fragment-base members.
   */
  @Override
  public void inject(UpdateAwardLevelFragment updateAwardLevelFragment) {
    injectUpdateAwardLevelFragment(updateAwardLevelFragment);
  }

  /**
   * The five fragment-base members; subclass-specific fields are left as they were.
   */
  @Override
  public void inject(PerformanceFragment performanceFragment) {
    injectPerformanceFragment(performanceFragment);
  }

  @Override
  public void inject(SpecialInstructionsFragment specialInstructionsFragment) {
    injectSpecialInstructionsFragment(specialInstructionsFragment);
  }

  /**
   * 23 members, the last a separately built RxApiService.
   */
  @Override
  public void inject(DeclineAwardActivity declineAwardActivity) {
    injectDeclineAwardActivity(declineAwardActivity);
  }

  /**
   * One member: a new RxApiService.
   */
  @Override
  public void inject(RxNumberPicker rxNumberPicker) {
    injectRxNumberPicker(rxNumberPicker);
  }

  /**
   * Fills the delegate's three catalog preference fields with the same cached objects the catalog
   * fragments use.
   */
  @Override
  public void inject(CatalogPrefsDelegate catalogPrefsDelegate) {
    injectCatalogPrefsDelegate(catalogPrefsDelegate);
  }

  /**
   * Seven members, including a new ChoosePeoplesAdapter.
   */
  @Override
  public void inject(ChooseIndividualFragment chooseIndividualFragment) {
    injectChooseIndividualFragment(chooseIndividualFragment);
  }

  @Override
  public void inject(ClaimUserTypeFragment claimUserTypeFragment) {
    injectClaimUserTypeFragment(claimUserTypeFragment);
  }

  /**
   * ClaimCodeActivity: the BaseActivity set plus the cached ClaimCodeRequest.
   */
  @Override
  public void inject(ClaimCodeActivity claimCodeActivity) {
    injectClaimCodeActivity(claimCodeActivity);
  }

  @Override
  public void inject(CorporateValueFragment corporateValueFragment) {
    injectCorporateValueFragment(corporateValueFragment);
  }

  /**
   * Push messaging service: a new RxApiService and the current user preference.
   */
  @Override
  public void inject(PerformanceFirebaseMessagingService performanceFirebaseMessagingService) {
    injectPerformanceFirebaseMessagingService(performanceFirebaseMessagingService);
  }

  @Override
  public void inject(NotificationsActivity notificationsActivity) {
    injectNotificationsActivity(notificationsActivity);
  }

  @Override
  public void inject(ECardDetailsFragment eCardDetailsFragment) {
    injectECardDetailsFragment(eCardDetailsFragment);
  }

  /**
   * Fills the endpoint, customer properties and role preferences on an RxApiService passed in by a
   * caller.
   */
  @Override
  public void inject(RxApiService rxApiService) {
    injectRxApiService(rxApiService);
  }

  @Override
  public void inject(NotificationsAdapter notificationsAdapter) {
    injectNotificationsAdapter(notificationsAdapter);
  }

  /**
   * 24 members: the BaseActivity set plus team user details and nomination state.
   */
  @Override
  public void inject(AppreciateActivity appreciateActivity) {
    injectAppreciateActivity(appreciateActivity);
  }

  @Override
  public void inject(RecognitionHistoryFragment recognitionHistoryFragment) {
    injectRecognitionHistoryFragment(recognitionHistoryFragment);
  }

  /**
   * Three members: client strings, current user and Picasso.
   */
  @Override
  public void inject(HistoryViewHolder historyViewHolder) {
    injectHistoryViewHolder(historyViewHolder);
  }

  @Override
  public void inject(AddShippingAddressBody addShippingAddressBody) {
    injectAddShippingAddressBody(addShippingAddressBody);
  }

  @Override
  public void inject(ImageViewerActivity imageViewerActivity) {
    injectImageViewerActivity(imageViewerActivity);
  }

  @Override
  public void inject(AwardDetailsFragment awardDetailsFragment) {
    injectAwardDetailsFragment(awardDetailsFragment);
  }

  @Override
  public void inject(PendingAwardDetailsFragment pendingAwardDetailsFragment) {
    injectPendingAwardDetailsFragment(pendingAwardDetailsFragment);
  }

  /**
   * One member: the cached current user preference.
   */
  @Override
  public void inject(UserInfoDelegate userInfoDelegate) {
    injectUserInfoDelegate(userInfoDelegate);
  }

  @Override
  public void inject(SocialWallViewHolder socialWallViewHolder) {
    injectSocialWallViewHolder(socialWallViewHolder);
  }

  @Override
  public void inject(SocialWallViewsFragment socialWallViewsFragment) {
    injectSocialWallViewsFragment(socialWallViewsFragment);
  }

  @Override
  public void inject(SocialWallFragment socialWallFragment) {
    injectSocialWallFragment(socialWallFragment);
  }

  @Override
  public void inject(SocialWallFollowViewHolder socialWallFollowViewHolder) {
    injectSocialWallFollowViewHolder(socialWallFollowViewHolder);
  }

  @Override
  public void inject(SocialWallDetailsActivity socialWallDetailsActivity) {
    injectSocialWallDetailsActivity(socialWallDetailsActivity);
  }

  @Override
  public void inject(SocialWallDetailsFragment socialWallDetailsFragment) {
    injectSocialWallDetailsFragment(socialWallDetailsFragment);
  }

  @Override
  public void inject(SocialWallFollowDialogFragment socialWallFollowDialogFragment) {
    injectSocialWallFollowDialogFragment(socialWallFollowDialogFragment);
  }

  /**
   * One member: the cached profile state preference.
   */
  @Override
  public void inject(ProfileStateDelegate profileStateDelegate) {
    injectProfileStateDelegate(profileStateDelegate);
  }

  @Override
  public void inject(PeopleSearchActivity peopleSearchActivity) {
    injectPeopleSearchActivity(peopleSearchActivity);
  }

  @Override
  public void inject(PeopleSearchFragment peopleSearchFragment) {
    injectPeopleSearchFragment(peopleSearchFragment);
  }

  @Override
  public void inject(PeopleSearchDetailsActivity peopleSearchDetailsActivity) {
    injectPeopleSearchDetailsActivity(peopleSearchDetailsActivity);
  }

  @Override
  public void inject(PeopleSearchDetailsFragment peopleSearchDetailsFragment) {
    injectPeopleSearchDetailsFragment(peopleSearchDetailsFragment);
  }

  /**
   * Fills two preferences on an RxAuthService passed in by a caller: endpoint and profile state.
   */
  @Override
  public void inject(RxAuthService rxAuthService) {
    injectRxAuthService(rxAuthService);
  }

  @Override
  public void inject(AwardLikesActivity awardLikesActivity) {
    injectAwardLikesActivity(awardLikesActivity);
  }

  @Override
  public void inject(DashboardDetailsActivity dashboardDetailsActivity) {
    injectDashboardDetailsActivity(dashboardDetailsActivity);
  }

  @Override
  public void inject(CultureCloudLaunchActivity cultureCloudLaunchActivity) {
    injectCultureCloudLaunchActivity(cultureCloudLaunchActivity);
  }

  @Override
  public void inject(DashboardDetailsFragment dashboardDetailsFragment) {
    injectDashboardDetailsFragment(dashboardDetailsFragment);
  }

  /**
   * LandingScreenActivity: the BaseActivity set plus endpoint and profile preferences under its
   * own names, 24 members.
   */
  @Override
  public void inject(LandingScreenActivity landingScreenActivity) {
    injectLandingScreenActivity(landingScreenActivity);
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    injectBaseActivity(baseActivity);
  }

  @Override
  public void inject(RankingScaleView rankingScaleView) {
    injectRankingScaleView(rankingScaleView);
  }

  @Override
  public void inject(AlertsFragment alertsFragment) {
    injectAlertsFragment(alertsFragment);
  }

  /**
   * DashboardFragment: eleven members, six of them dashboard-specific.
   */
  @Override
  public void inject(DashboardFragment dashboardFragment) {
    injectDashboardFragment(dashboardFragment);
  }

  @Override
  public void inject(ForceUpdateActivity forceUpdateActivity) {
    injectForceUpdateActivity(forceUpdateActivity);
  }

  @Override
  public void inject(GroupAwardDetailsFragment groupAwardDetailsFragment) {
    injectGroupAwardDetailsFragment(groupAwardDetailsFragment);
  }

  @Override
  public void inject(SingleAwardDetailsFragment singleAwardDetailsFragment) {
    injectSingleAwardDetailsFragment(singleAwardDetailsFragment);
  }

  @Override
  public void inject(SuccessDialog successDialog) {
    injectSuccessDialog(successDialog);
  }

  @Override
  public void inject(FavoritesFragment favoritesFragment) {
    injectFavoritesFragment(favoritesFragment);
  }

  @Override
  public void inject(EProductView eProductView) {
    injectEProductView(eProductView);
  }

  @Override
  public void inject(EProductCategoryFragment eProductCategoryFragment) {
    injectEProductCategoryFragment(eProductCategoryFragment);
  }

  /**
   * DashboardTabsFragment: eleven members, six of them team and user preferences.
   */
  @Override
  public void inject(DashboardTabsFragment dashboardTabsFragment) {
    injectDashboardTabsFragment(dashboardTabsFragment);
  }

  @Override
  public void inject(PeopleSearchListItemView peopleSearchListItemView) {
    injectPeopleSearchListItemView(peopleSearchListItemView);
  }

  @Override
  public void inject(NotificationsFragment notificationsFragment) {
    injectNotificationsFragment(notificationsFragment);
  }

  @Override
  public void inject(ChoosePeopleTabsFragment choosePeopleTabsFragment) {
    injectChoosePeopleTabsFragment(choosePeopleTabsFragment);
  }

  @Override
  public void inject(PendingHistoryViewHolder pendingHistoryViewHolder) {
    injectPendingHistoryViewHolder(pendingHistoryViewHolder);
  }

  @Override
  public void inject(ChooseCCListFragment chooseCCListFragment) {
    injectChooseCCListFragment(chooseCCListFragment);
  }

  @Override
  public void inject(SimpleRecognitionFragment simpleRecognitionFragment) {
    injectSimpleRecognitionFragment(simpleRecognitionFragment);
  }

  /**
   * One member; the value is the cached ClientSecret preference object, created on first request
   * and shared afterwards.
   */
  private ClientSecretDelegate injectClientSecretDelegate(ClientSecretDelegate instance) {
    ClientSecretDelegate_MembersInjector
        .injectClientSecretPrefLazy(instance, providesClientSecretProvider.get());
    return instance;
  }

  /**
   * Builds an AccountAuthenticator through getAccountAuthenticator, which also asks for the
   * context and builds a new auth service, so each injection makes three module calls.
   */
  private AccountAuthenticatorService injectAccountAuthenticatorService(AccountAuthenticatorService instance) {
    AccountAuthenticatorService_MembersInjector
        .injectAUTHENTICATOR(instance, getAccountAuthenticator());
    return instance;
  }

  /**
   * Superclass members first, PerformanceFragment then BaseNominationFragment, then the fragment's
   * own adapter; each setter writes a separate field, so only readability depends on this order.
   */
  private AwardLevelFragment injectAwardLevelFragment(AwardLevelFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector
        .injectProfileStatePref(instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector
        .injectMCurrentUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector
        .injectMClientStringPref(instance, providesClientStringsProvider.get());
    // Nomination state and SharedData are the two members every BaseNominationFragment subclass
    // gets in addition to the fragment base.
    BaseNominationFragment_MembersInjector
        .injectNominationStatePref(instance, providesNominationStateProvider.get());
    BaseNominationFragment_MembersInjector
        .injectSharedData(instance, providesSharedDataProvider.get());
    // A new OptionsAdapter per injection, so two AwardLevelFragment instances never share an
    // adapter.
    AwardLevelFragment_MembersInjector.injectMAdapter(instance, new OptionsAdapter());
    return instance;
  }

  /**
   * Nomination subclass with no members of its own beyond the seven base values.
   */
  private EDetailsFragment injectEDetailsFragment(EDetailsFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector
        .injectProfileStatePref(instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector
        .injectMCurrentUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector
        .injectMClientStringPref(instance, providesClientStringsProvider.get());
    BaseNominationFragment_MembersInjector
        .injectNominationStatePref(instance, providesNominationStateProvider.get());
    BaseNominationFragment_MembersInjector
        .injectSharedData(instance, providesSharedDataProvider.get());
    return instance;
  }

  /**
   * Adds a second reference to the current user preference under TasksFragment's own field; both
   * point at the same cached object.
   */
  private TasksFragment injectTasksFragment(TasksFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector
        .injectProfileStatePref(instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector
        .injectMCurrentUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector
        .injectMClientStringPref(instance, providesClientStringsProvider.get());
    TasksFragment_MembersInjector
        .injectMUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    return instance;
  }

  /**
   * Profile screen adds Picasso, catalog, catalog group, catalog groups response, role and a
   * second current user field to the fragment base.
   */
  private ProfileFragment injectProfileFragment(ProfileFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector
        .injectProfileStatePref(instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector
        .injectMCurrentUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector
        .injectMClientStringPref(instance, providesClientStringsProvider.get());
    ProfileFragment_MembersInjector.injectMPicasso(instance, providesPicassoProvider.get());
    ProfileFragment_MembersInjector
        .injectMCatalogPref(instance, providesCatalogSelectedItemProvider.get());
    ProfileFragment_MembersInjector
        .injectMCatalogGroupPref(instance, providesCatalogGroupSelectedItemProvider.get());
    ProfileFragment_MembersInjector
        .injectMUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    ProfileFragment_MembersInjector.injectMRolePref(instance, providesRoleProvider.get());
    ProfileFragment_MembersInjector
        .injectMCatalogGroupsResponsePref(instance, providesCatalogGroupsResponseProvider.get());
    return instance;
  }

  /**
   * Calls getRxApiService twice and getRxAuthService twice, once each for the fragment base and
   * once each for this class's fields. Worked count: four provideContext calls and eight network
   * module calls, giving the same instance two separate RxApiService objects.
   */
  private UniversalCatalogFragment injectUniversalCatalogFragment(UniversalCatalogFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector
        .injectProfileStatePref(instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector
        .injectMCurrentUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector
        .injectMClientStringPref(instance, providesClientStringsProvider.get());
    UniversalCatalogFragment_MembersInjector
        .injectMCatalogGroupsResponsePref(instance, providesCatalogGroupsResponseProvider.get());
    UniversalCatalogFragment_MembersInjector
        .injectMCatalogPref(instance, providesCatalogSelectedItemProvider.get());
    UniversalCatalogFragment_MembersInjector
        .injectMCatalogGroupPref(instance, providesCatalogGroupSelectedItemProvider.get());
    UniversalCatalogFragment_MembersInjector.injectMRxAuthService(instance, getRxAuthService());
    UniversalCatalogFragment_MembersInjector
        .injectMApiEndpointPref(instance, providesTargetApiEndpointProvider.get());
    UniversalCatalogFragment_MembersInjector.injectMRxApiService(instance, getRxApiService());
    // Profile state is injected here a second time, into this class's field; both fields hold the
    // same cached preference.
    UniversalCatalogFragment_MembersInjector
        .injectMProfileStatePref(instance, providesProfileStateProvider.get());
    UniversalCatalogFragment_MembersInjector
        .injectMCustomerInfoPref(instance, providesCustomerPropertiesProvider.get());
    return instance;
  }

  /**
   * Catalog fragment: base members, three catalog preferences, role and a fresh CatalogAdapter,
   * ten members in total.
   */
  private CatalogFragment injectCatalogFragment(CatalogFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector
        .injectProfileStatePref(instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector
        .injectMCurrentUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector
        .injectMClientStringPref(instance, providesClientStringsProvider.get());
    CatalogFragment_MembersInjector
        .injectMCatalogGroupsResponsePref(instance, providesCatalogGroupsResponseProvider.get());
    CatalogFragment_MembersInjector
        .injectMCatalogPref(instance, providesCatalogSelectedItemProvider.get());
    CatalogFragment_MembersInjector
        .injectMCatalogGroupPref(instance, providesCatalogGroupSelectedItemProvider.get());
    CatalogFragment_MembersInjector.injectMRolePref(instance, providesRoleProvider.get());
    // A new adapter per fragment instance; no adapter object is shared between screens.
    CatalogFragment_MembersInjector.injectMCatalogAdapter(instance, new CatalogAdapter());
    return instance;
  }

  /**
   * Worked count for one call: getRxApiService runs twice and getRxAuthService once, so three
   * provideContext calls and six network module calls happen, besides cached preference lookups.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    PerformanceActivity_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceActivity_MembersInjector
        .injectMClientStringPref(instance, providesClientStringsProvider.get());
    BaseActivity_MembersInjector
        .injectMUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    BaseActivity_MembersInjector
        .injectMProfileStatePref(instance, providesProfileStateProvider.get());
    BaseActivity_MembersInjector
        .injectMCurrentUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    BaseActivity_MembersInjector.injectMPicasso(instance, providesPicassoProvider.get());
    BaseActivity_MembersInjector.injectMRxAuthService(instance, getRxAuthService());
    BaseActivity_MembersInjector
        .injectMApiEndpointPref(instance, providesTargetApiEndpointProvider.get());
    BaseActivity_MembersInjector.injectMRolePref(instance, providesRoleProvider.get());
    BaseActivity_MembersInjector
        .injectMGdprSessionTokenPreference(instance, providesGdprSessionTokenProvider.get());
    BaseActivity_MembersInjector
        .injectMCatalogGroupsResponsePref(instance, providesCatalogGroupsResponseProvider.get());
    BaseActivity_MembersInjector
        .injectMCatalogPref(instance, providesCatalogSelectedItemProvider.get());
    BaseActivity_MembersInjector
        .injectMCatalogGroupPref(instance, providesCatalogGroupSelectedItemProvider.get());
    BaseActivity_MembersInjector
        .injectMPrimaryColorPref(instance, providesPrimaryColorProvider.get());
    BaseActivity_MembersInjector
        .injectMSecondaryColorPref(instance, providesSecondaryColorProvider.get());
    BaseActivity_MembersInjector
        .injectMRecentRecipientsPref(instance, providesRecentRecipientsProvider.get());
    BaseActivity_MembersInjector
        .injectMNominationStatePref(instance, providesNominationStateProvider.get());
    BaseActivity_MembersInjector
        .injectMClientString(instance, providesClientStringsProvider.get());
    BaseActivity_MembersInjector.injectMTeamList(instance, providesTeamListProvider.get());
    BaseActivity_MembersInjector.injectMTeamDetails(instance, providesTeamUserDetailsProvider.get());
    BaseActivity_MembersInjector.injectMTeamRecognitions(instance, providesTeamRecognitionsProvider.get());
    BaseActivity_MembersInjector
        .injectMCustomerInfoPref(instance, providesCustomerPropertiesProvider.get());
    // MainActivity holds the catalog groups response preference twice, once from BaseActivity and
    // once here; both are the same cached object.
    MainActivity_MembersInjector
        .injectMCatalogGroupPrefResponse(instance, providesCatalogGroupsResponseProvider.get());
    // This RxApiService is a different object from the one set a few setters above by the
    // PerformanceActivity setter.
    MainActivity_MembersInjector.injectMRxApiService(instance, getRxApiService());
    return instance;
  }

  /**
   * Only the BaseActivity set; the bank selection screen has no members of its own.
   */
  private BankCountrySelectionActivity injectBankCountrySelectionActivity(BankCountrySelectionActivity instance) {
    PerformanceActivity_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceActivity_MembersInjector
        .injectMClientStringPref(instance, providesClientStringsProvider.get());
    BaseActivity_MembersInjector
        .injectMUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    BaseActivity_MembersInjector
        .injectMProfileStatePref(instance, providesProfileStateProvider.get());
    BaseActivity_MembersInjector
        .injectMCurrentUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    BaseActivity_MembersInjector.injectMPicasso(instance, providesPicassoProvider.get());
    BaseActivity_MembersInjector.injectMRxAuthService(instance, getRxAuthService());
    BaseActivity_MembersInjector
        .injectMApiEndpointPref(instance, providesTargetApiEndpointProvider.get());
    BaseActivity_MembersInjector.injectMRolePref(instance, providesRoleProvider.get());
    BaseActivity_MembersInjector
        .injectMGdprSessionTokenPreference(instance, providesGdprSessionTokenProvider.get());
    BaseActivity_MembersInjector
        .injectMCatalogGroupsResponsePref(instance, providesCatalogGroupsResponseProvider.get());
    BaseActivity_MembersInjector
        .injectMCatalogPref(instance, providesCatalogSelectedItemProvider.get());
    BaseActivity_MembersInjector
        .injectMCatalogGroupPref(instance, providesCatalogGroupSelectedItemProvider.get());
    BaseActivity_MembersInjector
        .injectMPrimaryColorPref(instance, providesPrimaryColorProvider.get());
    BaseActivity_MembersInjector
        .injectMSecondaryColorPref(instance, providesSecondaryColorProvider.get());
    BaseActivity_MembersInjector
        .injectMRecentRecipientsPref(instance, providesRecentRecipientsProvider.get());
    BaseActivity_MembersInjector
        .injectMNominationStatePref(instance, providesNominationStateProvider.get());
    BaseActivity_MembersInjector
        .injectMClientString(instance, providesClientStringsProvider.get());
    BaseActivity_MembersInjector.injectMTeamList(instance, providesTeamListProvider.get());
    BaseActivity_MembersInjector.injectMTeamDetails(instance, providesTeamUserDetailsProvider.get());
    BaseActivity_MembersInjector.injectMTeamRecognitions(instance, providesTeamRecognitionsProvider.get());
    BaseActivity_MembersInjector
        .injectMCustomerInfoPref(instance, providesCustomerPropertiesProvider.get());
    return instance;
  }

  /**
   * Filter body: fragment base plus the selected catalog and catalog group preferences.
   */
  private FilterBody injectFilterBody(FilterBody instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector
        .injectProfileStatePref(instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector
        .injectMCurrentUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector
        .injectMClientStringPref(instance, providesClientStringsProvider.get());
    FilterBody_MembersInjector
        .injectMCatalogGroupPref(instance, providesCatalogGroupSelectedItemProvider.get());
    FilterBody_MembersInjector.injectMCatalogPref(instance, providesCatalogSelectedItemProvider.get());
    return instance;
  }

  /**
   * Splash receives the BaseActivity set and then the current user preference again as
   * mCurrentUser.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    PerformanceActivity_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceActivity_MembersInjector
        .injectMClientStringPref(instance, providesClientStringsProvider.get());
    BaseActivity_MembersInjector
        .injectMUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    BaseActivity_MembersInjector
        .injectMProfileStatePref(instance, providesProfileStateProvider.get());
    BaseActivity_MembersInjector
        .injectMCurrentUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    BaseActivity_MembersInjector.injectMPicasso(instance, providesPicassoProvider.get());
    BaseActivity_MembersInjector.injectMRxAuthService(instance, getRxAuthService());
    BaseActivity_MembersInjector
        .injectMApiEndpointPref(instance, providesTargetApiEndpointProvider.get());
    BaseActivity_MembersInjector.injectMRolePref(instance, providesRoleProvider.get());
    BaseActivity_MembersInjector
        .injectMGdprSessionTokenPreference(instance, providesGdprSessionTokenProvider.get());
    BaseActivity_MembersInjector
        .injectMCatalogGroupsResponsePref(instance, providesCatalogGroupsResponseProvider.get());
    BaseActivity_MembersInjector
        .injectMCatalogPref(instance, providesCatalogSelectedItemProvider.get());
    BaseActivity_MembersInjector
        .injectMCatalogGroupPref(instance, providesCatalogGroupSelectedItemProvider.get());
    BaseActivity_MembersInjector
        .injectMPrimaryColorPref(instance, providesPrimaryColorProvider.get());
    BaseActivity_MembersInjector
        .injectMSecondaryColorPref(instance, providesSecondaryColorProvider.get());
    BaseActivity_MembersInjector
        .injectMRecentRecipientsPref(instance, providesRecentRecipientsProvider.get());
    BaseActivity_MembersInjector
        .injectMNominationStatePref(instance, providesNominationStateProvider.get());
    BaseActivity_MembersInjector
        .injectMClientString(instance, providesClientStringsProvider.get());
    BaseActivity_MembersInjector.injectMTeamList(instance, providesTeamListProvider.get());
    BaseActivity_MembersInjector.injectMTeamDetails(instance, providesTeamUserDetailsProvider.get());
    BaseActivity_MembersInjector.injectMTeamRecognitions(instance, providesTeamRecognitionsProvider.get());
    BaseActivity_MembersInjector
        .injectMCustomerInfoPref(instance, providesCustomerPropertiesProvider.get());
    SplashActivity_MembersInjector
        .injectMCurrentUser(instance, providesCurrentUserInfoProvider.get());
    return instance;
  }

  /**
   * Bank country body: fragment base plus all three catalog preferences.
   */
  private BankCountryBody injectBankCountryBody(BankCountryBody instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(
        instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    BankCountryBody_MembersInjector.injectMCatalogGroupsResponsePref(
        instance, providesCatalogGroupsResponseProvider.get());
    BankCountryBody_MembersInjector.injectMCatalogPref(
        instance, providesCatalogSelectedItemProvider.get());
    BankCountryBody_MembersInjector.injectMCatalogGroupPref(
        instance, providesCatalogGroupSelectedItemProvider.get());
    return instance;
  }

  /**
   * Fragment base plus two catalog preferences and a second, separately built RxApiService.
   */
  private ItemDescriptionBodyFragment injectItemDescriptionBodyFragment(
      ItemDescriptionBodyFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(
        instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    ItemDescriptionBodyFragment_MembersInjector.injectMCatalogPref(
        instance, providesCatalogSelectedItemProvider.get());
    ItemDescriptionBodyFragment_MembersInjector.injectMCatalogGroupPref(
        instance, providesCatalogGroupSelectedItemProvider.get());
    ItemDescriptionBodyFragment_MembersInjector.injectMRxApiService(
        instance, getRxApiService());
    return instance;
  }

  /**
   * Cart fragment reads the selected catalog and catalog group through the same cached preferences
   * as the other catalog screens.
   */
  private CartFragment injectCartFragment(CartFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(
        instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    CartFragment_MembersInjector.injectMCatalogPref(
        instance, providesCatalogSelectedItemProvider.get());
    CartFragment_MembersInjector.injectMCatalogGroupPref(
        instance, providesCatalogGroupSelectedItemProvider.get());
    return instance;
  }

  /**
   * A view, not a fragment, so none of the fragment base members apply; only an RxApiService is
   * set.
   */
  private CartView injectCartView(CartView instance) {
    CartView_MembersInjector.injectMRxApiService(instance, getRxApiService());
    return instance;
  }

  /**
   * Payment shares the catalog selection preferences with cart and shipping screens, so all three
   * see one stored selection.
   */
  private PaymentFragment injectPaymentFragment(PaymentFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(
        instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    PaymentFragment_MembersInjector.injectMCatalogPref(
        instance, providesCatalogSelectedItemProvider.get());
    PaymentFragment_MembersInjector.injectMCatalogGroupPref(
        instance, providesCatalogGroupSelectedItemProvider.get());
    return instance;
  }

  /**
   * Fragment base, a new ShippingAddressAdapter and the two catalog selection preferences.
   */
  private ShippingAddressesFragment injectShippingAddressesFragment(
      ShippingAddressesFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(
        instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    ShippingAddressesFragment_MembersInjector.injectMAdapter(
        instance, new ShippingAddressAdapter());
    ShippingAddressesFragment_MembersInjector.injectMCatalogPref(
        instance, providesCatalogSelectedItemProvider.get());
    ShippingAddressesFragment_MembersInjector.injectMCatalogGroupPref(
        instance, providesCatalogGroupSelectedItemProvider.get());
    return instance;
  }

  /**
   * Nine members: fragment base, nomination state and SharedData, a new ChoosePeoplesAdapter and
   * the current user preference.
   */
  private ChoosePeopleFragment injectChoosePeopleFragment(ChoosePeopleFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(
        instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    BaseNominationFragment_MembersInjector.injectNominationStatePref(
        instance, providesNominationStateProvider.get());
    BaseNominationFragment_MembersInjector.injectSharedData(
        instance, providesSharedDataProvider.get());
    ChoosePeopleFragment_MembersInjector.injectMChoosePeoplesAdapter(
        instance, new ChoosePeoplesAdapter());
    ChoosePeopleFragment_MembersInjector.injectMUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    return instance;
  }

  /**
   * Same shape as ChoosePeopleFragment but with the give-flow adapter type.
   */
  private ChoosePeopleFragmentGive injectChoosePeopleFragmentGive(
      ChoosePeopleFragmentGive instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(
        instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    BaseNominationFragment_MembersInjector.injectNominationStatePref(
        instance, providesNominationStateProvider.get());
    BaseNominationFragment_MembersInjector.injectSharedData(
        instance, providesSharedDataProvider.get());
    // ChoosePeoplesAdapterGive rather than ChoosePeoplesAdapter; each injection creates a new one.
    ChoosePeopleFragmentGive_MembersInjector.injectMChoosePeoplesAdapter(
        instance, new ChoosePeoplesAdapterGive());
    ChoosePeopleFragmentGive_MembersInjector.injectMUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    return instance;
  }

  /**
   * Same member set as ChoosePeopleFragment, with its own ChoosePeoplesAdapter instance.
   */
  private ChoosePresentersFragment injectChoosePresentersFragment(
      ChoosePresentersFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(
        instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    BaseNominationFragment_MembersInjector.injectNominationStatePref(
        instance, providesNominationStateProvider.get());
    BaseNominationFragment_MembersInjector.injectSharedData(
        instance, providesSharedDataProvider.get());
    ChoosePresentersFragment_MembersInjector.injectMChoosePeoplesAdapter(
        instance, new ChoosePeoplesAdapter());
    ChoosePresentersFragment_MembersInjector.injectMUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    return instance;
  }

  /**
   * Nomination fragment with a PresenterOptionAdapter as its only own member.
   */
  private ChooseUserOptionFragment injectChooseUserOptionFragment(
      ChooseUserOptionFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(
        instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    BaseNominationFragment_MembersInjector.injectNominationStatePref(
        instance, providesNominationStateProvider.get());
    BaseNominationFragment_MembersInjector.injectSharedData(
        instance, providesSharedDataProvider.get());
    ChooseUserOptionFragment_MembersInjector.injectMUserOptionAdapter(
        instance, new PresenterOptionAdapter());
    return instance;
  }

  /**
   * No members of its own; the seven base values are all it receives.
   */
  private AwardTypeFragment injectAwardTypeFragment(AwardTypeFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(
        instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    BaseNominationFragment_MembersInjector.injectNominationStatePref(
        instance, providesNominationStateProvider.get());
    BaseNominationFragment_MembersInjector.injectSharedData(
        instance, providesSharedDataProvider.get());
    return instance;
  }

  /**
   * Adds a fresh OptionsAdapter to the nomination base.
   */
  private ProgramFragment injectProgramFragment(ProgramFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(
        instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    BaseNominationFragment_MembersInjector.injectNominationStatePref(
        instance, providesNominationStateProvider.get());
    BaseNominationFragment_MembersInjector.injectSharedData(
        instance, providesSharedDataProvider.get());
    ProgramFragment_MembersInjector.injectMOptionsAdapter(instance, new OptionsAdapter());
    return instance;
  }

  /**
   * Receives only the nomination base set.
   */
  private EProductFragment injectEProductFragment(EProductFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(
        instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    BaseNominationFragment_MembersInjector.injectNominationStatePref(
        instance, providesNominationStateProvider.get());
    BaseNominationFragment_MembersInjector.injectSharedData(
        instance, providesSharedDataProvider.get());
    return instance;
  }

  /**
   * Like ProgramFragment, a nomination fragment with its own new OptionsAdapter.
   */
  private CoreValueFragment injectCoreValueFragment(CoreValueFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(
        instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    BaseNominationFragment_MembersInjector.injectNominationStatePref(
        instance, providesNominationStateProvider.get());
    BaseNominationFragment_MembersInjector.injectSharedData(
        instance, providesSharedDataProvider.get());
    CoreValueFragment_MembersInjector.injectMOptionsAdapter(instance, new OptionsAdapter());
    return instance;
  }

  /**
   * Custom view: no RxApiService or other fragment base member, only image loading and the primary
   * colour preference.
   */
  private CircleImageView injectCircleImageView(CircleImageView instance) {
    CircleImageView_MembersInjector.injectPicasso(instance, providesPicassoProvider.get());
    CircleImageView_MembersInjector.injectMPrimaryColorPref(
        instance, providesPrimaryColorProvider.get());
    return instance;
  }

  /**
   * Fills the two base layers without any subclass field.
   */
  private BaseNominationFragment injectBaseNominationFragment(BaseNominationFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(
        instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    BaseNominationFragment_MembersInjector.injectNominationStatePref(
        instance, providesNominationStateProvider.get());
    BaseNominationFragment_MembersInjector.injectSharedData(
        instance, providesSharedDataProvider.get());
    return instance;
  }

  /**
   * Nomination fragment with a PointOptionsAdapter.
   */
  private AddPointsFragment injectAddPointsFragment(AddPointsFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(
        instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    BaseNominationFragment_MembersInjector.injectNominationStatePref(
        instance, providesNominationStateProvider.get());
    BaseNominationFragment_MembersInjector.injectSharedData(
        instance, providesSharedDataProvider.get());
    AddPointsFragment_MembersInjector.injectPointOptionsAdapter(
        instance, new PointOptionsAdapter());
    return instance;
  }

  /**
   * Two adapters per injection: a new QuestionPagerAdapter and a new AnswersAdapter.
   */
  private WizardFragment injectWizardFragment(WizardFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(
        instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    BaseNominationFragment_MembersInjector.injectNominationStatePref(
        instance, providesNominationStateProvider.get());
    BaseNominationFragment_MembersInjector.injectSharedData(
        instance, providesSharedDataProvider.get());
    WizardFragment_MembersInjector.injectMQuestionPagerAdapter(
        instance, new QuestionPagerAdapter());
    WizardFragment_MembersInjector.injectMAnswersAdapter(instance, new AnswersAdapter());
    return instance;
  }

  /**
   * Give-flow wizard: nomination base plus a new AnswersAdapter; no QuestionPagerAdapter is set.
   */
  private WizardFragmentGive injectWizardFragmentGive(WizardFragmentGive instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(
        instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    BaseNominationFragment_MembersInjector.injectNominationStatePref(
        instance, providesNominationStateProvider.get());
    BaseNominationFragment_MembersInjector.injectSharedData(
        instance, providesSharedDataProvider.get());
    WizardFragmentGive_MembersInjector.injectMAnswersAdapter(instance, new AnswersAdapter());
    return instance;
  }

  /**
   * Nomination activity holds nomination state through BaseActivity only; it has no setter of its
   * own.
   */
  private NominationActivity injectNominationActivity(NominationActivity instance) {
    PerformanceActivity_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceActivity_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    BaseActivity_MembersInjector.injectMUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    BaseActivity_MembersInjector.injectMProfileStatePref(
        instance, providesProfileStateProvider.get());
    BaseActivity_MembersInjector.injectMCurrentUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    BaseActivity_MembersInjector.injectMPicasso(instance, providesPicassoProvider.get());
    BaseActivity_MembersInjector.injectMRxAuthService(instance, getRxAuthService());
    BaseActivity_MembersInjector.injectMApiEndpointPref(
        instance, providesTargetApiEndpointProvider.get());
    BaseActivity_MembersInjector.injectMRolePref(instance, providesRoleProvider.get());
    BaseActivity_MembersInjector.injectMGdprSessionTokenPreference(
        instance, providesGdprSessionTokenProvider.get());
    BaseActivity_MembersInjector.injectMCatalogGroupsResponsePref(
        instance, providesCatalogGroupsResponseProvider.get());
    BaseActivity_MembersInjector.injectMCatalogPref(
        instance, providesCatalogSelectedItemProvider.get());
    BaseActivity_MembersInjector.injectMCatalogGroupPref(
        instance, providesCatalogGroupSelectedItemProvider.get());
    BaseActivity_MembersInjector.injectMPrimaryColorPref(
        instance, providesPrimaryColorProvider.get());
    BaseActivity_MembersInjector.injectMSecondaryColorPref(
        instance, providesSecondaryColorProvider.get());
    BaseActivity_MembersInjector.injectMRecentRecipientsPref(
        instance, providesRecentRecipientsProvider.get());
    BaseActivity_MembersInjector.injectMNominationStatePref(
        instance, providesNominationStateProvider.get());
    BaseActivity_MembersInjector.injectMClientString(instance, providesClientStringsProvider.get());
    BaseActivity_MembersInjector.injectMTeamList(instance, providesTeamListProvider.get());
    BaseActivity_MembersInjector.injectMTeamDetails(
        instance, providesTeamUserDetailsProvider.get());
    BaseActivity_MembersInjector.injectMTeamRecognitions(
        instance, providesTeamRecognitionsProvider.get());
    BaseActivity_MembersInjector.injectMCustomerInfoPref(
        instance, providesCustomerPropertiesProvider.get());
    return instance;
  }

  /**
   * Each call builds its own RxAuthService; authenticators injected separately do not share one.
   */
  private BearerTokenAuthenticator injectBearerTokenAuthenticator(
      BearerTokenAuthenticator instance) {
    BearerTokenAuthenticator_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    return instance;
  }

  /**
   * Builds a separate RxAuthService for the interceptor through the same getter chain as the
   * authenticator.
   */
  private OAuthInterceptor injectOAuthInterceptor(OAuthInterceptor instance) {
    OAuthInterceptor_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    return instance;
  }

  /**
   * The review options adapter is created here with new, once per view.
   */
  private OptionsView injectOptionsView(OptionsView instance) {
    OptionsView_MembersInjector.injectMReviewOptionsAdapter(instance, new ReviewOptionsAdapter());
    OptionsView_MembersInjector.injectClientStringPref(instance, providesClientStringsProvider.get());
    return instance;
  }

  /**
   * Approver selection: nomination base, a new ChoosePeoplesAdapter and the current user
   * preference.
   */
  private NextApproverFragment injectNextApproverFragment(NextApproverFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, providesClientStringsProvider.get());
    BaseNominationFragment_MembersInjector.injectNominationStatePref(instance, providesNominationStateProvider.get());
    BaseNominationFragment_MembersInjector.injectSharedData(instance, providesSharedDataProvider.get());
    NextApproverFragment_MembersInjector.injectMChoosePeoplesAdapter(instance, new ChoosePeoplesAdapter());
    NextApproverFragment_MembersInjector.injectMUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    return instance;
  }

  /**
   * Same member set as NextApproverFragment, with a separate adapter instance.
   */
  private ChooseApproverFragment injectChooseApproverFragment(ChooseApproverFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, providesClientStringsProvider.get());
    BaseNominationFragment_MembersInjector.injectNominationStatePref(instance, providesNominationStateProvider.get());
    BaseNominationFragment_MembersInjector.injectSharedData(instance, providesSharedDataProvider.get());
    ChooseApproverFragment_MembersInjector.injectMChoosePeoplesAdapter(instance, new ChoosePeoplesAdapter());
    ChooseApproverFragment_MembersInjector.injectMUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    return instance;
  }

  /**
   * Settings adds the current user as mCurrentUser and a separately built RxApiService to the
   * BaseActivity set.
   */
  private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
    PerformanceActivity_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceActivity_MembersInjector.injectMClientStringPref(instance, providesClientStringsProvider.get());
    BaseActivity_MembersInjector.injectMUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    BaseActivity_MembersInjector.injectMProfileStatePref(instance, providesProfileStateProvider.get());
    BaseActivity_MembersInjector.injectMCurrentUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    BaseActivity_MembersInjector.injectMPicasso(instance, providesPicassoProvider.get());
    BaseActivity_MembersInjector.injectMRxAuthService(instance, getRxAuthService());
    BaseActivity_MembersInjector.injectMApiEndpointPref(instance, providesTargetApiEndpointProvider.get());
    BaseActivity_MembersInjector.injectMRolePref(instance, providesRoleProvider.get());
    BaseActivity_MembersInjector.injectMGdprSessionTokenPreference(instance, providesGdprSessionTokenProvider.get());
    BaseActivity_MembersInjector.injectMCatalogGroupsResponsePref(instance, providesCatalogGroupsResponseProvider.get());
    BaseActivity_MembersInjector.injectMCatalogPref(instance, providesCatalogSelectedItemProvider.get());
    BaseActivity_MembersInjector.injectMCatalogGroupPref(instance, providesCatalogGroupSelectedItemProvider.get());
    BaseActivity_MembersInjector.injectMPrimaryColorPref(instance, providesPrimaryColorProvider.get());
    BaseActivity_MembersInjector.injectMSecondaryColorPref(instance, providesSecondaryColorProvider.get());
    BaseActivity_MembersInjector.injectMRecentRecipientsPref(instance, providesRecentRecipientsProvider.get());
    BaseActivity_MembersInjector.injectMNominationStatePref(instance, providesNominationStateProvider.get());
    BaseActivity_MembersInjector.injectMClientString(instance, providesClientStringsProvider.get());
    BaseActivity_MembersInjector.injectMTeamList(instance, providesTeamListProvider.get());
    BaseActivity_MembersInjector.injectMTeamDetails(instance, providesTeamUserDetailsProvider.get());
    BaseActivity_MembersInjector.injectMTeamRecognitions(instance, providesTeamRecognitionsProvider.get());
    BaseActivity_MembersInjector.injectMCustomerInfoPref(instance, providesCustomerPropertiesProvider.get());
    SettingsActivity_MembersInjector.injectMCurrentUser(instance, providesCurrentUserInfoProvider.get());
    SettingsActivity_MembersInjector.injectMRxApiService(instance, getRxApiService());
    return instance;
  }

  /**
   * Task details adds a second RxApiService of its own to the BaseActivity set.
   */
  private TaskDetailsActivity injectTaskDetailsActivity(TaskDetailsActivity instance) {
    PerformanceActivity_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceActivity_MembersInjector.injectMClientStringPref(instance, providesClientStringsProvider.get());
    BaseActivity_MembersInjector.injectMUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    BaseActivity_MembersInjector.injectMProfileStatePref(instance, providesProfileStateProvider.get());
    BaseActivity_MembersInjector.injectMCurrentUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    BaseActivity_MembersInjector.injectMPicasso(instance, providesPicassoProvider.get());
    BaseActivity_MembersInjector.injectMRxAuthService(instance, getRxAuthService());
    BaseActivity_MembersInjector.injectMApiEndpointPref(instance, providesTargetApiEndpointProvider.get());
    BaseActivity_MembersInjector.injectMRolePref(instance, providesRoleProvider.get());
    BaseActivity_MembersInjector.injectMGdprSessionTokenPreference(instance, providesGdprSessionTokenProvider.get());
    BaseActivity_MembersInjector.injectMCatalogGroupsResponsePref(instance, providesCatalogGroupsResponseProvider.get());
    BaseActivity_MembersInjector.injectMCatalogPref(instance, providesCatalogSelectedItemProvider.get());
    BaseActivity_MembersInjector.injectMCatalogGroupPref(instance, providesCatalogGroupSelectedItemProvider.get());
    BaseActivity_MembersInjector.injectMPrimaryColorPref(instance, providesPrimaryColorProvider.get());
    BaseActivity_MembersInjector.injectMSecondaryColorPref(instance, providesSecondaryColorProvider.get());
    BaseActivity_MembersInjector.injectMRecentRecipientsPref(instance, providesRecentRecipientsProvider.get());
    BaseActivity_MembersInjector.injectMNominationStatePref(instance, providesNominationStateProvider.get());
    BaseActivity_MembersInjector.injectMClientString(instance, providesClientStringsProvider.get());
    BaseActivity_MembersInjector.injectMTeamList(instance, providesTeamListProvider.get());
    BaseActivity_MembersInjector.injectMTeamDetails(instance, providesTeamUserDetailsProvider.get());
    BaseActivity_MembersInjector.injectMTeamRecognitions(instance, providesTeamRecognitionsProvider.get());
    BaseActivity_MembersInjector.injectMCustomerInfoPref(instance, providesCustomerPropertiesProvider.get());
    TaskDetailsActivity_MembersInjector.injectMRxApiService(instance, getRxApiService());
    return instance;
  }

  /**
   * Although it sits with the decline flow, this fragment gets only the fragment base, not the
   * nomination members.
   */
  private UpdateAwardLevelFragment injectUpdateAwardLevelFragment(UpdateAwardLevelFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, providesClientStringsProvider.get());
    return instance;
  }

  /**
   * Base-only helper, reached when the declared type passed to inject is PerformanceFragment.
   */
  private PerformanceFragment injectPerformanceFragment(PerformanceFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, providesClientStringsProvider.get());
    return instance;
  }

  /**
   * Give-flow award level adds only the current user preference; it receives neither SharedData
   * nor nomination state.
   */
  private AwardLevelFragmentGive injectAwardLevelFragmentGive(AwardLevelFragmentGive instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, providesClientStringsProvider.get());
    AwardLevelFragmentGive_MembersInjector.injectMUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    return instance;
  }

  /**
   * Nomination base only; special instructions has no setter of its own.
   */
  private SpecialInstructionsFragment injectSpecialInstructionsFragment(
      SpecialInstructionsFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(
        instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    BaseNominationFragment_MembersInjector.injectNominationStatePref(
        instance, providesNominationStateProvider.get());
    BaseNominationFragment_MembersInjector.injectSharedData(
        instance, providesSharedDataProvider.get());
    return instance;
  }

  /**
   * Decline activity: BaseActivity set followed by its own RxApiService.
   */
  private DeclineAwardActivity injectDeclineAwardActivity(DeclineAwardActivity instance) {
    PerformanceActivity_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceActivity_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    BaseActivity_MembersInjector.injectMUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    BaseActivity_MembersInjector.injectMProfileStatePref(
        instance, providesProfileStateProvider.get());
    BaseActivity_MembersInjector.injectMCurrentUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    BaseActivity_MembersInjector.injectMPicasso(instance, providesPicassoProvider.get());
    BaseActivity_MembersInjector.injectMRxAuthService(instance, getRxAuthService());
    BaseActivity_MembersInjector.injectMApiEndpointPref(
        instance, providesTargetApiEndpointProvider.get());
    BaseActivity_MembersInjector.injectMRolePref(instance, providesRoleProvider.get());
    BaseActivity_MembersInjector.injectMGdprSessionTokenPreference(
        instance, providesGdprSessionTokenProvider.get());
    BaseActivity_MembersInjector.injectMCatalogGroupsResponsePref(
        instance, providesCatalogGroupsResponseProvider.get());
    BaseActivity_MembersInjector.injectMCatalogPref(
        instance, providesCatalogSelectedItemProvider.get());
    BaseActivity_MembersInjector.injectMCatalogGroupPref(
        instance, providesCatalogGroupSelectedItemProvider.get());
    BaseActivity_MembersInjector.injectMPrimaryColorPref(
        instance, providesPrimaryColorProvider.get());
    BaseActivity_MembersInjector.injectMSecondaryColorPref(
        instance, providesSecondaryColorProvider.get());
    BaseActivity_MembersInjector.injectMRecentRecipientsPref(
        instance, providesRecentRecipientsProvider.get());
    BaseActivity_MembersInjector.injectMNominationStatePref(
        instance, providesNominationStateProvider.get());
    BaseActivity_MembersInjector.injectMClientString(
        instance, providesClientStringsProvider.get());
    BaseActivity_MembersInjector.injectMTeamList(instance, providesTeamListProvider.get());
    BaseActivity_MembersInjector.injectMTeamDetails(
        instance, providesTeamUserDetailsProvider.get());
    BaseActivity_MembersInjector.injectMTeamRecognitions(
        instance, providesTeamRecognitionsProvider.get());
    BaseActivity_MembersInjector.injectMCustomerInfoPref(
        instance, providesCustomerPropertiesProvider.get());
    DeclineAwardActivity_MembersInjector.injectMRxApiService(instance, getRxApiService());
    return instance;
  }

  /**
   * Number picker view takes a new RxApiService and nothing else.
   */
  private RxNumberPicker injectRxNumberPicker(RxNumberPicker instance) {
    RxNumberPicker_MembersInjector.injectRxApiService(instance, getRxApiService());
    return instance;
  }

  /**
   * Although the setters end in Lazy, the values are the cached preference objects themselves,
   * fetched at injection time.
   */
  private CatalogPrefsDelegate injectCatalogPrefsDelegate(CatalogPrefsDelegate instance) {
    CatalogPrefsDelegate_MembersInjector.injectCatalogGroupsResponsePrefLazy(
        instance, providesCatalogGroupsResponseProvider.get());
    CatalogPrefsDelegate_MembersInjector.injectCatalogPrefLazy(
        instance, providesCatalogSelectedItemProvider.get());
    CatalogPrefsDelegate_MembersInjector.injectCatalogGroupPrefLazy(
        instance, providesCatalogGroupSelectedItemProvider.get());
    return instance;
  }

  /**
   * Reward flow picker: fragment base, a new ChoosePeoplesAdapter and the current user preference,
   * with no nomination members.
   */
  private ChooseIndividualFragment injectChooseIndividualFragment(
      ChooseIndividualFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(
        instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    ChooseIndividualFragment_MembersInjector.injectMChoosePeoplesAdapter(
        instance, new ChoosePeoplesAdapter());
    ChooseIndividualFragment_MembersInjector.injectMUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    return instance;
  }

  /**
   * Fragment base plus a new OptionsAdapter and the current user preference.
   */
  private ClaimUserTypeFragment injectClaimUserTypeFragment(ClaimUserTypeFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(
        instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    ClaimUserTypeFragment_MembersInjector.injectMOptionsAdapter(instance, new OptionsAdapter());
    ClaimUserTypeFragment_MembersInjector.injectMUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    return instance;
  }

  /**
   * Ends with the cached ClaimCodeRequest; a later ClaimCodeActivity instance gets the very same
   * request object.
   */
  private ClaimCodeActivity injectClaimCodeActivity(ClaimCodeActivity instance) {
    PerformanceActivity_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceActivity_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    BaseActivity_MembersInjector.injectMUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    BaseActivity_MembersInjector.injectMProfileStatePref(
        instance, providesProfileStateProvider.get());
    BaseActivity_MembersInjector.injectMCurrentUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    BaseActivity_MembersInjector.injectMPicasso(instance, providesPicassoProvider.get());
    BaseActivity_MembersInjector.injectMRxAuthService(instance, getRxAuthService());
    BaseActivity_MembersInjector.injectMApiEndpointPref(
        instance, providesTargetApiEndpointProvider.get());
    BaseActivity_MembersInjector.injectMRolePref(instance, providesRoleProvider.get());
    BaseActivity_MembersInjector.injectMGdprSessionTokenPreference(
        instance, providesGdprSessionTokenProvider.get());
    BaseActivity_MembersInjector.injectMCatalogGroupsResponsePref(
        instance, providesCatalogGroupsResponseProvider.get());
    BaseActivity_MembersInjector.injectMCatalogPref(
        instance, providesCatalogSelectedItemProvider.get());
    BaseActivity_MembersInjector.injectMCatalogGroupPref(
        instance, providesCatalogGroupSelectedItemProvider.get());
    BaseActivity_MembersInjector.injectMPrimaryColorPref(
        instance, providesPrimaryColorProvider.get());
    BaseActivity_MembersInjector.injectMSecondaryColorPref(
        instance, providesSecondaryColorProvider.get());
    BaseActivity_MembersInjector.injectMRecentRecipientsPref(
        instance, providesRecentRecipientsProvider.get());
    BaseActivity_MembersInjector.injectMNominationStatePref(
        instance, providesNominationStateProvider.get());
    BaseActivity_MembersInjector.injectMClientString(
        instance, providesClientStringsProvider.get());
    BaseActivity_MembersInjector.injectMTeamList(instance, providesTeamListProvider.get());
    BaseActivity_MembersInjector.injectMTeamDetails(
        instance, providesTeamUserDetailsProvider.get());
    BaseActivity_MembersInjector.injectMTeamRecognitions(
        instance, providesTeamRecognitionsProvider.get());
    BaseActivity_MembersInjector.injectMCustomerInfoPref(
        instance, providesCustomerPropertiesProvider.get());
    ClaimCodeActivity_MembersInjector.injectClaimCodeRequest(
        instance, providesClaimCodeRequestProvider.get());
    return instance;
  }

  /**
   * Fragment base plus a new OptionsAdapter and the current user preference.
   */
  private CorporateValueFragment injectCorporateValueFragment(CorporateValueFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(
        instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    CorporateValueFragment_MembersInjector.injectMOptionsAdapter(instance, new OptionsAdapter());
    CorporateValueFragment_MembersInjector.injectMUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    return instance;
  }

  /**
   * Service, not a screen: gets a new RxApiService and the current user preference only.
   */
  private PerformanceFirebaseMessagingService injectPerformanceFirebaseMessagingService(
      PerformanceFirebaseMessagingService instance) {
    PerformanceFirebaseMessagingService_MembersInjector.injectRxApiService(
        instance, getRxApiService());
    PerformanceFirebaseMessagingService_MembersInjector.injectMUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    return instance;
  }

  /**
   * Notifications screen: BaseActivity set and a second RxApiService.
   */
  private NotificationsActivity injectNotificationsActivity(NotificationsActivity instance) {
    PerformanceActivity_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceActivity_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    BaseActivity_MembersInjector.injectMUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    BaseActivity_MembersInjector.injectMProfileStatePref(
        instance, providesProfileStateProvider.get());
    BaseActivity_MembersInjector.injectMCurrentUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    BaseActivity_MembersInjector.injectMPicasso(instance, providesPicassoProvider.get());
    BaseActivity_MembersInjector.injectMRxAuthService(instance, getRxAuthService());
    BaseActivity_MembersInjector.injectMApiEndpointPref(
        instance, providesTargetApiEndpointProvider.get());
    BaseActivity_MembersInjector.injectMRolePref(instance, providesRoleProvider.get());
    BaseActivity_MembersInjector.injectMGdprSessionTokenPreference(
        instance, providesGdprSessionTokenProvider.get());
    BaseActivity_MembersInjector.injectMCatalogGroupsResponsePref(
        instance, providesCatalogGroupsResponseProvider.get());
    BaseActivity_MembersInjector.injectMCatalogPref(
        instance, providesCatalogSelectedItemProvider.get());
    BaseActivity_MembersInjector.injectMCatalogGroupPref(
        instance, providesCatalogGroupSelectedItemProvider.get());
    BaseActivity_MembersInjector.injectMPrimaryColorPref(
        instance, providesPrimaryColorProvider.get());
    BaseActivity_MembersInjector.injectMSecondaryColorPref(
        instance, providesSecondaryColorProvider.get());
    BaseActivity_MembersInjector.injectMRecentRecipientsPref(
        instance, providesRecentRecipientsProvider.get());
    BaseActivity_MembersInjector.injectMNominationStatePref(
        instance, providesNominationStateProvider.get());
    BaseActivity_MembersInjector.injectMClientString(
        instance, providesClientStringsProvider.get());
    BaseActivity_MembersInjector.injectMTeamList(instance, providesTeamListProvider.get());
    BaseActivity_MembersInjector.injectMTeamDetails(
        instance, providesTeamUserDetailsProvider.get());
    BaseActivity_MembersInjector.injectMTeamRecognitions(
        instance, providesTeamRecognitionsProvider.get());
    BaseActivity_MembersInjector.injectMCustomerInfoPref(
        instance, providesCustomerPropertiesProvider.get());
    NotificationsActivity_MembersInjector.injectMRxApiService(instance, getRxApiService());
    return instance;
  }

  /**
   * E-card details add Picasso and the current user preference to the fragment base.
   */
  private ECardDetailsFragment injectECardDetailsFragment(ECardDetailsFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(
        instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    ECardDetailsFragment_MembersInjector.injectMPicasso(instance, providesPicassoProvider.get());
    ECardDetailsFragment_MembersInjector.injectMUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    return instance;
  }

  /**
   * Sets three preferences on a caller-supplied RxApiService; the RxApiService objects built by
   * getRxApiService do not pass through this helper.
   */
  private RxApiService injectRxApiService(RxApiService instance) {
    RxApiService_MembersInjector.injectMApiEndpointPref(
        instance, providesTargetApiEndpointProvider.get());
    RxApiService_MembersInjector.injectMCustomerInfoPref(
        instance, providesCustomerPropertiesProvider.get());
    RxApiService_MembersInjector.injectMRolePref(instance, providesRoleProvider.get());
    return instance;
  }

  /**
   * Adapter receives only the client strings preference.
   */
  private NotificationsAdapter injectNotificationsAdapter(NotificationsAdapter instance) {
    NotificationsAdapter_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    return instance;
  }

  /**
   * Appreciate activity: BaseActivity set, then team user details and nomination state again under
   * its own field names, sharing the objects BaseActivity already holds.
   */
  private AppreciateActivity injectAppreciateActivity(AppreciateActivity instance) {
    PerformanceActivity_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceActivity_MembersInjector.injectMClientStringPref(instance, providesClientStringsProvider.get());
    BaseActivity_MembersInjector.injectMUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    BaseActivity_MembersInjector.injectMProfileStatePref(instance, providesProfileStateProvider.get());
    BaseActivity_MembersInjector.injectMCurrentUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    BaseActivity_MembersInjector.injectMPicasso(instance, providesPicassoProvider.get());
    BaseActivity_MembersInjector.injectMRxAuthService(instance, getRxAuthService());
    BaseActivity_MembersInjector.injectMApiEndpointPref(instance, providesTargetApiEndpointProvider.get());
    BaseActivity_MembersInjector.injectMRolePref(instance, providesRoleProvider.get());
    BaseActivity_MembersInjector.injectMGdprSessionTokenPreference(instance, providesGdprSessionTokenProvider.get());
    BaseActivity_MembersInjector.injectMCatalogGroupsResponsePref(instance, providesCatalogGroupsResponseProvider.get());
    BaseActivity_MembersInjector.injectMCatalogPref(instance, providesCatalogSelectedItemProvider.get());
    BaseActivity_MembersInjector.injectMCatalogGroupPref(instance, providesCatalogGroupSelectedItemProvider.get());
    BaseActivity_MembersInjector.injectMPrimaryColorPref(instance, providesPrimaryColorProvider.get());
    BaseActivity_MembersInjector.injectMSecondaryColorPref(instance, providesSecondaryColorProvider.get());
    BaseActivity_MembersInjector.injectMRecentRecipientsPref(instance, providesRecentRecipientsProvider.get());
    BaseActivity_MembersInjector.injectMNominationStatePref(instance, providesNominationStateProvider.get());
    BaseActivity_MembersInjector.injectMClientString(instance, providesClientStringsProvider.get());
    BaseActivity_MembersInjector.injectMTeamList(instance, providesTeamListProvider.get());
    BaseActivity_MembersInjector.injectMTeamDetails(instance, providesTeamUserDetailsProvider.get());
    BaseActivity_MembersInjector.injectMTeamRecognitions(instance, providesTeamRecognitionsProvider.get());
    BaseActivity_MembersInjector.injectMCustomerInfoPref(instance, providesCustomerPropertiesProvider.get());
    AppreciateActivity_MembersInjector.injectMTeamUserInfos(instance, providesTeamUserDetailsProvider.get());
    AppreciateActivity_MembersInjector.injectNominationStatePref(instance, providesNominationStateProvider.get());
    return instance;
  }

  /**
   * Mirror of injectAppreciateActivity for the give flow, with the same 24 members.
   */
  private AppreciateActivityGive injectAppreciateActivityGive(AppreciateActivityGive instance) {
    PerformanceActivity_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceActivity_MembersInjector.injectMClientStringPref(instance, providesClientStringsProvider.get());
    BaseActivity_MembersInjector.injectMUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    BaseActivity_MembersInjector.injectMProfileStatePref(instance, providesProfileStateProvider.get());
    BaseActivity_MembersInjector.injectMCurrentUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    BaseActivity_MembersInjector.injectMPicasso(instance, providesPicassoProvider.get());
    BaseActivity_MembersInjector.injectMRxAuthService(instance, getRxAuthService());
    BaseActivity_MembersInjector.injectMApiEndpointPref(instance, providesTargetApiEndpointProvider.get());
    BaseActivity_MembersInjector.injectMRolePref(instance, providesRoleProvider.get());
    BaseActivity_MembersInjector.injectMGdprSessionTokenPreference(instance, providesGdprSessionTokenProvider.get());
    BaseActivity_MembersInjector.injectMCatalogGroupsResponsePref(instance, providesCatalogGroupsResponseProvider.get());
    BaseActivity_MembersInjector.injectMCatalogPref(instance, providesCatalogSelectedItemProvider.get());
    BaseActivity_MembersInjector.injectMCatalogGroupPref(instance, providesCatalogGroupSelectedItemProvider.get());
    BaseActivity_MembersInjector.injectMPrimaryColorPref(instance, providesPrimaryColorProvider.get());
    BaseActivity_MembersInjector.injectMSecondaryColorPref(instance, providesSecondaryColorProvider.get());
    BaseActivity_MembersInjector.injectMRecentRecipientsPref(instance, providesRecentRecipientsProvider.get());
    BaseActivity_MembersInjector.injectMNominationStatePref(instance, providesNominationStateProvider.get());
    BaseActivity_MembersInjector.injectMClientString(instance, providesClientStringsProvider.get());
    BaseActivity_MembersInjector.injectMTeamList(instance, providesTeamListProvider.get());
    BaseActivity_MembersInjector.injectMTeamDetails(instance, providesTeamUserDetailsProvider.get());
    BaseActivity_MembersInjector.injectMTeamRecognitions(instance, providesTeamRecognitionsProvider.get());
    BaseActivity_MembersInjector.injectMCustomerInfoPref(instance, providesCustomerPropertiesProvider.get());
    AppreciateActivityGive_MembersInjector.injectMTeamUserInfos(instance, providesTeamUserDetailsProvider.get());
    AppreciateActivityGive_MembersInjector.injectNominationStatePref(instance, providesNominationStateProvider.get());
    return instance;
  }

  /**
   * History fragment receives the five fragment base members only.
   */
  private RecognitionHistoryFragment injectRecognitionHistoryFragment(RecognitionHistoryFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, providesClientStringsProvider.get());
    return instance;
  }

  /**
   * View holder gets client strings, current user and Picasso; no network service.
   */
  private HistoryViewHolder injectHistoryViewHolder(HistoryViewHolder instance) {
    HistoryViewHolder_MembersInjector.injectMClientStringPref(instance, providesClientStringsProvider.get());
    HistoryViewHolder_MembersInjector.injectMUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    HistoryViewHolder_MembersInjector.injectMPicasso(instance, providesPicassoProvider.get());
    return instance;
  }

  /**
   * Address entry screen: fragment base plus the two catalog selection preferences.
   */
  private AddShippingAddressBody injectAddShippingAddressBody(AddShippingAddressBody instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, providesClientStringsProvider.get());
    AddShippingAddressBody_MembersInjector.injectMCatalogPref(instance, providesCatalogSelectedItemProvider.get());
    AddShippingAddressBody_MembersInjector.injectMCatalogGroupPref(instance, providesCatalogGroupSelectedItemProvider.get());
    return instance;
  }

  /**
   * Image viewer takes the BaseActivity set and nothing specific.
   */
  private ImageViewerActivity injectImageViewerActivity(ImageViewerActivity instance) {
    PerformanceActivity_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceActivity_MembersInjector.injectMClientStringPref(instance, providesClientStringsProvider.get());
    BaseActivity_MembersInjector.injectMUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    BaseActivity_MembersInjector.injectMProfileStatePref(instance, providesProfileStateProvider.get());
    BaseActivity_MembersInjector.injectMCurrentUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    BaseActivity_MembersInjector.injectMPicasso(instance, providesPicassoProvider.get());
    BaseActivity_MembersInjector.injectMRxAuthService(instance, getRxAuthService());
    BaseActivity_MembersInjector.injectMApiEndpointPref(instance, providesTargetApiEndpointProvider.get());
    BaseActivity_MembersInjector.injectMRolePref(instance, providesRoleProvider.get());
    BaseActivity_MembersInjector.injectMGdprSessionTokenPreference(instance, providesGdprSessionTokenProvider.get());
    BaseActivity_MembersInjector.injectMCatalogGroupsResponsePref(instance, providesCatalogGroupsResponseProvider.get());
    BaseActivity_MembersInjector.injectMCatalogPref(instance, providesCatalogSelectedItemProvider.get());
    BaseActivity_MembersInjector.injectMCatalogGroupPref(instance, providesCatalogGroupSelectedItemProvider.get());
    BaseActivity_MembersInjector.injectMPrimaryColorPref(instance, providesPrimaryColorProvider.get());
    BaseActivity_MembersInjector.injectMSecondaryColorPref(instance, providesSecondaryColorProvider.get());
    BaseActivity_MembersInjector.injectMRecentRecipientsPref(instance, providesRecentRecipientsProvider.get());
    BaseActivity_MembersInjector.injectMNominationStatePref(instance, providesNominationStateProvider.get());
    BaseActivity_MembersInjector.injectMClientString(instance, providesClientStringsProvider.get());
    BaseActivity_MembersInjector.injectMTeamList(instance, providesTeamListProvider.get());
    BaseActivity_MembersInjector.injectMTeamDetails(instance, providesTeamUserDetailsProvider.get());
    BaseActivity_MembersInjector.injectMTeamRecognitions(instance, providesTeamRecognitionsProvider.get());
    BaseActivity_MembersInjector.injectMCustomerInfoPref(instance, providesCustomerPropertiesProvider.get());
    return instance;
  }

  /**
   * Award details: fragment base plus the current user preference.
   */
  private AwardDetailsFragment injectAwardDetailsFragment(AwardDetailsFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, providesClientStringsProvider.get());
    AwardDetailsFragment_MembersInjector.injectMUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    return instance;
  }

  /**
   * Pending award details: same six members as AwardDetailsFragment.
   */
  private PendingAwardDetailsFragment injectPendingAwardDetailsFragment(PendingAwardDetailsFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, providesClientStringsProvider.get());
    PendingAwardDetailsFragment_MembersInjector.injectMUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    return instance;
  }

  /**
   * Sets the delegate's current user field to the cached preference.
   */
  private UserInfoDelegate injectUserInfoDelegate(UserInfoDelegate instance) {
    UserInfoDelegate_MembersInjector.injectUserInfoPrefLazy(instance, providesCurrentUserInfoProvider.get());
    return instance;
  }

  /**
   * Social wall row holder: client strings and profile state, no Picasso.
   */
  private SocialWallViewHolder injectSocialWallViewHolder(SocialWallViewHolder instance) {
    SocialWallViewHolder_MembersInjector.injectMClientStringPref(instance, providesClientStringsProvider.get());
    SocialWallViewHolder_MembersInjector.injectProfileStatePref(instance, providesProfileStateProvider.get());
    return instance;
  }

  /**
   * Thirteen members; RxApiService is built twice, for the fragment base and for this class, and
   * the catalog and role preferences are shared with the catalog screens.
   */
  private SocialWallViewsFragment injectSocialWallViewsFragment(SocialWallViewsFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, providesClientStringsProvider.get());
    SocialWallViewsFragment_MembersInjector.injectMPicasso(instance, providesPicassoProvider.get());
    SocialWallViewsFragment_MembersInjector.injectMUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    SocialWallViewsFragment_MembersInjector.injectMCatalogPref(instance, providesCatalogSelectedItemProvider.get());
    SocialWallViewsFragment_MembersInjector.injectMCatalogGroupPref(instance, providesCatalogGroupSelectedItemProvider.get());
    SocialWallViewsFragment_MembersInjector.injectMCatalogGroupsResponsePref(instance, providesCatalogGroupsResponseProvider.get());
    SocialWallViewsFragment_MembersInjector.injectMApiEndpointPref(instance, providesTargetApiEndpointProvider.get());
    SocialWallViewsFragment_MembersInjector.injectMRolePref(instance, providesRoleProvider.get());
    SocialWallViewsFragment_MembersInjector.injectMRxApiService(instance, getRxApiService());
    return instance;
  }

  /**
   * Social wall fragment adds only its own RxApiService to the fragment base.
   */
  private SocialWallFragment injectSocialWallFragment(SocialWallFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, providesClientStringsProvider.get());
    SocialWallFragment_MembersInjector.injectMRxApiService(instance, getRxApiService());
    return instance;
  }

  /**
   * Follow row holder needs only the profile state preference.
   */
  private SocialWallFollowViewHolder injectSocialWallFollowViewHolder(SocialWallFollowViewHolder instance) {
    SocialWallFollowViewHolder_MembersInjector.injectProfileStatePref(instance, providesProfileStateProvider.get());
    return instance;
  }

  /**
   * Social wall details activity: BaseActivity set only.
   */
  private SocialWallDetailsActivity injectSocialWallDetailsActivity(SocialWallDetailsActivity instance) {
    PerformanceActivity_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceActivity_MembersInjector.injectMClientStringPref(instance, providesClientStringsProvider.get());
    BaseActivity_MembersInjector.injectMUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    BaseActivity_MembersInjector.injectMProfileStatePref(instance, providesProfileStateProvider.get());
    BaseActivity_MembersInjector.injectMCurrentUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    BaseActivity_MembersInjector.injectMPicasso(instance, providesPicassoProvider.get());
    BaseActivity_MembersInjector.injectMRxAuthService(instance, getRxAuthService());
    BaseActivity_MembersInjector.injectMApiEndpointPref(instance, providesTargetApiEndpointProvider.get());
    BaseActivity_MembersInjector.injectMRolePref(instance, providesRoleProvider.get());
    BaseActivity_MembersInjector.injectMGdprSessionTokenPreference(instance, providesGdprSessionTokenProvider.get());
    BaseActivity_MembersInjector.injectMCatalogGroupsResponsePref(instance, providesCatalogGroupsResponseProvider.get());
    BaseActivity_MembersInjector.injectMCatalogPref(instance, providesCatalogSelectedItemProvider.get());
    BaseActivity_MembersInjector.injectMCatalogGroupPref(instance, providesCatalogGroupSelectedItemProvider.get());
    BaseActivity_MembersInjector.injectMPrimaryColorPref(instance, providesPrimaryColorProvider.get());
    BaseActivity_MembersInjector.injectMSecondaryColorPref(instance, providesSecondaryColorProvider.get());
    BaseActivity_MembersInjector.injectMRecentRecipientsPref(instance, providesRecentRecipientsProvider.get());
    BaseActivity_MembersInjector.injectMNominationStatePref(instance, providesNominationStateProvider.get());
    BaseActivity_MembersInjector.injectMClientString(instance, providesClientStringsProvider.get());
    BaseActivity_MembersInjector.injectMTeamList(instance, providesTeamListProvider.get());
    BaseActivity_MembersInjector.injectMTeamDetails(instance, providesTeamUserDetailsProvider.get());
    BaseActivity_MembersInjector.injectMTeamRecognitions(instance, providesTeamRecognitionsProvider.get());
    BaseActivity_MembersInjector.injectMCustomerInfoPref(instance, providesCustomerPropertiesProvider.get());
    return instance;
  }

  /**
   * Details fragment: base members, its own RxApiService and the current user preference.
   */
  private SocialWallDetailsFragment injectSocialWallDetailsFragment(SocialWallDetailsFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, providesClientStringsProvider.get());
    SocialWallDetailsFragment_MembersInjector.injectMRxApiService(instance, getRxApiService());
    SocialWallDetailsFragment_MembersInjector.injectMUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    return instance;
  }

  /**
   * Dialog base plus profile state, three members.
   */
  private SocialWallFollowDialogFragment injectSocialWallFollowDialogFragment(SocialWallFollowDialogFragment instance) {
    PerformanceDialogFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceDialogFragment_MembersInjector.injectMClientStringPref(instance, providesClientStringsProvider.get());
    SocialWallFollowDialogFragment_MembersInjector.injectProfileStatePref(instance, providesProfileStateProvider.get());
    return instance;
  }

  /**
   * Sets the delegate's profile state field to the cached preference.
   */
  private ProfileStateDelegate injectProfileStateDelegate(ProfileStateDelegate instance) {
    ProfileStateDelegate_MembersInjector.injectProfileStatePrefLazy(instance, providesProfileStateProvider.get());
    return instance;
  }

  /**
   * People search activity: BaseActivity set only.
   */
  private PeopleSearchActivity injectPeopleSearchActivity(PeopleSearchActivity instance) {
    PerformanceActivity_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceActivity_MembersInjector.injectMClientStringPref(instance, providesClientStringsProvider.get());
    BaseActivity_MembersInjector.injectMUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    BaseActivity_MembersInjector.injectMProfileStatePref(instance, providesProfileStateProvider.get());
    BaseActivity_MembersInjector.injectMCurrentUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    BaseActivity_MembersInjector.injectMPicasso(instance, providesPicassoProvider.get());
    BaseActivity_MembersInjector.injectMRxAuthService(instance, getRxAuthService());
    BaseActivity_MembersInjector.injectMApiEndpointPref(instance, providesTargetApiEndpointProvider.get());
    BaseActivity_MembersInjector.injectMRolePref(instance, providesRoleProvider.get());
    BaseActivity_MembersInjector.injectMGdprSessionTokenPreference(instance, providesGdprSessionTokenProvider.get());
    BaseActivity_MembersInjector.injectMCatalogGroupsResponsePref(instance, providesCatalogGroupsResponseProvider.get());
    BaseActivity_MembersInjector.injectMCatalogPref(instance, providesCatalogSelectedItemProvider.get());
    BaseActivity_MembersInjector.injectMCatalogGroupPref(instance, providesCatalogGroupSelectedItemProvider.get());
    BaseActivity_MembersInjector.injectMPrimaryColorPref(instance, providesPrimaryColorProvider.get());
    BaseActivity_MembersInjector.injectMSecondaryColorPref(instance, providesSecondaryColorProvider.get());
    BaseActivity_MembersInjector.injectMRecentRecipientsPref(instance, providesRecentRecipientsProvider.get());
    BaseActivity_MembersInjector.injectMNominationStatePref(instance, providesNominationStateProvider.get());
    BaseActivity_MembersInjector.injectMClientString(instance, providesClientStringsProvider.get());
    BaseActivity_MembersInjector.injectMTeamList(instance, providesTeamListProvider.get());
    BaseActivity_MembersInjector.injectMTeamDetails(instance, providesTeamUserDetailsProvider.get());
    BaseActivity_MembersInjector.injectMTeamRecognitions(instance, providesTeamRecognitionsProvider.get());
    BaseActivity_MembersInjector.injectMCustomerInfoPref(instance, providesCustomerPropertiesProvider.get());
    return instance;
  }

  /**
   * Fragment base plus a new PeopleSearchAdapter and the current user preference.
   */
  private PeopleSearchFragment injectPeopleSearchFragment(PeopleSearchFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, providesClientStringsProvider.get());
    PeopleSearchFragment_MembersInjector.injectMSearchPeopleAdapter(instance, new PeopleSearchAdapter());
    PeopleSearchFragment_MembersInjector.injectMUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    return instance;
  }

  /**
   * People search details activity: BaseActivity set only.
   */
  private PeopleSearchDetailsActivity injectPeopleSearchDetailsActivity(PeopleSearchDetailsActivity instance) {
    PerformanceActivity_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceActivity_MembersInjector.injectMClientStringPref(instance, providesClientStringsProvider.get());
    BaseActivity_MembersInjector.injectMUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    BaseActivity_MembersInjector.injectMProfileStatePref(instance, providesProfileStateProvider.get());
    BaseActivity_MembersInjector.injectMCurrentUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    BaseActivity_MembersInjector.injectMPicasso(instance, providesPicassoProvider.get());
    BaseActivity_MembersInjector.injectMRxAuthService(instance, getRxAuthService());
    BaseActivity_MembersInjector.injectMApiEndpointPref(instance, providesTargetApiEndpointProvider.get());
    BaseActivity_MembersInjector.injectMRolePref(instance, providesRoleProvider.get());
    BaseActivity_MembersInjector.injectMGdprSessionTokenPreference(instance, providesGdprSessionTokenProvider.get());
    BaseActivity_MembersInjector.injectMCatalogGroupsResponsePref(instance, providesCatalogGroupsResponseProvider.get());
    BaseActivity_MembersInjector.injectMCatalogPref(instance, providesCatalogSelectedItemProvider.get());
    BaseActivity_MembersInjector.injectMCatalogGroupPref(instance, providesCatalogGroupSelectedItemProvider.get());
    BaseActivity_MembersInjector.injectMPrimaryColorPref(instance, providesPrimaryColorProvider.get());
    BaseActivity_MembersInjector.injectMSecondaryColorPref(instance, providesSecondaryColorProvider.get());
    BaseActivity_MembersInjector.injectMRecentRecipientsPref(instance, providesRecentRecipientsProvider.get());
    BaseActivity_MembersInjector.injectMNominationStatePref(instance, providesNominationStateProvider.get());
    BaseActivity_MembersInjector.injectMClientString(instance, providesClientStringsProvider.get());
    BaseActivity_MembersInjector.injectMTeamList(instance, providesTeamListProvider.get());
    BaseActivity_MembersInjector.injectMTeamDetails(instance, providesTeamUserDetailsProvider.get());
    BaseActivity_MembersInjector.injectMTeamRecognitions(instance, providesTeamRecognitionsProvider.get());
    BaseActivity_MembersInjector.injectMCustomerInfoPref(instance, providesCustomerPropertiesProvider.get());
    return instance;
  }

  /**
   * Fragment base plus the current user and endpoint preferences.
   */
  private PeopleSearchDetailsFragment injectPeopleSearchDetailsFragment(PeopleSearchDetailsFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, providesClientStringsProvider.get());
    PeopleSearchDetailsFragment_MembersInjector.injectMUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    PeopleSearchDetailsFragment_MembersInjector.injectMApiEndpointPref(instance, providesTargetApiEndpointProvider.get());
    return instance;
  }

  /**
   * Endpoint and profile state are the only members set on a caller-supplied RxAuthService.
   */
  private RxAuthService injectRxAuthService(RxAuthService instance) {
    RxAuthService_MembersInjector.injectMApiEndpointPref(instance, providesTargetApiEndpointProvider.get());
    RxAuthService_MembersInjector.injectProfileStatePref(instance, providesProfileStateProvider.get());
    return instance;
  }

  /**
   * Likes screen: BaseActivity set only.
   */
  private AwardLikesActivity injectAwardLikesActivity(AwardLikesActivity instance) {
    PerformanceActivity_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceActivity_MembersInjector.injectMClientStringPref(instance, providesClientStringsProvider.get());
    BaseActivity_MembersInjector.injectMUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    BaseActivity_MembersInjector.injectMProfileStatePref(instance, providesProfileStateProvider.get());
    BaseActivity_MembersInjector.injectMCurrentUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    BaseActivity_MembersInjector.injectMPicasso(instance, providesPicassoProvider.get());
    BaseActivity_MembersInjector.injectMRxAuthService(instance, getRxAuthService());
    BaseActivity_MembersInjector.injectMApiEndpointPref(instance, providesTargetApiEndpointProvider.get());
    BaseActivity_MembersInjector.injectMRolePref(instance, providesRoleProvider.get());
    BaseActivity_MembersInjector.injectMGdprSessionTokenPreference(instance, providesGdprSessionTokenProvider.get());
    BaseActivity_MembersInjector.injectMCatalogGroupsResponsePref(instance, providesCatalogGroupsResponseProvider.get());
    BaseActivity_MembersInjector.injectMCatalogPref(instance, providesCatalogSelectedItemProvider.get());
    BaseActivity_MembersInjector.injectMCatalogGroupPref(instance, providesCatalogGroupSelectedItemProvider.get());
    BaseActivity_MembersInjector.injectMPrimaryColorPref(instance, providesPrimaryColorProvider.get());
    BaseActivity_MembersInjector.injectMSecondaryColorPref(instance, providesSecondaryColorProvider.get());
    BaseActivity_MembersInjector.injectMRecentRecipientsPref(instance, providesRecentRecipientsProvider.get());
    BaseActivity_MembersInjector.injectMNominationStatePref(instance, providesNominationStateProvider.get());
    BaseActivity_MembersInjector.injectMClientString(instance, providesClientStringsProvider.get());
    BaseActivity_MembersInjector.injectMTeamList(instance, providesTeamListProvider.get());
    BaseActivity_MembersInjector.injectMTeamDetails(instance, providesTeamUserDetailsProvider.get());
    BaseActivity_MembersInjector.injectMTeamRecognitions(instance, providesTeamRecognitionsProvider.get());
    BaseActivity_MembersInjector.injectMCustomerInfoPref(instance, providesCustomerPropertiesProvider.get());
    return instance;
  }

  /**
   * Dashboard details activity: BaseActivity set only.
   */
  private DashboardDetailsActivity injectDashboardDetailsActivity(DashboardDetailsActivity instance) {
    PerformanceActivity_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceActivity_MembersInjector.injectMClientStringPref(instance, providesClientStringsProvider.get());
    BaseActivity_MembersInjector.injectMUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    BaseActivity_MembersInjector.injectMProfileStatePref(instance, providesProfileStateProvider.get());
    BaseActivity_MembersInjector.injectMCurrentUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    BaseActivity_MembersInjector.injectMPicasso(instance, providesPicassoProvider.get());
    BaseActivity_MembersInjector.injectMRxAuthService(instance, getRxAuthService());
    BaseActivity_MembersInjector.injectMApiEndpointPref(instance, providesTargetApiEndpointProvider.get());
    BaseActivity_MembersInjector.injectMRolePref(instance, providesRoleProvider.get());
    BaseActivity_MembersInjector.injectMGdprSessionTokenPreference(instance, providesGdprSessionTokenProvider.get());
    BaseActivity_MembersInjector.injectMCatalogGroupsResponsePref(instance, providesCatalogGroupsResponseProvider.get());
    BaseActivity_MembersInjector.injectMCatalogPref(instance, providesCatalogSelectedItemProvider.get());
    BaseActivity_MembersInjector.injectMCatalogGroupPref(instance, providesCatalogGroupSelectedItemProvider.get());
    BaseActivity_MembersInjector.injectMPrimaryColorPref(instance, providesPrimaryColorProvider.get());
    BaseActivity_MembersInjector.injectMSecondaryColorPref(instance, providesSecondaryColorProvider.get());
    BaseActivity_MembersInjector.injectMRecentRecipientsPref(instance, providesRecentRecipientsProvider.get());
    BaseActivity_MembersInjector.injectMNominationStatePref(instance, providesNominationStateProvider.get());
    BaseActivity_MembersInjector.injectMClientString(instance, providesClientStringsProvider.get());
    BaseActivity_MembersInjector.injectMTeamList(instance, providesTeamListProvider.get());
    BaseActivity_MembersInjector.injectMTeamDetails(instance, providesTeamUserDetailsProvider.get());
    BaseActivity_MembersInjector.injectMTeamRecognitions(instance, providesTeamRecognitionsProvider.get());
    BaseActivity_MembersInjector.injectMCustomerInfoPref(instance, providesCustomerPropertiesProvider.get());
    return instance;
  }

  /**
   * Launch activity: BaseActivity set only.
   */
  private CultureCloudLaunchActivity injectCultureCloudLaunchActivity(
      CultureCloudLaunchActivity instance) {
    PerformanceActivity_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceActivity_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    BaseActivity_MembersInjector.injectMUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    BaseActivity_MembersInjector.injectMProfileStatePref(
        instance, providesProfileStateProvider.get());
    BaseActivity_MembersInjector.injectMCurrentUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    BaseActivity_MembersInjector.injectMPicasso(instance, providesPicassoProvider.get());
    BaseActivity_MembersInjector.injectMRxAuthService(instance, getRxAuthService());
    BaseActivity_MembersInjector.injectMApiEndpointPref(
        instance, providesTargetApiEndpointProvider.get());
    BaseActivity_MembersInjector.injectMRolePref(instance, providesRoleProvider.get());
    BaseActivity_MembersInjector.injectMGdprSessionTokenPreference(
        instance, providesGdprSessionTokenProvider.get());
    BaseActivity_MembersInjector.injectMCatalogGroupsResponsePref(
        instance, providesCatalogGroupsResponseProvider.get());
    BaseActivity_MembersInjector.injectMCatalogPref(
        instance, providesCatalogSelectedItemProvider.get());
    BaseActivity_MembersInjector.injectMCatalogGroupPref(
        instance, providesCatalogGroupSelectedItemProvider.get());
    BaseActivity_MembersInjector.injectMPrimaryColorPref(
        instance, providesPrimaryColorProvider.get());
    BaseActivity_MembersInjector.injectMSecondaryColorPref(
        instance, providesSecondaryColorProvider.get());
    BaseActivity_MembersInjector.injectMRecentRecipientsPref(
        instance, providesRecentRecipientsProvider.get());
    BaseActivity_MembersInjector.injectMNominationStatePref(
        instance, providesNominationStateProvider.get());
    BaseActivity_MembersInjector.injectMClientString(
        instance, providesClientStringsProvider.get());
    BaseActivity_MembersInjector.injectMTeamList(
        instance, providesTeamListProvider.get());
    BaseActivity_MembersInjector.injectMTeamDetails(
        instance, providesTeamUserDetailsProvider.get());
    BaseActivity_MembersInjector.injectMTeamRecognitions(
        instance, providesTeamRecognitionsProvider.get());
    BaseActivity_MembersInjector.injectMCustomerInfoPref(
        instance, providesCustomerPropertiesProvider.get());
    return instance;
  }

  /**
   * Dashboard details fragment gets only the fragment base, none of the dashboard preferences
   * DashboardFragment receives.
   */
  private DashboardDetailsFragment injectDashboardDetailsFragment(
      DashboardDetailsFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(
        instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    return instance;
  }

  /**
   * Landing screen ends up holding the endpoint and profile state preferences twice each, once
   * through BaseActivity and once through its own fields, all pointing at the same cached objects.
   */
  private LandingScreenActivity injectLandingScreenActivity(
      LandingScreenActivity instance) {
    PerformanceActivity_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceActivity_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    BaseActivity_MembersInjector.injectMUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    BaseActivity_MembersInjector.injectMProfileStatePref(
        instance, providesProfileStateProvider.get());
    BaseActivity_MembersInjector.injectMCurrentUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    BaseActivity_MembersInjector.injectMPicasso(instance, providesPicassoProvider.get());
    BaseActivity_MembersInjector.injectMRxAuthService(instance, getRxAuthService());
    BaseActivity_MembersInjector.injectMApiEndpointPref(
        instance, providesTargetApiEndpointProvider.get());
    BaseActivity_MembersInjector.injectMRolePref(instance, providesRoleProvider.get());
    BaseActivity_MembersInjector.injectMGdprSessionTokenPreference(
        instance, providesGdprSessionTokenProvider.get());
    BaseActivity_MembersInjector.injectMCatalogGroupsResponsePref(
        instance, providesCatalogGroupsResponseProvider.get());
    BaseActivity_MembersInjector.injectMCatalogPref(
        instance, providesCatalogSelectedItemProvider.get());
    BaseActivity_MembersInjector.injectMCatalogGroupPref(
        instance, providesCatalogGroupSelectedItemProvider.get());
    BaseActivity_MembersInjector.injectMPrimaryColorPref(
        instance, providesPrimaryColorProvider.get());
    BaseActivity_MembersInjector.injectMSecondaryColorPref(
        instance, providesSecondaryColorProvider.get());
    BaseActivity_MembersInjector.injectMRecentRecipientsPref(
        instance, providesRecentRecipientsProvider.get());
    BaseActivity_MembersInjector.injectMNominationStatePref(
        instance, providesNominationStateProvider.get());
    BaseActivity_MembersInjector.injectMClientString(
        instance, providesClientStringsProvider.get());
    BaseActivity_MembersInjector.injectMTeamList(
        instance, providesTeamListProvider.get());
    BaseActivity_MembersInjector.injectMTeamDetails(
        instance, providesTeamUserDetailsProvider.get());
    BaseActivity_MembersInjector.injectMTeamRecognitions(
        instance, providesTeamRecognitionsProvider.get());
    BaseActivity_MembersInjector.injectMCustomerInfoPref(
        instance, providesCustomerPropertiesProvider.get());
    LandingScreenActivity_MembersInjector.injectMApiEndpoint(
        instance, providesTargetApiEndpointProvider.get());
    LandingScreenActivity_MembersInjector.injectMProfilePref(
        instance, providesProfileStateProvider.get());
    return instance;
  }

  /**
   * Used when the declared type passed to inject is BaseActivity; a subclass injected this way
   * misses its own fields.
   */
  private BaseActivity injectBaseActivity(BaseActivity instance) {
    PerformanceActivity_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceActivity_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    BaseActivity_MembersInjector.injectMUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    BaseActivity_MembersInjector.injectMProfileStatePref(
        instance, providesProfileStateProvider.get());
    BaseActivity_MembersInjector.injectMCurrentUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    BaseActivity_MembersInjector.injectMPicasso(instance, providesPicassoProvider.get());
    BaseActivity_MembersInjector.injectMRxAuthService(instance, getRxAuthService());
    BaseActivity_MembersInjector.injectMApiEndpointPref(
        instance, providesTargetApiEndpointProvider.get());
    BaseActivity_MembersInjector.injectMRolePref(instance, providesRoleProvider.get());
    BaseActivity_MembersInjector.injectMGdprSessionTokenPreference(
        instance, providesGdprSessionTokenProvider.get());
    BaseActivity_MembersInjector.injectMCatalogGroupsResponsePref(
        instance, providesCatalogGroupsResponseProvider.get());
    BaseActivity_MembersInjector.injectMCatalogPref(
        instance, providesCatalogSelectedItemProvider.get());
    BaseActivity_MembersInjector.injectMCatalogGroupPref(
        instance, providesCatalogGroupSelectedItemProvider.get());
    BaseActivity_MembersInjector.injectMPrimaryColorPref(
        instance, providesPrimaryColorProvider.get());
    BaseActivity_MembersInjector.injectMSecondaryColorPref(
        instance, providesSecondaryColorProvider.get());
    BaseActivity_MembersInjector.injectMRecentRecipientsPref(
        instance, providesRecentRecipientsProvider.get());
    BaseActivity_MembersInjector.injectMNominationStatePref(
        instance, providesNominationStateProvider.get());
    BaseActivity_MembersInjector.injectMClientString(
        instance, providesClientStringsProvider.get());
    BaseActivity_MembersInjector.injectMTeamList(
        instance, providesTeamListProvider.get());
    BaseActivity_MembersInjector.injectMTeamDetails(
        instance, providesTeamUserDetailsProvider.get());
    BaseActivity_MembersInjector.injectMTeamRecognitions(
        instance, providesTeamRecognitionsProvider.get());
    BaseActivity_MembersInjector.injectMCustomerInfoPref(
        instance, providesCustomerPropertiesProvider.get());
    return instance;
  }

  /**
   * Ranking scale view receives only Picasso.
   */
  private RankingScaleView injectRankingScaleView(RankingScaleView instance) {
    RankingScaleView_MembersInjector.injectMPicasso(instance, providesPicassoProvider.get());
    return instance;
  }

  /**
   * Alerts fragment receives the fragment base only.
   */
  private AlertsFragment injectAlertsFragment(AlertsFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(
        instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    return instance;
  }

  /**
   * Dashboard adds current user, team, user map, detailed infos, endpoint and Picasso to the
   * fragment base, all cached values, so the only new objects built are the two services of the
   * base.
   */
  private DashboardFragment injectDashboardFragment(DashboardFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(
        instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    DashboardFragment_MembersInjector.injectMUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    DashboardFragment_MembersInjector.injectMTeamList(
        instance, providesTeamListProvider.get());
    DashboardFragment_MembersInjector.injectMAvailableUserInfos(
        instance, providesUserDetailsProvider.get());
    DashboardFragment_MembersInjector.injectMDetailedUserInfos(
        instance, providesTeamUserDetailedInfosProvider.get());
    DashboardFragment_MembersInjector.injectMApiEndpointPref(
        instance, providesTargetApiEndpointProvider.get());
    DashboardFragment_MembersInjector.injectMPicasso(
        instance, providesPicassoProvider.get());
    return instance;
  }

  /**
   * Force update screen: BaseActivity set only.
   */
  private ForceUpdateActivity injectForceUpdateActivity(ForceUpdateActivity instance) {
    PerformanceActivity_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceActivity_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    BaseActivity_MembersInjector.injectMUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    BaseActivity_MembersInjector.injectMProfileStatePref(
        instance, providesProfileStateProvider.get());
    BaseActivity_MembersInjector.injectMCurrentUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    BaseActivity_MembersInjector.injectMPicasso(instance, providesPicassoProvider.get());
    BaseActivity_MembersInjector.injectMRxAuthService(instance, getRxAuthService());
    BaseActivity_MembersInjector.injectMApiEndpointPref(
        instance, providesTargetApiEndpointProvider.get());
    BaseActivity_MembersInjector.injectMRolePref(instance, providesRoleProvider.get());
    BaseActivity_MembersInjector.injectMGdprSessionTokenPreference(
        instance, providesGdprSessionTokenProvider.get());
    BaseActivity_MembersInjector.injectMCatalogGroupsResponsePref(
        instance, providesCatalogGroupsResponseProvider.get());
    BaseActivity_MembersInjector.injectMCatalogPref(
        instance, providesCatalogSelectedItemProvider.get());
    BaseActivity_MembersInjector.injectMCatalogGroupPref(
        instance, providesCatalogGroupSelectedItemProvider.get());
    BaseActivity_MembersInjector.injectMPrimaryColorPref(
        instance, providesPrimaryColorProvider.get());
    BaseActivity_MembersInjector.injectMSecondaryColorPref(
        instance, providesSecondaryColorProvider.get());
    BaseActivity_MembersInjector.injectMRecentRecipientsPref(
        instance, providesRecentRecipientsProvider.get());
    BaseActivity_MembersInjector.injectMNominationStatePref(
        instance, providesNominationStateProvider.get());
    BaseActivity_MembersInjector.injectMClientString(
        instance, providesClientStringsProvider.get());
    BaseActivity_MembersInjector.injectMTeamList(
        instance, providesTeamListProvider.get());
    BaseActivity_MembersInjector.injectMTeamDetails(
        instance, providesTeamUserDetailsProvider.get());
    BaseActivity_MembersInjector.injectMTeamRecognitions(
        instance, providesTeamRecognitionsProvider.get());
    BaseActivity_MembersInjector.injectMCustomerInfoPref(
        instance, providesCustomerPropertiesProvider.get());
    return instance;
  }

  /**
   * Group award details: fragment base, a new RecipientAdapter and the current user preference.
   */
  private GroupAwardDetailsFragment injectGroupAwardDetailsFragment(
      GroupAwardDetailsFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(
        instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    GroupAwardDetailsFragment_MembersInjector.injectMRecipientAdapter(
        instance, new RecipientAdapter());
    GroupAwardDetailsFragment_MembersInjector.injectMUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    return instance;
  }

  /**
   * Single award details: fragment base plus the current user preference.
   */
  private SingleAwardDetailsFragment injectSingleAwardDetailsFragment(
      SingleAwardDetailsFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(
        instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    SingleAwardDetailsFragment_MembersInjector.injectMUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    return instance;
  }

  /**
   * Dialog base plus the current user preference.
   */
  private SuccessDialog injectSuccessDialog(SuccessDialog instance) {
    PerformanceDialogFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceDialogFragment_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    SuccessDialog_MembersInjector.injectMUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    return instance;
  }

  /**
   * Give-flow success dialog adds profile state on top of what SuccessDialog gets.
   */
  private SuccessDialogGive injectSuccessDialogGive(SuccessDialogGive instance) {
    PerformanceDialogFragment_MembersInjector.injectRxApiService(
        instance, getRxApiService());
    PerformanceDialogFragment_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    SuccessDialogGive_MembersInjector.injectMUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    SuccessDialogGive_MembersInjector.injectMProfileStatePref(
        instance, providesProfileStateProvider.get());
    return instance;
  }

  /**
   * Favorites: fragment base, two catalog preferences, a second RxApiService and a new
   * CatalogFavoritesAdapter; worked count: getRxApiService runs twice and getRxAuthService once.
   */
  private FavoritesFragment injectFavoritesFragment(FavoritesFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(
        instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    FavoritesFragment_MembersInjector.injectMCatalogPref(
        instance, providesCatalogSelectedItemProvider.get());
    FavoritesFragment_MembersInjector.injectMCatalogGroupPref(
        instance, providesCatalogGroupSelectedItemProvider.get());
    FavoritesFragment_MembersInjector.injectMRxApiService(instance, getRxApiService());
    FavoritesFragment_MembersInjector.injectMCatalogFavoritesAdapter(
        instance, new CatalogFavoritesAdapter());
    return instance;
  }

  /**
   * E-product view receives only Picasso.
   */
  private EProductView injectEProductView(EProductView instance) {
    EProductView_MembersInjector.injectMPicasso(instance, providesPicassoProvider.get());
    return instance;
  }

  /**
   * Nomination base plus a new EProductCategoryAdapter.
   */
  private EProductCategoryFragment injectEProductCategoryFragment(EProductCategoryFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(
        instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    BaseNominationFragment_MembersInjector.injectNominationStatePref(
        instance, providesNominationStateProvider.get());
    BaseNominationFragment_MembersInjector.injectSharedData(
        instance, providesSharedDataProvider.get());
    EProductCategoryFragment_MembersInjector.injectMAdapter(instance, new EProductCategoryAdapter());
    return instance;
  }

  /**
   * Dashboard tabs share the team list, team user details, user map, detailed infos and team
   * recognitions preferences with DashboardFragment and BaseActivity.
   */
  private DashboardTabsFragment injectDashboardTabsFragment(
      DashboardTabsFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(
        instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    DashboardTabsFragment_MembersInjector.injectMUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    DashboardTabsFragment_MembersInjector.injectMTeamList(
        instance, providesTeamListProvider.get());
    DashboardTabsFragment_MembersInjector.injectMTeamUserInfos(
        instance, providesTeamUserDetailsProvider.get());
    DashboardTabsFragment_MembersInjector.injectMAvailableUserInfos(
        instance, providesUserDetailsProvider.get());
    DashboardTabsFragment_MembersInjector.injectMDetailedUserInfos(
        instance, providesTeamUserDetailedInfosProvider.get());
    DashboardTabsFragment_MembersInjector.injectMTeamRecognitions(
        instance, providesTeamRecognitionsProvider.get());
    return instance;
  }

  /**
   * List item view receives only profile state.
   */
  private PeopleSearchListItemView injectPeopleSearchListItemView(PeopleSearchListItemView instance) {
    PeopleSearchListItemView_MembersInjector.injectProfileStatePref(
        instance, providesProfileStateProvider.get());
    return instance;
  }

  /**
   * Notifications fragment adds the role preference to the fragment base.
   */
  private NotificationsFragment injectNotificationsFragment(NotificationsFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(
        instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    NotificationsFragment_MembersInjector.injectMRolePref(
        instance, providesRoleProvider.get());
    return instance;
  }

  /**
   * Nomination base only for the tabs fragment.
   */
  private ChoosePeopleTabsFragment injectChoosePeopleTabsFragment(ChoosePeopleTabsFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(
        instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    BaseNominationFragment_MembersInjector.injectNominationStatePref(
        instance, providesNominationStateProvider.get());
    BaseNominationFragment_MembersInjector.injectSharedData(
        instance, providesSharedDataProvider.get());
    return instance;
  }

  /**
   * Give-flow tabs add the current user preference to the nomination base.
   */
  private ChoosePeopleTabsFragmentGive injectChoosePeopleTabsFragmentGive(ChoosePeopleTabsFragmentGive instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(
        instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    BaseNominationFragment_MembersInjector.injectNominationStatePref(
        instance, providesNominationStateProvider.get());
    BaseNominationFragment_MembersInjector.injectSharedData(
        instance, providesSharedDataProvider.get());
    ChoosePeopleTabsFragmentGive_MembersInjector.injectMUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    return instance;
  }

  /**
   * Pending history holder takes only the client strings preference.
   */
  private PendingHistoryViewHolder injectPendingHistoryViewHolder(PendingHistoryViewHolder instance) {
    PendingHistoryViewHolder_MembersInjector.injectClientStringPref(
        instance, providesClientStringsProvider.get());
    return instance;
  }

  /**
   * CC list: nomination base, a new ChoosePeoplesAdapter and the current user preference.
   */
  private ChooseCCListFragment injectChooseCCListFragment(ChooseCCListFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(
        instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    BaseNominationFragment_MembersInjector.injectNominationStatePref(
        instance, providesNominationStateProvider.get());
    BaseNominationFragment_MembersInjector.injectSharedData(
        instance, providesSharedDataProvider.get());
    ChooseCCListFragment_MembersInjector.injectMChoosePeoplesAdapter(
        instance, new ChoosePeoplesAdapter());
    ChooseCCListFragment_MembersInjector.injectMUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    return instance;
  }

  /**
   * Simple recognition adds recent recipients and a new RecipientAdapter to the nomination base.
   */
  private SimpleRecognitionFragment injectSimpleRecognitionFragment(SimpleRecognitionFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(
        instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    BaseNominationFragment_MembersInjector.injectNominationStatePref(
        instance, providesNominationStateProvider.get());
    BaseNominationFragment_MembersInjector.injectSharedData(
        instance, providesSharedDataProvider.get());
    SimpleRecognitionFragment_MembersInjector.injectMRecentRecipientsPref(
        instance, providesRecentRecipientsProvider.get());
    SimpleRecognitionFragment_MembersInjector.injectMRecipientAdapter(instance, new RecipientAdapter());
    return instance;
  }

  /**
   * The body is empty, so calling this sets no member on the interceptor.
   */
  @Override
  public void inject(OAuthRefreshTokenInterceptor interceptor) {}

  /**
   * Empty body: the holder passes through with no member set.
   */
  @Override
  public void inject(DashBoardSocialWallViewHolder holder) {}

  /**
   * Empty body: the view passes through with no member set.
   */
  @Override
  public void inject(ECardView view) {}

  /**
   * Collects modules before the component exists; each setter returns the builder so calls can be
   * chained, and build() may be called once all wanted modules are set.
   */
  public static final class Builder {
    /**
     * The one required module: build() fails if it is still null.
     */
    private AppModule appModule;

    private OkHttpClientModule okHttpClientModule;

    private GsonModule gsonModule;

    private PreferenceModule preferenceModule;

    private NetworkApiModule networkApiModule;

    private NetworkAuthModule networkAuthModule;

    /**
     * Private, so builders come only from DaggerAppComponent.builder().
     */
    private Builder() {}

    /**
     * Fills every optional module left null with a new default instance, then constructs the
     * component; a missing AppModule throws IllegalStateException naming the module class.
     */
    public AppComponent build() {
      // Checked before the defaults are filled in, so a failed build leaves the optional slots as
      // they were.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // Optional modules are created only when absent; a module passed in earlier is kept as
      // given.
      if (preferenceModule == null) {
        this.preferenceModule = new PreferenceModule();
      }
      if (gsonModule == null) {
        this.gsonModule = new GsonModule();
      }
      if (okHttpClientModule == null) {
        this.okHttpClientModule = new OkHttpClientModule();
      }
      if (networkApiModule == null) {
        this.networkApiModule = new NetworkApiModule();
      }
      if (networkAuthModule == null) {
        this.networkAuthModule = new NetworkAuthModule();
      }
      // The builder is handed to the constructor, which copies what it needs; later changes to the
      // builder do not affect this component.
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // Rejects null at once with NullPointerException, so a null AppModule never reaches the
      // check in build().
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder okHttpClientModule(OkHttpClientModule okHttpClientModule) {
      // Same null check as appModule; replaces any client module set earlier.
      this.okHttpClientModule = Preconditions.checkNotNull(okHttpClientModule);
      return this;
    }

    public Builder gsonModule(GsonModule gsonModule) {
      // Overrides the default Gson module; whatever it supplies becomes the single Gson used by
      // preferences and both network services.
      this.gsonModule = Preconditions.checkNotNull(gsonModule);
      return this;
    }

    public Builder preferenceModule(PreferenceModule preferenceModule) {
      // Overrides the default preference module that builds every preference wrapper in
      // initialize.
      this.preferenceModule = Preconditions.checkNotNull(preferenceModule);
      return this;
    }

    public Builder networkApiModule(NetworkApiModule networkApiModule) {
      // Overrides the module the API service getters call on every RxApiService build.
      this.networkApiModule = Preconditions.checkNotNull(networkApiModule);
      return this;
    }

    public Builder networkAuthModule(NetworkAuthModule networkAuthModule) {
      // Overrides the module behind RxAuthService, the auth service and AccountAuthenticator.
      this.networkAuthModule = Preconditions.checkNotNull(networkAuthModule);
      return this;
    }
  }
}
