/*
 * Supplies ReviewOptionsAdapter objects to Dagger. The single static factory holds no state, so
 * sharing it is harmless, and get() builds a fresh adapter on each call.
 */
package com.dorvotro.android.performance.ui.adapters.overview;

import dagger.internal.Factory;

public final class ReviewOptionsAdapter_Factory implements Factory<ReviewOptionsAdapter> {
  private static final ReviewOptionsAdapter_Factory INSTANCE = new ReviewOptionsAdapter_Factory();

  @Override
  public ReviewOptionsAdapter get() {
    return new ReviewOptionsAdapter();
  }

  public static Factory<ReviewOptionsAdapter> create() {
    return INSTANCE;
  }
}
