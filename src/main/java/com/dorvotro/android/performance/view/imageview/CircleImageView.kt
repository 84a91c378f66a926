/*
 * Shows a round image that is either a placeholder drawable or a remote image loaded with Picasso.
 * Each constructor runs init, which sets the circular background, a transparent default
 * placeholder and the default circle-then-ring transformations. loadImage first sets the
 * accessibility description from the user name. It then shows the placeholder when the URL is
 * empty or contains the default path, and otherwise builds a fitted, center-cropped, transformed
 * request into this view. modifyDrawableChecked and modifyDrawableBackUnchecked swap the
 * background between a tinted check drawable and the circle drawable.
 */
package com.dorvotro.android.performance.view.imageview

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.drawable.DrawableCompat

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.FileUtil
import com.dorvotro.android.performance.util.ViewUtils
import com.dorvotro.android.performance.util.drawable.transform.CircleTransformation
import com.dorvotro.android.performance.util.drawable.transform.RingTransform
import com.dorvotro.android.performance.util.prefs.ColorPreference
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Transformation

import javax.inject.Inject
import javax.inject.Named

class CircleImageView : AppCompatImageView {

    /**
     * Read only by modifyDrawableChecked, whose get() result is force-unwrapped there.
     */
    @Inject
    @field:Named("pref_primary_color") lateinit var mPrimaryColorPref: ColorPreference

    /**
     * Applied in list order, so the ring is drawn on the already circle-cropped bitmap; assigned
     * only in init outside edit mode.
     */
    lateinit var defaultRingTransformations: List<Transformation>

    @Inject
    lateinit var picasso: Picasso

    /**
     * Stands in when the builder has no placeholder, and must be non-null for loadImageFromUrl to
     * build its request.
     */
    var mDefaultPlaceHolder: Drawable? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * In edit mode this returns before injection, so lateinit fields stay unset and reading them
     * throws UninitializedPropertyAccessException.
     */
    private fun init() {
        if (isInEditMode) {
            return
        }
        DependencyInjection.inject(this)

        background = resources.getDrawable(R.drawable.circle_image_background)
        mDefaultPlaceHolder = context.getDrawable(R.color.transparent)
        // The list is declared as a read-only List, so it is cast back to ArrayList to add the two
        // transformations; their order decides the drawing order.
        defaultRingTransformations = ArrayList()
        (defaultRingTransformations as java.util.ArrayList<Transformation>).add(CircleTransformation())
        (defaultRingTransformations as java.util.ArrayList<Transformation>).add(RingTransform(context))
    }

    fun loadImage(builder: ImageBuilder) {

        contentDescription = context.getString(R.string.vpat_profile_pic_description, builder.userName)
        // Example: an imageUrl of "" takes the placeholder branch and no network request is made.
        if (TextUtils.isEmpty(builder.imageUrl) || FileUtil.doesImageUrlContainDefaultPath(builder.imageUrl)) {
            setNamePlaceHolder(builder.placeholderDrawable)
        } else {
            loadImageFromUrl(builder)
        }
    }

    /**
     * A null drawable from the builder falls back to mDefaultPlaceHolder.
     */
    private fun setNamePlaceHolder(placeHolderDrawable: Drawable?) {
        if (placeHolderDrawable != null) {
            setImageDrawable(placeHolderDrawable)
        } else {
            setImageDrawable(mDefaultPlaceHolder)
        }
    }

    private fun loadImageFromUrl(builder: ImageBuilder) {
        // Cancels any earlier request aimed at this view, so a reused view does not later receive
        // the image for a previous URL.
        Picasso.get().cancelRequest(this)
        var creator: RequestCreator? = null

        // The creator is built only here; every later step dereferences it with !!.
        if (mDefaultPlaceHolder != null) {
            creator = Picasso.get().load(builder.imageUrl).fit().centerCrop().transform(defaultRingTransformations)
        }

        val placeholderDrawable = builder.placeholderDrawable
        if (placeholderDrawable != null) {
            // The same drawable is shown while loading and when the load fails.
            creator = creator!!.placeholder(placeholderDrawable).error(placeholderDrawable)
        }

        if (builder.transformations != null) {
            // Added after the defaults, so these run on the circled, ringed bitmap.
            creator = creator!!.transform(builder.transformations!!)
        }

        creator!!.into(this)
    }

    fun modifyDrawableChecked() {
        var drawable = AppCompatResources.getDrawable(context, R.drawable.ic_check_background)
        // The drawable is wrapped so that DrawableCompat can tint it; the tint is a darkened form
        // of the primary color preference.
        drawable = DrawableCompat.wrap(drawable!!)
        DrawableCompat.setTint(drawable!!, ViewUtils.getDarkenedClientColor(context, mPrimaryColorPref.get()!!))
        background = drawable
    }

    fun modifyDrawableBackUnchecked() {
        background = resources.getDrawable(R.drawable.circle_image_background)
    }

    /**
     * The private constructor forces creation through builder(), which needs a URL and a user
     * name; the setters return this so that calls can be chained.
     */
    class ImageBuilder private constructor(var imageUrl: String, var userName: String) {
        var placeholderDrawable: Drawable? = null
        var transformations: List<Transformation>? = null

        /**
         * Renamed for the JVM because the transformations property already generates a setter with
         * the same name and parameter type.
         */
        @JvmName("setTransformations_2")
        fun setTransformations(transformations: List<Transformation>?): ImageBuilder {
            this.transformations = transformations
            return this
        }

        fun setPlaceholder(placeHolder: Drawable?): ImageBuilder {
            this.placeholderDrawable = placeHolder
            return this
        }

        companion object {

            fun builder(imageUrl: String, userName: String): ImageBuilder {
                return ImageBuilder(imageUrl, userName)
            }
        }
    }
}
