/*
 * Looks up an optional ColoredButton with id award_type_title and stores it in
 * AwardTypeView.mOptionTitle; unbind clears it and may run only once.
 */
package com.dorvotro.android.performance.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotro.android.performance.R;
import com.dorvotro.android.performance.view.colored.ColoredButton;

public final class AwardTypeView_ViewBinding implements Unbinder {
  private AwardTypeView target;

  @UiThread
  public AwardTypeView_ViewBinding(AwardTypeView target) {
    this(target, target);
  }

  @UiThread
  public AwardTypeView_ViewBinding(AwardTypeView target, View source) {
    this.target = target;

    // If award_type_title is missing, mOptionTitle becomes null rather than the constructor
    // throwing, so AwardTypeView must allow for a null button.
    target.mOptionTitle = Utils.findOptionalViewAsType(source, R.id.award_type_title, "field 'mOptionTitle'", ColoredButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AwardTypeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOptionTitle = null;
  }
}
