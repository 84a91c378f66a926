/*
 * Builds a ReviewersOptionAdapter on each get call, passing it a listener and a choose type read
 * from their two providers at that moment.
 */
package com.dorvotro.android.performance.ui.adapters;

import com.dorvotro.android.performance.ui.fragments.home.appreciate.ChooseUserOptionFragment;
import com.dorvotro.android.performance.view.ReviewerOptionView;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Unlike the no-argument adapter factories, this one holds providers. create therefore makes a new
 * factory each time instead of returning a shared instance.
 */
public final class ReviewersOptionAdapter_Factory implements Factory<ReviewersOptionAdapter> {
  private final Provider<ReviewerOptionView.OnReviewerOptionListener> onReviewerOptionListenerProvider;

  private final Provider<ChooseUserOptionFragment.ChooseType> mChooseTypeProvider;

  public ReviewersOptionAdapter_Factory(Provider<ReviewerOptionView.OnReviewerOptionListener> onReviewerOptionListenerProvider,
      Provider<ChooseUserOptionFragment.ChooseType> mChooseTypeProvider) {
    this.onReviewerOptionListenerProvider = onReviewerOptionListenerProvider;
    this.mChooseTypeProvider = mChooseTypeProvider;
  }

  @Override
  public ReviewersOptionAdapter get() {
    // Arguments go in the order listener, then choose type, matching the adapter's constructor.
    // Both providers are read again on every call, so each adapter gets whatever they supply at
    // that time.
    return new ReviewersOptionAdapter(onReviewerOptionListenerProvider.get(), mChooseTypeProvider.get());
  }

  /**
   * Equivalent to the constructor. Its two provider parameters must keep the same order.
   */
  public static Factory<ReviewersOptionAdapter> create(
      Provider<ReviewerOptionView.OnReviewerOptionListener> onReviewerOptionListenerProvider,
      Provider<ChooseUserOptionFragment.ChooseType> mChooseTypeProvider) {
    return new ReviewersOptionAdapter_Factory(onReviewerOptionListenerProvider, mChooseTypeProvider);
  }
}
