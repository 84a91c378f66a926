/*
 * Fills an AppreciateActivity's injected fields through Dagger's MembersInjector contract. Twenty
 * providers are captured once, at construction or through create, and each injectMembers call
 * pulls a value from every provider and writes it into the activity. Fields inherited from the
 * activity's superclasses are set first, through the static helpers of
 * PerformanceActivity_MembersInjector and BaseActivity_MembersInjector. The two fields
 * AppreciateActivity declares itself are set last, through this class's own static methods. Some
 * providers feed more than one field, so the same kind of preference ends up in both a superclass
 * field and a subclass field.
 */
package com.dorvotro.android.performance.ui.activities.home.appreciate;

import com.dorvotro.android.performance.model.Role;
import com.dorvotro.android.performance.network.ApiEndpoint;
import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.network.model.catalog.Catalog;
import com.dorvotro.android.performance.network.model.catalog.CatalogGroup;
import com.dorvotro.android.performance.network.model.catalog.CatalogGroupsResponse;
import com.dorvotro.android.performance.network.model.team.Team;
import com.dorvotro.android.performance.network.model.user.CustomerProperties;
import com.dorvotro.android.performance.network.model.user.UserChecked;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.services.RxApiService;
import com.dorvotro.android.performance.services.RxAuthService;
import com.dorvotro.android.performance.ui.base.activities.BaseActivity_MembersInjector;
import com.dorvotro.android.performance.ui.base.activities.PerformanceActivity_MembersInjector;
import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.objects.State;
import com.dorvotro.android.performance.util.prefs.ColorPreference;
import com.dorvotro.android.performance.util.prefs.EnumPreference;
import com.dorvotro.android.performance.util.prefs.GdprSessionTokenPreference;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import java.util.ArrayList;
import java.util.Set;

import javax.inject.Provider;

/**
 * Holds nothing but its providers, so one instance can inject any number of activities. It calls
 * get() again on every injection, and whether that returns a shared or a new object depends on how
 * each provider is scoped.
 */
public final class AppreciateActivity_MembersInjector implements MembersInjector<AppreciateActivity> {
  /**
   * Each provider is held unresolved, and nothing is fetched from it until injectMembers runs.
   */
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> clientStringPrefProvider;

  private final Provider<ObjectPreference<UserInfo>> userInfoPrefProvider;

  private final Provider<ObjectPreference<ProfileState>> profileStatePrefProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<RxAuthService> rxAuthServiceProvider;

  private final Provider<EnumPreference<ApiEndpoint>> apiEndpointPrefProvider;

  private final Provider<ObjectPreference<Role>> rolePrefProvider;

  private final Provider<GdprSessionTokenPreference> gdprSessionTokenPreferenceProvider;

  private final Provider<ObjectPreference<CatalogGroupsResponse>> catalogGroupsResponsePrefProvider;

  private final Provider<ObjectPreference<Catalog>> catalogPrefProvider;

  private final Provider<ObjectPreference<CatalogGroup>> catalogGroupPrefProvider;

  private final Provider<ColorPreference> primaryColorPrefProvider;

  /**
   * Shares its type with primaryColorPrefProvider, so the two could be swapped in a call without a
   * compile error; only their position tells them apart.
   */
  private final Provider<ColorPreference> secondaryColorPrefProvider;

  private final Provider<ObjectPreference<Set<UserChecked>>> recentRecipientsPrefProvider;

  /**
   * Read twice per injection: once for the base class's mNominationStatePref and once for this
   * activity's own nominationStatePref.
   */
  private final Provider<ObjectPreference<State>> nominationStatePrefProvider;

  private final Provider<ObjectPreference<Team>> teamListProvider;

  /**
   * Read twice per injection: once for the base class's mTeamDetails and once for this activity's
   * own mTeamUserInfos.
   */
  private final Provider<ObjectPreference<ArrayList<UserInfo>>> teamUserInfosProvider;

  private final Provider<ObjectPreference<ArrayList<Team.TeamRecognition>>> teamRecognitionsProvider;

  private final Provider<ObjectPreference<CustomerProperties>> customerInfoPrefProvider;

