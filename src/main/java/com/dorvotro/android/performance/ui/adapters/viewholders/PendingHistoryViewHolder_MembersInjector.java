/*
 * Fills the single ClientStrings preference field of an existing PendingHistoryViewHolder. The
 * provider is kept from construction, and each injectMembers call resolves it and hands the result
 * to the static injectClientStringPref setter.
 */
package com.dorvotro.android.performance.ui.adapters.viewholders;

import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PendingHistoryViewHolder_MembersInjector implements
    MembersInjector<PendingHistoryViewHolder> {
  private final Provider<ObjectPreference<ClientStrings>> clientStringPrefProvider;

  public PendingHistoryViewHolder_MembersInjector(
      Provider<ObjectPreference<ClientStrings>> clientStringPrefProvider) {
    this.clientStringPrefProvider = clientStringPrefProvider;
  }

  public static MembersInjector<PendingHistoryViewHolder> create(
      Provider<ObjectPreference<ClientStrings>> clientStringPrefProvider) {
    return new PendingHistoryViewHolder_MembersInjector(clientStringPrefProvider);
  }

  /**
   * Calls the provider anew on every injection, so two holders share a preference object only if
   * the provider returns the same one.
   */
  @Override
  public void injectMembers(PendingHistoryViewHolder instance) {
    injectClientStringPref(instance, clientStringPrefProvider.get());
  }

  public static void injectClientStringPref(PendingHistoryViewHolder instance,
      ObjectPreference<ClientStrings> clientStringPref) {
    // Direct field write, which requires the field to be visible within this package.
    instance.clientStringPref = clientStringPref;
  }
}
