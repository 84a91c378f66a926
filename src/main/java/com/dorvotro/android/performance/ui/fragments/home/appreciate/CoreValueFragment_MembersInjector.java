/*
 * Fills the dependency fields of a CoreValueFragment, implementing Dagger's MembersInjector. The
 * constructor or the static create method takes eight providers and keeps them in final fields.
 * Each injectMembers call then takes one value from each provider and writes it into the given
 * fragment. Seven inherited fields are assigned through the PerformanceFragment and
 * BaseNominationFragment injector helpers. The remaining one, the fragment's OptionsAdapter, is
 * assigned through injectMOptionsAdapter.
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
 * The only state is the final provider fields, so repeated injectMembers calls on different
 * fragments do not affect one another here.
 */
public final class CoreValueFragment_MembersInjector implements MembersInjector<CoreValueFragment> {
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ProfileState>> profileStatePrefProvider;

  private final Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider;

  private final Provider<RxAuthService> rxAuthServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider;

  /**
   * This provider and the one below serve fields declared on the nomination base fragment; the
   * five above serve PerformanceFragment fields.
   */
  private final Provider<ObjectPreference<State>> nominationStatePrefProvider;

  private final Provider<SharedData> sharedDataProvider;

  private final Provider<OptionsAdapter> mOptionsAdapterProvider;

  /**
   * Assigns the providers with no null check, so a missing provider is noticed only when
   * injectMembers calls get on it.
   */
  public CoreValueFragment_MembersInjector(Provider<RxApiService> rxApiServiceProvider,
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
   * Same result as calling the constructor; the arguments keep the constructor's order.
   */
  public static MembersInjector<CoreValueFragment> create(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<ObjectPreference<State>> nominationStatePrefProvider,
      Provider<SharedData> sharedDataProvider, Provider<OptionsAdapter> mOptionsAdapterProvider) {
    return new CoreValueFragment_MembersInjector(rxApiServiceProvider, profileStatePrefProvider, mCurrentUserInfoPrefProvider, rxAuthServiceProvider, mClientStringPrefProvider, nominationStatePrefProvider, sharedDataProvider, mOptionsAdapterProvider);
  }

  @Override
  public void injectMembers(CoreValueFragment instance) {
    // The order follows the class hierarchy: PerformanceFragment fields first, then
    // BaseNominationFragment fields, then this fragment's own adapter.
    PerformanceFragment_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, profileStatePrefProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, mCurrentUserInfoPrefProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, rxAuthServiceProvider.get());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, mClientStringPrefProvider.get());
    BaseNominationFragment_MembersInjector.injectNominationStatePref(instance, nominationStatePrefProvider.get());
    BaseNominationFragment_MembersInjector.injectSharedData(instance, sharedDataProvider.get());
    // Set last; it is the only field this fragment adds to what its base classes receive.
    injectMOptionsAdapter(instance, mOptionsAdapterProvider.get());
  }

  /**
   * Static, so it needs no injector instance; it assigns mOptionsAdapter directly, which requires
   * that field to be non-private, and it stores a null unchanged.
   */
  public static void injectMOptionsAdapter(CoreValueFragment instance,
      OptionsAdapter mOptionsAdapter) {
    instance.mOptionsAdapter = mOptionsAdapter;
  }
}
