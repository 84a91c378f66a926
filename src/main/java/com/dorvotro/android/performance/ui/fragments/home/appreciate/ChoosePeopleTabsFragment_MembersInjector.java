/*
 * Fills the inherited dependency fields of a ChoosePeopleTabsFragment from seven Dagger providers.
 * Construction, directly or via create, only stores the providers. injectMembers reads each
 * provider once and passes the values to the setters of PerformanceFragment_MembersInjector and
 * BaseNominationFragment_MembersInjector. ChoosePeopleTabsFragment declares no injected fields of
 * its own here, so this class has no setter methods, and the UserInfo preference goes only to the
 * inherited current-user field.
 */
package com.dorvotro.android.performance.ui.fragments.home.appreciate;

import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.services.RxApiService;
import com.dorvotro.android.performance.services.RxAuthService;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseNominationFragment_MembersInjector;
import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.objects.SharedData;
import com.dorvotro.android.performance.util.objects.State;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChoosePeopleTabsFragment_MembersInjector implements MembersInjector<ChoosePeopleTabsFragment> {
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ProfileState>> profileStatePrefProvider;

  /**
   * Feeds only the inherited current-user preference and is read once per injection. The other
   * choose-people injectors also read their UserInfo provider a second time for a field of their
   * own.
   */
  private final Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider;

  private final Provider<RxAuthService> rxAuthServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider;

  private final Provider<ObjectPreference<State>> nominationStatePrefProvider;

  private final Provider<SharedData> sharedDataProvider;

  /**
   * Keeps the seven providers without calling or null-checking them. A null one fails only when
   * injectMembers reaches it.
   */
  public ChoosePeopleTabsFragment_MembersInjector(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<ObjectPreference<State>> nominationStatePrefProvider,
      Provider<SharedData> sharedDataProvider) {
    this.rxApiServiceProvider = rxApiServiceProvider;
    this.profileStatePrefProvider = profileStatePrefProvider;
    this.mCurrentUserInfoPrefProvider = mCurrentUserInfoPrefProvider;
    this.rxAuthServiceProvider = rxAuthServiceProvider;
    this.mClientStringPrefProvider = mClientStringPrefProvider;
    this.nominationStatePrefProvider = nominationStatePrefProvider;
    this.sharedDataProvider = sharedDataProvider;
  }

  /**
   * Passes every argument through, unchanged and in order, to the constructor.
   */
  public static MembersInjector<ChoosePeopleTabsFragment> create(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<ObjectPreference<State>> nominationStatePrefProvider,
      Provider<SharedData> sharedDataProvider) {
    return new ChoosePeopleTabsFragment_MembersInjector(rxApiServiceProvider, profileStatePrefProvider, mCurrentUserInfoPrefProvider, rxAuthServiceProvider, mClientStringPrefProvider, nominationStatePrefProvider, sharedDataProvider);
  }

  /**
   * Each call reads fresh values, so injecting the same fragment twice may give it new objects if
   * a provider is unscoped.
   */
  @Override
  public void injectMembers(ChoosePeopleTabsFragment instance) {
    // PerformanceFragment fields are set before BaseNominationFragment fields, following the class
    // chain from the top down.
    PerformanceFragment_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, profileStatePrefProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, mCurrentUserInfoPrefProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, rxAuthServiceProvider.get());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, mClientStringPrefProvider.get());
    // The last two writes are the nomination state preference and the shared data object, both
    // declared on the nomination base class.
    BaseNominationFragment_MembersInjector.injectNominationStatePref(instance, nominationStatePrefProvider.get());
    BaseNominationFragment_MembersInjector.injectSharedData(instance, sharedDataProvider.get());
  }
}
