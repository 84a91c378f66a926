/*
 * Loads picker colors and a text size from resources into a PerformanceNumberPicker's fields
 * during construction. No views are bound, so unbind does nothing. The two shorter constructors
 * only choose a Context, taken from the target itself or from the given source view, and forward
 * to the Context constructor.
 */
package com.dorvotro.android.performance.view.pickers;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.dorvotro.android.performance.R;

@SuppressWarnings("UnusedDeclaration")
public class PerformanceNumberPicker_ViewBinding implements Unbinder {
  public PerformanceNumberPicker_ViewBinding(PerformanceNumberPicker target) {
    this(target, target.getContext());
  }

  @Deprecated
  public PerformanceNumberPicker_ViewBinding(PerformanceNumberPicker target, View source) {
    this(target, source.getContext());
  }

  @SuppressWarnings("deprecation")
  public PerformanceNumberPicker_ViewBinding(
      PerformanceNumberPicker target, Context context) {
    Resources res = context.getResources();
    target.mDividerColor = ContextCompat.getColor(context, R.color.divider_picker_color);
    target.mFocusedColor = ContextCompat.getColor(context, R.color.black);
    target.mUnFocusedColor = ContextCompat.getColor(context, R.color.tanner_gray_200);
    // getDimension returns the size as a float in pixels for the current display.
    target.mEditTextSize = res.getDimension(R.dimen.text_size_m3);
  }

  @Override public void unbind() {}
}
