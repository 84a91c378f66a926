/*
 * Fills the dependency fields of an existing BaseActivity from twenty stored providers. These
 * cover API and auth services, the Picasso loader, endpoint, role, token and colour preferences,
 * and cached catalog, team, user and recipient data. injectMembers makes twenty-two field writes:
 * two providers each feed two fields, and they are resolved once per field. The rxApiService and
 * mClientStringPref writes go through PerformanceActivity_MembersInjector's static setters. Every
 * other write uses a static setter in this class that assigns the field directly. The constructor
 * and create() must receive the providers in the same order.
 */
package com.dorvotro.android.performance.ui.base.activities;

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

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<RxApiService> rxApiServiceProvider;
  /**
   * Feeds both mClientStringPref, through PerformanceActivity_MembersInjector, and mClientString.
   * The name lists both targets.
   */
  private final Provider<ObjectPreference<ClientStrings>> mClientStringAndMClientStringPrefProvider;
  /**
   * Feeds both mUserInfoPref and mCurrentUserInfoPref. injectMembers calls get() on it twice, once
   * for each field.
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
   * Has the same type as mSecondaryColorPrefProvider, so only argument position distinguishes the
   * two. Swapping them at a call site still compiles and silently exchanges the primary and
   * secondary colour preferences.
   */
  private final Provider<ColorPreference> mPrimaryColorPrefProvider;
  private final Provider<ColorPreference> mSecondaryColorPrefProvider;
  /**
   * The value is a preference over a Set, so its entries are unordered and duplicates are rejected
   * according to UserChecked's equals.
   */
  private final Provider<ObjectPreference<Set<UserChecked>>> mRecentRecipientsPrefProvider;
  private final Provider<ObjectPreference<State>> mNominationStatePrefProvider;
  private final Provider<ObjectPreference<Team>> mTeamListProvider;
  private final Provider<ObjectPreference<ArrayList<UserInfo>>> mTeamDetailsProvider;
  private final Provider<ObjectPreference<ArrayList<Team.TeamRecognition>>> mTeamRecognitionsProvider;
  private final Provider<ObjectPreference<CustomerProperties>> mCustomerInfoPrefProvider;

  /**
   * Only stores the twenty providers and calls no get(), so nothing is resolved before
   * injectMembers runs. Every parameter except the two ColorPreference ones has a distinct generic
   * type, so the compiler catches most ordering mistakes.
   */
  public BaseActivity_MembersInjector(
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
   * Static entry point that forwards all twenty providers to the constructor unchanged and in the
   * same order, without adding checks.
   */
  public static MembersInjector<BaseActivity> create(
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
    return new BaseActivity_MembersInjector(rxApiServiceProvider, mClientStringAndMClientStringPrefProvider, mCurrentUserInfoPrefAndMUserInfoPrefProvider, mProfileStatePrefProvider, mPicassoProvider, mRxAuthServiceProvider, mApiEndpointPrefProvider, mRolePrefProvider, mGdprSessionTokenPreferenceProvider, mCatalogGroupsResponsePrefProvider, mCatalogPrefProvider, mCatalogGroupPrefProvider, mPrimaryColorPrefProvider, mSecondaryColorPrefProvider, mRecentRecipientsPrefProvider, mNominationStatePrefProvider, mTeamListProvider, mTeamDetailsProvider, mTeamRecognitionsProvider, mCustomerInfoPrefProvider);
  }

  /**
   * Writes the fields one by one in a fixed order. Because each value is fetched just before its
   * write, a provider that is null or throws stops injection partway and leaves the earlier fields
   * set and the later ones null. Calling this again on the same activity fetches every value again
   * and overwrites all twenty-two fields.
   */
  @Override
  public void injectMembers(BaseActivity instance) {
    // These two writes reuse PerformanceActivity_MembersInjector's setters, so this class has no
    // copies of them. For this to compile, BaseActivity must be accepted as those setters'
    // instance type.
    PerformanceActivity_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
    PerformanceActivity_MembersInjector.injectMClientStringPref(instance, mClientStringAndMClientStringPrefProvider.get());
    // First of two reads from the shared user-info provider. The second comes two writes later for
    // mCurrentUserInfoPref.
    injectMUserInfoPref(instance, mCurrentUserInfoPrefAndMUserInfoPrefProvider.get());
    injectMProfileStatePref(instance, mProfileStatePrefProvider.get());
    // Separate get() on the same provider. If the provider is not scoped to return one object,
    // mCurrentUserInfoPref and mUserInfoPref can end up holding different ObjectPreference
    // instances.
    injectMCurrentUserInfoPref(instance, mCurrentUserInfoPrefAndMUserInfoPrefProvider.get());
    injectMPicasso(instance, mPicassoProvider.get());
    injectMRxAuthService(instance, mRxAuthServiceProvider.get());
    injectMApiEndpointPref(instance, mApiEndpointPrefProvider.get());
    injectMRolePref(instance, mRolePrefProvider.get());
    injectMGdprSessionTokenPreference(instance, mGdprSessionTokenPreferenceProvider.get());
    injectMCatalogGroupsResponsePref(instance, mCatalogGroupsResponsePrefProvider.get());
    injectMCatalogPref(instance, mCatalogPrefProvider.get());
    injectMCatalogGroupPref(instance, mCatalogGroupPrefProvider.get());
    // Primary and secondary colours come from two providers of the same type. Their order here
    // only decides which is set first, while correctness depends on the constructor arguments.
    injectMPrimaryColorPref(instance, mPrimaryColorPrefProvider.get());
    injectMSecondaryColorPref(instance, mSecondaryColorPrefProvider.get());
    injectMRecentRecipientsPref(instance, mRecentRecipientsPrefProvider.get());
    injectMNominationStatePref(instance, mNominationStatePrefProvider.get());
    // Second get() on the client-strings provider that was already read for mClientStringPref at
    // the start. The two fields hold the same object only if that provider returns one.
    injectMClientString(instance, mClientStringAndMClientStringPrefProvider.get());
    injectMTeamList(instance, mTeamListProvider.get());
    injectMTeamDetails(instance, mTeamDetailsProvider.get());
    injectMTeamRecognitions(instance, mTeamRecognitionsProvider.get());
    // Last write. It happens only if all twenty-one earlier gets and assignments have completed.
    injectMCustomerInfoPref(instance, mCustomerInfoPrefProvider.get());
  }

  /**
   * Like every setter below, it assigns a BaseActivity field directly, so those fields must not be
   * private. No null check is made, so passing null clears the field.
   */
  public static void injectMUserInfoPref(BaseActivity instance,
      ObjectPreference<UserInfo> mUserInfoPref) {
    instance.mUserInfoPref = mUserInfoPref;
  }

  public static void injectMProfileStatePref(BaseActivity instance,
      ObjectPreference<ProfileState> mProfileStatePref) {
    instance.mProfileStatePref = mProfileStatePref;
  }

  /**
   * Receives a value from the same provider as injectMUserInfoPref when called from injectMembers.
   * Called alone, it sets only this field and leaves mUserInfoPref as it was.
   */
  public static void injectMCurrentUserInfoPref(BaseActivity instance,
      ObjectPreference<UserInfo> mCurrentUserInfoPref) {
    instance.mCurrentUserInfoPref = mCurrentUserInfoPref;
  }

  public static void injectMPicasso(BaseActivity instance, Picasso mPicasso) {
    instance.mPicasso = mPicasso;
  }

  public static void injectMRxAuthService(BaseActivity instance, RxAuthService mRxAuthService) {
    instance.mRxAuthService = mRxAuthService;
  }

  public static void injectMApiEndpointPref(BaseActivity instance,
      EnumPreference<ApiEndpoint> mApiEndpointPref) {
    instance.mApiEndpointPref = mApiEndpointPref;
  }

  public static void injectMRolePref(BaseActivity instance, ObjectPreference<Role> mRolePref) {
    instance.mRolePref = mRolePref;
  }

  public static void injectMGdprSessionTokenPreference(BaseActivity instance,
      GdprSessionTokenPreference mGdprSessionTokenPreference) {
    instance.mGdprSessionTokenPreference = mGdprSessionTokenPreference;
  }

  public static void injectMCatalogGroupsResponsePref(BaseActivity instance,
      ObjectPreference<CatalogGroupsResponse> mCatalogGroupsResponsePref) {
    instance.mCatalogGroupsResponsePref = mCatalogGroupsResponsePref;
  }

  public static void injectMCatalogPref(BaseActivity instance,
      ObjectPreference<Catalog> mCatalogPref) {
    instance.mCatalogPref = mCatalogPref;
  }

  public static void injectMCatalogGroupPref(BaseActivity instance,
      ObjectPreference<CatalogGroup> mCatalogGroupPref) {
    instance.mCatalogGroupPref = mCatalogGroupPref;
  }

  /**
   * Taking a ColorPreference rather than a wrapped generic type, it cannot be told apart by type
   * from injectMSecondaryColorPref, so callers must pick the right method.
   */
  public static void injectMPrimaryColorPref(BaseActivity instance,
      ColorPreference mPrimaryColorPref) {
    instance.mPrimaryColorPref = mPrimaryColorPref;
  }

  public static void injectMSecondaryColorPref(BaseActivity instance,
      ColorPreference mSecondaryColorPref) {
    instance.mSecondaryColorPref = mSecondaryColorPref;
  }

  /**
   * Stores the preference object itself, not the set it holds, so later changes made through the
   * preference are visible to the activity.
   */
  public static void injectMRecentRecipientsPref(BaseActivity instance,
      ObjectPreference<Set<UserChecked>> mRecentRecipientsPref) {
    instance.mRecentRecipientsPref = mRecentRecipientsPref;
  }

  public static void injectMNominationStatePref(BaseActivity instance,
      ObjectPreference<State> mNominationStatePref) {
    instance.mNominationStatePref = mNominationStatePref;
  }

  /**
   * Writes mClientString, a second field beside mClientStringPref, which
   * PerformanceActivity_MembersInjector sets. injectMembers fills both from the same provider.
   */
  public static void injectMClientString(BaseActivity instance,
      ObjectPreference<ClientStrings> mClientString) {
    instance.mClientString = mClientString;
  }

  public static void injectMTeamList(BaseActivity instance, ObjectPreference<Team> mTeamList) {
    instance.mTeamList = mTeamList;
  }

  /**
   * Takes the concrete ArrayList type rather than List, and it must match the declared type of the
   * mTeamDetails field.
   */
  public static void injectMTeamDetails(BaseActivity instance,
      ObjectPreference<ArrayList<UserInfo>> mTeamDetails) {
    instance.mTeamDetails = mTeamDetails;
  }

  public static void injectMTeamRecognitions(BaseActivity instance,
      ObjectPreference<ArrayList<Team.TeamRecognition>> mTeamRecognitions) {
    instance.mTeamRecognitions = mTeamRecognitions;
  }

  /**
   * Final setter used by injectMembers. It writes the customer-properties preference with no
   * further side effects.
   */
  public static void injectMCustomerInfoPref(BaseActivity instance,
      ObjectPreference<CustomerProperties> mCustomerInfoPref) {
    instance.mCustomerInfoPref = mCustomerInfoPref;
  }
}
