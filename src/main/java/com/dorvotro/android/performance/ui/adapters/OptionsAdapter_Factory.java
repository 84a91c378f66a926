/*
 * Supplies a new OptionsAdapter on each get call from its no-argument constructor.
 */
package com.dorvotro.android.performance.ui.adapters;

import dagger.internal.Factory;

public final class OptionsAdapter_Factory implements Factory<OptionsAdapter> {
  /**
   * Stateless, so create always returns this one shared factory.
   */
  private static final OptionsAdapter_Factory INSTANCE = new OptionsAdapter_Factory();

  @Override
  public OptionsAdapter get() {
    return new OptionsAdapter();
  }

  public static Factory<OptionsAdapter> create() {
    return INSTANCE;
  }
}
