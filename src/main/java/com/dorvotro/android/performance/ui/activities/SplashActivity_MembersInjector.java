/*
 * Fills the dependency fields of a SplashActivity from a fixed set of javax.inject providers, as a
 * dagger MembersInjector. The constructor, or the static create factory, only stores twenty
 * providers. injectMembers calls get() on them and passes each result to the static setters of the
 * PerformanceActivity and BaseActivity injectors, and finally to injectMCurrentUser, which sets
 * the one field declared on SplashActivity itself. The UserInfo preference provider feeds three
 * fields and the client-strings provider feeds two; every other provider feeds one.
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
 * Twenty providers serve 23 injected fields, because fields of the same type and binding share a
 * provider.
 */
@SuppressWarnings("ALL")
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> mClientStringAndMClientStringPrefProvider;

  /**
   * One provider for three fields: mUserInfoPref, mCurrentUserInfoPref and this activity's
   * mCurrentUser, so get() runs three times per injection.
   */
  private final Provider<ObjectPreference<UserInfo>> mCurrentUserAndMCurrentUserInfoPrefAndMUserInfoPrefProvider;

  /**
   * Used only for the inherited mProfileStatePref; SplashActivity declares no profile field of its
   * own here.
   */
  private final Provider<ObjectPreference<ProfileState>> mProfileStatePrefProvider;

  private final Provider<Picasso> mPicassoProvider;

  private final Provider<RxAuthService> mRxAuthServiceProvider;

  /**
   * Used once, for the inherited mApiEndpointPref only.
   */
  private final Provider<EnumPreference<ApiEndpoint>> mApiEndpointPrefProvider;

  private final Provider<ObjectPreference<Role>> mRolePrefProvider;

  private final Provider<GdprSessionTokenPreference> mGdprSessionTokenPreferenceProvider;

  private final Provider<ObjectPreference<CatalogGroupsResponse>> mCatalogGroupsResponsePrefProvider;

  private final Provider<ObjectPreference<Catalog>> mCatalogPrefProvider;

  private final Provider<ObjectPreference<CatalogGroup>> mCatalogGroupPrefProvider;

  /**
   * The two colour providers have the same type, so only their parameter position tells them
   * apart; passing them in swapped order still compiles.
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
   * Only stores the providers. None is called and none is checked for null, so a missing provider
   * shows up as a NullPointerException during injectMembers, not here.
   */
  public SplashActivity_MembersInjector(Provider<RxApiService> rxApiServiceProvider, Provider<ObjectPreference<ClientStrings>> mClientStringAndMClientStringPrefProvider, Provider<ObjectPreference<UserInfo>> mCurrentUserAndMCurrentUserInfoPrefAndMUserInfoPrefProvider, Provider<ObjectPreference<ProfileState>> mProfileStatePrefProvider, Provider<Picasso> mPicassoProvider, Provider<RxAuthService> mRxAuthServiceProvider, Provider<EnumPreference<ApiEndpoint>> mApiEndpointPrefProvider, Provider<ObjectPreference<Role>> mRolePrefProvider, Provider<GdprSessionTokenPreference> mGdprSessionTokenPreferenceProvider, Provider<ObjectPreference<CatalogGroupsResponse>> mCatalogGroupsResponsePrefProvider, Provider<ObjectPreference<Catalog>> mCatalogPrefProvider, Provider<ObjectPreference<CatalogGroup>> mCatalogGroupPrefProvider, Provider<ColorPreference> mPrimaryColorPrefProvider, Provider<ColorPreference> mSecondaryColorPrefProvider, Provider<ObjectPreference<Set<UserChecked>>> mRecentRecipientsPrefProvider, Provider<ObjectPreference<State>> mNominationStatePrefProvider, Provider<ObjectPreference<Team>> mTeamListProvider, Provider<ObjectPreference<ArrayList<UserInfo>>> mTeamDetailsProvider, Provider<ObjectPreference<ArrayList<Team.TeamRecognition>>> mTeamRecognitionsProvider, Provider<ObjectPreference<CustomerProperties>> mCustomerInfoPrefProvider) {
    this.rxApiServiceProvider = rxApiServiceProvider;
    this.mClientStringAndMClientStringPrefProvider = mClientStringAndMClientStringPrefProvider;
    this.mCurrentUserAndMCurrentUserInfoPrefAndMUserInfoPrefProvider = mCurrentUserAndMCurrentUserInfoPrefAndMUserInfoPrefProvider;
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
   * Static factory taking the providers in the constructor's order and returning the injector as a
   * MembersInjector of SplashActivity.
   */
  public static MembersInjector<SplashActivity> create(Provider<RxApiService> rxApiServiceProvider, Provider<ObjectPreference<ClientStrings>> mClientStringAndMClientStringPrefProvider, Provider<ObjectPreference<UserInfo>> mCurrentUserAndMCurrentUserInfoPrefAndMUserInfoPrefProvider, Provider<ObjectPreference<ProfileState>> mProfileStatePrefProvider, Provider<Picasso> mPicassoProvider, Provider<RxAuthService> mRxAuthServiceProvider, Provider<EnumPreference<ApiEndpoint>> mApiEndpointPrefProvider, Provider<ObjectPreference<Role>> mRolePrefProvider, Provider<GdprSessionTokenPreference> mGdprSessionTokenPreferenceProvider, Provider<ObjectPreference<CatalogGroupsResponse>> mCatalogGroupsResponsePrefProvider, Provider<ObjectPreference<Catalog>> mCatalogPrefProvider, Provider<ObjectPreference<CatalogGroup>> mCatalogGroupPrefProvider, Provider<ColorPreference> mPrimaryColorPrefProvider, Provider<ColorPreference> mSecondaryColorPrefProvider, Provider<ObjectPreference<Set<UserChecked>>> mRecentRecipientsPrefProvider, Provider<ObjectPreference<State>> mNominationStatePrefProvider, Provider<ObjectPreference<Team>> mTeamListProvider, Provider<ObjectPreference<ArrayList<UserInfo>>> mTeamDetailsProvider, Provider<ObjectPreference<ArrayList<Team.TeamRecognition>>> mTeamRecognitionsProvider, Provider<ObjectPreference<CustomerProperties>> mCustomerInfoPrefProvider) {
    return new SplashActivity_MembersInjector(rxApiServiceProvider, mClientStringAndMClientStringPrefProvider, mCurrentUserAndMCurrentUserInfoPrefAndMUserInfoPrefProvider, mProfileStatePrefProvider, mPicassoProvider, mRxAuthServiceProvider, mApiEndpointPrefProvider, mRolePrefProvider, mGdprSessionTokenPreferenceProvider, mCatalogGroupsResponsePrefProvider, mCatalogPrefProvider, mCatalogGroupPrefProvider, mPrimaryColorPrefProvider, mSecondaryColorPrefProvider, mRecentRecipientsPrefProvider, mNominationStatePrefProvider, mTeamListProvider, mTeamDetailsProvider, mTeamRecognitionsProvider, mCustomerInfoPrefProvider);
  }

  /**
   * Fields are set one by one: PerformanceActivity's first, then BaseActivity's, then mCurrentUser
   * last. A get() that throws leaves the earlier fields set and the later ones unset.
   */
  @Override
  public void injectMembers(SplashActivity instance) {
    // Static setters of the PerformanceActivity injector handle the two fields that class
    // declares.
    PerformanceActivity_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
    PerformanceActivity_MembersInjector.injectMClientStringPref(instance, mClientStringAndMClientStringPrefProvider.get());
    // First of the three get() calls on the shared UserInfo preference provider.
    BaseActivity_MembersInjector.injectMUserInfoPref(instance, mCurrentUserAndMCurrentUserInfoPrefAndMUserInfoPrefProvider.get());
    BaseActivity_MembersInjector.injectMProfileStatePref(instance, mProfileStatePrefProvider.get());
    // Second get() on the same provider as mUserInfoPref.
    BaseActivity_MembersInjector.injectMCurrentUserInfoPref(instance, mCurrentUserAndMCurrentUserInfoPrefAndMUserInfoPrefProvider.get());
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
    // Second use of the client-strings provider, after mClientStringPref.
    BaseActivity_MembersInjector.injectMClientString(instance, mClientStringAndMClientStringPrefProvider.get());
    BaseActivity_MembersInjector.injectMTeamList(instance, mTeamListProvider.get());
    BaseActivity_MembersInjector.injectMTeamDetails(instance, mTeamDetailsProvider.get());
    BaseActivity_MembersInjector.injectMTeamRecognitions(instance, mTeamRecognitionsProvider.get());
    BaseActivity_MembersInjector.injectMCustomerInfoPref(instance, mCustomerInfoPrefProvider.get());
    // Third get() on the UserInfo preference provider, this time for SplashActivity's own field.
    injectMCurrentUser(instance, mCurrentUserAndMCurrentUserInfoPrefAndMUserInfoPrefProvider.get());
  }

  /**
   * Writes instance.mCurrentUser directly with no null check, so that field must be visible within
   * this package. It changes only that one field and can be called apart from injectMembers.
   */
  public static void injectMCurrentUser(SplashActivity instance,
      ObjectPreference<UserInfo> mCurrentUser) {
    instance.mCurrentUser = mCurrentUser;
  }
}
