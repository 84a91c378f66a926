/*
 * Supplies a new PointOptionsAdapter on each get call, with no dependencies to resolve.
 */
package com.dorvotro.android.performance.ui.adapters;

import dagger.internal.Factory;

public final class PointOptionsAdapter_Factory implements Factory<PointOptionsAdapter> {
  /**
   * Stateless, so create always returns this one shared factory.
   */
  private static final PointOptionsAdapter_Factory INSTANCE = new PointOptionsAdapter_Factory();

  @Override
  public PointOptionsAdapter get() {
    return new PointOptionsAdapter();
  }

  public static Factory<PointOptionsAdapter> create() {
    return INSTANCE;
  }
}
