package com.dorvotro.android.performance.view;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.dorvotro.android.performance.R;

/**
 * Sets only two color fields, so there is no view reference to release and unbind stays empty.
 */
public final class ProgressTextView_ViewBinding implements Unbinder {

    /**
     * Constructs a new instance of the ProgressTextView_ViewBinding helper class
     * @param target the ProgressTextView instance to set up bindings for
     */
    public ProgressTextView_ViewBinding(final ProgressTextView target) {
        this(target, target.getContext());
    }

    /**
     * Constructs a new instance of the ProgressTextView_ViewBinding helper class
     * @param target the ProgressTextView instance to set up bindings for
     * @param source the view to use as the source
     */
    @Deprecated
    public ProgressTextView_ViewBinding(final ProgressTextView target, final View source) {
        // The source view supplies only the context. It need not be the target.
        this(target, source.getContext());
    }

    /**
     * Constructs a new instance of the ProgressTextView_ViewBinding helper class
     * @param target the ProgressTextView instance to set up bindings for
     * @param context the context to use as the source
     */
    public ProgressTextView_ViewBinding(final ProgressTextView target, final Context context) {
        // Resource bindings
        target.mPassiveTextColor = ContextCompat.getColor(context, R.color.black);
        // Colors are resolved once into ints, so a later theme or configuration change does not
        // update them unless the view is bound again.
        target.mActiveTextColor = ContextCompat.getColor(context, R.color.default_orange_1);
    }

    /**
     * Empty, so repeated calls are harmless.
     */
    @Override
    public void unbind() {
    }
}
