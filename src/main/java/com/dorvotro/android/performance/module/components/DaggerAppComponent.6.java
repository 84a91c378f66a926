package com.dorvotro.android.performance.module.components;

import com.dorvotro.android.performance.model.Role;
import com.dorvotro.android.performance.module.delegate.CatalogPrefsDelegate;
import com.dorvotro.android.performance.module.delegate.CatalogPrefsDelegate_MembersInjector;
import com.dorvotro.android.performance.network.ApiEndpoint;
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
import com.dorvotro.android.performance.ui.activities.home.notifications.NotificationsActivity;
import com.dorvotro.android.performance.ui.activities.home.notifications.NotificationsActivity_MembersInjector;
import com.dorvotro.android.performance.ui.activities.home.reward.ClaimCodeActivity;
import com.dorvotro.android.performance.ui.activities.home.reward.ClaimCodeActivity_MembersInjector;
import com.dorvotro.android.performance.ui.activities.home.tasks.decline.DeclineAwardActivity;
import com.dorvotro.android.performance.ui.activities.home.tasks.decline.DeclineAwardActivity_MembersInjector;
import com.dorvotro.android.performance.ui.adapters.ChoosePeoplesAdapter;
import com.dorvotro.android.performance.ui.adapters.NotificationsAdapter;
import com.dorvotro.android.performance.ui.adapters.NotificationsAdapter_MembersInjector;
import com.dorvotro.android.performance.ui.adapters.OptionsAdapter;
import com.dorvotro.android.performance.ui.base.activities.BaseActivity_MembersInjector;
import com.dorvotro.android.performance.ui.base.activities.PerformanceActivity_MembersInjector;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseNominationFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.notifications.ECardDetailsFragment;
import com.dorvotro.android.performance.ui.fragments.home.notifications.ECardDetailsFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.reward.ChooseIndividualFragment;
import com.dorvotro.android.performance.ui.fragments.home.reward.ChooseIndividualFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.reward.ClaimUserTypeFragment;
import com.dorvotro.android.performance.ui.fragments.home.reward.ClaimUserTypeFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.reward.CorporateValueFragment;
import com.dorvotro.android.performance.ui.fragments.home.reward.CorporateValueFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.tasks.SpecialInstructionsFragment;
import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.objects.SharedData;
import com.dorvotro.android.performance.util.objects.State;
import com.dorvotro.android.performance.util.prefs.ColorPreference;
import com.dorvotro.android.performance.util.prefs.EnumPreference;
import com.dorvotro.android.performance.util.prefs.GdprSessionTokenPreference;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;
import com.dorvotro.android.performance.view.base.RxNumberPicker;
import com.dorvotro.android.performance.view.base.RxNumberPicker_MembersInjector;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Set;

import javax.inject.Provider;

