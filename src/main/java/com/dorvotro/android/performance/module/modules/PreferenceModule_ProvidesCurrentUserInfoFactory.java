/*
 * Produces the ObjectPreference<UserInfo> from PreferenceModule.providesCurrentUserInfo whenever
 * get() is called. The constructor only stores the module and the Gson and SharedPreferences
 * providers. The lookups and the module call are deferred until get(), which then checks the
 * result for null.
 */
package com.dorvotro.android.performance.module.modules;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceModule_ProvidesCurrentUserInfoFactory implements Factory<ObjectPreference<UserInfo>> {
  private final PreferenceModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public PreferenceModule_ProvidesCurrentUserInfoFactory(PreferenceModule module,
      Provider<Gson> gsonProvider, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ObjectPreference<UserInfo> get() {
    // Both provider lookups happen on every call, before the module method runs.
    ObjectPreference<UserInfo> provided = module.providesCurrentUserInfo(gsonProvider.get(), preferencesProvider.get());
    // A null result raises NullPointerException here, so it fails at the point of injection
    // instead of reaching the code that asked for it.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ObjectPreference<UserInfo>> create(PreferenceModule module,
      Provider<Gson> gsonProvider, Provider<SharedPreferences> preferencesProvider) {
    return new PreferenceModule_ProvidesCurrentUserInfoFactory(module, gsonProvider, preferencesProvider);
  }
}
