/*
 * Supplies SharedData to Dagger by calling AppModule.providesSharedData on each get(). There are
 * no dependencies besides the module.
 */
package com.dorvotro.android.performance.module.modules;

import com.dorvotro.android.performance.util.objects.SharedData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesSharedDataFactory implements Factory<SharedData> {
  private final AppModule module;

  public AppModule_ProvidesSharedDataFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SharedData get() {
    // A null result from the module method is turned into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.providesSharedData(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedData> create(AppModule module) {
    return new AppModule_ProvidesSharedDataFactory(module);
  }
}
