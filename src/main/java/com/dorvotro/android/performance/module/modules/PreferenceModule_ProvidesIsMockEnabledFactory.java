/*
 * Supplies a Boolean to Dagger by taking the API endpoint preference from its provider and
 * returning what the module's providesIsMockEnabled gives for it.
 */
package com.dorvotro.android.performance.module.modules;

import com.dorvotro.android.performance.network.ApiEndpoint;
import com.dorvotro.android.performance.util.prefs.EnumPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceModule_ProvidesIsMockEnabledFactory implements Factory<Boolean> {
  private final PreferenceModule module;

  private final Provider<EnumPreference<ApiEndpoint>> apiEndpointPrefProvider;

  public PreferenceModule_ProvidesIsMockEnabledFactory(
      PreferenceModule module, Provider<EnumPreference<ApiEndpoint>> apiEndpointPrefProvider) {
    this.module = module;
    this.apiEndpointPrefProvider = apiEndpointPrefProvider;
  }

  @Override
  public Boolean get() {
    // Nothing is cached here, so each get() fetches the preference anew and asks the module again.
    return module.providesIsMockEnabled(apiEndpointPrefProvider.get());
  }

  /**
   * Builds a new factory instance on each call.
   */
  public static Factory<Boolean> create(
      PreferenceModule module, Provider<EnumPreference<ApiEndpoint>> apiEndpointPrefProvider) {
    return new PreferenceModule_ProvidesIsMockEnabledFactory(module, apiEndpointPrefProvider);
  }
}
