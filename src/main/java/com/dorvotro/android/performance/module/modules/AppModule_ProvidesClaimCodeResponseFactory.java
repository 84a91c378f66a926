/*
 * Supplies ClaimCodeResponse objects to Dagger by calling AppModule.providesClaimCodeResponse on
 * every get(). The module is the only input.
 */
package com.dorvotro.android.performance.module.modules;

import com.dorvotro.android.performance.network.model.reward.ClaimCodeResponse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesClaimCodeResponseFactory implements Factory<ClaimCodeResponse> {
  private final AppModule module;

  public AppModule_ProvidesClaimCodeResponseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ClaimCodeResponse get() {
    // A null result from the module raises a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.providesClaimCodeResponse(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ClaimCodeResponse> create(AppModule module) {
    return new AppModule_ProvidesClaimCodeResponseFactory(module);
  }
}
