/*
 * Supplies a new PresenterOptionAdapter on each get call through its no-argument constructor.
 */
package com.dorvotro.android.performance.ui.adapters;

import dagger.internal.Factory;

public final class PresenterOptionAdapter_Factory implements Factory<PresenterOptionAdapter> {
  /**
   * Stateless, so a single shared instance is returned by create.
   */
  private static final PresenterOptionAdapter_Factory INSTANCE = new PresenterOptionAdapter_Factory();

  @Override
  public PresenterOptionAdapter get() {
    return new PresenterOptionAdapter();
  }

  public static Factory<PresenterOptionAdapter> create() {
    return INSTANCE;
  }
}
