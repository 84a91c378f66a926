package com.dorvotro.android.performance.module.components;

import com.dorvotro.android.performance.model.Role;
import com.dorvotro.android.performance.module.delegate.ClientSecretDelegate;
import com.dorvotro.android.performance.module.delegate.ClientSecretDelegate_MembersInjector;
import com.dorvotro.android.performance.network.ApiEndpoint;
import com.dorvotro.android.performance.network.auth.AccountAuthenticatorService;
import com.dorvotro.android.performance.network.auth.AccountAuthenticatorService_MembersInjector;
import com.dorvotro.android.performance.network.model.ClientSecret;
import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.network.model.catalog.Catalog;
import com.dorvotro.android.performance.network.model.catalog.CatalogGroup;
import com.dorvotro.android.performance.network.model.catalog.CatalogGroupsResponse;
import com.dorvotro.android.performance.network.model.team.Team;
import com.dorvotro.android.performance.network.model.user.CustomerProperties;
import com.dorvotro.android.performance.network.model.user.UserChecked;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.ui.activities.SplashActivity;
import com.dorvotro.android.performance.ui.activities.SplashActivity_MembersInjector;
import com.dorvotro.android.performance.ui.activities.home.MainActivity;
import com.dorvotro.android.performance.ui.activities.home.MainActivity_MembersInjector;
import com.dorvotro.android.performance.ui.adapters.CatalogAdapter;
import com.dorvotro.android.performance.ui.adapters.OptionsAdapter;
import com.dorvotro.android.performance.ui.base.activities.BaseActivity_MembersInjector;
import com.dorvotro.android.performance.ui.base.activities.PerformanceActivity_MembersInjector;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.CatalogFragment;
import com.dorvotro.android.performance.ui.fragments.home.CatalogFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.ProfileFragment;
import com.dorvotro.android.performance.ui.fragments.home.ProfileFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.UniversalCatalogFragment;
import com.dorvotro.android.performance.ui.fragments.home.UniversalCatalogFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.AwardLevelFragment;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.AwardLevelFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.EDetailsFragment;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseNominationFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.catalog.BankCountrySelectionActivity;
import com.dorvotro.android.performance.ui.fragments.home.catalog.FilterBody;
import com.dorvotro.android.performance.ui.fragments.home.catalog.FilterBody_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.tasks.TasksFragment;
import com.dorvotro.android.performance.ui.fragments.home.tasks.TasksFragment_MembersInjector;
import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.objects.SharedData;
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
 * Fills the fields of screens, services and delegates from one provider per stored preference or
 * shared object. Every provider field is dereferenced without a null check, so each must be
 * assigned before any inject method runs; otherwise the first get() on it throws
 * NullPointerException.
 */
@SuppressWarnings("ALL")
public final class DaggerAppComponent implements AppComponent {
  /**
   * One Picasso provider feeds both BaseActivity subclasses and ProfileFragment.
   */
  private Provider<Picasso> providesPicassoProvider;

  private Provider<SharedData> providesSharedDataProvider;

  /**
   * Holds the nomination State. BaseNominationFragment subclasses and BaseActivity subclasses both
   * read it, so they see the same stored state only if this provider hands out one preference
   * instance.
   */
  private Provider<ObjectPreference<State>> providesNominationStateProvider;

  private Provider<ColorPreference> providesPrimaryColorProvider;

  private Provider<ColorPreference> providesSecondaryColorProvider;

  private Provider<EnumPreference<ApiEndpoint>> providesTargetApiEndpointProvider;

  /**
   * The most widely used provider. It feeds several differently named fields on the same object,
   * such as mUserInfoPref and mCurrentUserInfoPref on activities.
   */
  private Provider<ObjectPreference<UserInfo>> providesCurrentUserInfoProvider;

  private Provider<ObjectPreference<Set<UserChecked>>> providesRecentRecipientsProvider;

  /**
   * Only ClientSecretDelegate reads this preference.
   */
  private Provider<ObjectPreference<ClientSecret>> providesClientSecretProvider;

  private Provider<ObjectPreference<Catalog>> providesCatalogSelectedItemProvider;

  private Provider<ObjectPreference<CatalogGroup>> providesCatalogGroupSelectedItemProvider;

  private Provider<ObjectPreference<CatalogGroupsResponse>> providesCatalogGroupsResponseProvider;

  private Provider<ObjectPreference<ClientStrings>> providesClientStringsProvider;

  private Provider<ObjectPreference<ProfileState>> providesProfileStateProvider;

  private Provider<ObjectPreference<Role>> providesRoleProvider;

  private Provider<ObjectPreference<Team>> providesTeamListProvider;

  private Provider<ObjectPreference<ArrayList<UserInfo>>> providesTeamUserDetailsProvider;

  private Provider<ObjectPreference<ArrayList<Team.TeamRecognition>>> providesTeamRecognitionsProvider;

  private Provider<ObjectPreference<CustomerProperties>> providesCustomerPropertiesProvider;

  /**
   * Only BaseActivity subclasses receive the GDPR session token preference.
   */
  private Provider<GdprSessionTokenPreference> providesGdprSessionTokenProvider;

