/*
 * Wraps PreferenceModule.providesClientStrings as a Dagger Factory for
 * ObjectPreference<ClientStrings>. The module and both providers are fixed at construction. Each
 * get() looks up both dependencies again, builds the preference through the module and returns it,
 * throwing instead of returning null.
 */
package com.dorvotro.android.performance.module.modules;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceModule_ProvidesClientStringsFactory implements Factory<ObjectPreference<ClientStrings>> {
  private final PreferenceModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public PreferenceModule_ProvidesClientStringsFactory(PreferenceModule module,
      Provider<Gson> gsonProvider, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ObjectPreference<ClientStrings> get() {
    // Whatever instances the two providers yield are what the module receives; this class adds no
    // caching of its own.
    ObjectPreference<ClientStrings> provided = module.providesClientStrings(gsonProvider.get(), preferencesProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static factory mirroring the public constructor.
   */
  public static Factory<ObjectPreference<ClientStrings>> create(PreferenceModule module,
      Provider<Gson> gsonProvider, Provider<SharedPreferences> preferencesProvider) {
    return new PreferenceModule_ProvidesClientStringsFactory(module, gsonProvider, preferencesProvider);
  }
}
