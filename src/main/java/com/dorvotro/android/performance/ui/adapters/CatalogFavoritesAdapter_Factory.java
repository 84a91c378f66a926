/*
 * Supplies a new CatalogFavoritesAdapter on each get call, with no dependencies to resolve.
 */
package com.dorvotro.android.performance.ui.adapters;

import dagger.internal.Factory;

public final class CatalogFavoritesAdapter_Factory implements Factory<CatalogFavoritesAdapter> {
  /**
   * Stateless, so a single shared instance is handed out by every create call.
   */
  private static final CatalogFavoritesAdapter_Factory INSTANCE = new CatalogFavoritesAdapter_Factory();

  @Override
  public CatalogFavoritesAdapter get() {
    return new CatalogFavoritesAdapter();
  }

  public static Factory<CatalogFavoritesAdapter> create() {
    return INSTANCE;
  }
}
