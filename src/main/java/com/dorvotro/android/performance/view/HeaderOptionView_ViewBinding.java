/*
 * Looks up an optional TextView with id title inside the given source and stores it in
 * HeaderOptionView.mTitle, nulling it again on unbind.
 */
package com.dorvotro.android.performance.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotro.android.performance.R;

public final class HeaderOptionView_ViewBinding implements Unbinder {
  private HeaderOptionView target;

  @UiThread
  public HeaderOptionView_ViewBinding(HeaderOptionView target) {
    this(target, target);
  }

  @UiThread
  public HeaderOptionView_ViewBinding(HeaderOptionView target, View source) {
    this.target = target;

    target.mTitle = Utils.findOptionalViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderOptionView target = this.target;
    // Unbinding twice throws; the target reference is cleared before mTitle, so the binding holds
    // nothing afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
