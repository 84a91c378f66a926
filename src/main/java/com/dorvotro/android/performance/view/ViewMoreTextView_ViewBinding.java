package com.dorvotro.android.performance.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotro.android.performance.R;

/**
 * Binds two required text views. Each is stored in a field and given a click handler. The raw
 * views are also kept so their listeners can be removed on unbind.
 */
public final class ViewMoreTextView_ViewBinding implements Unbinder {
    private ViewMoreTextView target;
    private View textViewView;
    private View fullTextViewView;

    /**
     * Constructs a new instance of the ViewMoreTextView_ViewBinding helper class
     * @param target the ViewMoreTextView instance to set up bindings for
     */
    public ViewMoreTextView_ViewBinding(final ViewMoreTextView target) {
        this(target, target);
    }

    /**
     * Constructs a new instance of the ViewMoreTextView_ViewBinding helper class
     * @param target the ViewMoreTextView instance to set up bindings for
     * @param source the view to use as the source
     */
    public ViewMoreTextView_ViewBinding(final ViewMoreTextView target, final View source) {
        this.target = target;

        // Throws if R.id.text_view is missing. The message names the click method that needs it.
        final View view = Utils.findRequiredView(source, R.id.text_view, "method 'onViewMoreClick'");
        // castView throws if the view is not a TextView, before any listener is set.
        target.mTextView = Utils.castView(view, R.id.text_view, "field 'mTextView'", TextView.class);
        this.textViewView = view;
        // The debouncing listener ignores repeat clicks until the main thread re-enables clicks,
        // so a quick double tap reaches onViewMoreClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(final View v) {
                target.onViewMoreClick();
            }
        });

        final View view2 = Utils.findRequiredView(source, R.id.full_text_view, "method 'showViewMore'");
        target.mFullTextView = Utils.castView(view2, R.id.full_text_view, "field 'mFullTextView'", TextView.class);
        this.fullTextViewView = view2;
        // Clicks on the full text call showViewMore, under the same debounce.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(final View v) {
                target.showViewMore();
            }
        });
    }

    @Override
    public void unbind() {
        final ViewMoreTextView target = this.target;
        // A second unbind throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextView = null;
        target.mFullTextView = null;
        // Click listeners are removed so the views stop calling into the target after unbind.
        this.textViewView.setOnClickListener(null);
        textViewView = null;
        this.fullTextViewView.setOnClickListener(null);
        fullTextViewView = null;
    }
}
