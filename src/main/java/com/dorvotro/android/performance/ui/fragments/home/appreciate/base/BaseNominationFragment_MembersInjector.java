/*
 * Fills the injectable fields of a BaseNominationFragment from seven providers and owns the static
 * setters for the two fields that BaseNominationFragment declares itself, nominationStatePref and
 * sharedData. Its injectMembers first sets the five PerformanceFragment-level fields through
 * PerformanceFragment_MembersInjector, then its own two. The setters injectNominationStatePref and
 * injectSharedData are also called by BaseAppreciateFragment_MembersInjector and
 * SimpleRecognitionFragment_MembersInjector. Changing their names or parameter types therefore
 * affects those injectors as well.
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

public final class BaseNominationFragment_MembersInjector implements MembersInjector<BaseNominationFragment> {
  /**
   * Final provider fields, assigned once in the constructor and queried again on each
   * injectMembers call.
   */
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ProfileState>> profileStatePrefProvider;

  private final Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider;

  private final Provider<RxAuthService> rxAuthServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider;

  private final Provider<ObjectPreference<State>> nominationStatePrefProvider;

  private final Provider<SharedData> sharedDataProvider;

  public BaseNominationFragment_MembersInjector(Provider<RxApiService> rxApiServiceProvider,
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
   * Static factory with the constructor's exact parameter order, returned as the MembersInjector
   * interface.
   */
  public static MembersInjector<BaseNominationFragment> create(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<ObjectPreference<State>> nominationStatePrefProvider,
      Provider<SharedData> sharedDataProvider) {
    return new BaseNominationFragment_MembersInjector(rxApiServiceProvider, profileStatePrefProvider, mCurrentUserInfoPrefProvider, rxAuthServiceProvider, mClientStringPrefProvider, nominationStatePrefProvider, sharedDataProvider);
  }

  @Override
  public void injectMembers(BaseNominationFragment instance) {
    // Inherited PerformanceFragment fields come first, each taken from its provider at the moment
    // of injection.
    PerformanceFragment_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, profileStatePrefProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, mCurrentUserInfoPrefProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, rxAuthServiceProvider.get());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, mClientStringPrefProvider.get());
    // This class's own two fields are set last, after every inherited one.
    injectNominationStatePref(instance, nominationStatePrefProvider.get());
    injectSharedData(instance, sharedDataProvider.get());
  }

  /**
   * A direct field write, so nominationStatePref cannot be private. Any subclass instance of
   * BaseNominationFragment may be passed, which is how the subclass injectors reuse it.
   */
  public static void injectNominationStatePref(BaseNominationFragment instance,
      ObjectPreference<State> nominationStatePref) {
    instance.nominationStatePref = nominationStatePref;
  }

  /**
   * Same pattern for sharedData: a plain assignment with no null check, so a null from the
   * provider is stored.
   */
  public static void injectSharedData(BaseNominationFragment instance, SharedData sharedData) {
    instance.sharedData = sharedData;
  }
}
