/*
 * Supplies an ObjectPreference over an ArrayList of UserInfo, built by
 * PreferenceModule.providesTeamUserDetails from a Gson and a SharedPreferences looked up through
 * the stored providers. Nothing is cached: each get() repeats the lookups and the module call. It
 * throws NullPointerException if the module returned null.
 */
package com.dorvotro.android.performance.module.modules;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.internal.Factory;

import java.util.ArrayList;

import javax.inject.Provider;

public final class PreferenceModule_ProvidesTeamUserDetailsFactory implements Factory<ObjectPreference<ArrayList<UserInfo>>> {
  private final PreferenceModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public PreferenceModule_ProvidesTeamUserDetailsFactory(PreferenceModule module,
      Provider<Gson> gsonProvider, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ObjectPreference<ArrayList<UserInfo>> get() {
    // Shares its element type, UserInfo, with the current-user factory but binds a distinct type,
    // ArrayList<UserInfo>, so the two bindings do not collide.
    ObjectPreference<ArrayList<UserInfo>> provided = module.providesTeamUserDetails(gsonProvider.get(), preferencesProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static creation helper equivalent to the constructor.
   */
  public static Factory<ObjectPreference<ArrayList<UserInfo>>> create(PreferenceModule module,
      Provider<Gson> gsonProvider, Provider<SharedPreferences> preferencesProvider) {
    return new PreferenceModule_ProvidesTeamUserDetailsFactory(module, gsonProvider, preferencesProvider);
  }
}
