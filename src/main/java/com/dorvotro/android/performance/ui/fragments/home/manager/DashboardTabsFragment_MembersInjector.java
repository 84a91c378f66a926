/*
 * Fills the dependency fields of an already created DashboardTabsFragment from ten providers that
 * are kept from construction onward. injectMembers first passes the five base-fragment values to
 * PerformanceFragment_MembersInjector, then sets the six fields declared on the fragment itself
 * through the static setters below, in a fixed order. One provider feeds two fields,
 * mCurrentUserInfoPref in the base part and mUserInfoPref here, and get() is called on it twice.
 * Whether both fields end up holding one object therefore depends on that provider's scope. The
 * injector holds no state besides its final providers, so one instance can inject many fragments.
 */
package com.dorvotro.android.performance.ui.fragments.home.manager;

import com.dorvotro.android.performance.model.manager.DetailedUserInfo;
import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.network.model.team.Team;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.services.RxApiService;
import com.dorvotro.android.performance.services.RxAuthService;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment_MembersInjector;
import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.MembersInjector;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Provider;

/**
 * Implements dagger's MembersInjector, so the container can call injectMembers on a fragment it
 * did not construct; it stores providers, never the injected values themselves.
 */
public final class DashboardTabsFragment_MembersInjector    implements MembersInjector<DashboardTabsFragment> {
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ProfileState>> profileStatePrefProvider;

  /**
   * Backs two target fields; injectMembers calls get() on it once for each of them.
   */
  private final Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefAndMUserInfoPrefProvider;

  private final Provider<RxAuthService> rxAuthServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider;

  private final Provider<ObjectPreference<Team>> mTeamListProvider;

  private final Provider<ObjectPreference<ArrayList<UserInfo>>> mTeamUserInfosProvider;

  private final Provider<ObjectPreference<Map<String, UserInfo>>> mAvailableUserInfosProvider;

  private final Provider<ObjectPreference<ArrayList<DetailedUserInfo>>> mDetailedUserInfosProvider;

  private final Provider<ObjectPreference<ArrayList<Team.TeamRecognition>>> mTeamRecognitionsProvider;

  /**
   * Stores the providers without calling them or checking them for null; a null provider only
   * fails later, with a NullPointerException, when injectMembers calls get() on it.
   */
  public DashboardTabsFragment_MembersInjector(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefAndMUserInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<ObjectPreference<Team>> mTeamListProvider,
      Provider<ObjectPreference<ArrayList<UserInfo>>> mTeamUserInfosProvider,
      Provider<ObjectPreference<Map<String, UserInfo>>> mAvailableUserInfosProvider,
      Provider<ObjectPreference<ArrayList<DetailedUserInfo>>> mDetailedUserInfosProvider,
      Provider<ObjectPreference<ArrayList<Team.TeamRecognition>>> mTeamRecognitionsProvider) {
    this.rxApiServiceProvider = rxApiServiceProvider;
    this.profileStatePrefProvider = profileStatePrefProvider;
    this.mCurrentUserInfoPrefAndMUserInfoPrefProvider =
        mCurrentUserInfoPrefAndMUserInfoPrefProvider;
    this.rxAuthServiceProvider = rxAuthServiceProvider;
    this.mClientStringPrefProvider = mClientStringPrefProvider;
    this.mTeamListProvider = mTeamListProvider;
    this.mTeamUserInfosProvider = mTeamUserInfosProvider;
    this.mAvailableUserInfosProvider = mAvailableUserInfosProvider;
    this.mDetailedUserInfosProvider = mDetailedUserInfosProvider;
    this.mTeamRecognitionsProvider = mTeamRecognitionsProvider;
  }

