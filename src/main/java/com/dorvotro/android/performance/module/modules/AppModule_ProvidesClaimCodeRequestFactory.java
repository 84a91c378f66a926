/*
 * Supplies ClaimCodeRequest objects to Dagger by forwarding each get() to
 * AppModule.providesClaimCodeRequest, with no inputs besides the module.
 */
package com.dorvotro.android.performance.module.modules;

import com.dorvotro.android.performance.network.model.reward.ClaimCodeRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesClaimCodeRequestFactory implements Factory<ClaimCodeRequest> {
  private final AppModule module;

  public AppModule_ProvidesClaimCodeRequestFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ClaimCodeRequest get() {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message instead of passing the null on.
    return Preconditions.checkNotNull(
        module.providesClaimCodeRequest(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ClaimCodeRequest> create(AppModule module) {
    return new AppModule_ProvidesClaimCodeRequestFactory(module);
  }
}
