package com.dorvotro.android.performance.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.dorvotro.android.performance.R;

/**
 * Keeps no reference to the target, so unbind has nothing to clear. Every value here is resolved
 * from resources once, at construction.
 */
public final class PeopleCheckBox_ViewBinding implements Unbinder {

    /**
     * Constructs a new instance of the PeopleCheckBox_ViewBinding helper class
     * @param target the PeopleCheckBox instance to set up bindings for
     */
    public PeopleCheckBox_ViewBinding(final PeopleCheckBox target) {
        this(target, target.getContext());
    }

    /**
     * Constructs a new instance of the PeopleCheckBox_ViewBinding helper class
     * @param target the PeopleCheckBox instance to set up bindings for
     * @param source the view to use as the source
     */
    @Deprecated
    public PeopleCheckBox_ViewBinding(final PeopleCheckBox target, final View source) {
        // The source view is used only for its context. It need not be the target itself.
        this(target, source.getContext());
    }

    /**
     * Constructs a new instance of the PeopleCheckBox_ViewBinding helper class
     * @param target the PeopleCheckBox instance to set up bindings for
     * @param context the context to use as the source
     */
    public PeopleCheckBox_ViewBinding(final PeopleCheckBox target, final Context context) {
        // Resource bindings
        final Resources res = context.getResources();

        // ContextCompat resolves the colors against the given context on every supported API
        // level.
        target.mCheckedColor = ContextCompat.getColor(context, R.color.default_orange_1);
        target.mUncheckedColor = ContextCompat.getColor(context, R.color.tanner_gray_400);
        // getDimensionPixelSize rounds to whole pixels, and a non-zero dimension never comes out
        // below one pixel.
        target.mSize = res.getDimensionPixelSize(R.dimen.people_checkbox_size);
        target.mUncheckedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_check_empty);
        target.mCheckedDrawableBackground = ContextCompat.getDrawable(context, R.drawable.ic_check_background);
        target.mCheckedIconDrawable = ContextCompat.getDrawable(context, R.drawable.ic_check_white);
    }

    /**
     * Empty because no listener or view reference was attached, so calling it more than once is
     * harmless.
     */
    @Override
    public void unbind() {
    }
}
