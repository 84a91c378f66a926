/*
 * Supplies a new ShippingAddressAdapter on each get call from its no-argument constructor.
 */
package com.dorvotro.android.performance.ui.adapters;

import dagger.internal.Factory;

public final class ShippingAddressAdapter_Factory implements Factory<ShippingAddressAdapter> {
  /**
   * Stateless, so a single shared instance is returned by every create call.
   */
  private static final ShippingAddressAdapter_Factory INSTANCE = new ShippingAddressAdapter_Factory();

  @Override
  public ShippingAddressAdapter get() {
    return new ShippingAddressAdapter();
  }

  public static Factory<ShippingAddressAdapter> create() {
    return INSTANCE;
  }
}
