/*
 * Fills the fields an AwardTypeFragment receives at two levels: five at the PerformanceFragment
 * level and two at the BaseNominationFragment level. The constructor and create() only keep the
 * seven providers. injectMembers asks each for one value and passes it to the matching static
 * injector of the two base classes. No field of AwardTypeFragment itself is set here, so this
 * class defines no setter of its own.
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

public final class AwardTypeFragment_MembersInjector implements MembersInjector<AwardTypeFragment> {
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ProfileState>> profileStatePrefProvider;

  private final Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider;

  private final Provider<RxAuthService> rxAuthServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider;

  /**
   * Nomination state and shared data are the two values this injector adds over a plain
   * PerformanceFragment injector, both handed on to BaseNominationFragment_MembersInjector.
   */
  private final Provider<ObjectPreference<State>> nominationStatePrefProvider;

  private final Provider<SharedData> sharedDataProvider;

  /**
   * Stores the providers without calling them; a missing (null) provider only fails once
   * injectMembers calls get() on it.
   */
  public AwardTypeFragment_MembersInjector(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider_,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider_,
      Provider<RxAuthService> rxAuthServiceProvider_,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider_,
      Provider<ObjectPreference<State>> nominationStatePrefProvider_,
      Provider<SharedData> sharedDataProvider_) {
    this.rxApiServiceProvider = rxApiServiceProvider;
    this.profileStatePrefProvider = profileStatePrefProvider_;
    this.mCurrentUserInfoPrefProvider = mCurrentUserInfoPrefProvider_;
    this.rxAuthServiceProvider = rxAuthServiceProvider_;
    this.mClientStringPrefProvider = mClientStringPrefProvider_;
    this.nominationStatePrefProvider = nominationStatePrefProvider_;
    this.sharedDataProvider = sharedDataProvider_;
  }

  /**
   * Static factory that passes its seven providers through to the constructor in the same order.
   */
  public static MembersInjector<AwardTypeFragment> create(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<ObjectPreference<State>> nominationStatePrefProvider,
      Provider<SharedData> sharedDataProvider) {
    return new AwardTypeFragment_MembersInjector(
        rxApiServiceProvider,
        profileStatePrefProvider,
        mCurrentUserInfoPrefProvider,
        rxAuthServiceProvider,
        mClientStringPrefProvider,
        nominationStatePrefProvider,
        sharedDataProvider);
  }

  /**
   * The PerformanceFragment fields are set first and the nomination-level fields after them,
   * following the supertype-first order of member injection.
   */
  @Override
  public void injectMembers(AwardTypeFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, profileStatePrefProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, mCurrentUserInfoPrefProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, rxAuthServiceProvider.get());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, mClientStringPrefProvider.get());
    BaseNominationFragment_MembersInjector.injectNominationStatePref(instance, nominationStatePrefProvider.get());
    // The final get() of the call; nothing is cached in the injector, so the next injectMembers
    // call asks all seven providers again.
    BaseNominationFragment_MembersInjector.injectSharedData(instance, sharedDataProvider.get());
  }
}
