/*
 * Sets the AUTHENTICATOR field of an AccountAuthenticatorService that already exists, reading the
 * value from a Provider of AccountAuthenticator at the moment injectMembers is called.
 */
package com.dorvotro.android.performance.network.auth;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountAuthenticatorService_MembersInjector implements MembersInjector<AccountAuthenticatorService> {
  private final Provider<AccountAuthenticator> authenticatorProvider;

  public AccountAuthenticatorService_MembersInjector(
      Provider<AccountAuthenticator> authenticatorProvider) {
    this.authenticatorProvider = authenticatorProvider;
  }

  public static MembersInjector<AccountAuthenticatorService> create(
      Provider<AccountAuthenticator> authenticatorProvider) {
    return new AccountAuthenticatorService_MembersInjector(authenticatorProvider);
  }

  @Override
  public void injectMembers(AccountAuthenticatorService instance) {
    injectAUTHENTICATOR(instance, authenticatorProvider.get());
  }

  /**
   * Static, so the assignment can also be made with a value obtained elsewhere. It writes the
   * field directly, which needs AUTHENTICATOR visible within this package, and it overwrites any
   * earlier value.
   */
  public static void injectAUTHENTICATOR(AccountAuthenticatorService instance,
      AccountAuthenticator AUTHENTICATOR) {
    instance.AUTHENTICATOR = AUTHENTICATOR;
  }
}
