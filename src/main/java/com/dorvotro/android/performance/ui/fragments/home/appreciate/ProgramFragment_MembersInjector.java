/*
 * Fills the dependency fields of a ProgramFragment by implementing Dagger's MembersInjector. Eight
 * providers are handed in once, through the constructor or create. Each injectMembers call asks
 * every provider for a value and writes it into the fragment. The seven inherited fields are set
 * through the PerformanceFragment and BaseNominationFragment injector helpers, and the fragment's
 * OptionsAdapter is set last through injectMOptionsAdapter. The shape matches
 * CoreValueFragment_MembersInjector, with the same providers and the same kind of adapter.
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

/**
 * Keeps no state beyond the final provider fields, so the same injector can be applied to any
 * number of ProgramFragment instances.
 */
public final class ProgramFragment_MembersInjector implements MembersInjector<ProgramFragment> {
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ProfileState>> profileStatePrefProvider;

  private final Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider;

  private final Provider<RxAuthService> rxAuthServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider;

  private final Provider<ObjectPreference<State>> nominationStatePrefProvider;

  private final Provider<SharedData> sharedDataProvider;

  /**
   * Supplies the OptionsAdapter for the fragment's mOptionsAdapter field; it is the one provider
   * not used by a base-class helper.
   */
  private final Provider<OptionsAdapter> mOptionsAdapterProvider;

  /**
   * Takes the providers as they are; a null provider fails with a NullPointerException only once
   * injectMembers calls its get.
   */
  public ProgramFragment_MembersInjector(Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<ObjectPreference<State>> nominationStatePrefProvider,
      Provider<SharedData> sharedDataProvider, Provider<OptionsAdapter> mOptionsAdapterProvider) {
    this.rxApiServiceProvider = rxApiServiceProvider;
    this.profileStatePrefProvider = profileStatePrefProvider;
    this.mCurrentUserInfoPrefProvider = mCurrentUserInfoPrefProvider;
    this.rxAuthServiceProvider = rxAuthServiceProvider;
    this.mClientStringPrefProvider = mClientStringPrefProvider;
    this.nominationStatePrefProvider = nominationStatePrefProvider;
    this.sharedDataProvider = sharedDataProvider;
    this.mOptionsAdapterProvider = mOptionsAdapterProvider;
  }

  /**
   * Static factory that builds the injector exactly as the constructor does, with the arguments in
   * the same order.
   */
  public static MembersInjector<ProgramFragment> create(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<ObjectPreference<State>> nominationStatePrefProvider,
      Provider<SharedData> sharedDataProvider, Provider<OptionsAdapter> mOptionsAdapterProvider) {
    return new ProgramFragment_MembersInjector(rxApiServiceProvider, profileStatePrefProvider, mCurrentUserInfoPrefProvider, rxAuthServiceProvider, mClientStringPrefProvider, nominationStatePrefProvider, sharedDataProvider, mOptionsAdapterProvider);
  }

  @Override
  public void injectMembers(ProgramFragment instance) {
    // Fields are set from the top of the hierarchy down: PerformanceFragment, then
    // BaseNominationFragment, then ProgramFragment's own adapter.
    PerformanceFragment_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, profileStatePrefProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, mCurrentUserInfoPrefProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, rxAuthServiceProvider.get());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, mClientStringPrefProvider.get());
    BaseNominationFragment_MembersInjector.injectNominationStatePref(instance, nominationStatePrefProvider.get());
    BaseNominationFragment_MembersInjector.injectSharedData(instance, sharedDataProvider.get());
    // The only field declared on ProgramFragment itself; the helpers above handle everything it
    // inherits.
    injectMOptionsAdapter(instance, mOptionsAdapterProvider.get());
  }

  /**
   * Static, so it can be used without an injector; it writes mOptionsAdapter by direct assignment,
   * so that field cannot be private, and a null is stored as is.
   */
  public static void injectMOptionsAdapter(ProgramFragment instance,
      OptionsAdapter mOptionsAdapter) {
    instance.mOptionsAdapter = mOptionsAdapter;
  }
}
