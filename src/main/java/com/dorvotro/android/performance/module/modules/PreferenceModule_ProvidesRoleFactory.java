/*
 * Creates the ObjectPreference<Role> supplied by PreferenceModule.providesRole. The constructor
 * records the module and two providers. get() later asks the providers for a Gson and a
 * SharedPreferences, forwards both to the module, and returns the non-null preference or throws
 * NullPointerException.
 */
package com.dorvotro.android.performance.module.modules;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.dorvotro.android.performance.model.Role;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceModule_ProvidesRoleFactory implements Factory<ObjectPreference<Role>> {
  /**
   * Receiver for providesRole; the same module instance serves every get().
   */
  private final PreferenceModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public PreferenceModule_ProvidesRoleFactory(PreferenceModule module,
      Provider<Gson> gsonProvider, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ObjectPreference<Role> get() {
    // Provider lookups run on each call, so any per-call cost in those providers is paid every
    // time this factory is asked.
    ObjectPreference<Role> provided = module.providesRole(gsonProvider.get(), preferencesProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ObjectPreference<Role>> create(PreferenceModule module,
      Provider<Gson> gsonProvider, Provider<SharedPreferences> preferencesProvider) {
    return new PreferenceModule_ProvidesRoleFactory(module, gsonProvider, preferencesProvider);
  }
}
