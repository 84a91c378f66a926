/*
 * Supplies ChoosePeoplesAdapterGive objects to Dagger. create() hands back the one static factory,
 * and each get() call returns a new adapter made by its no-argument constructor.
 */
package com.dorvotro.android.performance.ui.adapters.unifiedgiveflow;

import dagger.internal.Factory;

public final class ChoosePeoplesAdapterGive_Factory implements Factory<ChoosePeoplesAdapterGive> {
  private static final ChoosePeoplesAdapterGive_Factory INSTANCE = new ChoosePeoplesAdapterGive_Factory();

  @Override
  public ChoosePeoplesAdapterGive get() {
    return new ChoosePeoplesAdapterGive();
  }

  public static Factory<ChoosePeoplesAdapterGive> create() {
    return INSTANCE;
  }
}
