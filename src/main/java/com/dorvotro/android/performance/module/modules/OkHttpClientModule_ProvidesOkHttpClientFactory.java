/*
 * Hands Dagger an OkHttpClient. get asks contextProvider for a Context and passes it to
 * OkHttpClientModule.providesOkHttpClient. A null result fails with a NullPointerException.
 */
package com.dorvotro.android.performance.module.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Supplies OkHttpClient by delegating to OkHttpClientModule.providesOkHttpClient.
 */
public final class OkHttpClientModule_ProvidesOkHttpClientFactory implements Factory<OkHttpClient> {
  private final OkHttpClientModule module;

  private final Provider<Context> contextProvider;

  public OkHttpClientModule_ProvidesOkHttpClientFactory(OkHttpClientModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    // Nothing is cached here. Each get fetches a Context and calls the module method again.
    return Preconditions.checkNotNull(
        module.providesOkHttpClient(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(OkHttpClientModule module, Provider<Context> contextProvider) {
    return new OkHttpClientModule_ProvidesOkHttpClientFactory(module, contextProvider);
  }
}
