/*
 * Connects the injection graph to PreferenceModule.providesCustomerProperties, yielding an
 * ObjectPreference<CustomerProperties>. get() resolves Gson and then SharedPreferences through the
 * stored providers and forwards them to the module. It returns the module's result, or throws
 * NullPointerException if the module returns null.
 */
package com.dorvotro.android.performance.module.modules;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.dorvotro.android.performance.network.model.user.CustomerProperties;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceModule_ProvidesCustomerPropertiesFactory implements Factory<ObjectPreference<CustomerProperties>> {
  /**
   * Shared across every get() call; being final, it is never replaced.
   */
  private final PreferenceModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public PreferenceModule_ProvidesCustomerPropertiesFactory(PreferenceModule module,
      Provider<Gson> gsonProvider, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ObjectPreference<CustomerProperties> get() {
    ObjectPreference<CustomerProperties> provided = module.providesCustomerProperties(gsonProvider.get(), preferencesProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Same as calling the constructor, but returns the instance typed as Factory.
   */
  public static Factory<ObjectPreference<CustomerProperties>> create(PreferenceModule module,
      Provider<Gson> gsonProvider, Provider<SharedPreferences> preferencesProvider) {
    return new PreferenceModule_ProvidesCustomerPropertiesFactory(module, gsonProvider, preferencesProvider);
  }
}
