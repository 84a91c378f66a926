/*
 * Sets the two injected fields of a PerformanceDialogFragment, its RxApiService and its
 * ClientStrings ObjectPreference, from javax.inject providers held since construction.
 * injectMembers reads each provider once and hands the value to a public static setter. Those
 * setters can also be called on their own to set one field without a provider.
 */
package com.dorvotro.android.performance.ui.base.fragments;

import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.services.RxApiService;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PerformanceDialogFragment_MembersInjector implements MembersInjector<PerformanceDialogFragment> {
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider;

  public PerformanceDialogFragment_MembersInjector(Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider) {
    this.rxApiServiceProvider = rxApiServiceProvider;
    this.mClientStringPrefProvider = mClientStringPrefProvider;
  }

  public static MembersInjector<PerformanceDialogFragment> create(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider) {
    return new PerformanceDialogFragment_MembersInjector(
        rxApiServiceProvider, mClientStringPrefProvider);
  }

  /**
   * Each call pulls new values from the providers, so injecting the same fragment twice overwrites
   * both fields with whatever the providers return at that moment, null included.
   */
  @Override
  public void injectMembers(PerformanceDialogFragment instance) {
    injectRxApiService(instance, rxApiServiceProvider.get());
    injectMClientStringPref(instance, mClientStringPrefProvider.get());
  }

  public static void injectRxApiService(
      PerformanceDialogFragment instance, RxApiService rxApiService) {
    instance.rxApiService = rxApiService;
  }

  public static void injectMClientStringPref(
      PerformanceDialogFragment instance, ObjectPreference<ClientStrings> mClientStringPref) {
    instance.mClientStringPref = mClientStringPref;
  }
}
