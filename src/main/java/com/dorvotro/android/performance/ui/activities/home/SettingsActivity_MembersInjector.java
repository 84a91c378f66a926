/*
 * Sets the dependency fields of a SettingsActivity from twenty javax.inject providers kept by the
 * injector. create and the constructor only store the providers, and each injectMembers call reads
 * them with get(). The values go first to the static setters of
 * PerformanceActivity_MembersInjector and BaseActivity_MembersInjector, then to the two setters
 * for fields SettingsActivity declares itself. currentUserInfoPrefProvider is read three times per
 * call and two other providers twice, which gives twenty-four assignments.
 */
package com.dorvotro.android.performance.ui.activities.home;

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

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  /**
   * Read twice per injectMembers call: for the field set through
   * PerformanceActivity_MembersInjector and for SettingsActivity's own mRxApiService.
   */
  private final Provider<RxApiService> rxApiServiceProvider;

  /**
   * Feeds mClientStringPref through PerformanceActivity_MembersInjector and mClientString through
   * BaseActivity_MembersInjector.
   */
  private final Provider<ObjectPreference<ClientStrings>> clientStringPrefProvider;

  /**
   * The most reused provider here. It fills BaseActivity_MembersInjector's mUserInfoPref and
   * mCurrentUserInfoPref and SettingsActivity's own mCurrentUser, so the three fields hold one
   * object only when get() returns the same instance each time.
   */
  private final Provider<ObjectPreference<UserInfo>> currentUserInfoPrefProvider;

  private final Provider<ObjectPreference<ProfileState>> mProfileStatePrefProvider;

  private final Provider<Picasso> mPicassoProvider;

  private final Provider<RxAuthService> mRxAuthServiceProvider;

  private final Provider<EnumPreference<ApiEndpoint>> mApiEndpointPrefProvider;

  private final Provider<ObjectPreference<Role>> mRolePrefProvider;

  private final Provider<GdprSessionTokenPreference> mGdprSessionTokenPreferenceProvider;

  /**
   * Read once, for BaseActivity_MembersInjector's mCatalogGroupsResponsePref; injectMembers sets
   * no SettingsActivity field of its own from it.
   */
  private final Provider<ObjectPreference<CatalogGroupsResponse>>
      mCatalogGroupsResponsePrefProvider;

  private final Provider<ObjectPreference<Catalog>> mCatalogPrefProvider;

  private final Provider<ObjectPreference<CatalogGroup>> mCatalogGroupPrefProvider;

  /**
   * Shares the type ColorPreference with the next provider, so the two can be swapped in the
   * constructor or create without a compile error; argument position alone keeps primary and
   * secondary apart.
   */
  private final Provider<ColorPreference> mPrimaryColorPrefProvider;

  private final Provider<ColorPreference> mSecondaryColorPrefProvider;

  private final Provider<ObjectPreference<Set<UserChecked>>> mRecentRecipientsPrefProvider;

  private final Provider<ObjectPreference<State>> mNominationStatePrefProvider;

  /**
   * Holds a preference of a single Team, not a collection; the list-typed team data comes from the
   * two providers after it.
   */
  private final Provider<ObjectPreference<Team>> mTeamListProvider;

  private final Provider<ObjectPreference<ArrayList<UserInfo>>> mTeamDetailsProvider;

  private final Provider<ObjectPreference<ArrayList<Team.TeamRecognition>>>
      mTeamRecognitionsProvider;

  private final Provider<ObjectPreference<CustomerProperties>> mCustomerInfoPrefProvider;

  /**
   * Stores the twenty providers without calling them, so the dependencies are resolved later, once
   * per injectMembers call. A null argument is accepted here and fails only when injectMembers
   * reaches that provider's get().
   */
  public SettingsActivity_MembersInjector(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ClientStrings>> clientStringPrefProvider,
      Provider<ObjectPreference<UserInfo>> currentUserInfoPrefProvider,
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
    // Each field gets the parameter of the same name. Several share a type, so a crossed
    // assignment here would compile and inject the wrong preference without any error.
    this.rxApiServiceProvider = rxApiServiceProvider;
    this.clientStringPrefProvider = clientStringPrefProvider;
    this.currentUserInfoPrefProvider = currentUserInfoPrefProvider;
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
   * Static factory taking the constructor's parameters in the same order and passing them on
   * unchanged; every call builds a new injector.
   */
  public static MembersInjector<SettingsActivity> create(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ClientStrings>> clientStringPrefProvider,
      Provider<ObjectPreference<UserInfo>> currentUserInfoPrefProvider,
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
    return new SettingsActivity_MembersInjector(
        rxApiServiceProvider,
        clientStringPrefProvider,
        currentUserInfoPrefProvider,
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
   * Assigns in a fixed sequence and fetches each value at the point of use: fields set through the
   * PerformanceActivity and BaseActivity setters come first, SettingsActivity's own two last. If a
   * get() throws, the fields already set stay set and the rest are left alone.
   */
  @Override
  public void injectMembers(SettingsActivity instance) {
    // First read of rxApiServiceProvider; the last line reads it again for mRxApiService.
    PerformanceActivity_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
    PerformanceActivity_MembersInjector.injectMClientStringPref(
        instance, clientStringPrefProvider.get());
    // currentUserInfoPrefProvider fills mUserInfoPref here, mCurrentUserInfoPref two steps later
    // and mCurrentUser near the end, with three separate get() calls in one pass.
    BaseActivity_MembersInjector.injectMUserInfoPref(
        instance, currentUserInfoPrefProvider.get());
    BaseActivity_MembersInjector.injectMProfileStatePref(
        instance, mProfileStatePrefProvider.get());
    BaseActivity_MembersInjector.injectMCurrentUserInfoPref(
        instance, currentUserInfoPrefProvider.get());
    BaseActivity_MembersInjector.injectMPicasso(instance, mPicassoProvider.get());
    BaseActivity_MembersInjector.injectMRxAuthService(instance, mRxAuthServiceProvider.get());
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
    // Second read of clientStringPrefProvider in this pass, after the PerformanceActivity setter
    // at the top.
    BaseActivity_MembersInjector.injectMClientString(
        instance, clientStringPrefProvider.get());
    BaseActivity_MembersInjector.injectMTeamList(instance, mTeamListProvider.get());
    BaseActivity_MembersInjector.injectMTeamDetails(instance, mTeamDetailsProvider.get());
    BaseActivity_MembersInjector.injectMTeamRecognitions(
        instance, mTeamRecognitionsProvider.get());
    BaseActivity_MembersInjector.injectMCustomerInfoPref(
        instance, mCustomerInfoPrefProvider.get());
    // Third read of currentUserInfoPrefProvider; SettingsActivity's mCurrentUser takes the same
    // ObjectPreference<UserInfo> type as the two user fields set through
    // BaseActivity_MembersInjector.
    injectMCurrentUser(instance, currentUserInfoPrefProvider.get());
    // Closes the four repeated reads: twenty providers, twenty-four assignments.
    injectMRxApiService(instance, rxApiServiceProvider.get());
  }

  /**
   * Writes the field directly with no null check. As a static method it can set mCurrentUser alone
   * on any SettingsActivity, which requires the field to be accessible from this package.
   */
  public static void injectMCurrentUser(
      SettingsActivity instance, ObjectPreference<UserInfo> mCurrentUser) {
    instance.mCurrentUser = mCurrentUser;
  }

  /**
   * Same direct write for SettingsActivity's own mRxApiService, separate from the field of the
   * same service type set through PerformanceActivity_MembersInjector.
   */
  public static void injectMRxApiService(SettingsActivity instance, RxApiService mRxApiService) {
    instance.mRxApiService = mRxApiService;
  }
}
