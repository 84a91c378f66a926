/*
 * Assigns PerformanceActivity's two dependency fields from Providers when injectMembers runs. Its
 * static inject methods are also called directly by other activities' injectors, so they are the
 * shared way those two fields get set.
 */
package com.dorvotro.android.performance.ui.base.activities;

import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.services.RxApiService;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PerformanceActivity_MembersInjector implements MembersInjector<PerformanceActivity> {
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider;

  public PerformanceActivity_MembersInjector(Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider) {
    this.rxApiServiceProvider = rxApiServiceProvider;
    this.mClientStringPrefProvider = mClientStringPrefProvider;
  }

  public static MembersInjector<PerformanceActivity> create(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider) {
    return new PerformanceActivity_MembersInjector(rxApiServiceProvider, mClientStringPrefProvider);
  }

  @Override
  public void injectMembers(PerformanceActivity instance) {
    // Each get() runs here, at injection time, not when the injector is built.
    injectRxApiService(instance, rxApiServiceProvider.get());
    injectMClientStringPref(instance, mClientStringPrefProvider.get());
  }

  /**
   * Writes the field directly with no check, so a null argument leaves the field null; the field
   * must be visible from this package for the write to compile.
   */
  public static void injectRxApiService(PerformanceActivity instance, RxApiService rxApiService) {
    instance.rxApiService = rxApiService;
  }

  public static void injectMClientStringPref(PerformanceActivity instance,
      ObjectPreference<ClientStrings> mClientStringPref) {
    instance.mClientStringPref = mClientStringPref;
  }
}
