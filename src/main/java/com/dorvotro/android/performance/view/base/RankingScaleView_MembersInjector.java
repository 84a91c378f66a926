/*
 * Sets a RankingScaleView's Picasso field from a stored Provider. Each injectMembers call fetches
 * one value from that provider and passes it to injectMPicasso.
 */
package com.dorvotro.android.performance.view.base;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RankingScaleView_MembersInjector
    implements MembersInjector<RankingScaleView> {
  private final Provider<Picasso> mPicassoProvider;

  public RankingScaleView_MembersInjector(Provider<Picasso> mPicassoProvider) {
    this.mPicassoProvider = mPicassoProvider;
  }

  public static MembersInjector<RankingScaleView> create(Provider<Picasso> mPicassoProvider) {
    return new RankingScaleView_MembersInjector(mPicassoProvider);
  }

  @Override
  public void injectMembers(RankingScaleView instance) {
    injectMPicasso(instance, mPicassoProvider.get());
  }

  /**
   * This method is static, so a caller that already holds a Picasso can set the field without a
   * provider. It overwrites any earlier value.
   */
  public static void injectMPicasso(RankingScaleView instance, Picasso mPicasso) {
    instance.mPicasso = mPicasso;
  }
}
