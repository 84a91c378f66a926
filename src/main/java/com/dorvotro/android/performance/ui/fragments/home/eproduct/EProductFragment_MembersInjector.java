/*
 * Fills the dependency fields of an EProductFragment for Dagger. The constructor keeps seven
 * providers. Each injectMembers call reads every provider once and hands the values to the static
 * helpers of PerformanceFragment_MembersInjector and BaseNominationFragment_MembersInjector. This
 * class declares no setter of its own, so every field it fills is assigned by those two base
 * injectors.
 */
package com.dorvotro.android.performance.ui.fragments.home.eproduct;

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

public final class EProductFragment_MembersInjector implements MembersInjector<EProductFragment> {
  /**
   * Providers are stored so values are fetched only when injectMembers runs, not when the injector
   * is built.
   */
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ProfileState>> profileStatePrefProvider;

  private final Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider;

  private final Provider<RxAuthService> rxAuthServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider;

  private final Provider<ObjectPreference<State>> nominationStatePrefProvider;

  private final Provider<SharedData> sharedDataProvider;

  /**
   * The five PerformanceFragment providers come first and the two nomination providers last, in
   * the same order as the fields.
   */
  public EProductFragment_MembersInjector(Provider<RxApiService> rxApiServiceProvider, Provider<ObjectPreference<ProfileState>> profileStatePrefProvider, Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider, Provider<RxAuthService> rxAuthServiceProvider, Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider, Provider<ObjectPreference<State>> nominationStatePrefProvider, Provider<SharedData> sharedDataProvider) {  
    this.rxApiServiceProvider = rxApiServiceProvider;
    this.profileStatePrefProvider = profileStatePrefProvider;
    this.mCurrentUserInfoPrefProvider = mCurrentUserInfoPrefProvider;
    this.rxAuthServiceProvider = rxAuthServiceProvider;
    this.mClientStringPrefProvider = mClientStringPrefProvider;
    this.nominationStatePrefProvider = nominationStatePrefProvider;
    this.sharedDataProvider = sharedDataProvider;
  }

  /**
   * Static factory with the constructor's parameter order that builds a new injector on every
   * call.
   */
  public static MembersInjector<EProductFragment> create(Provider<RxApiService> rxApiServiceProvider, Provider<ObjectPreference<ProfileState>> profileStatePrefProvider, Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider, Provider<RxAuthService> rxAuthServiceProvider, Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider, Provider<ObjectPreference<State>> nominationStatePrefProvider, Provider<SharedData> sharedDataProvider) {  
      return new EProductFragment_MembersInjector(rxApiServiceProvider, profileStatePrefProvider, mCurrentUserInfoPrefProvider, rxAuthServiceProvider, mClientStringPrefProvider, nominationStatePrefProvider, sharedDataProvider);
  }

  /**
   * The five PerformanceFragment fields are set before the nomination-state preference and
   * SharedData. If any provider throws, the later fields stay unset.
   */
  @Override
  public void injectMembers(EProductFragment instance) {  
        PerformanceFragment_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
        PerformanceFragment_MembersInjector.injectProfileStatePref(instance, profileStatePrefProvider.get());
        PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, mCurrentUserInfoPrefProvider.get());
        PerformanceFragment_MembersInjector.injectRxAuthService(instance, rxAuthServiceProvider.get());
        PerformanceFragment_MembersInjector.injectMClientStringPref(instance, mClientStringPrefProvider.get());
        // The last two writes go through BaseNominationFragment_MembersInjector, which takes this
        // same instance.
        BaseNominationFragment_MembersInjector.injectNominationStatePref(instance, nominationStatePrefProvider.get());
        BaseNominationFragment_MembersInjector.injectSharedData(instance, sharedDataProvider.get());  
  }
}
