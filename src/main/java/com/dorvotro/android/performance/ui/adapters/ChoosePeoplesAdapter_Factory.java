/*
 * Supplies a new ChoosePeoplesAdapter on each get call through its no-argument constructor.
 */
package com.dorvotro.android.performance.ui.adapters;

import dagger.internal.Factory;

public final class ChoosePeoplesAdapter_Factory implements Factory<ChoosePeoplesAdapter> {
  /**
   * Stateless, so a single shared instance is returned by create.
   */
  private static final ChoosePeoplesAdapter_Factory INSTANCE = new ChoosePeoplesAdapter_Factory();

  @Override
  public ChoosePeoplesAdapter get() {
    return new ChoosePeoplesAdapter();
  }

  public static Factory<ChoosePeoplesAdapter> create() {
    return INSTANCE;
  }
}
