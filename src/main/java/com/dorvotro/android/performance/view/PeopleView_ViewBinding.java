package com.dorvotro.android.performance.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotro.android.performance.R;
import com.dorvotro.android.performance.view.colored.ColoredCheckBox;
import com.dorvotro.android.performance.view.imageview.CircleImageView;

/**
 * Binds four optional child views. Any id the layout lacks leaves its field null instead of
 * throwing, so PeopleView must null-check these fields before use.
 */
public final class PeopleView_ViewBinding implements Unbinder {

    private PeopleView target;

    /**
     * Constructs a new instance of the PeopleView_ViewBinding helper class
     * @param target the PeopleView instance to set up bindings for
     */
    public PeopleView_ViewBinding(final PeopleView target) {
        // The view itself is the lookup root, so the children must lie inside PeopleView's own
        // hierarchy.
        this(target, target);
    }

    /**
     * Constructs a new instance of the PeopleView_ViewBinding helper class
     * @param target the PeopleView instance to set up bindings for
     * @param source the view to use as the source
     */
    public PeopleView_ViewBinding(final PeopleView target, final View source) {
        this.target = target;

        // Optional view bindings
        target.mAvatarImage = Utils.findOptionalViewAsType(source, R.id.avatar, "field 'mAvatarImage'",
                CircleImageView.class);
        target.mName = Utils.findOptionalViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mManagerTextView = Utils.findOptionalViewAsType(source, R.id.manager, "field 'mManagerTextView'",
                TextView.class);
        target.mCheckBox = Utils.findOptionalViewAsType(source, R.id.check_box, "field 'mCheckBox'",
                ColoredCheckBox.class);
    }

    @Override
    public void unbind() {
        final PeopleView target = this.target;
        // A second unbind throws, so callers must unbind at most once.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset so that any later call trips the guard above.
        this.target = null;

        target.mAvatarImage = null;
        target.mName = null;
        target.mManagerTextView = null;
        target.mCheckBox = null;
    }
}
