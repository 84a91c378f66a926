/*
 * Hands Dagger the Gson whose field names map to lower case with underscores. Each get calls
 * GsonModule.provideLowerCaseGson, which builds a new Gson on every call. A null result fails with
 * a NullPointerException.
 */
package com.dorvotro.android.performance.module.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies Gson by delegating to GsonModule.provideLowerCaseGson.
 */
public final class GsonModule_ProvideLowerCaseGsonFactory implements Factory<Gson> {
  private final GsonModule module;

  public GsonModule_ProvideLowerCaseGsonFactory(GsonModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(
        module.provideLowerCaseGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(GsonModule module) {
    return new GsonModule_ProvideLowerCaseGsonFactory(module);
  }
}
