/*
 * Supplies a new CatalogAdapter on each get call from its no-argument constructor.
 */
package com.dorvotro.android.performance.ui.adapters;

import dagger.internal.Factory;

public final class CatalogAdapter_Factory implements Factory<CatalogAdapter> {
  /**
   * One shared factory suffices because it keeps no state; create always returns it.
   */
  private static final CatalogAdapter_Factory INSTANCE = new CatalogAdapter_Factory();

  @Override
  public CatalogAdapter get() {
    return new CatalogAdapter();
  }

  public static Factory<CatalogAdapter> create() {
    return INSTANCE;
  }
}
