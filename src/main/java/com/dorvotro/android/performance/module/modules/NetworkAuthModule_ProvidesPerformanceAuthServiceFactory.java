/*
 * Produces the Api.PerformanceAuthService binding from an EnumPreference over ApiEndpoint, a Gson
 * and an OkHttpClient, passed to NetworkAuthModule.providesPerformanceAuthService. Its inputs are
 * the same three types the performance service factory uses, but this one calls the auth module's
 * method. All inputs are read from providers on each get(), and nothing is stored between calls.
 */
package com.dorvotro.android.performance.module.modules;

import com.google.gson.Gson;
import com.dorvotro.android.performance.network.Api;
import com.dorvotro.android.performance.network.ApiEndpoint;
import com.dorvotro.android.performance.util.prefs.EnumPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkAuthModule_ProvidesPerformanceAuthServiceFactory implements Factory<Api.PerformanceAuthService> {
  private final NetworkAuthModule module;

  /**
   * The module gets the preference object rather than a resolved ApiEndpoint value, so the
   * endpoint is read inside the module method.
   */
  private final Provider<EnumPreference<ApiEndpoint>> apiEndpointPrefProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkAuthModule_ProvidesPerformanceAuthServiceFactory(NetworkAuthModule module,
      Provider<EnumPreference<ApiEndpoint>> apiEndpointPrefProvider, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.apiEndpointPrefProvider = apiEndpointPrefProvider;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Api.PerformanceAuthService get() {
    // The endpoint preference, Gson and client are fetched in that order; a throwing provider
    // stops the ones after it. A null service becomes a NullPointerException with the message
    // shown.
    return Preconditions.checkNotNull(
        module.providesPerformanceAuthService(apiEndpointPrefProvider.get(), gsonProvider.get(), okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Gives the same result as the constructor, with arguments in the same order.
   */
  public static Factory<Api.PerformanceAuthService> create(NetworkAuthModule module,
      Provider<EnumPreference<ApiEndpoint>> apiEndpointPrefProvider, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkAuthModule_ProvidesPerformanceAuthServiceFactory(module, apiEndpointPrefProvider, gsonProvider, okHttpClientProvider);
  }
}
