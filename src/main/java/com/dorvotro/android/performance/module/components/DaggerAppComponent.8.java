package com.dorvotro.android.performance.module.components;
import com.dorvotro.android.performance.model.Role;
import com.dorvotro.android.performance.module.delegate.ProfileStateDelegate;
import com.dorvotro.android.performance.module.delegate.ProfileStateDelegate_MembersInjector;
import com.dorvotro.android.performance.network.ApiEndpoint;
import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.network.model.catalog.Catalog;
import com.dorvotro.android.performance.network.model.catalog.CatalogGroup;
import com.dorvotro.android.performance.network.model.catalog.CatalogGroupsResponse;
import com.dorvotro.android.performance.network.model.team.Team;
import com.dorvotro.android.performance.network.model.user.CustomerProperties;
import com.dorvotro.android.performance.network.model.user.UserChecked;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.services.RxAuthService;
import com.dorvotro.android.performance.services.RxAuthService_MembersInjector;
import com.dorvotro.android.performance.ui.activities.home.peoplesearch.PeopleSearchActivity;
import com.dorvotro.android.performance.ui.activities.home.peoplesearch.PeopleSearchDetailsActivity;
import com.dorvotro.android.performance.ui.activities.home.socialwall.AwardLikesActivity;
import com.dorvotro.android.performance.ui.activities.home.socialwall.SocialWallDetailsActivity;
import com.dorvotro.android.performance.ui.adapters.PeopleSearchAdapter;
import com.dorvotro.android.performance.ui.base.activities.BaseActivity_MembersInjector;
import com.dorvotro.android.performance.ui.base.activities.PerformanceActivity_MembersInjector;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceDialogFragment_MembersInjector;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.manager.DashboardDetailsActivity;
import com.dorvotro.android.performance.ui.fragments.home.peoplesearch.PeopleSearchDetailsFragment;
import com.dorvotro.android.performance.ui.fragments.home.peoplesearch.PeopleSearchDetailsFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.peoplesearch.PeopleSearchFragment;
import com.dorvotro.android.performance.ui.fragments.home.peoplesearch.PeopleSearchFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.socialWall.SocialWallDetailsFragment;
import com.dorvotro.android.performance.ui.fragments.home.socialWall.SocialWallDetailsFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.socialWall.SocialWallFollowDialogFragment;
import com.dorvotro.android.performance.ui.fragments.home.socialWall.SocialWallFollowDialogFragment_MembersInjector;
import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.objects.State;
import com.dorvotro.android.performance.util.prefs.ColorPreference;
import com.dorvotro.android.performance.util.prefs.EnumPreference;
import com.dorvotro.android.performance.util.prefs.GdprSessionTokenPreference;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Set;

import javax.inject.Provider;

