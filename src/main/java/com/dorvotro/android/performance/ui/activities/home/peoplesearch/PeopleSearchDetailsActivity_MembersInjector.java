/*
 * Fills the dependency fields of a PeopleSearchDetailsActivity from a fixed set of twenty
 * providers. The constructor or the static create factory stores the providers, and nothing is
 * resolved then. Each call to injectMembers asks every provider for a value and hands it to static
 * setter helpers on PerformanceActivity_MembersInjector and BaseActivity_MembersInjector. Two
 * providers each feed two fields, so the injector sets twenty-two fields in all. The activity gets
 * no field of its own from this class, only the ones those helpers set.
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
 * Holds one provider per dependency type, not resolved values, so each injection pulls fresh
 * results from the providers.
 */
public final class PeopleSearchDetailsActivity_MembersInjector
    implements MembersInjector<PeopleSearchDetailsActivity> {
  private final Provider<RxApiService> rxApiServiceProvider;

  /**
   * This one provider backs two fields, the client-string preference set through the
   * PerformanceActivity helper and the client string set through the BaseActivity helper, and
   * get() is called once for each.
   */
  private final Provider<ObjectPreference<ClientStrings>> mClientStringAndMClientStringPrefProvider;

  /**
   * Backs both mUserInfoPref and mCurrentUserInfoPref, and get() is called once per field, so
   * whether the two fields end up holding the same object depends on how the provider is scoped.
   */
  private final Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefAndMUserInfoPrefProvider;

  private final Provider<ObjectPreference<ProfileState>> mProfileStatePrefProvider;

  private final Provider<Picasso> mPicassoProvider;

  private final Provider<RxAuthService> mRxAuthServiceProvider;

  private final Provider<EnumPreference<ApiEndpoint>> mApiEndpointPrefProvider;

  private final Provider<ObjectPreference<Role>> mRolePrefProvider;

  private final Provider<GdprSessionTokenPreference> mGdprSessionTokenPreferenceProvider;

  private final Provider<ObjectPreference<CatalogGroupsResponse>> mCatalogGroupsResponsePrefProvider;

  private final Provider<ObjectPreference<Catalog>> mCatalogPrefProvider;

  private final Provider<ObjectPreference<CatalogGroup>> mCatalogGroupPrefProvider;

  /**
   * This and the next field share the type ColorPreference, so only their position in the
   * constructor tells primary from secondary, and swapping two arguments would still compile.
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
   * Only stores references and checks nothing, so a null provider passed here fails with a
   * NullPointerException at the first injectMembers call, not at construction.
   */
  public PeopleSearchDetailsActivity_MembersInjector(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringAndMClientStringPrefProvider,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefAndMUserInfoPrefProvider,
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
    this.rxApiServiceProvider = rxApiServiceProvider;
    this.mClientStringAndMClientStringPrefProvider = mClientStringAndMClientStringPrefProvider;
    this.mCurrentUserInfoPrefAndMUserInfoPrefProvider =
        mCurrentUserInfoPrefAndMUserInfoPrefProvider;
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
   * Static factory with the same parameter order as the constructor; it adds no checks and returns
   * a new injector on every call.
   */
  public static MembersInjector<PeopleSearchDetailsActivity> create(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringAndMClientStringPrefProvider,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefAndMUserInfoPrefProvider,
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
    return new PeopleSearchDetailsActivity_MembersInjector(
        rxApiServiceProvider,
        mClientStringAndMClientStringPrefProvider,
        mCurrentUserInfoPrefAndMUserInfoPrefProvider,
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
   * Calls get() on each provider at injection time, in a fixed order: the two PerformanceActivity
   * setters first, then the BaseActivity setters. Values come back from get() without null checks,
   * so a provider that returns null leaves a null field behind.
   */
  @Override
  public void injectMembers(PeopleSearchDetailsActivity instance) {
    // The rxApiService and client-string preference go through
    // PerformanceActivity_MembersInjector, and every later field goes through
    // BaseActivity_MembersInjector.
    PerformanceActivity_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
    PerformanceActivity_MembersInjector.injectMClientStringPref(instance, mClientStringAndMClientStringPrefProvider.get());
    // This is the first of two get() calls on the shared user-info provider. The second comes two
    // lines below for mCurrentUserInfoPref.
    BaseActivity_MembersInjector.injectMUserInfoPref(instance, mCurrentUserInfoPrefAndMUserInfoPrefProvider.get());
    BaseActivity_MembersInjector.injectMProfileStatePref(instance, mProfileStatePrefProvider.get());
    BaseActivity_MembersInjector.injectMCurrentUserInfoPref(instance, mCurrentUserInfoPrefAndMUserInfoPrefProvider.get());
    BaseActivity_MembersInjector.injectMPicasso(instance, mPicassoProvider.get());
    BaseActivity_MembersInjector.injectMRxAuthService(instance, mRxAuthServiceProvider.get());
    BaseActivity_MembersInjector.injectMApiEndpointPref(instance, mApiEndpointPrefProvider.get());
    BaseActivity_MembersInjector.injectMRolePref(instance, mRolePrefProvider.get());
    BaseActivity_MembersInjector.injectMGdprSessionTokenPreference(instance, mGdprSessionTokenPreferenceProvider.get());
    BaseActivity_MembersInjector.injectMCatalogGroupsResponsePref(instance, mCatalogGroupsResponsePrefProvider.get());
    BaseActivity_MembersInjector.injectMCatalogPref(instance, mCatalogPrefProvider.get());
    BaseActivity_MembersInjector.injectMCatalogGroupPref(instance, mCatalogGroupPrefProvider.get());
    BaseActivity_MembersInjector.injectMPrimaryColorPref(instance, mPrimaryColorPrefProvider.get());
    BaseActivity_MembersInjector.injectMSecondaryColorPref(instance, mSecondaryColorPrefProvider.get());
    BaseActivity_MembersInjector.injectMRecentRecipientsPref(instance, mRecentRecipientsPrefProvider.get());
    BaseActivity_MembersInjector.injectMNominationStatePref(instance, mNominationStatePrefProvider.get());
    // This is the second use of the provider already read for the client-string preference above.
    // Here its result fills the client-string field.
    BaseActivity_MembersInjector.injectMClientString(instance, mClientStringAndMClientStringPrefProvider.get());
    BaseActivity_MembersInjector.injectMTeamList(instance, mTeamListProvider.get());
    BaseActivity_MembersInjector.injectMTeamDetails(instance, mTeamDetailsProvider.get());
    BaseActivity_MembersInjector.injectMTeamRecognitions(instance, mTeamRecognitionsProvider.get());
    // This is the last field set, and the instance receives nothing else from this injector.
    BaseActivity_MembersInjector.injectMCustomerInfoPref(instance, mCustomerInfoPrefProvider.get());
  }
}
