/*
 * Populates a DashboardFragment from ten stored Providers. In injectMembers, five values go
 * through PerformanceFragment_MembersInjector's static helpers first. Then six go through the
 * public static setters declared below, which write DashboardFragment fields directly. One
 * provider feeds both a helper and a local setter, so ten providers drive eleven calls. The static
 * setters can also be called on their own, without building an injector, and each simply
 * overwrites one field.
 */
package com.dorvotro.android.performance.ui.fragments.home.manager;

import com.dorvotro.android.performance.model.manager.DetailedUserInfo;
import com.dorvotro.android.performance.network.ApiEndpoint;
import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.network.model.team.Team;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.services.RxApiService;
import com.dorvotro.android.performance.services.RxAuthService;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment_MembersInjector;
import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.prefs.EnumPreference;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Provider;

public final class DashboardFragment_MembersInjector implements MembersInjector<DashboardFragment> {
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ProfileState>> profileStatePrefProvider;

  private final Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider;

  private final Provider<RxAuthService> rxAuthServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider;

  private final Provider<ObjectPreference<Team>> mTeamListProvider;

  /**
   * Provides a preference holding a String-keyed map of UserInfo. Its value is passed unchanged to
   * injectMAvailableUserInfos.
   */
  private final Provider<ObjectPreference<Map<String, UserInfo>>> mAvailableUserInfosProvider;

  private final Provider<ObjectPreference<ArrayList<DetailedUserInfo>>> mDetailedUserInfosProvider;

  private final Provider<EnumPreference<ApiEndpoint>> mApiEndpointPrefProvider;

  private final Provider<Picasso> mPicassoProvider;

  /**
   * The ten parameters all have distinct generic types. Passing two providers in the wrong order
   * at a call site is therefore a compile error, not a silent mix-up.
   */
  public DashboardFragment_MembersInjector(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<ObjectPreference<Team>> mTeamListProvider,
      Provider<ObjectPreference<Map<String, UserInfo>>> mAvailableUserInfosProvider,
      Provider<ObjectPreference<ArrayList<DetailedUserInfo>>> mDetailedUserInfosProvider,
      Provider<EnumPreference<ApiEndpoint>> mApiEndpointPrefProvider,
      Provider<Picasso> mPicassoProvider) {
    // Only assigns fields and calls no provider, so construction cannot fail on an unavailable
    // dependency. Any such failure appears in injectMembers.
    this.rxApiServiceProvider = rxApiServiceProvider;
    this.profileStatePrefProvider = profileStatePrefProvider;
    this.mCurrentUserInfoPrefProvider = mCurrentUserInfoPrefProvider;
    this.rxAuthServiceProvider = rxAuthServiceProvider;
    this.mClientStringPrefProvider = mClientStringPrefProvider;
    this.mTeamListProvider = mTeamListProvider;
    this.mAvailableUserInfosProvider = mAvailableUserInfosProvider;
    this.mDetailedUserInfosProvider = mDetailedUserInfosProvider;
    this.mApiEndpointPrefProvider = mApiEndpointPrefProvider;
    this.mPicassoProvider = mPicassoProvider;
  }

  public static MembersInjector<DashboardFragment> create(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<ObjectPreference<Team>> mTeamListProvider,
      Provider<ObjectPreference<Map<String, UserInfo>>> mAvailableUserInfosProvider,
      Provider<ObjectPreference<ArrayList<DetailedUserInfo>>> mDetailedUserInfosProvider,
      Provider<EnumPreference<ApiEndpoint>> mApiEndpointPrefProvider,
      Provider<Picasso> mPicassoProvider) {
    // Forwards all ten providers in constructor order. It returns the injector typed as
    // MembersInjector<DashboardFragment>.
    return new DashboardFragment_MembersInjector(rxApiServiceProvider, profileStatePrefProvider, mCurrentUserInfoPrefProvider, rxAuthServiceProvider, mClientStringPrefProvider, mTeamListProvider, mAvailableUserInfosProvider, mDetailedUserInfosProvider, mApiEndpointPrefProvider, mPicassoProvider);
  }

  @Override
  public void injectMembers(DashboardFragment instance) {
    // The base helpers run before this class's own setters. If any get throws, the exception stops
    // the sequence there, so later fields, including all local ones, stay unset.
    PerformanceFragment_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, profileStatePrefProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, mCurrentUserInfoPrefProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, rxAuthServiceProvider.get());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, mClientStringPrefProvider.get());
    // This is a second get on mCurrentUserInfoPrefProvider; the first fed the base helper just
    // above. The result is stored in mUserInfoPref, so two fields hold user-info preferences. They
    // share one object only if the provider returns the same instance each call.
    injectMUserInfoPref(instance, mCurrentUserInfoPrefProvider.get());
    injectMTeamList(instance, mTeamListProvider.get());
    injectMAvailableUserInfos(instance, mAvailableUserInfosProvider.get());
    injectMDetailedUserInfos(instance, mDetailedUserInfosProvider.get());
    injectMApiEndpointPref(instance, mApiEndpointPrefProvider.get());
    // This is the final step. When it returns, all eleven calls have completed.
    injectMPicasso(instance, mPicassoProvider.get());
  }

  /**
   * Plain field assignment with no checks. A null instance throws NullPointerException, while a
   * null value is stored as is.
   */
  public static void injectMUserInfoPref(DashboardFragment instance, ObjectPreference<UserInfo> mUserInfoPref) {
    instance.mUserInfoPref = mUserInfoPref;
  }

  /**
   * Overwrites any earlier value. Calling it after injectMembers replaces what the provider
   * supplied.
   */
  public static void injectMTeamList(DashboardFragment instance, ObjectPreference<Team> mTeamList) {
    instance.mTeamList = mTeamList;
  }

  /**
   * Stores the preference reference itself, not a copy of the map inside it. Later reads through
   * the field see whatever that preference object holds.
   */
  public static void injectMAvailableUserInfos(
      DashboardFragment instance,
      ObjectPreference<Map<String, UserInfo>> mAvailableUserInfos) {
    instance.mAvailableUserInfos = mAvailableUserInfos;
  }

  /**
   * Same assignment pattern as the other setters here. The preference is stored by reference, and
   * a later call simply replaces it.
   */
  public static void injectMDetailedUserInfos(
      DashboardFragment instance,
      ObjectPreference<ArrayList<DetailedUserInfo>> mDetailedUserInfos) {
    instance.mDetailedUserInfos = mDetailedUserInfos;
  }

  /**
   * Sets only this class's mApiEndpointPref field. It does not call any base helper.
   */
  public static void injectMApiEndpointPref(DashboardFragment instance, EnumPreference<ApiEndpoint> mApiEndpointPref) {
    instance.mApiEndpointPref = mApiEndpointPref;
  }

  /**
   * Stores the given Picasso reference. Java assignment copies the reference, not the object, so
   * any instance passed in is shared with the caller.
   */
  public static void injectMPicasso(DashboardFragment instance, Picasso mPicasso) {
    instance.mPicasso = mPicasso;
  }
}
