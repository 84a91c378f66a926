package com.dorvotro.android.performance.ui.adapters.wizard;

import dagger.internal.Factory;

public final class QuestionPagerAdapter_Factory implements Factory<QuestionPagerAdapter> {
  /**
   * One shared instance suffices because it holds no state; each get() builds a new pager adapter.
   */
  private static final QuestionPagerAdapter_Factory INSTANCE = new QuestionPagerAdapter_Factory();

  @Override
  public QuestionPagerAdapter get() {
    return new QuestionPagerAdapter();
  }

  public static Factory<QuestionPagerAdapter> create() {
    return INSTANCE;
  }
}
