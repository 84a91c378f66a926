/*
 * Sets the dependency fields of a MainActivity from twenty javax.inject providers that one
 * injector keeps for its whole life. The providers arrive through create or the constructor and
 * are stored unread, so every injectMembers call asks each of them again with get(). injectMembers
 * first passes values to the static setters of PerformanceActivity_MembersInjector and
 * BaseActivity_MembersInjector. It then fills the two fields MainActivity declares itself through
 * the setters at the bottom. The twenty providers feed twenty-four assignments, because four of
 * them are read twice.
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

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> clientStringPrefProvider;

  private final Provider<ObjectPreference<UserInfo>> userInfoPrefProvider;

  private final Provider<ObjectPreference<ProfileState>> mProfileStatePrefProvider;

  private final Provider<Picasso> mPicassoProvider;

  private final Provider<RxAuthService> mRxAuthServiceProvider;

  private final Provider<EnumPreference<ApiEndpoint>> mApiEndpointPrefProvider;

  private final Provider<ObjectPreference<Role>> mRolePrefProvider;

  private final Provider<GdprSessionTokenPreference> mGdprSessionTokenPreferenceProvider;

  /**
   * Read twice per injectMembers call: once for BaseActivity_MembersInjector's
   * mCatalogGroupsResponsePref and once for MainActivity's own mCatalogGroupPrefResponse, which
   * takes this same ObjectPreference<CatalogGroupsResponse> type.
   */
  private final Provider<ObjectPreference<CatalogGroupsResponse>>
      catalogGroupsResponsePrefProvider;

  private final Provider<ObjectPreference<Catalog>> mCatalogPrefProvider;

  /**
   * Supplies a preference of a single CatalogGroup, a different type from the
   * CatalogGroupsResponse preference above, so exchanging the two gives a compile error.
   */
  private final Provider<ObjectPreference<CatalogGroup>> mCatalogGroupPrefProvider;

  /**
   * The primary and secondary color providers share the type ColorPreference, so swapping them in
   * the constructor or create still compiles; only their position in the argument list keeps them
   * apart.
   */
  private final Provider<ColorPreference> mPrimaryColorPrefProvider;

  private final Provider<ColorPreference> mSecondaryColorPrefProvider;

  private final Provider<ObjectPreference<Set<UserChecked>>> mRecentRecipientsPrefProvider;

  private final Provider<ObjectPreference<State>> mNominationStatePrefProvider;

  /**
   * Holds a preference of one Team object, not a collection; the ArrayList-typed team data comes
   * from the next two providers.
   */
  private final Provider<ObjectPreference<Team>> mTeamListProvider;

  private final Provider<ObjectPreference<ArrayList<UserInfo>>> mTeamDetailsProvider;

  private final Provider<ObjectPreference<ArrayList<Team.TeamRecognition>>>
      mTeamRecognitionsProvider;

  private final Provider<ObjectPreference<CustomerProperties>> mCustomerInfoPrefProvider;

  /**
   * Only stores the providers and fetches nothing. A provider that is null or fails is noticed
   * only when injectMembers calls get() on it, and by then the fields set before it are already
   * filled.
   */
  public MainActivity_MembersInjector(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ClientStrings>> clientStringPrefProvider,
      Provider<ObjectPreference<UserInfo>> userInfoPrefProvider,
      Provider<ObjectPreference<ProfileState>> mProfileStatePrefProvider,
      Provider<Picasso> mPicassoProvider,
      Provider<RxAuthService> mRxAuthServiceProvider,
      Provider<EnumPreference<ApiEndpoint>> mApiEndpointPrefProvider,
      Provider<ObjectPreference<Role>> mRolePrefProvider,
      Provider<GdprSessionTokenPreference> mGdprSessionTokenPreferenceProvider,
      Provider<ObjectPreference<CatalogGroupsResponse>> catalogGroupsResponsePrefProvider,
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
    // Each field must receive the parameter of the same name, since injectMembers picks providers
    // by field and a crossed pair of same-typed providers would go unnoticed.
    this.rxApiServiceProvider = rxApiServiceProvider;
    this.clientStringPrefProvider = clientStringPrefProvider;
    this.userInfoPrefProvider = userInfoPrefProvider;
    this.mProfileStatePrefProvider = mProfileStatePrefProvider;
    this.mPicassoProvider = mPicassoProvider;
    this.mRxAuthServiceProvider = mRxAuthServiceProvider;
    this.mApiEndpointPrefProvider = mApiEndpointPrefProvider;
    this.mRolePrefProvider = mRolePrefProvider;
    this.mGdprSessionTokenPreferenceProvider = mGdprSessionTokenPreferenceProvider;
    this.catalogGroupsResponsePrefProvider = catalogGroupsResponsePrefProvider;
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
   * Static factory with the same twenty parameters in the same order as the constructor, to which
   * it passes them unchanged; it adds no checks and no caching, so each call yields a new
   * injector.
   */
  public static MembersInjector<MainActivity> create(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ClientStrings>> clientStringPrefProvider,
      Provider<ObjectPreference<UserInfo>> userInfoPrefProvider,
      Provider<ObjectPreference<ProfileState>> mProfileStatePrefProvider,
      Provider<Picasso> mPicassoProvider,
      Provider<RxAuthService> mRxAuthServiceProvider,
      Provider<EnumPreference<ApiEndpoint>> mApiEndpointPrefProvider,
      Provider<ObjectPreference<Role>> mRolePrefProvider,
      Provider<GdprSessionTokenPreference> mGdprSessionTokenPreferenceProvider,
      Provider<ObjectPreference<CatalogGroupsResponse>> catalogGroupsResponsePrefProvider,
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
    return new MainActivity_MembersInjector(
        rxApiServiceProvider,
        clientStringPrefProvider,
        userInfoPrefProvider,
        mProfileStatePrefProvider,
        mPicassoProvider,
        mRxAuthServiceProvider,
        mApiEndpointPrefProvider,
        mRolePrefProvider,
        mGdprSessionTokenPreferenceProvider,
        catalogGroupsResponsePrefProvider,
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
   * Runs the assignments strictly top to bottom, calling get() at the moment each field is set.
   * Fields reached through the PerformanceActivity and BaseActivity setters come before
   * MainActivity's own two. If one get() throws, the fields above it stay set and those below it
   * keep their earlier values.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    // rxApiServiceProvider is read here and again in the last line, so the PerformanceActivity
    // field and MainActivity's mRxApiService share one service object only if the provider returns
    // the same instance both times.
    PerformanceActivity_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
    PerformanceActivity_MembersInjector.injectMClientStringPref(
        instance, clientStringPrefProvider.get());
    // userInfoPrefProvider is read for mUserInfoPref here and for mCurrentUserInfoPref two steps
    // later; the same sharing rule applies to those two fields.
    BaseActivity_MembersInjector.injectMUserInfoPref(instance, userInfoPrefProvider.get());
    BaseActivity_MembersInjector.injectMProfileStatePref(
        instance, mProfileStatePrefProvider.get());
    BaseActivity_MembersInjector.injectMCurrentUserInfoPref(
        instance, userInfoPrefProvider.get());
    BaseActivity_MembersInjector.injectMPicasso(instance, mPicassoProvider.get());
    BaseActivity_MembersInjector.injectMRxAuthService(instance, mRxAuthServiceProvider.get());
    BaseActivity_MembersInjector.injectMApiEndpointPref(
        instance, mApiEndpointPrefProvider.get());
    BaseActivity_MembersInjector.injectMRolePref(instance, mRolePrefProvider.get());
    BaseActivity_MembersInjector.injectMGdprSessionTokenPreference(
        instance, mGdprSessionTokenPreferenceProvider.get());
    BaseActivity_MembersInjector.injectMCatalogGroupsResponsePref(
        instance, catalogGroupsResponsePrefProvider.get());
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
    // Second read of clientStringPrefProvider, after the one for mClientStringPref through
    // PerformanceActivity_MembersInjector at the top.
    BaseActivity_MembersInjector.injectMClientString(
        instance, clientStringPrefProvider.get());
    BaseActivity_MembersInjector.injectMTeamList(instance, mTeamListProvider.get());
    BaseActivity_MembersInjector.injectMTeamDetails(instance, mTeamDetailsProvider.get());
    BaseActivity_MembersInjector.injectMTeamRecognitions(
        instance, mTeamRecognitionsProvider.get());
    BaseActivity_MembersInjector.injectMCustomerInfoPref(
        instance, mCustomerInfoPrefProvider.get());
    // MainActivity's own fields are set last, after every PerformanceActivity and BaseActivity
    // setter has run; this is the second read of catalogGroupsResponsePrefProvider in the same
    // call.
    injectMCatalogGroupPrefResponse(instance, catalogGroupsResponsePrefProvider.get());
    // The last of the four repeated reads; with it, twenty-four assignments have used the twenty
    // providers.
    injectMRxApiService(instance, rxApiServiceProvider.get());
  }

  /**
   * Writes the field directly, with no check, so null is stored as given. Being static, it can set
   * this one field on any MainActivity without building an injector, which needs the field to be
   * reachable from this package.
   */
  public static void injectMCatalogGroupPrefResponse(
      MainActivity instance,
      ObjectPreference<CatalogGroupsResponse> mCatalogGroupPrefResponse) {
    instance.mCatalogGroupPrefResponse = mCatalogGroupPrefResponse;
  }

  /**
   * Same direct write for mRxApiService, kept apart from the field of the same service type that
   * injectMembers sets through PerformanceActivity_MembersInjector.
   */
  public static void injectMRxApiService(MainActivity instance, RxApiService mRxApiService) {
    instance.mRxApiService = mRxApiService;
  }
}
