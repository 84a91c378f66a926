/*
 * Hands Dagger the OkHttpClient from OkHttpClientModule.providesPicassoOkHttpClient. It holds no
 * Context provider because that module method takes no argument. Each get calls the module again,
 * and a null result fails with a NullPointerException.
 */
package com.dorvotro.android.performance.module.modules;


import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

/**
 * Supplies OkHttpClient by delegating to OkHttpClientModule.providesPicassoOkHttpClient.
 */
public final class OkHttpClientModule_ProvidesPicassoOkHttpClientFactory implements Factory<OkHttpClient> {
  private final OkHttpClientModule module;

  public OkHttpClientModule_ProvidesPicassoOkHttpClientFactory(OkHttpClientModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
        module.providesPicassoOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(OkHttpClientModule module) {
    return new OkHttpClientModule_ProvidesPicassoOkHttpClientFactory(module);
  }
}