  /**
   * Takes the providers positionally, in the same order as create. No argument is checked for
   * null, so a null provider fails only when injectMembers calls get() on it, with a
   * NullPointerException.
   */
  public AppreciateActivity_MembersInjector(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ClientStrings>> clientStringPrefProvider,
      Provider<ObjectPreference<UserInfo>> userInfoPrefProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<Picasso> picassoProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<EnumPreference<ApiEndpoint>> apiEndpointPrefProvider,
      Provider<ObjectPreference<Role>> rolePrefProvider,
      Provider<GdprSessionTokenPreference> gdprSessionTokenPreferenceProvider,
      Provider<ObjectPreference<CatalogGroupsResponse>> catalogGroupsResponsePrefProvider,
      Provider<ObjectPreference<Catalog>> catalogPrefProvider,
      Provider<ObjectPreference<CatalogGroup>> catalogGroupPrefProvider,
      Provider<ColorPreference> primaryColorPrefProvider,
      Provider<ColorPreference> secondaryColorPrefProvider,
      Provider<ObjectPreference<Set<UserChecked>>> recentRecipientsPrefProvider,
      Provider<ObjectPreference<State>> nominationStatePrefProvider,
      Provider<ObjectPreference<Team>> teamListProvider,
      Provider<ObjectPreference<ArrayList<UserInfo>>> teamUserInfosProvider,
      Provider<ObjectPreference<ArrayList<Team.TeamRecognition>>> teamRecognitionsProvider,
      Provider<ObjectPreference<CustomerProperties>> customerInfoPrefProvider) {
    this.rxApiServiceProvider = rxApiServiceProvider;
    this.clientStringPrefProvider = clientStringPrefProvider;
    this.userInfoPrefProvider = userInfoPrefProvider;
    this.profileStatePrefProvider = profileStatePrefProvider;
    this.picassoProvider = picassoProvider;
    this.rxAuthServiceProvider = rxAuthServiceProvider;
    this.apiEndpointPrefProvider = apiEndpointPrefProvider;
    this.rolePrefProvider = rolePrefProvider;
    this.gdprSessionTokenPreferenceProvider = gdprSessionTokenPreferenceProvider;
    this.catalogGroupsResponsePrefProvider = catalogGroupsResponsePrefProvider;
    this.catalogPrefProvider = catalogPrefProvider;
    this.catalogGroupPrefProvider = catalogGroupPrefProvider;
    this.primaryColorPrefProvider = primaryColorPrefProvider;
    this.secondaryColorPrefProvider = secondaryColorPrefProvider;
    this.recentRecipientsPrefProvider = recentRecipientsPrefProvider;
    this.nominationStatePrefProvider = nominationStatePrefProvider;
    this.teamListProvider = teamListProvider;
    this.teamUserInfosProvider = teamUserInfosProvider;
    this.teamRecognitionsProvider = teamRecognitionsProvider;
    this.customerInfoPrefProvider = customerInfoPrefProvider;
  }

  /**
   * Static factory that callers use instead of the constructor. It passes every provider through
   * unchanged and returns the result typed as the MembersInjector interface.
   */
  public static MembersInjector<AppreciateActivity> create(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ClientStrings>> clientStringPrefProvider,
      Provider<ObjectPreference<UserInfo>> userInfoPrefProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<Picasso> picassoProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<EnumPreference<ApiEndpoint>> apiEndpointPrefProvider,
      Provider<ObjectPreference<Role>> rolePrefProvider,
      Provider<GdprSessionTokenPreference> gdprSessionTokenPreferenceProvider,
      Provider<ObjectPreference<CatalogGroupsResponse>> catalogGroupsResponsePrefProvider,
      Provider<ObjectPreference<Catalog>> catalogPrefProvider,
      Provider<ObjectPreference<CatalogGroup>> catalogGroupPrefProvider,
      Provider<ColorPreference> primaryColorPrefProvider,
      Provider<ColorPreference> secondaryColorPrefProvider,
      Provider<ObjectPreference<Set<UserChecked>>> recentRecipientsPrefProvider,
      Provider<ObjectPreference<State>> nominationStatePrefProvider,
      Provider<ObjectPreference<Team>> teamListProvider,
      Provider<ObjectPreference<ArrayList<UserInfo>>> teamUserInfosProvider,
      Provider<ObjectPreference<ArrayList<Team.TeamRecognition>>> teamRecognitionsProvider,
      Provider<ObjectPreference<CustomerProperties>> customerInfoPrefProvider) {
    // The constructor arguments are positional and several share a type, as the two color
    // preference providers do, so this order must stay in step with the constructor's parameter
    // list.
    return new AppreciateActivity_MembersInjector(rxApiServiceProvider, clientStringPrefProvider,
        userInfoPrefProvider, profileStatePrefProvider, picassoProvider, rxAuthServiceProvider, apiEndpointPrefProvider,
        rolePrefProvider, gdprSessionTokenPreferenceProvider, catalogGroupsResponsePrefProvider, catalogPrefProvider,
        catalogGroupPrefProvider, primaryColorPrefProvider, secondaryColorPrefProvider, recentRecipientsPrefProvider,
        nominationStatePrefProvider, teamListProvider, teamUserInfosProvider, teamRecognitionsProvider,
        customerInfoPrefProvider);
  }

