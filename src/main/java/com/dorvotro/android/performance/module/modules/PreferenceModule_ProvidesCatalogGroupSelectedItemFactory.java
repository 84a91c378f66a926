/*
 * Supplies an ObjectPreference<CatalogGroup> by passing a Gson and a SharedPreferences to
 * PreferenceModule.providesCatalogGroupSelectedItem on each get(). The result has the type of the
 * catalogGroupPrefLazy field that CatalogPrefsDelegate_MembersInjector fills, so it matches that
 * injector's third provider.
 */
package com.dorvotro.android.performance.module.modules;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.dorvotro.android.performance.network.model.catalog.CatalogGroup;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferenceModule_ProvidesCatalogGroupSelectedItemFactory implements Factory<ObjectPreference<CatalogGroup>> {
  private final PreferenceModule module;

  /**
   * This Gson is handed to the module alongside the SharedPreferences; how the two are used is
   * decided inside the module method.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public PreferenceModule_ProvidesCatalogGroupSelectedItemFactory(PreferenceModule module,
      Provider<Gson> gsonProvider, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ObjectPreference<CatalogGroup> get() {
    // Gson is fetched before SharedPreferences. A null preference from the module throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesCatalogGroupSelectedItem(gsonProvider.get(), preferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ObjectPreference<CatalogGroup>> create(PreferenceModule module,
      Provider<Gson> gsonProvider, Provider<SharedPreferences> preferencesProvider) {
    return new PreferenceModule_ProvidesCatalogGroupSelectedItemFactory(module, gsonProvider, preferencesProvider);
  }
}
