/*
 * Supplies a new PeopleSearchAdapter on each get call, with no dependencies to resolve.
 */
package com.dorvotro.android.performance.ui.adapters;

import dagger.internal.Factory;

public final class PeopleSearchAdapter_Factory implements Factory<PeopleSearchAdapter> {
  /**
   * Stateless, so create always returns this one shared factory.
   */
  private static final PeopleSearchAdapter_Factory INSTANCE = new PeopleSearchAdapter_Factory();

  @Override
  public PeopleSearchAdapter get() {
    return new PeopleSearchAdapter();
  }

  public static Factory<PeopleSearchAdapter> create() {
    return INSTANCE;
  }
}
