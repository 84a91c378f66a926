/*
 * Turns PreferenceModule.providesProfileState into a Factory for ObjectPreference<ProfileState>.
 * Construction just captures the module and the Gson and SharedPreferences providers. get()
 * resolves both dependencies, calls the module with them and hands back the preference, or throws
 * NullPointerException if the module produced null.
 */
package com.dorvotro.android.performance.module.modules;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceModule_ProvidesProfileStateFactory implements Factory<ObjectPreference<ProfileState>> {
  private final PreferenceModule module;

  /**
   * Resolved before the preferences provider on every get(), because Java evaluates the call's
   * arguments left to right.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public PreferenceModule_ProvidesProfileStateFactory(PreferenceModule module,
      Provider<Gson> gsonProvider, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ObjectPreference<ProfileState> get() {
    ObjectPreference<ProfileState> provided = module.providesProfileState(gsonProvider.get(), preferencesProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static alternative to new, returned as the Factory interface.
   */
  public static Factory<ObjectPreference<ProfileState>> create(PreferenceModule module,
      Provider<Gson> gsonProvider, Provider<SharedPreferences> preferencesProvider) {
    return new PreferenceModule_ProvidesProfileStateFactory(module, gsonProvider, preferencesProvider);
  }
}
