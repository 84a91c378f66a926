/*
 * Supplies an AccountAuthenticator by calling NetworkAuthModule.providesAccountAuthenticator with
 * a Context and an Api.PerformanceAuthService. Both come from providers read at each get(). The
 * auth service is of the type NetworkAuthModule_ProvidesPerformanceAuthServiceFactory returns.
 */
package com.dorvotro.android.performance.module.modules;

import android.content.Context;

import com.dorvotro.android.performance.network.Api;
import com.dorvotro.android.performance.network.auth.AccountAuthenticator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkAuthModule_ProvidesAccountAuthenticatorFactory implements Factory<AccountAuthenticator> {
  private final NetworkAuthModule module;

  private final Provider<Context> contextProvider;

  /**
   * The field name says authentication while the type is Api.PerformanceAuthService; the module
   * method receives this object as its second argument.
   */
  private final Provider<Api.PerformanceAuthService> authenticationApiProvider;

  public NetworkAuthModule_ProvidesAccountAuthenticatorFactory(NetworkAuthModule module,
      Provider<Context> contextProvider, Provider<Api.PerformanceAuthService> authenticationApiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.authenticationApiProvider = authenticationApiProvider;
  }

  @Override
  public AccountAuthenticator get() {
    // The Context provider runs first, then the auth service provider. A null authenticator raises
    // a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesAccountAuthenticator(contextProvider.get(), authenticationApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountAuthenticator> create(NetworkAuthModule module,
      Provider<Context> contextProvider, Provider<Api.PerformanceAuthService> authenticationApiProvider) {
    return new NetworkAuthModule_ProvidesAccountAuthenticatorFactory(module, contextProvider, authenticationApiProvider);
  }
}
