/*
 * Delivers a ColorPreference built by PreferenceModule.providesPrimaryColor from the
 * SharedPreferences the stored provider yields. Each get() performs that lookup and module call
 * again, and throws if the module returns null.
 */
package com.dorvotro.android.performance.module.modules;

import android.content.SharedPreferences;

import com.dorvotro.android.performance.util.prefs.ColorPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceModule_ProvidesPrimaryColorFactory implements Factory<ColorPreference> {
  private final PreferenceModule module;

  /**
   * Consulted lazily inside get(), never in the constructor, so building this factory does not
   * touch SharedPreferences.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  public PreferenceModule_ProvidesPrimaryColorFactory(PreferenceModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ColorPreference get() {
    ColorPreference provided = module.providesPrimaryColor(preferencesProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Returns a new factory on each call rather than reusing one.
   */
  public static Factory<ColorPreference> create(PreferenceModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new PreferenceModule_ProvidesPrimaryColorFactory(module, preferencesProvider);
  }
}