  /**
   * The delegate receives the resolved ObjectPreference from get() at injection time, despite the
   * Lazy in the injector's name. Returns the same instance it was given.
   */
  private ClientSecretDelegate injectClientSecretDelegate(ClientSecretDelegate instance) {
    ClientSecretDelegate_MembersInjector
        .injectClientSecretPrefLazy(instance, providesClientSecretProvider.get());
    return instance;
  }
  /**
   * The authenticator is taken from getAccountAuthenticator() on every call, so each service
   * instance is injected separately.
   */
  private AccountAuthenticatorService injectAccountAuthenticatorService(AccountAuthenticatorService instance) {
    AccountAuthenticatorService_MembersInjector
        .injectAUTHENTICATOR(instance, getAccountAuthenticator());
    return instance;
  }
  /**
   * Injection runs from the most general base class to the concrete type: PerformanceFragment,
   * then BaseNominationFragment, then AwardLevelFragment. New base-class fields belong in the
   * matching base block, not in the concrete one.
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
    BaseNominationFragment_MembersInjector
        .injectNominationStatePref(instance, providesNominationStateProvider.get());
    BaseNominationFragment_MembersInjector
        .injectSharedData(instance, providesSharedDataProvider.get());
    // A new OptionsAdapter is built on every call, so two AwardLevelFragment instances never share
    // an adapter or its items.
    AwardLevelFragment_MembersInjector.injectMAdapter(instance, new OptionsAdapter());
    return instance;
  }

  /**
   * Takes only the PerformanceFragment and BaseNominationFragment fields. It receives no adapter,
   * unlike AwardLevelFragment.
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
   * TasksFragment's own mUserInfoPref comes from the same provider as the base
   * mCurrentUserInfoPref. The two fields are therefore two handles on the current-user preference.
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
   * ProfileFragment adds image loading, catalog selection, role and catalog-groups fields on top
   * of the PerformanceFragment base. mUserInfoPref repeats the current-user provider already used
   * for the base field.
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
   * This fragment declares its own auth service, API service and profile-state fields alongside
   * the same-named base fields. Each pair is filled by separate calls, so getRxApiService() and
   * getRxAuthService() each run twice per injection.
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
    // This is a second call to getRxAuthService() for this instance. The subclass field gets
    // whatever that call returns, independently of the base field set above.
    UniversalCatalogFragment_MembersInjector.injectMRxAuthService(instance, getRxAuthService());
    UniversalCatalogFragment_MembersInjector
        .injectMApiEndpointPref(instance, providesTargetApiEndpointProvider.get());
    UniversalCatalogFragment_MembersInjector.injectMRxApiService(instance, getRxApiService());
    // Same provider as the base ProfileStatePref, stored again in the subclass field.
    UniversalCatalogFragment_MembersInjector
        .injectMProfileStatePref(instance, providesProfileStateProvider.get());
    UniversalCatalogFragment_MembersInjector
        .injectMCustomerInfoPref(instance, providesCustomerPropertiesProvider.get());
    return instance;
  }

  /**
   * Follows the PerformanceFragment base block, then catalog selection, role and groups
   * preferences.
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
    // A fresh CatalogAdapter is created per fragment instance, never reused between fragments.
    CatalogFragment_MembersInjector.injectMCatalogAdapter(instance, new CatalogAdapter());
    return instance;
  }

  /**
   * Activity injection order: PerformanceActivity fields first, then BaseActivity, then
   * MainActivity's own. The BaseActivity block is repeated line for line in the other activity
   * methods, so a change to it must be made in all three.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    PerformanceActivity_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceActivity_MembersInjector
        .injectMClientStringPref(instance, providesClientStringsProvider.get());
    // mUserInfoPref and mCurrentUserInfoPref both come from the current-user provider, so both
    // fields point at the same preference source.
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
    // The GDPR session token preference is handed only to activities.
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
    // mClientString repeats the client-strings provider already passed to the PerformanceActivity
    // field mClientStringPref.
    BaseActivity_MembersInjector
        .injectMClientString(instance, providesClientStringsProvider.get());
    BaseActivity_MembersInjector.injectMTeamList(instance, providesTeamListProvider.get());
    BaseActivity_MembersInjector.injectMTeamDetails(instance, providesTeamUserDetailsProvider.get());
    BaseActivity_MembersInjector.injectMTeamRecognitions(instance, providesTeamRecognitionsProvider.get());
    BaseActivity_MembersInjector
        .injectMCustomerInfoPref(instance, providesCustomerPropertiesProvider.get());
    // MainActivity keeps its own catalog-groups-response field in addition to the BaseActivity
    // one. Both come from the same provider.
    MainActivity_MembersInjector
        .injectMCatalogGroupPrefResponse(instance, providesCatalogGroupsResponseProvider.get());
    // This is a second getRxApiService() call for this instance, stored in MainActivity's own
    // field. The PerformanceActivity field was filled by the first call.
    MainActivity_MembersInjector.injectMRxApiService(instance, getRxApiService());
    return instance;
  }

  /**
   * Takes only the PerformanceActivity and BaseActivity fields. Nothing activity-specific is
   * injected here.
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
   * FilterBody is injected through the PerformanceFragment injectors, so it receives the full
   * fragment base block before its catalog selection fields.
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
   * SplashActivity gets the full activity base block, plus mCurrentUser from the same current-user
   * provider used twice in the base block.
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

}
