/*
 * Fills BottomNavButton's colour and size fields from resources: two colours through
 * ContextCompat, three whole-pixel sizes and two float dimensions. No views are looked up and no
 * listeners are attached, so the target and View constructors only pick a Context and delegate,
 * and unbind has nothing to release.
 */
package com.dorvotro.android.performance.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.dorvotro.android.performance.R;

public final class BottomNavButton_ViewBinding implements Unbinder {
  public BottomNavButton_ViewBinding(BottomNavButton target) {
    this(target, target.getContext());
  }

  @Deprecated
  @UiThread
  public BottomNavButton_ViewBinding(BottomNavButton target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public BottomNavButton_ViewBinding(BottomNavButton target, Context context) {
    Resources res = context.getResources();
    target.mGrayColor = ContextCompat.getColor(context, R.color.sub_heading_text_color);
    target.mBorderColor = ContextCompat.getColor(context, R.color.nav_tab_bar_background);
    // getDimensionPixelSize rounds to whole pixels for the text size, bar height and label offset,
    // while the badge padding and corner radius below use getDimension and keep fractional values.
    target.navButtonTextSize = res.getDimensionPixelSize(R.dimen.nav_button_text_size);
    target.mSelectedBarHeight = res.getDimensionPixelSize(R.dimen.nav_button_selected_bar_height);
    target.mLabelBottomOffset = res.getDimensionPixelSize(R.dimen.nav_button_label_bottom_offset);
    target.mBadgeTextPadding = res.getDimension(R.dimen.size_m5);
    target.mCornerRadius = res.getDimension(R.dimen.size_m6);
  }

  @Override
  @CallSuper
  public void unbind() { }
}
