/*
 * Supplies an RxAuthService by forwarding a Context and an Api.PerformanceAuthService to
 * NetworkAuthModule.providesAuthenticationService. It takes the same two inputs as the
 * AccountAuthenticator factory in this package, each read from its provider on every get(). No
 * result is held between calls.
 */
package com.dorvotro.android.performance.module.modules;

import android.content.Context;

import com.dorvotro.android.performance.network.Api;
import com.dorvotro.android.performance.services.RxAuthService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkAuthModule_ProvidesAuthenticationServiceFactory implements Factory<RxAuthService> {
  private final NetworkAuthModule module;

  private final Provider<Context> contextProvider;

  /**
   * This is the same binding type the account authenticator factory consumes, so both build on
   * whatever object that provider supplies.
   */
  private final Provider<Api.PerformanceAuthService> authenticationApiProvider;

  public NetworkAuthModule_ProvidesAuthenticationServiceFactory(NetworkAuthModule module,
      Provider<Context> contextProvider, Provider<Api.PerformanceAuthService> authenticationApiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.authenticationApiProvider = authenticationApiProvider;
  }

  @Override
  public RxAuthService get() {
    // Arguments are fetched context first, then service. A null return from the module is turned
    // into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesAuthenticationService(contextProvider.get(), authenticationApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxAuthService> create(NetworkAuthModule module,
      Provider<Context> contextProvider, Provider<Api.PerformanceAuthService> authenticationApiProvider) {
    return new NetworkAuthModule_ProvidesAuthenticationServiceFactory(module, contextProvider, authenticationApiProvider);
  }
}
