/*
 * Fills the dependency fields of a LandingScreenActivity from a fixed set of javax.inject
 * providers, as a dagger MembersInjector. The constructor, or the static create factory, only
 * stores twenty providers. injectMembers then calls get() on each provider and hands the results
 * to the static setters of the PerformanceActivity and BaseActivity injectors, then to the two
 * setters here that fill LandingScreenActivity's own fields. Four providers each feed two fields,
 * so one provider object can supply an inherited field and a field of this activity.
 */
package com.dorvotro.android.performance.ui.activities;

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
 * Holds one provider per distinct dependency, not one per field: the 24 injected fields are served
 * by 20 providers, because fields of the same type and binding share a provider.
 */
@SuppressWarnings("ALL")
public final class LandingScreenActivity_MembersInjector implements MembersInjector<LandingScreenActivity> {
  /**
   * Queried once per injection, for the rxApiService field that the PerformanceActivity injector
   * sets.
   */
  private final Provider<RxApiService> rxApiServiceProvider;

  /**
   * Shared by two fields, mClientStringPref (through the PerformanceActivity injector) and
   * mClientString (through the BaseActivity injector), so get() is called on it twice per
   * injection.
   */
  private final Provider<ObjectPreference<ClientStrings>> mClientStringAndMClientStringPrefProvider;

  /**
   * Feeds both mUserInfoPref and mCurrentUserInfoPref; whether the two get() calls return one
   * object or two depends on the provider's binding, not on this class.
   */
  private final Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefAndMUserInfoPrefProvider;

  /**
   * Feeds the inherited mProfileStatePref and this activity's own mProfilePref.
   */
  private final Provider<ObjectPreference<ProfileState>> mProfilePrefAndMProfileStatePrefProvider;

  private final Provider<Picasso> mPicassoProvider;

  private final Provider<RxAuthService> mRxAuthServiceProvider;

  /**
   * Feeds the inherited mApiEndpointPref and this activity's own mApiEndpoint.
   */
  private final Provider<EnumPreference<ApiEndpoint>> mApiEndpointAndMApiEndpointPrefProvider;

  private final Provider<ObjectPreference<Role>> mRolePrefProvider;

  private final Provider<GdprSessionTokenPreference> mGdprSessionTokenPreferenceProvider;

  private final Provider<ObjectPreference<CatalogGroupsResponse>> mCatalogGroupsResponsePrefProvider;

  private final Provider<ObjectPreference<Catalog>> mCatalogPrefProvider;

  private final Provider<ObjectPreference<CatalogGroup>> mCatalogGroupPrefProvider;

  /**
   * The primary and secondary colour providers have the same type, so only their parameter
   * position tells them apart; passing them in swapped order compiles and swaps the two colours.
   */
  private final Provider<ColorPreference> mPrimaryColorPrefProvider;

  private final Provider<ColorPreference> mSecondaryColorPrefProvider;

  private final Provider<ObjectPreference<Set<UserChecked>>> mRecentRecipientsPrefProvider;

  private final Provider<ObjectPreference<State>> mNominationStatePrefProvider;

  private final Provider<ObjectPreference<Team>> mTeamListProvider;

  private final Provider<ObjectPreference<ArrayList<UserInfo>>> mTeamDetailsProvider;

  private final Provider<ObjectPreference<ArrayList<Team.TeamRecognition>>> mTeamRecognitionsProvider;

  private final Provider<ObjectPreference<CustomerProperties>> mCustomerInfoPrefProvider;

