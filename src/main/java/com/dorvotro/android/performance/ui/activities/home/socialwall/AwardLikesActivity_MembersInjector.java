/*
 * Fills the dependencies of an AwardLikesActivity instance as a Dagger MembersInjector. The
 * constructor, or the static create factory, only stores twenty providers, and nothing is fetched
 * until injectMembers runs. That method calls get() on each provider and passes each result to a
 * static helper of PerformanceActivity_MembersInjector or BaseActivity_MembersInjector, so the
 * activity receives the members those two injectors define. Two of the providers feed two targets
 * each, which gives twenty-two calls per injection.
 */
package com.dorvotro.android.performance.ui.activities.home.socialwall;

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
 * The only state is the final provider references, so one injector can serve many activity
 * instances. Each injectMembers call asks the providers again, and whether that yields new objects
 * or shared ones depends on how each provider is bound.
 */
public final class AwardLikesActivity_MembersInjector implements MembersInjector<AwardLikesActivity> {
  private final Provider<RxApiService> rxApiServiceProvider;

  /**
   * Feeds two targets, PerformanceActivity_MembersInjector.injectMClientStringPref and
   * BaseActivity_MembersInjector.injectMClientString, with a separate get() call for each.
   */
  private final Provider<ObjectPreference<ClientStrings>> mClientStringAndMClientStringPrefProvider;

  /**
   * Also shared: it supplies both injectMUserInfoPref and injectMCurrentUserInfoPref, each through
   * its own get() call.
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
   * The primary and secondary colour providers have the same type, ColorPreference, so the
   * compiler cannot tell if they are swapped in the constructor or in create; only argument
   * position keeps them apart.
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
   * Only copies the references: no provider is called here, so building the injector creates no
   * dependency. No argument is checked for null. A null provider fails with a NullPointerException
   * only when injectMembers reaches its get() call, after the steps before it have already run.
   */
  public AwardLikesActivity_MembersInjector(Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringAndMClientStringPrefProvider,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefAndMUserInfoPrefProvider,
      Provider<ObjectPreference<ProfileState>> mProfileStatePrefProvider,
      Provider<Picasso> mPicassoProvider, Provider<RxAuthService> mRxAuthServiceProvider,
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
    this.mCurrentUserInfoPrefAndMUserInfoPrefProvider = mCurrentUserInfoPrefAndMUserInfoPrefProvider;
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
   * Static factory that forwards its twenty arguments, in the same order, to the constructor.
   * Callers must keep that order. Several parameters share a type, such as the two ColorPreference
   * providers, so mixing up same-typed arguments still compiles and quietly crosses the values.
   */
  public static MembersInjector<AwardLikesActivity> create(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringAndMClientStringPrefProvider,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefAndMUserInfoPrefProvider,
      Provider<ObjectPreference<ProfileState>> mProfileStatePrefProvider,
      Provider<Picasso> mPicassoProvider, Provider<RxAuthService> mRxAuthServiceProvider,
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
    return new AwardLikesActivity_MembersInjector(rxApiServiceProvider, mClientStringAndMClientStringPrefProvider, mCurrentUserInfoPrefAndMUserInfoPrefProvider, mProfileStatePrefProvider, mPicassoProvider, mRxAuthServiceProvider, mApiEndpointPrefProvider, mRolePrefProvider, mGdprSessionTokenPreferenceProvider, mCatalogGroupsResponsePrefProvider, mCatalogPrefProvider, mCatalogGroupPrefProvider, mPrimaryColorPrefProvider, mSecondaryColorPrefProvider, mRecentRecipientsPrefProvider, mNominationStatePrefProvider, mTeamListProvider, mTeamDetailsProvider, mTeamRecognitionsProvider, mCustomerInfoPrefProvider);
  }

  /**
   * Runs twenty-two steps in a fixed sequence: two through PerformanceActivity_MembersInjector,
   * then twenty through BaseActivity_MembersInjector. Each step calls get() just before handing
   * the value on. An exception from one provider therefore stops the method and leaves the later
   * targets untouched, while the earlier ones keep what they were given. The instance itself is
   * not checked for null here.
   */
  @Override
  public void injectMembers(AwardLikesActivity instance) {
    PerformanceActivity_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
    // First of two reads of the ClientStrings provider; the second one, near the end, targets
    // injectMClientString.
    PerformanceActivity_MembersInjector.injectMClientStringPref(instance, mClientStringAndMClientStringPrefProvider.get());
    // Reads the UserInfo provider. It is read again two steps later for
    // injectMCurrentUserInfoPref, so with a binding that returns a new object per get() the two
    // targets would receive different objects.
    BaseActivity_MembersInjector.injectMUserInfoPref(instance, mCurrentUserInfoPrefAndMUserInfoPrefProvider.get());
    BaseActivity_MembersInjector.injectMProfileStatePref(instance, mProfileStatePrefProvider.get());
    // Second, separate read of the UserInfo provider, independent of the one for
    // injectMUserInfoPref.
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
    // Second read of the ClientStrings provider, this time for injectMClientString rather than the
    // pref target set at the top.
    BaseActivity_MembersInjector.injectMClientString(instance, mClientStringAndMClientStringPrefProvider.get());
    BaseActivity_MembersInjector.injectMTeamList(instance, mTeamListProvider.get());
    BaseActivity_MembersInjector.injectMTeamDetails(instance, mTeamDetailsProvider.get());
    BaseActivity_MembersInjector.injectMTeamRecognitions(instance, mTeamRecognitionsProvider.get());
    // Last step. Once it returns without an exception, every one of the twenty providers has been
    // read at least once for this instance.
    BaseActivity_MembersInjector.injectMCustomerInfoPref(instance, mCustomerInfoPrefProvider.get());
  }
}
