/*
 * Gives an existing OAuthInterceptor its rxAuthService by reading a Provider of RxAuthService when
 * injectMembers runs. The provider itself is kept, not its value, so each injection asks it again.
 */
package com.dorvotro.android.performance.network.auth;

import com.dorvotro.android.performance.services.RxAuthService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OAuthInterceptor_MembersInjector implements MembersInjector<OAuthInterceptor> {
  private final Provider<RxAuthService> rxAuthServiceProvider;

  public OAuthInterceptor_MembersInjector(Provider<RxAuthService> rxAuthServiceProvider) {
    this.rxAuthServiceProvider = rxAuthServiceProvider;
  }

  public static MembersInjector<OAuthInterceptor> create(
      Provider<RxAuthService> rxAuthServiceProvider) {
    return new OAuthInterceptor_MembersInjector(rxAuthServiceProvider);
  }

  @Override
  public void injectMembers(OAuthInterceptor instance) {
    injectRxAuthService(instance, rxAuthServiceProvider.get());
  }

  /**
   * Assigns directly without checks; calling it again replaces the previous service.
   */
  public static void injectRxAuthService(OAuthInterceptor instance, RxAuthService rxAuthService) {
    instance.rxAuthService = rxAuthService;
  }
}
