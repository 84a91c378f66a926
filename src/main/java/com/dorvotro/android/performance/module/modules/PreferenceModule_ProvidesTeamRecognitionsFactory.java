/*
 * Supplies an ObjectPreference holding an ArrayList of Team.TeamRecognition, created by
 * PreferenceModule.providesTeamRecognitions. The constructor stores the module plus the Gson and
 * SharedPreferences providers. get() resolves those two dependencies in order, passes them to the
 * module, and returns the preference, turning a null result into NullPointerException.
 */
package com.dorvotro.android.performance.module.modules;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.dorvotro.android.performance.network.model.team.Team;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.internal.Factory;

import java.util.ArrayList;

import javax.inject.Provider;

public final class PreferenceModule_ProvidesTeamRecognitionsFactory implements Factory<ObjectPreference<ArrayList<Team.TeamRecognition>>> {
  private final PreferenceModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public PreferenceModule_ProvidesTeamRecognitionsFactory(PreferenceModule module,
      Provider<Gson> gsonProvider, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ObjectPreference<ArrayList<Team.TeamRecognition>> get() {
    // Dagger matches bindings by exact type, so a request must ask for
    // ArrayList<Team.TeamRecognition>, not List, to reach this factory.
    ObjectPreference<ArrayList<Team.TeamRecognition>> provided = module.providesTeamRecognitions(gsonProvider.get(), preferencesProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static counterpart to the constructor, returning the Factory interface.
   */
  public static Factory<ObjectPreference<ArrayList<Team.TeamRecognition>>> create(
      PreferenceModule module, Provider<Gson> gsonProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new PreferenceModule_ProvidesTeamRecognitionsFactory(module, gsonProvider, preferencesProvider);
  }
}
