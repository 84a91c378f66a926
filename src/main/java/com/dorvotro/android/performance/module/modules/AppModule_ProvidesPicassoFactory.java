/*
 * Builds the Picasso binding by calling AppModule.providesPicasso with a Context and an
 * OkHttpClient. Each of the two is drawn from its own Provider when get() runs, and this class
 * keeps no built instance between calls.
 */
package com.dorvotro.android.performance.module.modules;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvidesPicassoFactory implements Factory<Picasso> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public AppModule_ProvidesPicassoFactory(AppModule module, Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Picasso get() {
    // The context is fetched before the client, so an exception from the context provider ends the
    // call before the client provider is touched. A null Picasso is rejected with a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.providesPicasso(contextProvider.get(), okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Picasso> create(AppModule module, Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AppModule_ProvidesPicassoFactory(module, contextProvider, okHttpClientProvider);
  }
}
