/*
 * Exposes PreferenceModule.providesGdprSessionToken as a Factory<GdprSessionTokenPreference>.
 * Unlike the Gson-taking factories beside it, this one needs only SharedPreferences. get() fetches
 * it from the provider, passes it to the module and returns the result, rejecting null.
 */
package com.dorvotro.android.performance.module.modules;

import android.content.SharedPreferences;

import com.dorvotro.android.performance.util.prefs.GdprSessionTokenPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceModule_ProvidesGdprSessionTokenFactory implements Factory<GdprSessionTokenPreference> {
  private final PreferenceModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public PreferenceModule_ProvidesGdprSessionTokenFactory(PreferenceModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public GdprSessionTokenPreference get() {
    // The module is called anew on each get(), so repeated calls can return distinct objects
    // unless the module reuses one.
    GdprSessionTokenPreference provided = module.providesGdprSessionToken(preferencesProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GdprSessionTokenPreference> create(PreferenceModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new PreferenceModule_ProvidesGdprSessionTokenFactory(module, preferencesProvider);
  }
}