  /**
   * Must run on an instance before that instance uses any of these fields. Each line calls get()
   * on one provider and stores the result, so a provider that throws leaves every later field
   * unset.
   */
  @Override
  public void injectMembers(AppreciateActivity instance) {
    // Fields declared at the PerformanceActivity level are written first, through that class's
    // injector helpers.
    PerformanceActivity_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
    PerformanceActivity_MembersInjector.injectMClientStringPref(instance, clientStringPrefProvider.get());
    // From here on, fields declared at the BaseActivity level are written through its injector
    // helpers.
    BaseActivity_MembersInjector.injectMUserInfoPref(instance, userInfoPrefProvider.get());
    BaseActivity_MembersInjector.injectMProfileStatePref(instance, profileStatePrefProvider.get());
    // userInfoPrefProvider is asked a second time, so mUserInfoPref and mCurrentUserInfoPref each
    // get whatever its own get() call returns. They hold one object only if that provider returns
    // the same instance each time.
    BaseActivity_MembersInjector.injectMCurrentUserInfoPref(instance, userInfoPrefProvider.get());
    BaseActivity_MembersInjector.injectMPicasso(instance, picassoProvider.get());
    BaseActivity_MembersInjector.injectMRxAuthService(instance, rxAuthServiceProvider.get());
    BaseActivity_MembersInjector.injectMApiEndpointPref(instance, apiEndpointPrefProvider.get());
    BaseActivity_MembersInjector.injectMRolePref(instance, rolePrefProvider.get());
    BaseActivity_MembersInjector.injectMGdprSessionTokenPreference(instance, gdprSessionTokenPreferenceProvider.get());
    BaseActivity_MembersInjector.injectMCatalogGroupsResponsePref(instance, catalogGroupsResponsePrefProvider.get());
    BaseActivity_MembersInjector.injectMCatalogPref(instance, catalogPrefProvider.get());
    BaseActivity_MembersInjector.injectMCatalogGroupPref(instance, catalogGroupPrefProvider.get());
    BaseActivity_MembersInjector.injectMPrimaryColorPref(instance, primaryColorPrefProvider.get());
    BaseActivity_MembersInjector.injectMSecondaryColorPref(instance, secondaryColorPrefProvider.get());
    BaseActivity_MembersInjector.injectMRecentRecipientsPref(instance, recentRecipientsPrefProvider.get());
    BaseActivity_MembersInjector.injectMNominationStatePref(instance, nominationStatePrefProvider.get());
    // clientStringPrefProvider is read again here; its first use filled the
    // PerformanceActivity-level field.
    BaseActivity_MembersInjector.injectMClientString(instance, clientStringPrefProvider.get());
    BaseActivity_MembersInjector.injectMTeamList(instance, teamListProvider.get());
    // The base class's mTeamDetails receives the team user infos preference, and the same provider
    // is read again below for this activity's own field.
    BaseActivity_MembersInjector.injectMTeamDetails(instance, teamUserInfosProvider.get());
    BaseActivity_MembersInjector.injectMTeamRecognitions(instance, teamRecognitionsProvider.get());
    BaseActivity_MembersInjector.injectMCustomerInfoPref(instance, customerInfoPrefProvider.get());
    // Fields declared on AppreciateActivity itself are written last, after every inherited field
    // is in place.
    injectMTeamUserInfos(instance, teamUserInfosProvider.get());
    injectNominationStatePref(instance, nominationStatePrefProvider.get());
  }

  /**
   * Writes the field directly, which needs mTeamUserInfos to be visible from this package. Because
   * the method is public and static, any caller can set the field without an injector instance.
   */
  public static void injectMTeamUserInfos(AppreciateActivity instance,
      ObjectPreference<ArrayList<UserInfo>> mTeamUserInfos) {
    instance.mTeamUserInfos = mTeamUserInfos;
  }

  /**
   * The same direct field write, for nominationStatePref, with no null check on the value.
   */
  public static void injectNominationStatePref(AppreciateActivity instance,
      ObjectPreference<State> nominationStatePref) {
    instance.nominationStatePref = nominationStatePref;
  }
}
