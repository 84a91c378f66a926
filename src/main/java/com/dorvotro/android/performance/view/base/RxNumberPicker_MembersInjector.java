/*
 * Sets an RxNumberPicker's RxApiService field from a Provider held since construction.
 * injectMembers fetches a value from the provider on every call, so whether pickers share one
 * service depends on how that provider is scoped.
 */
package com.dorvotro.android.performance.view.base;

import com.dorvotro.android.performance.services.RxApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RxNumberPicker_MembersInjector implements MembersInjector<RxNumberPicker> {
  private final Provider<RxApiService> rxApiServiceProvider;

  public RxNumberPicker_MembersInjector(Provider<RxApiService> rxApiServiceProvider) {
    this.rxApiServiceProvider = rxApiServiceProvider;
  }

  public static MembersInjector<RxNumberPicker> create(
      Provider<RxApiService> rxApiServiceProvider) {
    return new RxNumberPicker_MembersInjector(rxApiServiceProvider);
  }

  @Override
  public void injectMembers(RxNumberPicker instance) {
    injectRxApiService(instance, rxApiServiceProvider.get());
  }

  /**
   * Assigns the field directly and replaces any earlier value.
   */
  public static void injectRxApiService(RxNumberPicker instance, RxApiService rxApiService) {
    instance.rxApiService = rxApiService;
  }
}
