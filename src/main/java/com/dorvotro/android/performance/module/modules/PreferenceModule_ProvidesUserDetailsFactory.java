/*
 * Supplies an ObjectPreference over a map of UserInfo keyed by String by calling
 * PreferenceModule.providesUserDetails with a Gson and a SharedPreferences taken from their
 * providers. The module and both providers are fixed at construction. Nothing is cached here, so
 * every get() call runs the module method again.
 */
package com.dorvotro.android.performance.module.modules;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class PreferenceModule_ProvidesUserDetailsFactory implements Factory<ObjectPreference<Map<String, UserInfo>>> {
  private final PreferenceModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public PreferenceModule_ProvidesUserDetailsFactory(PreferenceModule module,
      Provider<Gson> gsonProvider, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ObjectPreference<Map<String, UserInfo>> get() {
    // Both providers are asked for a value before the module method runs. A null result makes
    // checkNotNull throw a NullPointerException carrying the message below, so the caller never
    // receives null.
    return Preconditions.checkNotNull(
        module.providesUserDetails(gsonProvider.get(), preferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ObjectPreference<Map<String, UserInfo>>> create(PreferenceModule module,
      Provider<Gson> gsonProvider, Provider<SharedPreferences> preferencesProvider) {
    return new PreferenceModule_ProvidesUserDetailsFactory(module, gsonProvider, preferencesProvider);
  }
}