/**
 * Generated component that injects dependencies into the app's activities,
 * fragments, delegates and services.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * These providers are read by every inject method below and never assigned there, so each one
   * must be set before any inject method runs, or the first get() on it throws a
   * NullPointerException.
   */
  private Provider<ObjectPreference<CatalogGroup>> providesCatalogGroupSelectedItemProvider;

  private Provider<ObjectPreference<CatalogGroupsResponse>> providesCatalogGroupsResponseProvider;

  private Provider<ObjectPreference<Catalog>> providesCatalogSelectedItemProvider;

  private Provider<ObjectPreference<ClientStrings>> providesClientStringsProvider;

  private Provider<ObjectPreference<UserInfo>> providesCurrentUserInfoProvider;

  private Provider<ObjectPreference<CustomerProperties>> providesCustomerPropertiesProvider;

  private Provider<GdprSessionTokenPreference> providesGdprSessionTokenProvider;

  private Provider<ObjectPreference<State>> providesNominationStateProvider;

  private Provider<Picasso> providesPicassoProvider;

  private Provider<ColorPreference> providesPrimaryColorProvider;

  private Provider<ObjectPreference<ProfileState>> providesProfileStateProvider;

  private Provider<ObjectPreference<Set<UserChecked>>> providesRecentRecipientsProvider;

  private Provider<ObjectPreference<Role>> providesRoleProvider;

  private Provider<ColorPreference> providesSecondaryColorProvider;

  private Provider<EnumPreference<ApiEndpoint>> providesTargetApiEndpointProvider;

  private Provider<ObjectPreference<Team>> providesTeamListProvider;

  private Provider<ObjectPreference<ArrayList<Team.TeamRecognition>>> providesTeamRecognitionsProvider;

  private Provider<ObjectPreference<ArrayList<UserInfo>>> providesTeamUserDetailsProvider;

  /**
   * Fills every field an activity inherits from the PerformanceActivity and BaseActivity injectors
   * and returns the same instance. The five activity methods in this class set the same fields in
   * the same order, so a field added to one must be added to all five.
   */
  private SocialWallDetailsActivity injectSocialWallDetailsActivity(SocialWallDetailsActivity instance) {
    // The PerformanceActivity fields are set before the BaseActivity fields. Where both injectors
    // touch the same state, the later call wins.
    PerformanceActivity_MembersInjector.injectRxApiService(instance, getRxApiService());
    // Client strings are requested twice, here and for mClientString further down. Each request is
    // its own get() call, so the two fields hold one object only if the provider hands back the
    // same one each time.
    PerformanceActivity_MembersInjector.injectMClientStringPref(instance, providesClientStringsProvider.get());
    // mUserInfoPref and mCurrentUserInfoPref both come from providesCurrentUserInfoProvider, but
    // through separate get() calls. They are shared only if that provider returns a single
    // instance.
    BaseActivity_MembersInjector.injectMUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    BaseActivity_MembersInjector.injectMProfileStatePref(instance, providesProfileStateProvider.get());
    BaseActivity_MembersInjector.injectMCurrentUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    BaseActivity_MembersInjector.injectMPicasso(instance, providesPicassoProvider.get());
    // getRxAuthService() is called once per field that needs it. Whether callers share one service
    // depends on that method, not on this one.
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
   * Sets the PerformanceFragment fields first, then the fields declared for
   * SocialWallDetailsFragment, and returns the same instance.
   */
  private SocialWallDetailsFragment injectSocialWallDetailsFragment(SocialWallDetailsFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, providesClientStringsProvider.get());
    // This is a second RxApiService request on top of the PerformanceFragment one. The fragment
    // ends up with two references, and they are one object only if getRxApiService() returns the
    // same instance.
    SocialWallDetailsFragment_MembersInjector.injectMRxApiService(instance, getRxApiService());
    // User info is injected again here, after the base mCurrentUserInfoPref. It is a separate
    // get() on the same provider.
    SocialWallDetailsFragment_MembersInjector.injectMUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    return instance;
  }

  /**
   * This dialog fragment gets only the API service, client strings and profile state. It receives
   * no user info, Picasso or auth service, so code in it must not expect those fields to be set.
   */
  private SocialWallFollowDialogFragment injectSocialWallFollowDialogFragment(SocialWallFollowDialogFragment instance) {
    PerformanceDialogFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceDialogFragment_MembersInjector.injectMClientStringPref(instance, providesClientStringsProvider.get());
    SocialWallFollowDialogFragment_MembersInjector.injectProfileStatePref(instance, providesProfileStateProvider.get());
    return instance;
  }

  /**
   * The delegate receives just the profile-state preference.
   */
  private ProfileStateDelegate injectProfileStateDelegate(ProfileStateDelegate instance) {
    // The value is obtained from the provider at the moment the delegate is injected and passed to
    // injectProfileStatePrefLazy as is.
    ProfileStateDelegate_MembersInjector.injectProfileStatePrefLazy(instance, providesProfileStateProvider.get());
    return instance;
  }

  /**
   * This is the same activity field set as injectSocialWallDetailsActivity, applied to
   * PeopleSearchActivity and returned unchanged.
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
   * Sets the PerformanceFragment fields, then the search adapter and user info, and returns the
   * same instance.
   */
  private PeopleSearchFragment injectPeopleSearchFragment(PeopleSearchFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, providesClientStringsProvider.get());
    // A new adapter is built on every injection, so each PeopleSearchFragment instance owns its
    // own adapter and never shares list state with another instance.
    PeopleSearchFragment_MembersInjector.injectMSearchPeopleAdapter(instance, new PeopleSearchAdapter());
    PeopleSearchFragment_MembersInjector.injectMUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    return instance;
  }

  /**
   * This is the same activity field set as the other activity inject methods, applied to
   * PeopleSearchDetailsActivity.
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
   * Besides the PerformanceFragment fields, this fragment receives user info and the target API
   * endpoint preference.
   */
  private PeopleSearchDetailsFragment injectPeopleSearchDetailsFragment(PeopleSearchDetailsFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, providesClientStringsProvider.get());
    PeopleSearchDetailsFragment_MembersInjector.injectMUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    // The endpoint preference comes from the same provider that RxAuthService and the activities
    // use, so they all read one stored ApiEndpoint setting if that provider returns a shared
    // preference.
    PeopleSearchDetailsFragment_MembersInjector.injectMApiEndpointPref(instance, providesTargetApiEndpointProvider.get());
    return instance;
  }

  /**
   * Gives RxAuthService the endpoint and profile-state preferences. It must be called before the
   * service uses either field, since both stay unset until this runs.
   */
  private RxAuthService injectRxAuthService(RxAuthService instance) {
    RxAuthService_MembersInjector.injectMApiEndpointPref(instance, providesTargetApiEndpointProvider.get());
    RxAuthService_MembersInjector.injectProfileStatePref(instance, providesProfileStateProvider.get());
    return instance;
  }

  /**
   * This is the same activity field set as the other activity inject methods, applied to
   * AwardLikesActivity.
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
   * This is the same activity field set as the other activity inject methods, applied to
   * DashboardDetailsActivity. The field order matches the others, so later duplicate writes
   * resolve the same way.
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
}
