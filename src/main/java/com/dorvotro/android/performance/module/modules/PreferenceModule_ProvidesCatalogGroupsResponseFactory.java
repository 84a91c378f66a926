/*
 * Supplies an ObjectPreference<CatalogGroupsResponse> by calling
 * PreferenceModule.providesCatalogGroupsResponse with a Gson and a SharedPreferences from
 * providers on every get(). Its type matches the catalogGroupsResponsePrefLazy field that
 * CatalogPrefsDelegate_MembersInjector sets first.
 */
package com.dorvotro.android.performance.module.modules;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.dorvotro.android.performance.network.model.catalog.CatalogGroupsResponse;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferenceModule_ProvidesCatalogGroupsResponseFactory implements Factory<ObjectPreference<CatalogGroupsResponse>> {
  private final PreferenceModule module;

  private final Provider<Gson> gsonProvider;

  /**
   * Read on each get(), so the module gets whatever SharedPreferences the provider currently
   * returns.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  public PreferenceModule_ProvidesCatalogGroupsResponseFactory(PreferenceModule module,
      Provider<Gson> gsonProvider, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ObjectPreference<CatalogGroupsResponse> get() {
    // Gson is obtained first, then the preferences. A null from the module becomes a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesCatalogGroupsResponse(gsonProvider.get(), preferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ObjectPreference<CatalogGroupsResponse>> create(PreferenceModule module,
      Provider<Gson> gsonProvider, Provider<SharedPreferences> preferencesProvider) {
    return new PreferenceModule_ProvidesCatalogGroupsResponseFactory(module, gsonProvider, preferencesProvider);
  }
}
