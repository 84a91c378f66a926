package com.dorvotro.android.performance.module.components;
import com.dorvotro.android.performance.model.Role;
import com.dorvotro.android.performance.model.manager.DetailedUserInfo;
import com.dorvotro.android.performance.network.ApiEndpoint;
import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.network.model.catalog.Catalog;
import com.dorvotro.android.performance.network.model.catalog.CatalogGroup;
import com.dorvotro.android.performance.network.model.catalog.CatalogGroupsResponse;
import com.dorvotro.android.performance.network.model.team.Team;
import com.dorvotro.android.performance.network.model.user.CustomerProperties;
import com.dorvotro.android.performance.network.model.user.UserChecked;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.ui.activities.CultureCloudLaunchActivity;
import com.dorvotro.android.performance.ui.activities.LandingScreenActivity;
import com.dorvotro.android.performance.ui.activities.LandingScreenActivity_MembersInjector;
import com.dorvotro.android.performance.ui.activities.home.ForceUpdateActivity;
import com.dorvotro.android.performance.ui.adapters.overview.RecipientAdapter;
import com.dorvotro.android.performance.ui.base.activities.BaseActivity;
import com.dorvotro.android.performance.ui.base.activities.BaseActivity_MembersInjector;
import com.dorvotro.android.performance.ui.base.activities.PerformanceActivity_MembersInjector;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceDialogFragment_MembersInjector;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.alerts.AlertsFragment;
import com.dorvotro.android.performance.ui.fragments.home.catalog.SuccessDialog;
import com.dorvotro.android.performance.ui.fragments.home.catalog.SuccessDialog_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.manager.DashboardDetailsFragment;
import com.dorvotro.android.performance.ui.fragments.home.manager.DashboardFragment;
import com.dorvotro.android.performance.ui.fragments.home.manager.DashboardFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.tasks.details.GroupAwardDetailsFragment;
import com.dorvotro.android.performance.ui.fragments.home.tasks.details.GroupAwardDetailsFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.tasks.details.SingleAwardDetailsFragment;
import com.dorvotro.android.performance.ui.fragments.home.tasks.details.SingleAwardDetailsFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow.SuccessDialogGive;
import com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow.SuccessDialogGive_MembersInjector;
import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.objects.State;
import com.dorvotro.android.performance.util.prefs.ColorPreference;
import com.dorvotro.android.performance.util.prefs.EnumPreference;
import com.dorvotro.android.performance.util.prefs.GdprSessionTokenPreference;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;
import com.dorvotro.android.performance.view.base.RankingScaleView;
import com.dorvotro.android.performance.view.base.RankingScaleView_MembersInjector;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Supplies each screen, fragment, dialog and view with its dependencies. Every inject method
 * writes fields into the instance it is given and returns that same instance. Every value is read
 * from a Provider at the moment of injection, so two injections share an object only if that
 * provider hands out the same one.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * None of these provider fields is final and none has a value here. Each must be assigned before
   * any inject method runs, or the first get() on it throws a NullPointerException.
   */
  private Provider<Picasso> providesPicassoProvider;

  private Provider<EnumPreference<ApiEndpoint>> providesTargetApiEndpointProvider;

  private Provider<ObjectPreference<State>> providesNominationStateProvider;

  private Provider<ObjectPreference<UserInfo>> providesCurrentUserInfoProvider;

  private Provider<ObjectPreference<ClientStrings>> providesClientStringsProvider;

  private Provider<ObjectPreference<Role>> providesRoleProvider;

  private Provider<ObjectPreference<ProfileState>> providesProfileStateProvider;

  private Provider<GdprSessionTokenPreference> providesGdprSessionTokenProvider;

  /**
   * The primary and secondary colour providers have the same type, so swapping them in an inject
   * call still compiles. Only the field name tells them apart.
   */
  private Provider<ColorPreference> providesPrimaryColorProvider;

  private Provider<ColorPreference> providesSecondaryColorProvider;

  private Provider<ObjectPreference<CatalogGroupsResponse>>
      providesCatalogGroupsResponseProvider;

  private Provider<ObjectPreference<Catalog>> providesCatalogSelectedItemProvider;

  private Provider<ObjectPreference<CatalogGroup>>
      providesCatalogGroupSelectedItemProvider;

  /**
   * Recent recipients are held as a Set, not a list as the team fields below are.
   */
  private Provider<ObjectPreference<Set<UserChecked>>> providesRecentRecipientsProvider;

  private Provider<ObjectPreference<Team>> providesTeamListProvider;

  /**
   * This list feeds the team details of every BaseActivity. DashboardFragment instead reads the
   * DetailedUserInfo list and the map keyed by String below. Do not mix up these three similar
   * providers.
   */
  private Provider<ObjectPreference<ArrayList<UserInfo>>> providesTeamUserDetailsProvider;

  private Provider<ObjectPreference<ArrayList<Team.TeamRecognition>>>
      providesTeamRecognitionsProvider;

  private Provider<ObjectPreference<ArrayList<DetailedUserInfo>>>
      providesTeamUserDetailedInfosProvider;

  private Provider<ObjectPreference<Map<String, UserInfo>>> providesUserDetailsProvider;

  private Provider<ObjectPreference<CustomerProperties>> providesCustomerPropertiesProvider;

  /**
   * The fields are set in a fixed order: the PerformanceActivity fields, then the BaseActivity
   * fields. LandingScreenActivity adds its own fields last. The same BaseActivity list appears in
   * every activity method here. A field added to BaseActivity must be added to each copy, or that
   * screen keeps it null.
   */
  private CultureCloudLaunchActivity injectCultureCloudLaunchActivity(
      CultureCloudLaunchActivity instance) {
    PerformanceActivity_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceActivity_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    // Both this field and MCurrentUserInfoPref below come from the same current user provider.
    // Each takes its own get() call, so they are the same object only if that provider returns one
    // instance.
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
    // This reads the client strings provider a second time, after PerformanceActivity's
    // MClientStringPref. The two fields stay separate and are filled by separate get() calls.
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
   * Fragments get only the five PerformanceFragment fields: API service, profile state, current
   * user, auth service and client strings. No BaseActivity preference reaches them through this
   * method.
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
   * Has the same BaseActivity list as the other activities, plus two fields of its own.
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
    // This reuses the API endpoint provider already read for MApiEndpointPref, and the next line
    // reuses the profile state provider. The screen ends up with two fields backed by each
    // provider.
    LandingScreenActivity_MembersInjector.injectMApiEndpoint(
        instance, providesTargetApiEndpointProvider.get());
    LandingScreenActivity_MembersInjector.injectMProfilePref(
        instance, providesProfileStateProvider.get());
    return instance;
  }

  /**
   * Fills a plain BaseActivity with exactly the list used by its subclasses, with nothing
   * type-specific.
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
   * A view only needs Picasso. It gets no API service and no preferences.
   */
  private RankingScaleView injectRankingScaleView(RankingScaleView instance) {
    RankingScaleView_MembersInjector.injectMPicasso(instance, providesPicassoProvider.get());
    return instance;
  }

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
   * Beyond the PerformanceFragment fields, the dashboard takes the team list, a String-keyed map
   * of user info and the detailed team infos. It also takes the endpoint and Picasso, which other
   * fragments do not get.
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
    // Filled from the same current user provider as MCurrentUserInfoPref above.
    DashboardFragment_MembersInjector.injectMUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    DashboardFragment_MembersInjector.injectMTeamList(
        instance, providesTeamListProvider.get());
    // This map comes from providesUserDetailsProvider. It is not the team user list that
    // activities receive as MTeamDetails.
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
   * The force update screen still gets the full BaseActivity list, including catalog, team and
   * colour preferences.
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
   * Group award details get a recipient adapter and the current user, on top of the
   * PerformanceFragment fields.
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
    // A new RecipientAdapter is built on every injection. It never comes from a provider, so no
    // two fragments share one.
    GroupAwardDetailsFragment_MembersInjector.injectMRecipientAdapter(
        instance, new RecipientAdapter());
    GroupAwardDetailsFragment_MembersInjector.injectMUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    return instance;
  }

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
   * Dialogs get only the API service and client strings from PerformanceDialogFragment. They get
   * no auth service, no profile state and no current user through that injector.
   */
  private SuccessDialog injectSuccessDialog(SuccessDialog instance) {
    PerformanceDialogFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceDialogFragment_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    // The current user reaches this dialog only through its own injector, not the shared dialog
    // one.
    SuccessDialog_MembersInjector.injectMUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    return instance;
  }

  /**
   * Like SuccessDialog, but it also takes the profile state preference.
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
}
