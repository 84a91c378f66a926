/*
 * Fills an AwardLevelFragment's fields at three levels: the PerformanceFragment fields, the
 * BaseNominationFragment fields, and an options adapter of its own. Providers are stored at
 * construction and queried only in injectMembers, once each per fragment. The two base levels are
 * filled through their classes' static injectors. The adapter goes through injectMAdapter, the
 * single setter defined here, so direct calls and full injection assign it the same way.
 */
package com.dorvotro.android.performance.ui.fragments.home.appreciate;

import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.services.RxApiService;
import com.dorvotro.android.performance.services.RxAuthService;
import com.dorvotro.android.performance.ui.adapters.OptionsAdapter;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseNominationFragment_MembersInjector;
import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.objects.SharedData;
import com.dorvotro.android.performance.util.objects.State;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AwardLevelFragment_MembersInjector implements MembersInjector<AwardLevelFragment> {
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ProfileState>> profileStatePrefProvider;

  private final Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider;

  private final Provider<RxAuthService> rxAuthServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider;

  private final Provider<ObjectPreference<State>> nominationStatePrefProvider;

  private final Provider<SharedData> sharedDataProvider;

  /**
   * Feeds the fragment's own mAdapter field, the only dependency this injector adds beyond the
   * base and nomination levels.
   */
  private final Provider<OptionsAdapter> mAdapterProvider;

  /**
   * Only copies the providers into fields; nothing is resolved until injectMembers, and a null
   * provider surfaces there as a NullPointerException.
   */
  public AwardLevelFragment_MembersInjector(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider_,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider_,
      Provider<RxAuthService> rxAuthServiceProvider_,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider_,
      Provider<ObjectPreference<State>> nominationStatePrefProvider_,
      Provider<SharedData> sharedDataProvider_,
      Provider<OptionsAdapter> mAdapterProvider_) {
    this.rxApiServiceProvider = rxApiServiceProvider;
    this.profileStatePrefProvider = profileStatePrefProvider_;
    this.mCurrentUserInfoPrefProvider = mCurrentUserInfoPrefProvider_;
    this.rxAuthServiceProvider = rxAuthServiceProvider_;
    this.mClientStringPrefProvider = mClientStringPrefProvider_;
    this.nominationStatePrefProvider = nominationStatePrefProvider_;
    this.sharedDataProvider = sharedDataProvider_;
    this.mAdapterProvider = mAdapterProvider_;
  }

  /**
   * Factory that keeps the constructor's argument order and returns the injector through the
   * MembersInjector interface.
   */
  public static MembersInjector<AwardLevelFragment> create(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<ObjectPreference<State>> nominationStatePrefProvider,
      Provider<SharedData> sharedDataProvider,
      Provider<OptionsAdapter> mAdapterProvider) {
    return new AwardLevelFragment_MembersInjector(
        rxApiServiceProvider,
        profileStatePrefProvider,
        mCurrentUserInfoPrefProvider,
        rxAuthServiceProvider,
        mClientStringPrefProvider,
        nominationStatePrefProvider,
        sharedDataProvider,
        mAdapterProvider);
  }

  /**
   * Every provider is asked exactly once per call, and the results are not kept, so injecting a
   * second fragment asks the providers again.
   */
  @Override
  public void injectMembers(AwardLevelFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, profileStatePrefProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, mCurrentUserInfoPrefProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, rxAuthServiceProvider.get());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, mClientStringPrefProvider.get());
    // Nomination-level fields come after the PerformanceFragment ones and before mAdapter, keeping
    // supertype-first order.
    BaseNominationFragment_MembersInjector.injectNominationStatePref(instance, nominationStatePrefProvider.get());
    BaseNominationFragment_MembersInjector.injectSharedData(instance, sharedDataProvider.get());
    // Last step, done through the static setter below.
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * Writes mAdapter directly with no check; a null adapter is stored unchanged.
   */
  public static void injectMAdapter(AwardLevelFragment instance, OptionsAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
