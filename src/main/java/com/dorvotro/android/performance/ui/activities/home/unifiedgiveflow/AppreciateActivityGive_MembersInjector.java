/*
 * Fills the injectable fields of an AppreciateActivityGive from twenty providers, covering fields
 * declared further up its class chain and two of its own. The providers are only stored at
 * construction and are read when injectMembers runs, so each injection pulls whatever they supply
 * at that moment. Injection runs in a fixed order: PerformanceActivity fields first, then
 * BaseActivity fields, then the activity's own two fields, reusing the static helpers of the
 * parent injectors. Four providers each feed two fields, and those pairs are filled by separate
 * get calls on the same provider.
 */
package com.dorvotro.android.performance.ui.activities.home.unifiedgiveflow;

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

public final class AppreciateActivityGive_MembersInjector implements MembersInjector<AppreciateActivityGive> {
  private final Provider<RxApiService> rxApiServiceProvider;

  /**
   * Feeds two fields: mClientStringPref through the PerformanceActivity helper and mClientString
   * through the BaseActivity helper. The injector calls get once for each field.
   */
  private final Provider<ObjectPreference<ClientStrings>> mClientStringAndMClientStringPrefProvider;

  /**
   * Feeds both mUserInfoPref and mCurrentUserInfoPref with separate get calls, so whether the two
   * fields share one object depends on how this provider is bound.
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
   * Has the same type as mSecondaryColorPrefProvider, so only argument position tells the two
   * apart. Swapping them in a call to the constructor or create still compiles but swaps the
   * primary and secondary colour preferences on the activity.
   */
  private final Provider<ColorPreference> mPrimaryColorPrefProvider;

  /**
   * Injected into mSecondaryColorPref; see the note on the primary colour provider about argument
   * order.
   */
  private final Provider<ColorPreference> mSecondaryColorPrefProvider;

  private final Provider<ObjectPreference<Set<UserChecked>>> mRecentRecipientsPrefProvider;

  /**
   * Feeds the BaseActivity field mNominationStatePref and this activity's own nominationStatePref.
   */
  private final Provider<ObjectPreference<State>> mNominationStatePrefAndNominationStatePrefProvider;

  private final Provider<ObjectPreference<Team>> mTeamListProvider;

  /**
   * Feeds the BaseActivity field mTeamDetails and this activity's own mTeamUserInfos.
   */
  private final Provider<ObjectPreference<ArrayList<UserInfo>>> mTeamDetailsAndMTeamUserInfosProvider;

  private final Provider<ObjectPreference<ArrayList<Team.TeamRecognition>>> mTeamRecognitionsProvider;

  private final Provider<ObjectPreference<CustomerProperties>> mCustomerInfoPrefProvider;

  /**
   * Only stores the providers and resolves nothing. A provider whose dependencies aren't ready yet
   * causes no trouble until injectMembers calls its get.
   */
  public AppreciateActivityGive_MembersInjector(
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
      Provider<ObjectPreference<State>> mNominationStatePrefAndNominationStatePrefProvider,
      Provider<ObjectPreference<Team>> mTeamListProvider,
      Provider<ObjectPreference<ArrayList<UserInfo>>> mTeamDetailsAndMTeamUserInfosProvider,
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
    this.mNominationStatePrefAndNominationStatePrefProvider = mNominationStatePrefAndNominationStatePrefProvider;
    this.mTeamListProvider = mTeamListProvider;
    this.mTeamDetailsAndMTeamUserInfosProvider = mTeamDetailsAndMTeamUserInfosProvider;
    this.mTeamRecognitionsProvider = mTeamRecognitionsProvider;
    this.mCustomerInfoPrefProvider = mCustomerInfoPrefProvider;
  }

