/*
 * Provides an ObjectPreference over a Set<UserChecked>, created by
 * PreferenceModule.providesRecentRecipients from a Gson and a SharedPreferences obtained through
 * the injected providers. get() performs the two lookups, the module call and a null check on
 * every invocation, and holds no result between calls.
 */
package com.dorvotro.android.performance.module.modules;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.dorvotro.android.performance.network.model.user.UserChecked;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

public final class PreferenceModule_ProvidesRecentRecipientsFactory implements Factory<ObjectPreference<Set<UserChecked>>> {
  private final PreferenceModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public PreferenceModule_ProvidesRecentRecipientsFactory(PreferenceModule module,
      Provider<Gson> gsonProvider, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ObjectPreference<Set<UserChecked>> get() {
    // The type Set<UserChecked> appears only in the signature; nothing here reads or checks the
    // set's contents.
    ObjectPreference<Set<UserChecked>> provided = module.providesRecentRecipients(gsonProvider.get(), preferencesProvider.get());
    // Null is refused here instead of being passed on to the injection site.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ObjectPreference<Set<UserChecked>>> create(PreferenceModule module,
      Provider<Gson> gsonProvider, Provider<SharedPreferences> preferencesProvider) {
    return new PreferenceModule_ProvidesRecentRecipientsFactory(module, gsonProvider, preferencesProvider);
  }
}
