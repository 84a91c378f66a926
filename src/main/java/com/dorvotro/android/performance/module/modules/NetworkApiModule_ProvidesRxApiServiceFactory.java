/*
 * Provides RxApiService by handing a Context and an Api.PerformanceService to
 * NetworkApiModule.providesRxApiService. The service argument is itself a Dagger binding of the
 * type that NetworkApiModule_ProvidesPerformanceServiceFactory produces, so getting this value
 * also triggers whatever builds that service.
 */
package com.dorvotro.android.performance.module.modules;

import android.content.Context;

import com.dorvotro.android.performance.network.Api;
import com.dorvotro.android.performance.services.RxApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkApiModule_ProvidesRxApiServiceFactory implements Factory<RxApiService> {
  private final NetworkApiModule module;

  private final Provider<Context> contextProvider;

  /**
   * This is read on each get(), so the service passed in is whatever this provider returns at that
   * call.
   */
  private final Provider<Api.PerformanceService> performanceServiceApiProvider;

  public NetworkApiModule_ProvidesRxApiServiceFactory(NetworkApiModule module,
      Provider<Context> contextProvider, Provider<Api.PerformanceService> performanceServiceApiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.performanceServiceApiProvider = performanceServiceApiProvider;
  }

  @Override
  public RxApiService get() {
    // The context is obtained before the service. A null RxApiService from the module is rejected
    // with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.providesRxApiService(contextProvider.get(), performanceServiceApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxApiService> create(NetworkApiModule module,
      Provider<Context> contextProvider, Provider<Api.PerformanceService> performanceServiceApiProvider) {
    return new NetworkApiModule_ProvidesRxApiServiceFactory(module, contextProvider, performanceServiceApiProvider);
  }
}
