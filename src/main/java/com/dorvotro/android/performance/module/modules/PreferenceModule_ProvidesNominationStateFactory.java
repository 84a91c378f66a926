/*
 * Builds an ObjectPreference<State> on demand through PreferenceModule.providesNominationState.
 * get() takes one Gson and one SharedPreferences from its providers, hands them to the module, and
 * returns the preference after a null check. The three collaborators are stored by the constructor
 * and never change.
 */
package com.dorvotro.android.performance.module.modules;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.dorvotro.android.performance.util.objects.State;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceModule_ProvidesNominationStateFactory implements Factory<ObjectPreference<State>> {
  private final PreferenceModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public PreferenceModule_ProvidesNominationStateFactory(PreferenceModule module,
      Provider<Gson> gsonProvider, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ObjectPreference<State> get() {
    ObjectPreference<State> provided = module.providesNominationState(gsonProvider.get(), preferencesProvider.get());
    // A null result becomes a NullPointerException with a fixed message, so callers of get() never
    // see null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Convenience wrapper around the constructor.
   */
  public static Factory<ObjectPreference<State>> create(PreferenceModule module,
      Provider<Gson> gsonProvider, Provider<SharedPreferences> preferencesProvider) {
    return new PreferenceModule_ProvidesNominationStateFactory(module, gsonProvider, preferencesProvider);
  }
}
