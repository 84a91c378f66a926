/*
 * Wires CartView to its cart-row layout: five optional display views, plus decrement, increment
 * and remove buttons that must exist and all send clicks to the one onButtonsClick handler, then
 * padding and drawable resources. Each clickable view is also kept in its own field so unbind can
 * detach its listener. unbind may run once; afterwards the target and those fields are null and a
 * second call throws.
 */
package com.dorvotro.android.performance.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotro.android.performance.R;
import com.dorvotro.android.performance.view.colored.ColoredTextView;
import com.dorvotro.android.performance.view.colored.HeadingTextView;

public final class CartView_ViewBinding implements Unbinder {
  private CartView target;

  /**
   * Holds the decrement button so unbind can clear its listener; view2131361996 and view2131361998
   * do the same for the increment and remove buttons.
   */
  private View view2131361995;

  private View view2131361996;

  private View view2131361998;

  @UiThread
  public CartView_ViewBinding(CartView target) {
    this(target, target);
  }

  @UiThread
  public CartView_ViewBinding(final CartView target, View source) {
    this.target = target;

    View view;
    target.mProductName = Utils.findOptionalViewAsType(source, R.id.cart_item_product_name, "field 'mProductName'", HeadingTextView.class);
    target.mOptionName = Utils.findOptionalViewAsType(source, R.id.cart_item_option_name, "field 'mOptionName'", HeadingTextView.class);
    target.mPointsValue = Utils.findOptionalViewAsType(source, R.id.cart_item_points_value, "field 'mPointsValue'", ColoredTextView.class);
    target.mImageView = Utils.findOptionalViewAsType(source, R.id.cart_item_image_view, "field 'mImageView'", ImageView.class);
    target.mQuantityValue = Utils.findOptionalViewAsType(source, R.id.cart_item_quantity_value, "field 'mQuantityValue'", HeadingTextView.class);
    // Required lookup: throws if cart_item_quantity_decrement is missing, because a click method
    // depends on it; castView then fails unless the view is an ImageView before it is stored as
    // mQuantityMinus.
    view = Utils.findRequiredView(source, R.id.cart_item_quantity_decrement, "method 'onButtonsClick'");
    target.mQuantityMinus = Utils.castView(view, R.id.cart_item_quantity_decrement, "field 'mQuantityMinus'", ImageView.class);
    view2131361995 = view;
    // Rapid repeat clicks are filtered by DebouncingOnClickListener before onButtonsClick sees
    // them; the handler gets the clicked view and must tell the three buttons apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cart_item_quantity_increment, "method 'onButtonsClick'");
    target.mQuantityPlus = Utils.castView(view, R.id.cart_item_quantity_increment, "field 'mQuantityPlus'", ImageView.class);
    view2131361996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonsClick(p0);
      }
    });
    // The remove button is stored only for unbinding; no CartView field receives it.
    view = Utils.findRequiredView(source, R.id.cart_item_remove_item, "method 'onButtonsClick'");
    view2131361998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonsClick(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mRootPadding = res.getDimensionPixelSize(R.dimen.size_m6);
    // mPlaceHolder comes from a colour resource through getDrawable, which yields a drawable
    // filled with that colour.
    target.mPlaceHolder = ContextCompat.getDrawable(context, R.color.tanner_gray_100);
    target.mRootBackground = ContextCompat.getDrawable(context, R.drawable.top_underline);
    target.mQuantityPlusBackground = ContextCompat.getDrawable(context, R.drawable.ic_quantity_plus_selector);
    target.mQuantityMinusBackground = ContextCompat.getDrawable(context, R.drawable.ic_quantity_minus_selector);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductName = null;
    target.mOptionName = null;
    target.mPointsValue = null;
    target.mImageView = null;
    target.mQuantityValue = null;
    target.mQuantityMinus = null;
    target.mQuantityPlus = null;

    // Detaching the three listeners drops their references to the target; clearing the fields
    // afterwards lets go of the views.
    view2131361995.setOnClickListener(null);
    view2131361995 = null;
    view2131361996.setOnClickListener(null);
    view2131361996 = null;
    view2131361998.setOnClickListener(null);
    view2131361998 = null;
  }
}