  /**
   * Only stores the providers and calls none of them, so nothing is resolved until injectMembers
   * runs. No argument is checked for null; a null provider fails with a NullPointerException at
   * its get() call during injection, not here.
   */
  public LandingScreenActivity_MembersInjector(Provider<RxApiService> rxApiServiceProvider, Provider<ObjectPreference<ClientStrings>> mClientStringAndMClientStringPrefProvider, Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefAndMUserInfoPrefProvider, Provider<ObjectPreference<ProfileState>> mProfilePrefAndMProfileStatePrefProvider, Provider<Picasso> mPicassoProvider, Provider<RxAuthService> mRxAuthServiceProvider, Provider<EnumPreference<ApiEndpoint>> mApiEndpointAndMApiEndpointPrefProvider, Provider<ObjectPreference<Role>> mRolePrefProvider, Provider<GdprSessionTokenPreference> mGdprSessionTokenPreferenceProvider, Provider<ObjectPreference<CatalogGroupsResponse>> mCatalogGroupsResponsePrefProvider, Provider<ObjectPreference<Catalog>> mCatalogPrefProvider, Provider<ObjectPreference<CatalogGroup>> mCatalogGroupPrefProvider, Provider<ColorPreference> mPrimaryColorPrefProvider, Provider<ColorPreference> mSecondaryColorPrefProvider, Provider<ObjectPreference<Set<UserChecked>>> mRecentRecipientsPrefProvider, Provider<ObjectPreference<State>> mNominationStatePrefProvider, Provider<ObjectPreference<Team>> mTeamListProvider, Provider<ObjectPreference<ArrayList<UserInfo>>> mTeamDetailsProvider, Provider<ObjectPreference<ArrayList<Team.TeamRecognition>>> mTeamRecognitionsProvider, Provider<ObjectPreference<CustomerProperties>> mCustomerInfoPrefProvider) {
    this.rxApiServiceProvider = rxApiServiceProvider;
    this.mClientStringAndMClientStringPrefProvider = mClientStringAndMClientStringPrefProvider;
    this.mCurrentUserInfoPrefAndMUserInfoPrefProvider = mCurrentUserInfoPrefAndMUserInfoPrefProvider;
    this.mProfilePrefAndMProfileStatePrefProvider = mProfilePrefAndMProfileStatePrefProvider;
    this.mPicassoProvider = mPicassoProvider;
    this.mRxAuthServiceProvider = mRxAuthServiceProvider;
    this.mApiEndpointAndMApiEndpointPrefProvider = mApiEndpointAndMApiEndpointPrefProvider;
    this.mRolePrefProvider = mRolePrefProvider;
    this.mGdprSessionTokenPreferenceProvider = mGdprSessionTokenPreferenceProvider;
    this.mCatalogGroupsResponsePrefProvider = mCatalogGroupsResponsePrefProvider;
    this.mCatalogPrefProvider = mCatalogPrefProvider;
    this.mCatalogGroupPrefProvider = mCatalogGroupPrefProvider;
    this.mPrimaryColorPrefProvider = mPrimaryColorPrefProvider;
    this.mSecondaryColorPrefProvider = mSecondaryColorPrefProvider;
    this.mRecentRecipientsPrefProvider = mRecentRecipientsPrefProvider;
    this.mNominationStatePrefProvider = mNominationStatePrefProvider;
    this.mTeamListProvider = mTeamListProvider;
    this.mTeamDetailsProvider = mTeamDetailsProvider;
    this.mTeamRecognitionsProvider = mTeamRecognitionsProvider;
    this.mCustomerInfoPrefProvider = mCustomerInfoPrefProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor; it returns the injector typed
   * as MembersInjector of LandingScreenActivity.
   */
  public static MembersInjector<LandingScreenActivity> create(Provider<RxApiService> rxApiServiceProvider, Provider<ObjectPreference<ClientStrings>> mClientStringAndMClientStringPrefProvider, Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefAndMUserInfoPrefProvider, Provider<ObjectPreference<ProfileState>> mProfilePrefAndMProfileStatePrefProvider, Provider<Picasso> mPicassoProvider, Provider<RxAuthService> mRxAuthServiceProvider, Provider<EnumPreference<ApiEndpoint>> mApiEndpointAndMApiEndpointPrefProvider, Provider<ObjectPreference<Role>> mRolePrefProvider, Provider<GdprSessionTokenPreference> mGdprSessionTokenPreferenceProvider, Provider<ObjectPreference<CatalogGroupsResponse>> mCatalogGroupsResponsePrefProvider, Provider<ObjectPreference<Catalog>> mCatalogPrefProvider, Provider<ObjectPreference<CatalogGroup>> mCatalogGroupPrefProvider, Provider<ColorPreference> mPrimaryColorPrefProvider, Provider<ColorPreference> mSecondaryColorPrefProvider, Provider<ObjectPreference<Set<UserChecked>>> mRecentRecipientsPrefProvider, Provider<ObjectPreference<State>> mNominationStatePrefProvider, Provider<ObjectPreference<Team>> mTeamListProvider, Provider<ObjectPreference<ArrayList<UserInfo>>> mTeamDetailsProvider, Provider<ObjectPreference<ArrayList<Team.TeamRecognition>>> mTeamRecognitionsProvider, Provider<ObjectPreference<CustomerProperties>> mCustomerInfoPrefProvider) {
    return new LandingScreenActivity_MembersInjector(rxApiServiceProvider, mClientStringAndMClientStringPrefProvider, mCurrentUserInfoPrefAndMUserInfoPrefProvider, mProfilePrefAndMProfileStatePrefProvider, mPicassoProvider, mRxAuthServiceProvider, mApiEndpointAndMApiEndpointPrefProvider, mRolePrefProvider, mGdprSessionTokenPreferenceProvider, mCatalogGroupsResponsePrefProvider, mCatalogPrefProvider, mCatalogGroupPrefProvider, mPrimaryColorPrefProvider, mSecondaryColorPrefProvider, mRecentRecipientsPrefProvider, mNominationStatePrefProvider, mTeamListProvider, mTeamDetailsProvider, mTeamRecognitionsProvider, mCustomerInfoPrefProvider);
  }

  /**
   * Sets the fields one at a time in a fixed order: PerformanceActivity's fields first, then
   * BaseActivity's, then this activity's. If a get() call throws, the fields set before it keep
   * their values and the rest stay unset.
   */
  @Override
  public void injectMembers(LandingScreenActivity instance) {
    // The two PerformanceActivity fields come first, using that injector's static setters rather
    // than a separate injector instance.
    PerformanceActivity_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
    PerformanceActivity_MembersInjector.injectMClientStringPref(instance, mClientStringAndMClientStringPrefProvider.get());
    // From here on each BaseActivity field is set through a static setter on
    // BaseActivity_MembersInjector, so this class needs no reference to that injector's own
    // providers.
    BaseActivity_MembersInjector.injectMUserInfoPref(instance, mCurrentUserInfoPrefAndMUserInfoPrefProvider.get());
    BaseActivity_MembersInjector.injectMProfileStatePref(instance, mProfilePrefAndMProfileStatePrefProvider.get());
    // Second get() on the provider used for mUserInfoPref above.
    BaseActivity_MembersInjector.injectMCurrentUserInfoPref(instance, mCurrentUserInfoPrefAndMUserInfoPrefProvider.get());
    BaseActivity_MembersInjector.injectMPicasso(instance, mPicassoProvider.get());
    BaseActivity_MembersInjector.injectMRxAuthService(instance, mRxAuthServiceProvider.get());
    BaseActivity_MembersInjector.injectMApiEndpointPref(instance, mApiEndpointAndMApiEndpointPrefProvider.get());
    BaseActivity_MembersInjector.injectMRolePref(instance, mRolePrefProvider.get());
    BaseActivity_MembersInjector.injectMGdprSessionTokenPreference(instance, mGdprSessionTokenPreferenceProvider.get());
    BaseActivity_MembersInjector.injectMCatalogGroupsResponsePref(instance, mCatalogGroupsResponsePrefProvider.get());
    BaseActivity_MembersInjector.injectMCatalogPref(instance, mCatalogPrefProvider.get());
    BaseActivity_MembersInjector.injectMCatalogGroupPref(instance, mCatalogGroupPrefProvider.get());
    BaseActivity_MembersInjector.injectMPrimaryColorPref(instance, mPrimaryColorPrefProvider.get());
    BaseActivity_MembersInjector.injectMSecondaryColorPref(instance, mSecondaryColorPrefProvider.get());
    BaseActivity_MembersInjector.injectMRecentRecipientsPref(instance, mRecentRecipientsPrefProvider.get());
    BaseActivity_MembersInjector.injectMNominationStatePref(instance, mNominationStatePrefProvider.get());
    // Second get() on the client-strings provider, already used for mClientStringPref.
    BaseActivity_MembersInjector.injectMClientString(instance, mClientStringAndMClientStringPrefProvider.get());
    BaseActivity_MembersInjector.injectMTeamList(instance, mTeamListProvider.get());
    BaseActivity_MembersInjector.injectMTeamDetails(instance, mTeamDetailsProvider.get());
    BaseActivity_MembersInjector.injectMTeamRecognitions(instance, mTeamRecognitionsProvider.get());
    BaseActivity_MembersInjector.injectMCustomerInfoPref(instance, mCustomerInfoPrefProvider.get());
    // This activity's own fields are set last. Both reuse providers already queried above, for
    // mApiEndpointPref and mProfileStatePref.
    injectMApiEndpoint(instance, mApiEndpointAndMApiEndpointPrefProvider.get());
    injectMProfilePref(instance, mProfilePrefAndMProfileStatePrefProvider.get());
  }

  /**
   * Plain field assignment with no null check. The static method writes instance.mApiEndpoint
   * directly, so that field must be visible within this package. It can also be called on its own
   * to set the field without running injectMembers.
   */
  public static void injectMApiEndpoint(LandingScreenActivity instance, EnumPreference<ApiEndpoint> mApiEndpoint) {
    instance.mApiEndpoint = mApiEndpoint;
  }

  /**
   * Plain assignment like injectMApiEndpoint; it accepts whatever preference it is given,
   * including null, and touches no other field.
   */
  public static void injectMProfilePref(LandingScreenActivity instance,
      ObjectPreference<ProfileState> mProfilePref) {
    instance.mProfilePref = mProfilePref;
  }
}