  /**
   * Hands its arguments to the constructor unchanged and in the same order; every parameter has a
   * distinct generic type, so swapping two of them is a compile error.
   */
  public static MembersInjector<DashboardTabsFragment> create(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefAndMUserInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<ObjectPreference<Team>> mTeamListProvider,
      Provider<ObjectPreference<ArrayList<UserInfo>>> mTeamUserInfosProvider,
      Provider<ObjectPreference<Map<String, UserInfo>>> mAvailableUserInfosProvider,
      Provider<ObjectPreference<ArrayList<DetailedUserInfo>>> mDetailedUserInfosProvider,
      Provider<ObjectPreference<ArrayList<Team.TeamRecognition>>> mTeamRecognitionsProvider) {
    return new DashboardTabsFragment_MembersInjector(
        rxApiServiceProvider,
        profileStatePrefProvider,
        mCurrentUserInfoPrefAndMUserInfoPrefProvider,
        rxAuthServiceProvider,
        mClientStringPrefProvider,
        mTeamListProvider,
        mTeamUserInfosProvider,
        mAvailableUserInfosProvider,
        mDetailedUserInfosProvider,
        mTeamRecognitionsProvider);
  }

  /**
   * Calls get() on every provider on each run, so each injection receives whatever the providers
   * yield at that moment, and injecting the same fragment again overwrites every field. Base-class
   * fields are set before subclass fields; if a provider throws, the fields after it in this
   * sequence stay unset.
   */
  @Override
  public void injectMembers(DashboardTabsFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(
        instance, rxApiServiceProvider.get());
    PerformanceFragment_MembersInjector.injectProfileStatePref(
        instance, profileStatePrefProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(
        instance, mCurrentUserInfoPrefAndMUserInfoPrefProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(
        instance, rxAuthServiceProvider.get());
    PerformanceFragment_MembersInjector.injectMClientStringPref(
        instance, mClientStringPrefProvider.get());
    // Second get() on the shared provider; the first call went to mCurrentUserInfoPref above.
    injectMUserInfoPref(instance, mCurrentUserInfoPrefAndMUserInfoPrefProvider.get());
    injectMTeamList(instance, mTeamListProvider.get());
    injectMTeamUserInfos(instance, mTeamUserInfosProvider.get());
    injectMAvailableUserInfos(instance, mAvailableUserInfosProvider.get());
    injectMDetailedUserInfos(instance, mDetailedUserInfosProvider.get());
    injectMTeamRecognitions(instance, mTeamRecognitionsProvider.get());
  }

  /**
   * Writes the field directly, so the field must be visible within this package; a null value is
   * stored as is, while a null instance throws NullPointerException.
   */
  public static void injectMUserInfoPref(
      DashboardTabsFragment instance, ObjectPreference<UserInfo> mUserInfoPref) {
    instance.mUserInfoPref = mUserInfoPref;
  }

  /**
   * Same direct assignment as injectMUserInfoPref; being static, it can set this one field without
   * the other providers.
   */
  public static void injectMTeamList(
      DashboardTabsFragment instance, ObjectPreference<Team> mTeamList) {
    instance.mTeamList = mTeamList;
  }

  public static void injectMTeamUserInfos(
      DashboardTabsFragment instance, ObjectPreference<ArrayList<UserInfo>> mTeamUserInfos) {
    instance.mTeamUserInfos = mTeamUserInfos;
  }

  public static void injectMAvailableUserInfos(
      DashboardTabsFragment instance,
      ObjectPreference<Map<String, UserInfo>> mAvailableUserInfos) {
    instance.mAvailableUserInfos = mAvailableUserInfos;
  }

  public static void injectMDetailedUserInfos(
      DashboardTabsFragment instance,
      ObjectPreference<ArrayList<DetailedUserInfo>> mDetailedUserInfos) {
    instance.mDetailedUserInfos = mDetailedUserInfos;
  }

  /**
   * Last setter in the injection order, so when injectMembers completes normally this field has
   * been written after all the others.
   */
  public static void injectMTeamRecognitions(
      DashboardTabsFragment instance,
      ObjectPreference<ArrayList<Team.TeamRecognition>> mTeamRecognitions) {
    instance.mTeamRecognitions = mTeamRecognitions;
  }
}
