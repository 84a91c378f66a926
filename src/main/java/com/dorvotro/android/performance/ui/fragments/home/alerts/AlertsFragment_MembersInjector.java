/*
 * Fills the fields an AlertsFragment receives at the PerformanceFragment level, using five Dagger
 * providers kept from construction. Nothing is requested from the providers until injectMembers
 * runs. It then asks each provider once and hands the value to the matching static injector of
 * PerformanceFragment_MembersInjector. No field of the fragment itself is set here, so this class
 * has no static setters.
 */
package com.dorvotro.android.performance.ui.fragments.home.alerts;

import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.services.RxApiService;
import com.dorvotro.android.performance.services.RxAuthService;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment_MembersInjector;
import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlertsFragment_MembersInjector implements MembersInjector<AlertsFragment> {
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ProfileState>> profileStatePrefProvider;

  private final Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider;

  private final Provider<RxAuthService> rxAuthServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider;

  /**
   * Keeps the providers as given and calls none of them; a null provider only shows up as an
   * exception when injectMembers calls get() on it.
   */
  public AlertsFragment_MembersInjector(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider_,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider_,
      Provider<RxAuthService> rxAuthServiceProvider_,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider_) {
    this.rxApiServiceProvider = rxApiServiceProvider;
    this.profileStatePrefProvider = profileStatePrefProvider_;
    this.mCurrentUserInfoPrefProvider = mCurrentUserInfoPrefProvider_;
    this.rxAuthServiceProvider = rxAuthServiceProvider_;
    this.mClientStringPrefProvider = mClientStringPrefProvider_;
  }

  /**
   * Factory that wraps the constructor so callers receive the injector as the MembersInjector
   * interface.
   */
  public static MembersInjector<AlertsFragment> create(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider) {
    return new AlertsFragment_MembersInjector(
        rxApiServiceProvider,
        profileStatePrefProvider,
        mCurrentUserInfoPrefProvider,
        rxAuthServiceProvider,
        mClientStringPrefProvider);
  }

  /**
   * Each provider's get() is called once per injected fragment, in a fixed order. Nothing is
   * cached in the injector, and a provider that throws stops injection partway, leaving later
   * fields unset.
   */
  @Override
  public void injectMembers(AlertsFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, profileStatePrefProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, mCurrentUserInfoPrefProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, rxAuthServiceProvider.get());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, mClientStringPrefProvider.get());
  }
}
