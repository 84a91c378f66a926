/*
 * Supplies an ObjectPreference<ClientSecret> to the dependency graph. get() pulls a Gson and a
 * SharedPreferences from the injected providers, passes both to
 * PreferenceModule.providesClientSecret, and returns the result once it is known to be non-null.
 * No value is cached, so each get() runs the module method again.
 */
package com.dorvotro.android.performance.module.modules;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.dorvotro.android.performance.network.model.ClientSecret;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceModule_ProvidesClientSecretFactory implements Factory<ObjectPreference<ClientSecret>> {
  private final PreferenceModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public PreferenceModule_ProvidesClientSecretFactory(PreferenceModule module,
      Provider<Gson> gsonProvider, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ObjectPreference<ClientSecret> get() {
    // Java evaluates arguments left to right, so the Gson provider is queried before the
    // preferences provider.
    ObjectPreference<ClientSecret> provided = module.providesClientSecret(gsonProvider.get(), preferencesProvider.get());
    // A null result fails here, at the point of supply.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ObjectPreference<ClientSecret>> create(PreferenceModule module,
      Provider<Gson> gsonProvider, Provider<SharedPreferences> preferencesProvider) {
    return new PreferenceModule_ProvidesClientSecretFactory(module, gsonProvider, preferencesProvider);
  }
}
