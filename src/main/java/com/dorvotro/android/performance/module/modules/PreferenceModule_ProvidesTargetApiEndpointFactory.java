/*
 * Hands out an EnumPreference<ApiEndpoint> produced by PreferenceModule.providesTargetApiEndpoint
 * from the SharedPreferences the injected provider returns. get() runs that lookup and module call
 * each time, and throws NullPointerException instead of returning null.
 */
package com.dorvotro.android.performance.module.modules;

import android.content.SharedPreferences;

import com.dorvotro.android.performance.network.ApiEndpoint;
import com.dorvotro.android.performance.util.prefs.EnumPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceModule_ProvidesTargetApiEndpointFactory implements Factory<EnumPreference<ApiEndpoint>> {
  private final PreferenceModule module;

  /**
   * Only SharedPreferences is needed here; unlike the ObjectPreference factories, this one takes
   * no Gson provider.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  public PreferenceModule_ProvidesTargetApiEndpointFactory(PreferenceModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public EnumPreference<ApiEndpoint> get() {
    // The result is typed by the ApiEndpoint enum; this class neither reads nor changes the stored
    // value.
    EnumPreference<ApiEndpoint> provided = module.providesTargetApiEndpoint(preferencesProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<EnumPreference<ApiEndpoint>> create(PreferenceModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new PreferenceModule_ProvidesTargetApiEndpointFactory(module, preferencesProvider);
  }
}
