/*
 * Fills the rxAuthService field of an already constructed BearerTokenAuthenticator from a Provider
 * of RxAuthService. Until injectMembers runs on an instance, that field keeps whatever value the
 * instance set for itself.
 */
package com.dorvotro.android.performance.network.auth;

import com.dorvotro.android.performance.services.RxAuthService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BearerTokenAuthenticator_MembersInjector implements MembersInjector<BearerTokenAuthenticator> {
  private final Provider<RxAuthService> rxAuthServiceProvider;

  public BearerTokenAuthenticator_MembersInjector(Provider<RxAuthService> rxAuthServiceProvider) {
    this.rxAuthServiceProvider = rxAuthServiceProvider;
  }

  public static MembersInjector<BearerTokenAuthenticator> create(
      Provider<RxAuthService> rxAuthServiceProvider) {
    return new BearerTokenAuthenticator_MembersInjector(rxAuthServiceProvider);
  }

  @Override
  public void injectMembers(BearerTokenAuthenticator instance) {
    injectRxAuthService(instance, rxAuthServiceProvider.get());
  }

  /**
   * A plain field write with no null check, so a null RxAuthService passed here is stored as it
   * is.
   */
  public static void injectRxAuthService(BearerTokenAuthenticator instance,
      RxAuthService rxAuthService) {
    instance.rxAuthService = rxAuthService;
  }
}
