/*
 * Sets the client-strings preference on a NotificationsAdapter, reading its single provider each
 * time injectMembers runs.
 */
package com.dorvotro.android.performance.ui.adapters;

import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationsAdapter_MembersInjector implements MembersInjector<NotificationsAdapter> {
  private final Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider;

  public NotificationsAdapter_MembersInjector(
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider) {
    this.mClientStringPrefProvider = mClientStringPrefProvider;
  }

  /**
   * Equivalent to the constructor: the provider is stored and isn't read until injection.
   */
  public static MembersInjector<NotificationsAdapter> create(
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider) {
    return new NotificationsAdapter_MembersInjector(mClientStringPrefProvider);
  }

  @Override
  public void injectMembers(NotificationsAdapter instance) {
    // Reads the provider at injection time, so each adapter gets whatever it supplies then.
    injectMClientStringPref(instance, mClientStringPrefProvider.get());
  }

  /**
   * Static so the field can be set on an adapter without building an injector. It writes the
   * package-visible field directly.
   */
  public static void injectMClientStringPref(NotificationsAdapter instance,
      ObjectPreference<ClientStrings> mClientStringPref) {
    instance.mClientStringPref = mClientStringPref;
  }
}
