/*
 * Same shape as the primary-colour factory, but calls PreferenceModule.providesSecondaryColor.
 * get() fetches SharedPreferences from the provider and lets the module build the ColorPreference.
 * It returns that preference, or throws NullPointerException if it is null.
 */
package com.dorvotro.android.performance.module.modules;

import android.content.SharedPreferences;

import com.dorvotro.android.performance.util.prefs.ColorPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceModule_ProvidesSecondaryColorFactory implements Factory<ColorPreference> {
  private final PreferenceModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public PreferenceModule_ProvidesSecondaryColorFactory(PreferenceModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ColorPreference get() {
    // No Gson is involved; SharedPreferences is the module method's only input.
    ColorPreference provided = module.providesSecondaryColor(preferencesProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Equivalent to the constructor.
   */
  public static Factory<ColorPreference> create(PreferenceModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new PreferenceModule_ProvidesSecondaryColorFactory(module, preferencesProvider);
  }
}
