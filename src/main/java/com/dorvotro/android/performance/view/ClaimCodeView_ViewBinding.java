/*
 * Keeps every pair_edit view in a view field beside a matching TextWatcher field holding the
 * watcher added to it, so unbind can later remove the exact instance it added. The constructor
 * does all the lookups and adds the watchers; unbind must come after it and may run once, as a
 * second call throws. Only afterTextChanged forwards anything, so the target sees each edit after
 * it has been applied, never the changed range.
 */
package com.dorvotro.android.performance.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotro.android.performance.R;

/**
 * Watches fourteen edit fields, pair_edit_1 through pair_edit_14, and forwards each change to the
 * matching pairEditNChanged method on the ClaimCodeView. No fields of the target are set.
 */
public final class ClaimCodeView_ViewBinding implements Unbinder {
  /**
   * Serves only as the bound marker that unbind checks and clears; the watchers call through the
   * constructor's final target parameter, not through this field.
   */
  private ClaimCodeView target;

  /**
   * Holds pair_edit_1; it and view2131362595TextWatcher are cleared together in unbind.
   */
  private View view2131362595;

  /**
   * Kept in a field because removeTextChangedListener needs the same watcher instance that was
   * added; each later TextWatcher field plays this role for the view field declared just above it.
   */
  private TextWatcher view2131362595TextWatcher;

  /**
   * Holds pair_edit_10; this field and the next four view fields hold pair_edit_10 to pair_edit_14
   * in that order.
   */
  private View view2131362596;

  private TextWatcher view2131362596TextWatcher;

  private View view2131362597;

  private TextWatcher view2131362597TextWatcher;

  private View view2131362598;

  private TextWatcher view2131362598TextWatcher;

  private View view2131362599;

  private TextWatcher view2131362599TextWatcher;

  private View view2131362600;

  private TextWatcher view2131362600TextWatcher;

  /**
   * Holds pair_edit_2; this field and the next seven view fields hold pair_edit_2 to pair_edit_9
   * in that order.
   */
  private View view2131362601;

  private TextWatcher view2131362601TextWatcher;

  private View view2131362602;

  private TextWatcher view2131362602TextWatcher;

  private View view2131362603;

  private TextWatcher view2131362603TextWatcher;

  private View view2131362604;

  private TextWatcher view2131362604TextWatcher;

  private View view2131362605;

  private TextWatcher view2131362605TextWatcher;

  private View view2131362606;

  private TextWatcher view2131362606TextWatcher;

  private View view2131362607;

  private TextWatcher view2131362607TextWatcher;

  /**
   * Holds pair_edit_9, the last of the in-order run that starts at view2131362601.
   */
  private View view2131362608;

  private TextWatcher view2131362608TextWatcher;

  /**
   * Uses the ClaimCodeView itself as the lookup root, so every pair_edit id must be found within
   * its own hierarchy.
   */
  @UiThread
  public ClaimCodeView_ViewBinding(ClaimCodeView target) {
    this(target, target);
  }

