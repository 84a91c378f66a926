package com.dorvotro.android.performance.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotro.android.performance.R;
import com.dorvotro.android.performance.view.imageview.CircleImageView;

/**
 * Binds three optional child views and two colors read from the source view's context.
 */
public final class RecipientView_ViewBinding implements Unbinder {
    private RecipientView target;

    /**
     * Constructs a new instance of the RecipientView_ViewBinding helper class
     * @param target the RecipientView instance to set up bindings for
     */
    public RecipientView_ViewBinding(final RecipientView target) {
        this(target, target);
    }

    /**
     * Constructs a new instance of the RecipientView_ViewBinding helper class
     * @param target the RecipientView instance to set up bindings for
     * @param source the view to use as the source
     */
    public RecipientView_ViewBinding(final RecipientView target, final View source) {
        // The target is kept only so unbind can clear the views and detect a second call.
        this.target = target;

        // Optional view bindings
        target.mRecipientImage = Utils.findOptionalViewAsType(source, R.id.recipient_image, "field 'mRecipientImage'",
                CircleImageView.class);
        // A missing id leaves the field null instead of throwing, so RecipientView must handle
        // null.
        target.mRecipientName = Utils.findOptionalViewAsType(source, R.id.recipient_name, "field 'mRecipientName'",
                TextView.class);
        target.mRecipientDep = Utils.findOptionalViewAsType(source, R.id.recipient_dep, "field 'mRecipientDep'",
                TextView.class);

        // Resource bindings
        final Context context = source.getContext();
        // These colors are plain ints with no view reference, so unbind does not reset them.
        target.mBorderColor = ContextCompat.getColor(context, R.color.white);
        target.mShadowColor = ContextCompat.getColor(context, R.color.shadow_color);
    }

    @Override
    public void unbind() {
        final RecipientView target = this.target;
        // A second unbind throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that any later call hits the guard above.
        this.target = null;

        // Optional view bindings

        target.mRecipientImage = null;
        target.mRecipientName = null;
        target.mRecipientDep = null;
    }
}
