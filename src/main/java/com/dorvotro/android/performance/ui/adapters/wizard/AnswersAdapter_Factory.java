package com.dorvotro.android.performance.ui.adapters.wizard;

import dagger.internal.Factory;

public final class AnswersAdapter_Factory implements Factory<AnswersAdapter> {
  /**
   * Stateless, so create() always returns this one instance; get() makes a new adapter per call.
   */
  private static final AnswersAdapter_Factory INSTANCE = new AnswersAdapter_Factory();

  @Override
  public AnswersAdapter get() {
    return new AnswersAdapter();
  }

  public static Factory<AnswersAdapter> create() {
    return INSTANCE;
  }
}