  @UiThread
  public ClaimCodeView_ViewBinding(final ClaimCodeView target, View source) {
    this.target = target;

    // Reused for every lookup; the later cast to TextView when a watcher is added throws
    // ClassCastException if a pair_edit id names a view that isn't a TextView.
    View view;
    // Required lookup: binding throws if pair_edit_1 is missing from the layout.
    view = Utils.findRequiredView(source, R.id.pair_edit_1, "method 'pairEdit1Changed'");
    view2131362595 = view;
    // One anonymous watcher per edit, each calling its own pairEditNChanged method; all fourteen
    // follow this shape.
    view2131362595TextWatcher = new TextWatcher() {
      // Fires for typing and for programmatic setText alike, so the handlers also run when code
      // fills the fields.
      @Override
      public void afterTextChanged(Editable p0) {
        // Runs after the change is in place; p0 is the view's live Editable, so text the target
        // changes through it fires this watcher again.
        target.pairEdit1Changed(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131362595TextWatcher);
    // findRequiredView's message names pairEdit2Changed, so a lookup failure points at the handler
    // that needed the view.
    view = Utils.findRequiredView(source, R.id.pair_edit_2, "method 'pairEdit2Changed'");
    // Field names do not follow pair order. pair_edit_2 is kept in view2131362601 and pair_edit_10 in
    // view2131362596, so match views by their lookup id, not by the field number.
    view2131362601 = view;
    // pair_edit_2's watcher goes into view2131362601TextWatcher, the field unbind pairs with
    // view2131362601.
    view2131362601TextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.pairEdit2Changed(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131362601TextWatcher);
    // pair_edit_3 to pair_edit_9 follow in order, each into the next view field after
    // view2131362601.
    view = Utils.findRequiredView(source, R.id.pair_edit_3, "method 'pairEdit3Changed'");
    view2131362602 = view;
    // Each watcher field is assigned before addTextChangedListener runs, so the stored instance is
    // the one the view holds.
    view2131362602TextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.pairEdit3Changed(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131362602TextWatcher);
    view = Utils.findRequiredView(source, R.id.pair_edit_4, "method 'pairEdit4Changed'");
    view2131362603 = view;
    view2131362603TextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.pairEdit4Changed(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131362603TextWatcher);
    view = Utils.findRequiredView(source, R.id.pair_edit_5, "method 'pairEdit5Changed'");
    view2131362604 = view;
    view2131362604TextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.pairEdit5Changed(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131362604TextWatcher);
    view = Utils.findRequiredView(source, R.id.pair_edit_6, "method 'pairEdit6Changed'");
    view2131362605 = view;
    view2131362605TextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.pairEdit6Changed(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131362605TextWatcher);
    view = Utils.findRequiredView(source, R.id.pair_edit_7, "method 'pairEdit7Changed'");
    view2131362606 = view;
    view2131362606TextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.pairEdit7Changed(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131362606TextWatcher);
    view = Utils.findRequiredView(source, R.id.pair_edit_8, "method 'pairEdit8Changed'");
    view2131362607 = view;
    view2131362607TextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.pairEdit8Changed(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131362607TextWatcher);
    view = Utils.findRequiredView(source, R.id.pair_edit_9, "method 'pairEdit9Changed'");
    view2131362608 = view;
    view2131362608TextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.pairEdit9Changed(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131362608TextWatcher);
    // pair_edit_10 through pair_edit_14 fill view2131362596 through view2131362600, which sit between
    // the fields of pair_edit_1 and pair_edit_2.
    view = Utils.findRequiredView(source, R.id.pair_edit_10, "method 'pairEdit10Changed'");
    view2131362596 = view;
    view2131362596TextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.pairEdit10Changed(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131362596TextWatcher);
    view = Utils.findRequiredView(source, R.id.pair_edit_11, "method 'pairEdit11Changed'");
    view2131362597 = view;
    view2131362597TextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.pairEdit11Changed(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131362597TextWatcher);
    view = Utils.findRequiredView(source, R.id.pair_edit_12, "method 'pairEdit12Changed'");
    view2131362598 = view;
    view2131362598TextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.pairEdit12Changed(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131362598TextWatcher);
    view = Utils.findRequiredView(source, R.id.pair_edit_13, "method 'pairEdit13Changed'");
    view2131362599 = view;
    view2131362599TextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.pairEdit13Changed(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131362599TextWatcher);
    // Last lookup; once its watcher is added, all fourteen view fields and watcher fields are set
    // and unbind can release every one.
    view = Utils.findRequiredView(source, R.id.pair_edit_14, "method 'pairEdit14Changed'");
    view2131362600 = view;
    view2131362600TextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.pairEdit14Changed(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131362600TextWatcher);
  }

  /**
   * Removes each watcher from the view it was added to, then nulls that pair's watcher and view
   * fields; pairs are released in the constructor's lookup order, pair_edit_1 first and
   * pair_edit_14 last.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Checks the field directly, with no local copy, since nothing below needs the target; a
    // second call throws before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ((TextView) view2131362595).removeTextChangedListener(view2131362595TextWatcher);
    // Cleared only after removal, which needs both this watcher and its view.
    view2131362595TextWatcher = null;
    view2131362595 = null;

    ((TextView) view2131362601).removeTextChangedListener(view2131362601TextWatcher);
    view2131362601TextWatcher = null;
    view2131362601 = null;

    ((TextView) view2131362602).removeTextChangedListener(view2131362602TextWatcher);
    view2131362602TextWatcher = null;
    view2131362602 = null;

    ((TextView) view2131362603).removeTextChangedListener(view2131362603TextWatcher);
    view2131362603TextWatcher = null;
    view2131362603 = null;

    ((TextView) view2131362604).removeTextChangedListener(view2131362604TextWatcher);
    view2131362604TextWatcher = null;
    view2131362604 = null;

    ((TextView) view2131362605).removeTextChangedListener(view2131362605TextWatcher);
    view2131362605TextWatcher = null;
    view2131362605 = null;

    ((TextView) view2131362606).removeTextChangedListener(view2131362606TextWatcher);
    view2131362606TextWatcher = null;
    view2131362606 = null;

    ((TextView) view2131362607).removeTextChangedListener(view2131362607TextWatcher);
    view2131362607TextWatcher = null;
    view2131362607 = null;

    ((TextView) view2131362608).removeTextChangedListener(view2131362608TextWatcher);
    view2131362608TextWatcher = null;
    // Ends pair_edit_2 to pair_edit_9; the blocks below release pair_edit_10 to pair_edit_14.
    view2131362608 = null;

    ((TextView) view2131362596).removeTextChangedListener(view2131362596TextWatcher);
    view2131362596TextWatcher = null;
    view2131362596 = null;

    ((TextView) view2131362597).removeTextChangedListener(view2131362597TextWatcher);
    view2131362597TextWatcher = null;
    view2131362597 = null;

    ((TextView) view2131362598).removeTextChangedListener(view2131362598TextWatcher);
    view2131362598TextWatcher = null;
    view2131362598 = null;

    ((TextView) view2131362599).removeTextChangedListener(view2131362599TextWatcher);
    view2131362599TextWatcher = null;
    view2131362599 = null;

    ((TextView) view2131362600).removeTextChangedListener(view2131362600TextWatcher);
    view2131362600TextWatcher = null;
    // With this last pair cleared the binding holds no views or watchers, so the released views no
    // longer reach ClaimCodeView through it.
    view2131362600 = null;
  }
}
