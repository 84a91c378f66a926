/*
 * Injects a Picasso instance into EProductView.mPicasso: injectMembers asks the provider once per
 * call and passes the result to the static injectMPicasso setter, which can also be used on its
 * own.
 */
package com.dorvotro.android.performance.view;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EProductView_MembersInjector implements MembersInjector<EProductView> {
  private final Provider<Picasso> mPicassoProvider;

  public EProductView_MembersInjector(Provider<Picasso> mPicassoProvider) {
    this.mPicassoProvider = mPicassoProvider;
  }

  public static MembersInjector<EProductView> create(Provider<Picasso> mPicassoProvider) {
    return new EProductView_MembersInjector(mPicassoProvider);
  }

  @Override
  public void injectMembers(EProductView instance) {
    injectMPicasso(instance, mPicassoProvider.get());
  }

  public static void injectMPicasso(EProductView instance, Picasso mPicasso) {
    instance.mPicasso = mPicasso;
  }
}
