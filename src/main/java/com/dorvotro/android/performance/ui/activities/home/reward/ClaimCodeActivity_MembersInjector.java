/*
 * Fills the dependency fields of a ClaimCodeActivity from twenty-one providers. The constructor or
 * the static create factory stores them without resolving anything. Each injectMembers call asks
 * every provider for a value and first fills the same twenty-two fields set through the
 * PerformanceActivity_MembersInjector and BaseActivity_MembersInjector helpers. It then sets the
 * activity's own claimCodeRequest field through injectClaimCodeRequest. That last helper is public
 * and static, so the field can also be set without building the whole injector.
 */
package com.dorvotro.android.performance.ui.activities.home.reward;

import com.dorvotro.android.performance.model.Role;
import com.dorvotro.android.performance.network.ApiEndpoint;
import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.network.model.catalog.Catalog;
import com.dorvotro.android.performance.network.model.catalog.CatalogGroup;
import com.dorvotro.android.performance.network.model.catalog.CatalogGroupsResponse;
import com.dorvotro.android.performance.network.model.reward.ClaimCodeRequest;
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
 * The provider list matches the people-search details injector. It adds only
 * claimCodeRequestProvider, as the final parameter and field.
 */
public final class ClaimCodeActivity_MembersInjector implements MembersInjector<ClaimCodeActivity> {
  private final Provider<RxApiService> rxApiServiceProvider;

  /**
   * One provider serves two fields, the client-string preference and the client string, with get()
   * called separately for each during injection.
   */
  private final Provider<ObjectPreference<ClientStrings>> mClientStringAndMClientStringPrefProvider;

  /**
   * This provider backs both mUserInfoPref and mCurrentUserInfoPref. It is read twice, so the two
   * fields share an object only if the provider returns the same one.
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
   * The primary and secondary color providers have the same type, so the constructor cannot catch
   * them being passed in the wrong order.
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
   * This provider supplies the only field that belongs to ClaimCodeActivity itself. It is read
   * last, at the end of each injectMembers call.
   */
  private final Provider<ClaimCodeRequest> claimCodeRequestProvider;

  /**
   * Assigns the twenty-one providers in order and validates none of them, so a null argument
   * surfaces only when injectMembers calls get() on it.
   */
  public ClaimCodeActivity_MembersInjector(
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
      Provider<ObjectPreference<CustomerProperties>> mCustomerInfoPrefProvider,
      Provider<ClaimCodeRequest> claimCodeRequestProvider) {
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
    this.claimCodeRequestProvider = claimCodeRequestProvider;
  }

  /**
   * Static factory that forwards its arguments unchanged to the constructor, keeping the same
   * order with claimCodeRequestProvider last.
   */
  public static MembersInjector<ClaimCodeActivity> create(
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
      Provider<ObjectPreference<CustomerProperties>> mCustomerInfoPrefProvider,
      Provider<ClaimCodeRequest> claimCodeRequestProvider) {
    return new ClaimCodeActivity_MembersInjector(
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
        mCustomerInfoPrefProvider,
        claimCodeRequestProvider);
  }

  /**
   * Resolves every provider on each call, so injecting the same activity twice re-reads all
   * twenty-one providers and overwrites the fields set the first time.
   */
  @Override
  public void injectMembers(ClaimCodeActivity instance) {
    // The two PerformanceActivity setters run before the BaseActivity setters, and the order here
    // is the only sequencing this method imposes.
    PerformanceActivity_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
    PerformanceActivity_MembersInjector.injectMClientStringPref(instance, mClientStringAndMClientStringPrefProvider.get());
    BaseActivity_MembersInjector.injectMUserInfoPref(instance, mCurrentUserInfoPrefAndMUserInfoPrefProvider.get());
    BaseActivity_MembersInjector.injectMProfileStatePref(instance, mProfileStatePrefProvider.get());
    // This is the second get() on the shared user-info provider, used this time for
    // mCurrentUserInfoPref.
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
    // The client-string provider is read again here, and its second result goes to the
    // client-string field rather than the preference.
    BaseActivity_MembersInjector.injectMClientString(instance, mClientStringAndMClientStringPrefProvider.get());
    BaseActivity_MembersInjector.injectMTeamList(instance, mTeamListProvider.get());
    BaseActivity_MembersInjector.injectMTeamDetails(instance, mTeamDetailsProvider.get());
    BaseActivity_MembersInjector.injectMTeamRecognitions(instance, mTeamRecognitionsProvider.get());
    BaseActivity_MembersInjector.injectMCustomerInfoPref(instance, mCustomerInfoPrefProvider.get());
    // The activity's own request object is set only after all twenty-two inherited fields are
    // filled.
    injectClaimCodeRequest(instance, claimCodeRequestProvider.get());
  }

  /**
   * A public static setter, so a caller can set claimCodeRequest on an existing activity without
   * the other providers.
   */
  public static void injectClaimCodeRequest(
      ClaimCodeActivity instance, ClaimCodeRequest claimCodeRequest) {
    // Writes the field directly with no null check, so a null argument replaces any request
    // already set. This direct write requires that the field not be private.
    instance.claimCodeRequest = claimCodeRequest;
  }
}
