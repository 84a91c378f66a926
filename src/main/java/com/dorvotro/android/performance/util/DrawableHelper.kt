package com.dorvotro.android.performance.util

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable

import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Tints a drawable with a colour, as a chain:
 * DrawableHelper.withContext(context).withColorInt(color).withDrawable(drawable).tint().get().
 * The drawable is mutated first, so other users of the same resource keep their colour.
 */
class DrawableHelper private constructor(private val mContext: Context) {

    @ColorInt
    private var mColor: Int = 0
    private var mDrawable: Drawable? = null
    private var mWrappedDrawable: Drawable? = null

    fun withColorInt(@ColorInt colorInt: Int): DrawableHelper {
        mColor = colorInt
        return this
    }

    fun withDrawable(drawable: Drawable): DrawableHelper {
        mDrawable = drawable
        return this
    }

    /**
     * Does nothing when no drawable was given, so get() then returns null.
     */
    fun tint(): DrawableHelper {
        mDrawable?.let {
            val wrapped = DrawableCompat.wrap(it.mutate())
            DrawableCompat.setTint(wrapped, mColor)
            DrawableCompat.setTintMode(wrapped, PorterDuff.Mode.SRC_IN)
            mWrappedDrawable = wrapped
        }
        return this
    }

    fun get(): Drawable? {
        return mWrappedDrawable
    }

    companion object {
        @JvmStatic
        fun withContext(context: Context): DrawableHelper {
            return DrawableHelper(context)
        }
    }
}
