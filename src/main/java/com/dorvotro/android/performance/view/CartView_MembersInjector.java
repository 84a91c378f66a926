/*
 * Injects an RxApiService into CartView.mRxApiService: injectMembers asks the provider on each
 * call and hands the result to the static setter, which can also be called directly with a service
 * obtained elsewhere.
 */
package com.dorvotro.android.performance.view;

import com.dorvotro.android.performance.services.RxApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CartView_MembersInjector implements MembersInjector<CartView> {
  private final Provider<RxApiService> mRxApiServiceProvider;

  public CartView_MembersInjector(Provider<RxApiService> mRxApiServiceProvider) {
    this.mRxApiServiceProvider = mRxApiServiceProvider;
  }

  public static MembersInjector<CartView> create(Provider<RxApiService> mRxApiServiceProvider) {
    return new CartView_MembersInjector(mRxApiServiceProvider);
  }

  @Override
  public void injectMembers(CartView instance) {
    injectMRxApiService(instance, mRxApiServiceProvider.get());
  }

  public static void injectMRxApiService(CartView instance, RxApiService mRxApiService) {
    instance.mRxApiService = mRxApiService;
  }
}
