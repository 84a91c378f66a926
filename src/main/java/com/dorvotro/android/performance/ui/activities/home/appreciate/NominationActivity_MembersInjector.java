/*
 * Fills a NominationActivity's injected fields through Dagger's MembersInjector contract. It holds
 * twenty providers and, on each injectMembers call, pulls a value from every one of them. All
 * writes go through the static helpers of PerformanceActivity_MembersInjector and
 * BaseActivity_MembersInjector, PerformanceActivity-level fields first and then BaseActivity-level
 * ones. This class has no helper of its own for a field declared on NominationActivity. The user
 * info and client strings providers are each read twice, and each feeds two separate inherited
 * fields.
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
 * Holds only its providers, so one instance can inject many activities, calling get() anew on
 * every injection.
 */
public final class NominationActivity_MembersInjector implements MembersInjector<NominationActivity> {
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
   * Shares its type with primaryColorPrefProvider, so only the position in constructor and create
   * calls keeps primary and secondary apart.
   */
  private final Provider<ColorPreference> secondaryColorPrefProvider;

  private final Provider<ObjectPreference<Set<UserChecked>>> recentRecipientsPrefProvider;

  /**
   * Read once per injection, only for the base class's mNominationStatePref. The appreciate
   * screen's injector also fills a subclass field from the same kind of provider.
   */
  private final Provider<ObjectPreference<State>> nominationStatePrefProvider;

  private final Provider<ObjectPreference<Team>> teamListProvider;

  /**
   * Supplies the base class's mTeamDetails field and nothing else in this injector.
   */
  private final Provider<ObjectPreference<ArrayList<UserInfo>>> teamDetailsProvider;

  private final Provider<ObjectPreference<ArrayList<Team.TeamRecognition>>> teamRecognitionsProvider;

  private final Provider<ObjectPreference<CustomerProperties>> customerInfoPrefProvider;

  /**
   * Takes the providers positionally, in the same order as create. Nothing is checked for null, so
   * a null provider surfaces only when injectMembers calls get() on it.
   */
  public NominationActivity_MembersInjector(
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
      Provider<ObjectPreference<ArrayList<UserInfo>>> teamDetailsProvider,
      Provider<ObjectPreference<ArrayList<Team.TeamRecognition>>> teamRecognitionsProvider,
      Provider<ObjectPreference<CustomerProperties>> customerInfoPrefProvider) {
    // Only the provider references are stored; no value is resolved during construction.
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
    this.teamDetailsProvider = teamDetailsProvider;
    this.teamRecognitionsProvider = teamRecognitionsProvider;
    this.customerInfoPrefProvider = customerInfoPrefProvider;
  }

  /**
   * Static factory that callers use in place of the constructor. It forwards every provider
   * unchanged and returns the result typed as the MembersInjector interface.
   */
  public static MembersInjector<NominationActivity> create(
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
      Provider<ObjectPreference<ArrayList<UserInfo>>> teamDetailsProvider,
      Provider<ObjectPreference<ArrayList<Team.TeamRecognition>>> teamRecognitionsProvider,
      Provider<ObjectPreference<CustomerProperties>> customerInfoPrefProvider) {
    // Must keep the constructor's parameter order exactly, since several adjacent parameters share
    // a type and a swap would still compile.
    return new NominationActivity_MembersInjector(rxApiServiceProvider, clientStringPrefProvider,
        userInfoPrefProvider, profileStatePrefProvider, picassoProvider, rxAuthServiceProvider, apiEndpointPrefProvider,
        rolePrefProvider, gdprSessionTokenPreferenceProvider, catalogGroupsResponsePrefProvider, catalogPrefProvider,
        catalogGroupPrefProvider, primaryColorPrefProvider, secondaryColorPrefProvider, recentRecipientsPrefProvider,
        nominationStatePrefProvider, teamListProvider, teamDetailsProvider, teamRecognitionsProvider,
        customerInfoPrefProvider);
  }

  /**
   * Each line fetches one value and stores it, in a fixed order. If a provider throws, the fields
   * after it stay unset and the fields before it keep their new values.
   */
  @Override
  public void injectMembers(NominationActivity instance) {
    // PerformanceActivity-level fields are written first, through that level's injector helpers.
    PerformanceActivity_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
    PerformanceActivity_MembersInjector.injectMClientStringPref(instance, clientStringPrefProvider.get());
    // The remaining writes target BaseActivity-level fields through its injector helpers.
    BaseActivity_MembersInjector.injectMUserInfoPref(instance, userInfoPrefProvider.get());
    BaseActivity_MembersInjector.injectMProfileStatePref(instance, profileStatePrefProvider.get());
    // A second get() on userInfoPrefProvider. mUserInfoPref and mCurrentUserInfoPref share one
    // object only if that provider hands out the same instance on every call.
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
    // clientStringPrefProvider is read again; its first value went into the
    // PerformanceActivity-level field.
    BaseActivity_MembersInjector.injectMClientString(instance, clientStringPrefProvider.get());
    BaseActivity_MembersInjector.injectMTeamList(instance, teamListProvider.get());
    // The mTeamDetails field is filled from teamDetailsProvider, the only use of that provider.
    BaseActivity_MembersInjector.injectMTeamDetails(instance, teamDetailsProvider.get());
    BaseActivity_MembersInjector.injectMTeamRecognitions(instance, teamRecognitionsProvider.get());
    // This is the last write; once it returns, every field this injector knows about has been set.
    BaseActivity_MembersInjector.injectMCustomerInfoPref(instance, customerInfoPrefProvider.get());
  }
}
