/*
 * Exposes PreferenceModule.providesTeamList as a Factory whose product is typed
 * ObjectPreference<Team>. get() obtains a Gson and a SharedPreferences from the held providers,
 * forwards them to the module, and returns the outcome after a null check.
 */
package com.dorvotro.android.performance.module.modules;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.dorvotro.android.performance.network.model.team.Team;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceModule_ProvidesTeamListFactory implements Factory<ObjectPreference<Team>> {
  private final PreferenceModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public PreferenceModule_ProvidesTeamListFactory(PreferenceModule module,
      Provider<Gson> gsonProvider, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ObjectPreference<Team> get() {
    // Each call repeats both lookups and the module call; nothing is memoised between calls.
    ObjectPreference<Team> provided = module.providesTeamList(gsonProvider.get(), preferencesProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static creation helper typed as Factory, so callers see only get().
   */
  public static Factory<ObjectPreference<Team>> create(PreferenceModule module,
      Provider<Gson> gsonProvider, Provider<SharedPreferences> preferencesProvider) {
    return new PreferenceModule_ProvidesTeamListFactory(module, gsonProvider, preferencesProvider);
  }
}
