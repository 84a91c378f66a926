/*
 * Produces an ObjectPreference over an ArrayList of DetailedUserInfo via
 * PreferenceModule.providesTeamUserDetailedInfos. get() asks its providers for a Gson and then a
 * SharedPreferences, gives them to the module, and returns the resulting preference. A null result
 * is rejected with NullPointerException, so injection sites never receive null.
 */
package com.dorvotro.android.performance.module.modules;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.dorvotro.android.performance.model.manager.DetailedUserInfo;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.internal.Factory;

import java.util.ArrayList;

import javax.inject.Provider;

public final class PreferenceModule_ProvidesTeamUserDetailedInfosFactory implements Factory<ObjectPreference<ArrayList<DetailedUserInfo>>> {
  private final PreferenceModule module;

  /**
   * Like preferencesProvider, fixed at construction and reused on every get().
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public PreferenceModule_ProvidesTeamUserDetailedInfosFactory(PreferenceModule module,
      Provider<Gson> gsonProvider, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ObjectPreference<ArrayList<DetailedUserInfo>> get() {
    ObjectPreference<ArrayList<DetailedUserInfo>> provided = module.providesTeamUserDetailedInfos(gsonProvider.get(), preferencesProvider.get());
    // The check runs after the module call, so any work the module did before returning null has
    // already happened.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ObjectPreference<ArrayList<DetailedUserInfo>>> create(
      PreferenceModule module, Provider<Gson> gsonProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new PreferenceModule_ProvidesTeamUserDetailedInfosFactory(module, gsonProvider, preferencesProvider);
  }
}