/**
 * Generated injector that holds the providers and pushes dependencies into
 * specific Android components, fragments, adapters and services.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Every inject method calls get() on each provider it needs at the moment it runs. A provider
   * that feeds several fields is asked once per field.
   */
  private Provider<ObjectPreference<Catalog>> providesCatalogSelectedItemProvider;

  /**
   * Recent recipients are held as a Set, so entries equal under UserChecked.equals are kept only
   * once.
   */
  private Provider<ObjectPreference<Set<UserChecked>>> providesRecentRecipientsProvider;

  /**
   * Team recognitions and team user details use ArrayList, which keeps order and duplicates,
   * unlike the recipient Set above.
   */
  private Provider<ObjectPreference<ArrayList<Team.TeamRecognition>>>
      providesTeamRecognitionsProvider;

  private Provider<ObjectPreference<ArrayList<UserInfo>>> providesTeamUserDetailsProvider;

  /**
   * Primary and secondary colours share the ColorPreference type and are told apart only by which
   * provider field is read. Swapping the two providers in a setter would swap the colours without
   * any compile error.
   */
  private Provider<ColorPreference> providesPrimaryColorProvider;

  private Provider<ColorPreference> providesSecondaryColorProvider;

  private Provider<ObjectPreference<Team>> providesTeamListProvider;

  private Provider<ObjectPreference<Role>> providesRoleProvider;

  private Provider<ObjectPreference<CustomerProperties>> providesCustomerPropertiesProvider;

  /**
   * ClaimCodeRequest is provided directly rather than wrapped in a preference, unlike the other
   * provided values.
   */
  private Provider<ClaimCodeRequest> providesClaimCodeRequestProvider;

  private Provider<ObjectPreference<ClientStrings>> providesClientStringsProvider;

  private Provider<EnumPreference<ApiEndpoint>> providesTargetApiEndpointProvider;

  private Provider<ObjectPreference<State>> providesNominationStateProvider;

  private Provider<ObjectPreference<UserInfo>> providesCurrentUserInfoProvider;

  private Provider<Picasso> providesPicassoProvider;

  private Provider<GdprSessionTokenPreference> providesGdprSessionTokenProvider;

  private Provider<SharedData> providesSharedDataProvider;

  private Provider<ObjectPreference<ProfileState>> providesProfileStateProvider;

  private Provider<ObjectPreference<CatalogGroupsResponse>> providesCatalogGroupsResponseProvider;

  private Provider<ObjectPreference<CatalogGroup>> providesCatalogGroupSelectedItemProvider;

  /**
   * Fills a SpecialInstructionsFragment, first with the PerformanceFragment members and then with
   * the nomination state and shared data from BaseNominationFragment. Returns the same instance it
   * was given.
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
    // Nomination state and SharedData are set only after all PerformanceFragment members are in
    // place.
    BaseNominationFragment_MembersInjector.injectNominationStatePref(
        instance, providesNominationStateProvider.get());
    BaseNominationFragment_MembersInjector.injectSharedData(
        instance, providesSharedDataProvider.get());
    return instance;
  }

  /**
   * Fills a DeclineAwardActivity with the full BaseActivity set of preferences and services, plus
   * its own API service. Returns the same instance.
   */
  private DeclineAwardActivity injectDeclineAwardActivity(DeclineAwardActivity instance) {
    // Setters run from the most general injector to the most specific: PerformanceActivity members
    // first, then BaseActivity members, then DeclineAwardActivity's own. Keep that order when
    // adding a field, so base members are set before the subclass's.
    PerformanceActivity_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceActivity_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    // mUserInfoPref and mCurrentUserInfoPref below both come from providesCurrentUserInfoProvider.
    // Whether they hold one object or two depends on that provider's scope, so a write through one
    // field is not guaranteed to show in the other.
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
    // The client strings preference reaches the activity twice, once as the PerformanceActivity
    // field and once here as the BaseActivity field, each from its own get() call.
    BaseActivity_MembersInjector.injectMClientString(
        instance, providesClientStringsProvider.get());
    BaseActivity_MembersInjector.injectMTeamList(instance, providesTeamListProvider.get());
    BaseActivity_MembersInjector.injectMTeamDetails(
        instance, providesTeamUserDetailsProvider.get());
    BaseActivity_MembersInjector.injectMTeamRecognitions(
        instance, providesTeamRecognitionsProvider.get());
    BaseActivity_MembersInjector.injectMCustomerInfoPref(
        instance, providesCustomerPropertiesProvider.get());
    // The subclass keeps its own RxApiService field, so getRxApiService() is called again here
    // instead of reusing the value handed to the PerformanceActivity field above.
    DeclineAwardActivity_MembersInjector.injectMRxApiService(instance, getRxApiService());
    return instance;
  }

  /**
   * RxNumberPicker receives only the API service, none of the preferences.
   */
  private RxNumberPicker injectRxNumberPicker(RxNumberPicker instance) {
    RxNumberPicker_MembersInjector.injectRxApiService(instance, getRxApiService());
    return instance;
  }

  /**
   * The three catalog preferences are fetched with get() at injection time. These are the same
   * providers that feed the catalog fields of every BaseActivity.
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
   * Fragment injectors set the five PerformanceFragment members first and the fragment's own
   * members after. Here mUserInfoPref and the base mCurrentUserInfoPref come from the same
   * provider.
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
    // A new ChoosePeoplesAdapter is built for every fragment injected, so no two fragment
    // instances share an adapter object.
    ChooseIndividualFragment_MembersInjector.injectMChoosePeoplesAdapter(
        instance, new ChoosePeoplesAdapter());
    ChooseIndividualFragment_MembersInjector.injectMUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    return instance;
  }

  private ClaimUserTypeFragment injectClaimUserTypeFragment(ClaimUserTypeFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(
        instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    // Each ClaimUserTypeFragment gets its own OptionsAdapter, and CorporateValueFragment builds a
    // separate one, so the two screens never share adapter state.
    ClaimUserTypeFragment_MembersInjector.injectMOptionsAdapter(instance, new OptionsAdapter());
    ClaimUserTypeFragment_MembersInjector.injectMUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    return instance;
  }

  /**
   * Same BaseActivity set as the other activities. ClaimCodeActivity is the only component here
   * that receives a ClaimCodeRequest.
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
   * Mirrors injectClaimUserTypeFragment: base fragment members, a fresh OptionsAdapter and the
   * current user info preference.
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
   * The messaging service receives only the API service and the current user info preference. None
   * of the colour, catalog or team preferences reach it.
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
   * Same BaseActivity set as the other activities. NotificationsActivity also holds its own
   * RxApiService field, filled last.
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
   * ECardDetailsFragment is the only fragment here that takes a Picasso instance, set after the
   * base fragment members.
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
   * RxApiService itself is given the endpoint, customer properties and role preferences. The
   * components above obtain the service through getRxApiService().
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
   * NotificationsAdapter receives only the client strings preference.
   */
  private NotificationsAdapter injectNotificationsAdapter(NotificationsAdapter instance) {
    NotificationsAdapter_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    return instance;
  }
}
