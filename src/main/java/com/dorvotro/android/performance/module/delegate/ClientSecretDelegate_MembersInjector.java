/*
 * Sets the clientSecretPrefLazy field of a ClientSecretDelegate to an
 * ObjectPreference<ClientSecret> taken from a Provider. injectMembers fetches the value again on
 * each call and hands it to the static injectClientSecretPrefLazy, which assigns the field
 * directly.
 */
package com.dorvotro.android.performance.module.delegate;

import com.dorvotro.android.performance.network.model.ClientSecret;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClientSecretDelegate_MembersInjector implements MembersInjector<ClientSecretDelegate> {
  private final Provider<ObjectPreference<ClientSecret>> clientSecretPrefLazyProvider;

  public ClientSecretDelegate_MembersInjector(
      Provider<ObjectPreference<ClientSecret>> clientSecretPrefLazyProvider) {
    this.clientSecretPrefLazyProvider = clientSecretPrefLazyProvider;
  }

  public static MembersInjector<ClientSecretDelegate> create(
      Provider<ObjectPreference<ClientSecret>> clientSecretPrefLazyProvider) {
    return new ClientSecretDelegate_MembersInjector(clientSecretPrefLazyProvider);
  }

  @Override
  public void injectMembers(ClientSecretDelegate instance) {
    // The provider is queried here rather than in the constructor, so injecting the same delegate
    // twice calls get() twice.
    injectClientSecretPrefLazy(instance, clientSecretPrefLazyProvider.get());
  }

  public static void injectClientSecretPrefLazy(ClientSecretDelegate instance,
      ObjectPreference<ClientSecret> clientSecretPrefLazy) {
    // There is no null check; whatever value arrives replaces the field.
    instance.clientSecretPrefLazy = clientSecretPrefLazy;
  }
}
