/*
 * Injects an OptionsView's two dependency fields from Dagger providers. The constructor or create
 * stores one provider per field, and injectMembers pulls a value from each and passes it to the
 * matching static setter. The setters write straight to the view's fields, so those fields must
 * stay visible within this package.
 */
package com.dorvotro.android.performance.view;

import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.ui.adapters.overview.ReviewOptionsAdapter;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OptionsView_MembersInjector implements MembersInjector<OptionsView> {
  /**
   * Queried once per injectMembers call, not once per injector, so each injected view triggers a
   * fresh get().
   */
  private final Provider<ReviewOptionsAdapter> mReviewOptionsAdapterProvider;

  private final Provider<ObjectPreference<ClientStrings>> clientStringPrefProvider;

  public OptionsView_MembersInjector(Provider<ReviewOptionsAdapter> mReviewOptionsAdapterProvider, Provider<ObjectPreference<ClientStrings>> clientStringPrefProvider) {
    this.mReviewOptionsAdapterProvider = mReviewOptionsAdapterProvider;
    this.clientStringPrefProvider = clientStringPrefProvider;
  }

  public static MembersInjector<OptionsView> create(Provider<ReviewOptionsAdapter> mReviewOptionsAdapterProvider, Provider<ObjectPreference<ClientStrings>> clientStringPrefProvider) {
    return new OptionsView_MembersInjector(mReviewOptionsAdapterProvider, clientStringPrefProvider);
  }

  @Override
  public void injectMembers(OptionsView instance) {
    // Injecting the same view twice calls both providers again and overwrites both fields; whether
    // the second value is the same object depends on how the binding is scoped.
    injectMReviewOptionsAdapter(instance, mReviewOptionsAdapterProvider.get());
    injectClientStringPref(instance, clientStringPrefProvider.get());
  }

  public static void injectMReviewOptionsAdapter(OptionsView instance, ReviewOptionsAdapter mReviewOptionsAdapter) {
    instance.mReviewOptionsAdapter = mReviewOptionsAdapter;
  }

  public static void injectClientStringPref(OptionsView instance, ObjectPreference<ClientStrings> clientStringPref) {
    instance.clientStringPref = clientStringPref;
  }
}
