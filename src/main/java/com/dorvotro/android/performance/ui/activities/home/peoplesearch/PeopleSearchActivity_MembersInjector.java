/*
 * Fills the dependency fields of a PeopleSearchActivity from twenty javax.inject providers under
 * Dagger's MembersInjector contract. The providers are fixed at construction, through the
 * constructor or the static create factory. Each injectMembers call asks them for values with
 * get() and passes every value to a static setter in PerformanceActivity_MembersInjector or
 * BaseActivity_MembersInjector. Unlike the notifications injector, it sets no field of its own.
 */
package com.dorvotro.android.performance.ui.activities.home.peoplesearch;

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
 * Keeps no state besides the providers, so one injector can fill many activities in turn. Whether
 * two injections share objects depends on how each provider is bound.
 */
public final class PeopleSearchActivity_MembersInjector
    implements MembersInjector<PeopleSearchActivity> {
  /**
   * Read once per injection, for PerformanceActivity_MembersInjector.injectRxApiService only.
   */
  private final Provider<RxApiService> rxApiServiceProvider;

  /**
   * Read twice per injection, for injectMClientStringPref and for injectMClientString.
   */
  private final Provider<ObjectPreference<ClientStrings>> clientStringPrefProvider;

  /**
   * Read twice per injection, once for injectMUserInfoPref and once for
   * injectMCurrentUserInfoPref.
   */
  private final Provider<ObjectPreference<UserInfo>> userInfoPrefProvider;

  private final Provider<ObjectPreference<ProfileState>> mProfileStatePrefProvider;

  private final Provider<Picasso> mPicassoProvider;

  private final Provider<RxAuthService> mRxAuthServiceProvider;

  private final Provider<EnumPreference<ApiEndpoint>> mApiEndpointPrefProvider;

  private final Provider<ObjectPreference<Role>> mRolePrefProvider;

  private final Provider<GdprSessionTokenPreference> mGdprSessionTokenPreferenceProvider;

  private final Provider<ObjectPreference<CatalogGroupsResponse>>
      mCatalogGroupsResponsePrefProvider;

  private final Provider<ObjectPreference<Catalog>> mCatalogPrefProvider;

  private final Provider<ObjectPreference<CatalogGroup>> mCatalogGroupPrefProvider;

  /**
   * Has the same type as mSecondaryColorPrefProvider, so nothing but argument position tells the
   * two apart; swapping them in a call to the constructor or create still compiles.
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
   * Arguments are matched by position only, so the parameter list must keep the same order as
   * create and as every caller.
   */
  public PeopleSearchActivity_MembersInjector(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ClientStrings>> clientStringPrefProvider,
      Provider<ObjectPreference<UserInfo>> userInfoPrefProvider,
      Provider<ObjectPreference<ProfileState>> mProfileStatePrefProvider,
      Provider<Picasso> mPicassoProvider,
      Provider<RxAuthService> mRxAuthServiceProvider,
      Provider<EnumPreference<ApiEndpoint>> mApiEndpointPrefProvider,
      Provider<ObjectPreference<Role>> mRolePrefProvider,
      Provider<GdprSessionTokenPreference> mGdprSessionTokenPreferenceProvider,
      Provider<ObjectPreference<CatalogGroupsResponse>> mCatalogGroupsResponsePrefProvider,
      Provider<ObjectPreference<Catalog>> mCatalogPrefProvider,
      Provider<ObjectPreference<CatalogGroup>> mCatalogGroupPrefProvider,
      Provider<ColorPreference> mPrimaryColorPrefProvider,
      Provider<ColorPreference> mSecondaryColorPrefProvider,
      Provider<ObjectPreference<Set<UserChecked>>> mRecentRecipientsPrefProvider,
      Provider<ObjectPreference<State>> mNominationStatePrefProvider,
      Provider<ObjectPreference<Team>> mTeamListProvider,
      Provider<ObjectPreference<ArrayList<UserInfo>>> mTeamDetailsProvider,
      Provider<ObjectPreference<ArrayList<Team.TeamRecognition>>> mTeamRecognitionsProvider,
      Provider<ObjectPreference<CustomerProperties>> mCustomerInfoPrefProvider) {
    // A null provider is accepted here and surfaces only later, as a NullPointerException when
    // injectMembers calls get() on it.
    this.rxApiServiceProvider = rxApiServiceProvider;
    this.clientStringPrefProvider = clientStringPrefProvider;
    this.userInfoPrefProvider = userInfoPrefProvider;
    this.mProfileStatePrefProvider = mProfileStatePrefProvider;
    this.mPicassoProvider = mPicassoProvider;
    this.mRxAuthServiceProvider = mRxAuthServiceProvider;
    this.mApiEndpointPrefProvider = mApiEndpointPrefProvider;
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
   * Returns a new injector on every call, typed as the MembersInjector interface, and forwards all
   * twenty providers to the constructor in the same order.
   */
  public static MembersInjector<PeopleSearchActivity> create(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ClientStrings>> clientStringPrefProvider,
      Provider<ObjectPreference<UserInfo>> userInfoPrefProvider,
      Provider<ObjectPreference<ProfileState>> mProfileStatePrefProvider,
      Provider<Picasso> mPicassoProvider,
      Provider<RxAuthService> mRxAuthServiceProvider,
      Provider<EnumPreference<ApiEndpoint>> mApiEndpointPrefProvider,
      Provider<ObjectPreference<Role>> mRolePrefProvider,
      Provider<GdprSessionTokenPreference> mGdprSessionTokenPreferenceProvider,
      Provider<ObjectPreference<CatalogGroupsResponse>> mCatalogGroupsResponsePrefProvider,
      Provider<ObjectPreference<Catalog>> mCatalogPrefProvider,
      Provider<ObjectPreference<CatalogGroup>> mCatalogGroupPrefProvider,
      Provider<ColorPreference> mPrimaryColorPrefProvider,
      Provider<ColorPreference> mSecondaryColorPrefProvider,
      Provider<ObjectPreference<Set<UserChecked>>> mRecentRecipientsPrefProvider,
      Provider<ObjectPreference<State>> mNominationStatePrefProvider,
      Provider<ObjectPreference<Team>> mTeamListProvider,
      Provider<ObjectPreference<ArrayList<UserInfo>>> mTeamDetailsProvider,
      Provider<ObjectPreference<ArrayList<Team.TeamRecognition>>> mTeamRecognitionsProvider,
      Provider<ObjectPreference<CustomerProperties>> mCustomerInfoPrefProvider) {
    return new PeopleSearchActivity_MembersInjector(
        rxApiServiceProvider,
        clientStringPrefProvider,
        userInfoPrefProvider,
        mProfileStatePrefProvider,
        mPicassoProvider,
        mRxAuthServiceProvider,
        mApiEndpointPrefProvider,
        mRolePrefProvider,
        mGdprSessionTokenPreferenceProvider,
        mCatalogGroupsResponsePrefProvider,
        mCatalogPrefProvider,
        mCatalogGroupPrefProvider,
        mPrimaryColorPrefProvider,
        mSecondaryColorPrefProvider,
        mRecentRecipientsPrefProvider,
        mNominationStatePrefProvider,
        mTeamListProvider,
        mTeamDetailsProvider,
        mTeamRecognitionsProvider,
        mCustomerInfoPrefProvider);
  }

  /**
   * Runs each setter once in a fixed order and fetches a fresh get() result for each one. An
   * exception from any provider or setter stops the sequence and leaves the later fields unset.
   */
  @Override
  public void injectMembers(PeopleSearchActivity instance) {
    // PerformanceActivity_MembersInjector setters run first, followed by the
    // BaseActivity_MembersInjector ones; no step here writes a field declared by
    // PeopleSearchActivity itself.
    PerformanceActivity_MembersInjector.injectRxApiService(
        instance, rxApiServiceProvider.get());
    PerformanceActivity_MembersInjector.injectMClientStringPref(
        instance, clientStringPrefProvider.get());
    BaseActivity_MembersInjector.injectMUserInfoPref(instance, userInfoPrefProvider.get());
    BaseActivity_MembersInjector.injectMProfileStatePref(
        instance, mProfileStatePrefProvider.get());
    // userInfoPrefProvider is asked again instead of reusing the earlier result. mUserInfoPref and
    // mCurrentUserInfoPref hold one object only when that provider returns the same instance on
    // each get().
    BaseActivity_MembersInjector.injectMCurrentUserInfoPref(
        instance, userInfoPrefProvider.get());
    BaseActivity_MembersInjector.injectMPicasso(instance, mPicassoProvider.get());
    BaseActivity_MembersInjector.injectMRxAuthService(
        instance, mRxAuthServiceProvider.get());
    BaseActivity_MembersInjector.injectMApiEndpointPref(
        instance, mApiEndpointPrefProvider.get());
    BaseActivity_MembersInjector.injectMRolePref(instance, mRolePrefProvider.get());
    BaseActivity_MembersInjector.injectMGdprSessionTokenPreference(
        instance, mGdprSessionTokenPreferenceProvider.get());
    BaseActivity_MembersInjector.injectMCatalogGroupsResponsePref(
        instance, mCatalogGroupsResponsePrefProvider.get());
    BaseActivity_MembersInjector.injectMCatalogPref(instance, mCatalogPrefProvider.get());
    BaseActivity_MembersInjector.injectMCatalogGroupPref(
        instance, mCatalogGroupPrefProvider.get());
    BaseActivity_MembersInjector.injectMPrimaryColorPref(
        instance, mPrimaryColorPrefProvider.get());
    BaseActivity_MembersInjector.injectMSecondaryColorPref(
        instance, mSecondaryColorPrefProvider.get());
    BaseActivity_MembersInjector.injectMRecentRecipientsPref(
        instance, mRecentRecipientsPrefProvider.get());
    BaseActivity_MembersInjector.injectMNominationStatePref(
        instance, mNominationStatePrefProvider.get());
    // clientStringPrefProvider is queried a second time here. As with the user info pair, whether
    // both fields get the same instance follows that provider's binding.
    BaseActivity_MembersInjector.injectMClientString(instance, clientStringPrefProvider.get());
    BaseActivity_MembersInjector.injectMTeamList(instance, mTeamListProvider.get());
    BaseActivity_MembersInjector.injectMTeamDetails(instance, mTeamDetailsProvider.get());
    BaseActivity_MembersInjector.injectMTeamRecognitions(
        instance, mTeamRecognitionsProvider.get());
    // Last step. Once it returns, every provider has been read and the activity holds all the
    // values this injector supplies.
    BaseActivity_MembersInjector.injectMCustomerInfoPref(
        instance, mCustomerInfoPrefProvider.get());
  }
}
