/*
 * Fills the injectable fields of a BaseAppreciateFragment from seven providers. The providers are
 * stored at construction, and injectMembers takes one value from each. The first five go to
 * PerformanceFragment_MembersInjector setters. The last two go to the static setters of
 * BaseNominationFragment_MembersInjector, which take a BaseNominationFragment, so
 * BaseAppreciateFragment must extend that class. There are no setters of its own here, because
 * every field it fills is reached through those other injectors.
 */
package com.dorvotro.android.performance.ui.fragments.home.appreciate.base;

import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.services.RxApiService;
import com.dorvotro.android.performance.services.RxAuthService;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment_MembersInjector;
import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.objects.SharedData;
import com.dorvotro.android.performance.util.objects.State;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseAppreciateFragment_MembersInjector implements MembersInjector<BaseAppreciateFragment> {
  /**
   * Set once by the constructor and read on every injectMembers call. The seven fields pair one to
   * one with the seven provider parameters.
   */
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ProfileState>> profileStatePrefProvider;

  private final Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider;

  private final Provider<RxAuthService> rxAuthServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider;

  private final Provider<ObjectPreference<State>> nominationStatePrefProvider;

  private final Provider<SharedData> sharedDataProvider;

  public BaseAppreciateFragment_MembersInjector(Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<ObjectPreference<State>> nominationStatePrefProvider,
      Provider<SharedData> sharedDataProvider) {
    // Only the providers are kept; no value is fetched until injectMembers runs, so building this
    // injector has no side effects on the fragment.
    this.rxApiServiceProvider = rxApiServiceProvider;
    this.profileStatePrefProvider = profileStatePrefProvider;
    this.mCurrentUserInfoPrefProvider = mCurrentUserInfoPrefProvider;
    this.rxAuthServiceProvider = rxAuthServiceProvider;
    this.mClientStringPrefProvider = mClientStringPrefProvider;
    this.nominationStatePrefProvider = nominationStatePrefProvider;
    this.sharedDataProvider = sharedDataProvider;
  }

  /**
   * Equivalent to the constructor but typed as the MembersInjector interface. Arguments must be
   * passed in the same order.
   */
  public static MembersInjector<BaseAppreciateFragment> create(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<ObjectPreference<State>> nominationStatePrefProvider,
      Provider<SharedData> sharedDataProvider) {
    return new BaseAppreciateFragment_MembersInjector(rxApiServiceProvider, profileStatePrefProvider, mCurrentUserInfoPrefProvider, rxAuthServiceProvider, mClientStringPrefProvider, nominationStatePrefProvider, sharedDataProvider);
  }

  @Override
  public void injectMembers(BaseAppreciateFragment instance) {
    // Fields on the PerformanceFragment level are assigned first. Each get() call happens once per
    // injection, so whether the fragment gets a fresh or shared object depends on how the provider
    // is bound.
    PerformanceFragment_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, profileStatePrefProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, mCurrentUserInfoPrefProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, rxAuthServiceProvider.get());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, mClientStringPrefProvider.get());
    // The nomination state preference and shared data follow, through the same setters that
    // SimpleRecognitionFragment_MembersInjector uses. Renaming them in
    // BaseNominationFragment_MembersInjector breaks both injectors.
    BaseNominationFragment_MembersInjector.injectNominationStatePref(instance, nominationStatePrefProvider.get());
    BaseNominationFragment_MembersInjector.injectSharedData(instance, sharedDataProvider.get());
  }
}
