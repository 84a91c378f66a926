/*
 * Supplies EProductCategoryAdapter objects to Dagger. create() returns one shared stateless
 * factory, and each get() call builds a new adapter with the no-argument constructor.
 */
package com.dorvotro.android.performance.ui.adapters.eproduct.expandable;

import dagger.internal.Factory;

public final class EProductCategoryAdapter_Factory implements Factory<EProductCategoryAdapter> {
  private static final EProductCategoryAdapter_Factory INSTANCE = new EProductCategoryAdapter_Factory();

  @Override
  public EProductCategoryAdapter get() {
    return new EProductCategoryAdapter();
  }

  public static Factory<EProductCategoryAdapter> create() {
    return INSTANCE;
  }
}
