/*
 * Supplies an ObjectPreference<Catalog> by forwarding a Gson and a SharedPreferences to
 * PreferenceModule.providesCatalogSelectedItem on each get(). The type matches the catalogPrefLazy
 * field that CatalogPrefsDelegate_MembersInjector sets second.
 */
package com.dorvotro.android.performance.module.modules;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.dorvotro.android.performance.network.model.catalog.Catalog;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferenceModule_ProvidesCatalogSelectedItemFactory implements Factory<ObjectPreference<Catalog>> {
  private final PreferenceModule module;

  private final Provider<Gson> gsonProvider;

  /**
   * This is read per call, like the Gson provider, and no value is kept here.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  public PreferenceModule_ProvidesCatalogSelectedItemFactory(PreferenceModule module,
      Provider<Gson> gsonProvider, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ObjectPreference<Catalog> get() {
    // Gson is fetched before SharedPreferences. A null result throws a NullPointerException with
    // this message rather than being returned.
    return Preconditions.checkNotNull(
        module.providesCatalogSelectedItem(gsonProvider.get(), preferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ObjectPreference<Catalog>> create(PreferenceModule module,
      Provider<Gson> gsonProvider, Provider<SharedPreferences> preferencesProvider) {
    return new PreferenceModule_ProvidesCatalogSelectedItemFactory(module, gsonProvider, preferencesProvider);
  }
}
