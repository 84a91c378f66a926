/*
 * Binds CatalogFavoriteView's optional image, name and points views and routes clicks on the
 * required tvRemoveFav view to onRemoveClicked. The remove view is kept only in view2131362994 so
 * unbind can detach its listener. unbind then nulls the three target fields, and calling it a
 * second time throws.
 */
package com.dorvotro.android.performance.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotro.android.performance.R;
import com.dorvotro.android.performance.view.colored.ColoredTextView;
import com.dorvotro.android.performance.view.colored.HeadingTextView;

public final class CatalogFavoriteView_ViewBinding implements Unbinder {
  private CatalogFavoriteView target;

  private View view2131362994;

  @UiThread
  public CatalogFavoriteView_ViewBinding(CatalogFavoriteView target) {
    this(target, target);
  }

  @UiThread
  public CatalogFavoriteView_ViewBinding(final CatalogFavoriteView target, View source) {
    this.target = target;

    View view;
    target.mProductImage = Utils.findOptionalViewAsType(source, R.id.ivFavProductImage, "field 'mProductImage'", ImageView.class);
    target.mProductName = Utils.findOptionalViewAsType(source, R.id.tvFavProductName, "field 'mProductName'", HeadingTextView.class);
    target.mPointsText = Utils.findOptionalViewAsType(source, R.id.tvFavProductPoints, "field 'mPointsText'", ColoredTextView.class);
    // Required lookup: the constructor throws if tvRemoveFav is absent, because a click method is
    // bound to it; the clicked view is not passed on, so onRemoveClicked takes no argument.
    view = Utils.findRequiredView(source, R.id.tvRemoveFav, "method 'onRemoveClicked'");
    view2131362994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CatalogFavoriteView target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductImage = null;
    target.mProductName = null;
    target.mPointsText = null;

    view2131362994.setOnClickListener(null);
    view2131362994 = null;
  }
}
