/*
 * Supplies RecipientAdapter objects to Dagger. create() always returns the same factory, and every
 * get() call constructs a separate adapter.
 */
package com.dorvotro.android.performance.ui.adapters.overview;

import dagger.internal.Factory;

public final class RecipientAdapter_Factory implements Factory<RecipientAdapter> {
  private static final RecipientAdapter_Factory INSTANCE = new RecipientAdapter_Factory();

  @Override
  public RecipientAdapter get() {
    return new RecipientAdapter();
  }

  public static Factory<RecipientAdapter> create() {
    return INSTANCE;
  }
}