  /**
   * Static entry point equivalent to the constructor. Its parameter order must match the
   * constructor's, because it passes every argument through unchanged and in the same position.
   */
  public static MembersInjector<AppreciateActivityGive> create(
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
      Provider<ObjectPreference<State>> mNominationStatePrefAndNominationStatePrefProvider,
      Provider<ObjectPreference<Team>> mTeamListProvider,
      Provider<ObjectPreference<ArrayList<UserInfo>>> mTeamDetailsAndMTeamUserInfosProvider,
      Provider<ObjectPreference<ArrayList<Team.TeamRecognition>>> mTeamRecognitionsProvider,
      Provider<ObjectPreference<CustomerProperties>> mCustomerInfoPrefProvider) {
    return new AppreciateActivityGive_MembersInjector(rxApiServiceProvider, mClientStringAndMClientStringPrefProvider, mCurrentUserInfoPrefAndMUserInfoPrefProvider, mProfileStatePrefProvider, mPicassoProvider, mRxAuthServiceProvider, mApiEndpointPrefProvider, mRolePrefProvider, mGdprSessionTokenPreferenceProvider, mCatalogGroupsResponsePrefProvider, mCatalogPrefProvider, mCatalogGroupPrefProvider, mPrimaryColorPrefProvider, mSecondaryColorPrefProvider, mRecentRecipientsPrefProvider, mNominationStatePrefAndNominationStatePrefProvider, mTeamListProvider, mTeamDetailsAndMTeamUserInfosProvider, mTeamRecognitionsProvider, mCustomerInfoPrefProvider);
  }

  /**
   * Calls get on each provider just before the assignment that uses it. If a provider throws,
   * injection stops partway and every later field keeps its previous value.
   */
  @Override
  public void injectMembers(AppreciateActivityGive instance) {
    // Fields of PerformanceActivity go first, then those of BaseActivity, then this activity's
    // own. The parent helpers are called as static methods, so no parent injector instance is
    // needed here.
    PerformanceActivity_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
    PerformanceActivity_MembersInjector.injectMClientStringPref(instance, mClientStringAndMClientStringPrefProvider.get());
    BaseActivity_MembersInjector.injectMUserInfoPref(instance, mCurrentUserInfoPrefAndMUserInfoPrefProvider.get());
    BaseActivity_MembersInjector.injectMProfileStatePref(instance, mProfileStatePrefProvider.get());
    // Second get on the same provider as the mUserInfoPref step above.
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
    BaseActivity_MembersInjector.injectMNominationStatePref(instance, mNominationStatePrefAndNominationStatePrefProvider.get());
    // Second read of the client-strings provider, this time for the BaseActivity field rather than
    // the PerformanceActivity one set at the start.
    BaseActivity_MembersInjector.injectMClientString(instance, mClientStringAndMClientStringPrefProvider.get());
    BaseActivity_MembersInjector.injectMTeamList(instance, mTeamListProvider.get());
    BaseActivity_MembersInjector.injectMTeamDetails(instance, mTeamDetailsAndMTeamUserInfosProvider.get());
    BaseActivity_MembersInjector.injectMTeamRecognitions(instance, mTeamRecognitionsProvider.get());
    BaseActivity_MembersInjector.injectMCustomerInfoPref(instance, mCustomerInfoPrefProvider.get());
    // The activity's own fields come last and reuse the team-details and nomination-state
    // providers already read for the BaseActivity fields above.
    injectMTeamUserInfos(instance, mTeamDetailsAndMTeamUserInfosProvider.get());
    injectNominationStatePref(instance, mNominationStatePrefAndNominationStatePrefProvider.get());
  }

  /**
   * Public and static so any injector can set this field on an existing instance. It assigns the
   * field directly, so the field must stay visible from this package.
   */
  public static void injectMTeamUserInfos(AppreciateActivityGive instance,
      ObjectPreference<ArrayList<UserInfo>> mTeamUserInfos) {
    instance.mTeamUserInfos = mTeamUserInfos;
  }

  /**
   * Same direct assignment as injectMTeamUserInfos, for the activity's own nomination-state field.
   */
  public static void injectNominationStatePref(AppreciateActivityGive instance,
      ObjectPreference<State> nominationStatePref) {
    instance.nominationStatePref = nominationStatePref;
  }
}
