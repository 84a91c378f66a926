/*
 * Wires the six PIN entry fields of a PinCodeView to its handlers. The constructor looks up each
 * required field by id and routes focus changes from all six to pairEditFocusChanged. It also
 * attaches a TextWatcher whose afterTextChanged calls that field's own handler and then the common
 * onTextChanged. Each view and watcher is kept in a field so unbind can later detach exactly the
 * listeners it added. unbind may run only once per binding.
 */
package com.dorvotro.android.performance.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotro.android.performance.R;

public final class PinCodeView_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which sets it to null and relies on that null to
     * reject a second call.
     */
    private PinCodeView target;
    /**
     * Each view/watcher pair is held only for unbind; removeTextChangedListener needs the very
     * watcher instance that was added, so the watcher must be kept alongside its view.
     */
    private View pairEdit1View;
    private TextWatcher pairEdit1TextWatcher;
    private View pairEdit2View;
    private TextWatcher pairEdit2TextWatcher;
    private View pairEdit3View;
    private TextWatcher pairEdit3TextWatcher;
    private View pairEdit4View;
    private TextWatcher pairEdit4TextWatcher;
    private View pairEdit5View;
    private TextWatcher pairEdit5TextWatcher;
    private View pairEdit6View;
    private TextWatcher pairEdit6TextWatcher;

    /**
     * Constructs a new instance of the PinCodeView_ViewBinding helper class
     * @param target the PinCodeView instance to set up bindings for
     */
    public PinCodeView_ViewBinding(final PinCodeView target) {
        // Uses the view itself as the lookup root, so all six ids must lie inside the
        // PinCodeView's own hierarchy.
        this(target, target);
    }

    /**
     * Constructs a new instance of the PinCodeView_ViewBinding helper class
     * @param target the PinCodeView instance to set up bindings for
     * @param source the view to use as the source
     */
    public PinCodeView_ViewBinding(final PinCodeView target, final View source) {
        // The listeners below capture the constructor parameter, not this field, so nulling this
        // field in unbind alone would not stop them from calling the view; removing the listeners
        // does that.
        this.target = target;

        // findRequiredView throws if R.id.pair_edit_1 is missing, so the layout must contain all six
        // code ids. The string names the methods in that error message.
        View view = Utils.findRequiredView(source, R.id.pair_edit_1, "method 'pairEditFocusChanged', method 'pairEdit1Changed', and method 'onTextChanged'");
        // All six fields share one focus handler and pass themselves as v, so the view can tell
        // which field gained or lost focus.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(final View v, final boolean hasFocus) {
                target.pairEditFocusChanged(v, hasFocus);
            }
        });
        // Kept so unbind can clear this view's listeners; the TextView cast below throws
        // ClassCastException if the layout puts a non-text view at this id.
        this.pairEdit1View = view;
        // The field-specific handler runs first, then the shared onTextChanged, so onTextChanged
        // always runs after pairEdit1Changed has returned for the same edit.
        this.pairEdit1TextWatcher = new TextWatcher() {
            @Override public void afterTextChanged(final Editable p1) {
                target.pairEdit1Changed(p1);
                target.onTextChanged();
            }

            // Only afterTextChanged does work; this and onTextChanged exist because TextWatcher
            // requires them.
            @Override public void beforeTextChanged(final CharSequence p1, final int p2, final int p3, final int p4) {
                // interface method not used
            }

            @Override public void onTextChanged(final CharSequence p1, final int p2, final int p3, final int p4) {
                // interface method not used
            }
        };
        ((TextView) view).addTextChangedListener(pairEdit1TextWatcher);

        // Same wiring as pair_edit_1, with pairEdit2Changed as the per-field handler.
        view = Utils.findRequiredView(source, R.id.pair_edit_2, "method 'pairEditFocusChanged', method 'pairEdit2Changed', and method 'onTextChanged'");
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(final View v, final boolean hasFocus) {
                target.pairEditFocusChanged(v, hasFocus);
            }
        });
        this.pairEdit2View = view;
        this.pairEdit2TextWatcher = new TextWatcher() {
            @Override public void afterTextChanged(final Editable p1) {
                target.pairEdit2Changed(p1);
                target.onTextChanged();
            }

            @Override public void beforeTextChanged(final CharSequence p1, final int p2, final int p3, final int p4) {
                // interface method not used
            }

            @Override public void onTextChanged(final CharSequence p1, final int p2, final int p3, final int p4) {
                // interface method not used
            }
        };
        ((TextView) view).addTextChangedListener(pairEdit2TextWatcher);

        // Fields three to six repeat the same pattern with only the id and per-field handler
        // changed; adding a field would need its own view and watcher fields plus a matching block
        // in unbind.
        view = Utils.findRequiredView(source, R.id.pair_edit_3, "method 'pairEditFocusChanged', method 'pairEdit3Changed', and method 'onTextChanged'");
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(final View v, final boolean hasFocus) {
                target.pairEditFocusChanged(v, hasFocus);
            }
        });
        this.pairEdit3View = view;
        this.pairEdit3TextWatcher = new TextWatcher() {
            @Override public void afterTextChanged(final Editable p1) {
                target.pairEdit3Changed(p1);
                target.onTextChanged();
            }

            @Override public void beforeTextChanged(final CharSequence p1, final int p2, final int p3, final int p4) {
                // interface method not used
            }

            @Override public void onTextChanged(final CharSequence p1, final int p2, final int p3, final int p4) {
                // interface method not used
            }
        };
        ((TextView) view).addTextChangedListener(pairEdit3TextWatcher);

        view = Utils.findRequiredView(source, R.id.pair_edit_4, "method 'pairEditFocusChanged', method 'pairEdit4Changed', and method 'onTextChanged'");
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(final View v, final boolean hasFocus) {
                target.pairEditFocusChanged(v, hasFocus);
            }
        });
        this.pairEdit4View = view;
        this.pairEdit4TextWatcher = new TextWatcher() {
            @Override public void afterTextChanged(final Editable p1) {
                target.pairEdit4Changed(p1);
                target.onTextChanged();
            }

            @Override public void beforeTextChanged(final CharSequence p1, final int p2, final int p3, final int p4) {
                // interface method not used
            }

            @Override public void onTextChanged(final CharSequence p1, final int p2, final int p3, final int p4) {
                // interface method not used
            }
        };
        ((TextView) view).addTextChangedListener(pairEdit4TextWatcher);

        view = Utils.findRequiredView(source, R.id.pair_edit_5, "method 'pairEditFocusChanged', method 'pairEdit5Changed', and method 'onTextChanged'");
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(final View v, final boolean hasFocus) {
                target.pairEditFocusChanged(v, hasFocus);
            }
        });
        this.pairEdit5View = view;
        this.pairEdit5TextWatcher = new TextWatcher() {
            @Override public void afterTextChanged(final Editable p1) {
                target.pairEdit5Changed(p1);
                target.onTextChanged();
            }

            @Override public void beforeTextChanged(final CharSequence p1, final int p2, final int p3, final int p4) {
                // interface method not used
            }

            @Override public void onTextChanged(final CharSequence p1, final int p2, final int p3, final int p4) {
                // interface method not used
            }
        };
        ((TextView) view).addTextChangedListener(pairEdit5TextWatcher);

        // After this block all six fields carry both listeners, which unbind depends on because it
        // dereferences every stored view without a null check.
        view = Utils.findRequiredView(source, R.id.pair_edit_6, "method 'pairEditFocusChanged', method 'pairEdit6Changed', and method 'onTextChanged'");
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(final View v, final boolean hasFocus) {
                target.pairEditFocusChanged(v, hasFocus);
            }
        });
        this.pairEdit6View = view;
        this.pairEdit6TextWatcher = new TextWatcher() {
            @Override public void afterTextChanged(final Editable p1) {
                target.pairEdit6Changed(p1);
                target.onTextChanged();
            }

            @Override public void beforeTextChanged(final CharSequence p1, final int p2, final int p3, final int p4) {
                // interface method not used
            }

            @Override public void onTextChanged(final CharSequence p1, final int p2, final int p3, final int p4) {
                // interface method not used
            }
        };
        ((TextView) view).addTextChangedListener(pairEdit6TextWatcher);
    }

    /**
     * Detaching here is what stops the anonymous callbacks from reaching the view, since they hold
     * the target directly.
     */
    @Override
    public void unbind() {
        final PinCodeView target = this.target;
        // A second unbind finds target null and throws before touching the view fields, which the
        // first call already set to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the listeners are removed, so a repeated call fails at the check above.
        this.target = null;

        // Both listeners are removed for each field; text removal uses the stored watcher because
        // a newly created one would not match the instance that was added.
        this.pairEdit1View.setOnFocusChangeListener(null);
        ((TextView) this.pairEdit1View).removeTextChangedListener(pairEdit1TextWatcher);
        pairEdit1TextWatcher = null;
        pairEdit1View = null;

        this.pairEdit2View.setOnFocusChangeListener(null);
        ((TextView) this.pairEdit2View).removeTextChangedListener(pairEdit2TextWatcher);
        pairEdit2TextWatcher = null;
        pairEdit2View = null;

        this.pairEdit3View.setOnFocusChangeListener(null);
        ((TextView) this.pairEdit3View).removeTextChangedListener(pairEdit3TextWatcher);
        pairEdit3TextWatcher = null;
        pairEdit3View = null;

        this.pairEdit4View.setOnFocusChangeListener(null);
        ((TextView) this.pairEdit4View).removeTextChangedListener(pairEdit4TextWatcher);
        pairEdit4TextWatcher = null;
        pairEdit4View = null;

        this.pairEdit5View.setOnFocusChangeListener(null);
        ((TextView) this.pairEdit5View).removeTextChangedListener(pairEdit5TextWatcher);
        pairEdit5TextWatcher = null;
        pairEdit5View = null;

        this.pairEdit6View.setOnFocusChangeListener(null);
        ((TextView) this.pairEdit6View).removeTextChangedListener(pairEdit6TextWatcher);
        pairEdit6TextWatcher = null;
        // The binding now holds no view references; a new PinCodeView_ViewBinding is needed to
        // wire the fields again.
        pairEdit6View = null;
    }
}
