/*
 * Applies the client theme colors from SETTINGS to views, drawables, menu items and text cursors,
 * and derives colors from them, such as a contrast-based text color and darkened variants. Most
 * public setters pick a color from SETTINGS.primaryColor, SETTINGS.secondaryColor or a resource,
 * then hand it to a few general routines: setColor for views and drawables, setColorToStroke,
 * setColorToBackground and setColorToButtonBackground. Contrast decisions run through getLuminance
 * and getColorContrast, which compare a color's luminance against the white resource;
 * getTextColor, getDarkenedClientColor and the tab and menu helpers build on that ratio. The
 * object keeps no mutable state of its own and reads SETTINGS at call time. Height animations, dp
 * conversion, tab dividers and image-type checks round it out.
 */
package com.dorvotro.android.performance.util

import android.app.ProgressDialog
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.CompoundButtonCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.fullstory.instrumentation.InstrumentInjector
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.theme.Theme
import com.dorvotro.android.performance.util.Constants.DensityType
import com.dorvotro.android.performance.util.Constants.SETTINGS

import java.util.ArrayList

object ViewUtils {

    private val TAG = ViewUtils::class.java.simpleName

    /**
     * Delegates to setColor with SETTINGS.primaryColor; how each view takes the color depends on
     * its type, as handled in setColor.
     */
    fun setPrimaryColor(mContext: Context, vararg views: View?) {
        ViewUtils.setColor(mContext, SETTINGS.primaryColor, *views)
    }

    /**
     * Uses the one-argument getDarkenedClientColor, which gives SETTINGS.primaryColor when its
     * contrast against white is at least 2 and the default client color otherwise; no stepwise
     * darkening happens on this path.
     */
    fun setPrimaryDarkColor(mContext: Context, vararg views: View?) {
        ViewUtils.setColor(mContext, ViewUtils.getDarkenedClientColor(mContext), *views)
    }

    fun setSecondaryColor(mContext: Context, vararg views: View?) {
        ViewUtils.setColor(mContext, SETTINGS.secondaryColor, *views)
    }

    @JvmStatic
    fun setColorToCircularImageBackground(view: View?, mColor: Int) {
        // Expects the background to be a LayerDrawable holding an InsetDrawable under R.id.circle;
        // any other background fails the casts with an exception. SRC_IN keeps that layer's shape
        // and replaces its color, so the other layers keep their look.
        view?.let {
            ((view.background as LayerDrawable).findDrawableByLayerId(R.id.circle) as InsetDrawable)
                    .setColorFilter(mColor, PorterDuff.Mode.SRC_IN)
        }
    }

    fun setColor(mContext: Context, hexColor: Int?, vararg views: View?) {
        // Nulls in the varargs are skipped. Branch order matters: CheckBox is a TextView and
        // FloatingActionButton is an ImageView, so each must be tested before its supertype, or it
        // would get the supertype's treatment instead.
        views.asSequence().filterNotNull().forEach { view ->
            when (view) {
                is CheckBox -> {
                    // A ColorStateList takes the first state set that matches, and the empty array
                    // matches anything, so it has to come last as the unchecked fallback.
                    val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
                    // Checked boxes get hexColor and unchecked ones the default client color. A
                    // null hexColor throws here, as it does in the FloatingActionButton, ImageView
                    // and fallback branches.
                    val colors = intArrayOf(hexColor!!, ContextCompat.getColor(mContext, R.color.default_client_color))
                    CompoundButtonCompat.setButtonTintList(view, ColorStateList(states, colors))
                }
                is FloatingActionButton -> {
                    val list = ColorStateList.valueOf(hexColor!!)
                    view.backgroundTintList = list
                }
                is ImageView -> {
                    // ImageViews without a drawable are left alone; the filter goes on the view's
                    // current drawable as it is.
                    view.drawable?.let {
                        val drawable = view.drawable
                        drawable.setColorFilter(hexColor!!, PorterDuff.Mode.SRC_IN)
                    }
                }
                is TextView -> {
                    // A null color leaves the text color unchanged, and the drawable overload then
                    // leaves the compound drawables untinted too.
                    if (hexColor != null) {
                        view.setTextColor(hexColor)
                    }

                    val mDrawables = view.compoundDrawables
                    // compoundDrawables has four slots (left, top, right, bottom) with nulls for
                    // empty ones; the drawable overload filters those out and mutates each
                    // drawable before tinting.
                    ViewUtils.setColor(hexColor, true, *mDrawables)
                }
                is ProgressBar -> {
                    // Only the indeterminate drawable is tinted, so a determinate progress
                    // drawable keeps its color.
                    ViewUtils.setColor(hexColor, true, view.indeterminateDrawable)
                }
                else -> view.setBackgroundColor(hexColor!!)
            }
        }
    }

    fun setPrimaryColor(vararg drawables: Drawable?) {
        setColor(SETTINGS.primaryColor, true, *drawables)
    }

    fun setColor(hexColor: Int?, isMutable: Boolean, vararg drawables: Drawable?) {
        drawables.asSequence().filterNotNull().forEach { drawable ->
            if (hexColor != null) {
                // mutate() gives the drawable its own state, so the tint does not spread to other
                // drawables loaded from the same resource; with isMutable false the tint lands on
                // whatever state the drawable already shares. A null color makes the whole call a
                // no-op.
                DrawableCompat.setTint(if (isMutable) drawable.mutate() else drawable, hexColor)
            }
        }
    }

    @JvmStatic
    fun setPrimaryColor(isMutable: Boolean, vararg drawables: Drawable?) {
        setColor(SETTINGS.primaryColor, isMutable, *drawables)
    }

    fun setPrimaryColorToStroke(stokeWidth: Int, vararg views: View?) {
        setColorToStroke(stokeWidth, SETTINGS.primaryColor, *views)
    }

    /**
     * Only TextViews are handled and other views are passed over. The TextView background must be
     * a StateListDrawable, whose constant state is cast to DrawableContainerState to reach the
     * drawable of every state.
     */
    fun setColorToStroke(stokeWidth: Int, hexColor: Int?, vararg views: View?) {
        views.asSequence().filterNotNull().forEach { view ->
            if (view is TextView) {

                (view.background as StateListDrawable).constantState
                        .let { it as DrawableContainer.DrawableContainerState }
                        .children
                        ?.asSequence()
                        ?.forEach { drawable ->
                            // check drawable resource is "GradientDrawable" then resetting the stroke.
                            if (drawable is GradientDrawable) {
                                // stokeWidth is in pixels, as setStroke takes it; a null hexColor
                                // throws at this point.
                                drawable.setStroke(stokeWidth, hexColor!!)
                            }
                            if (drawable is InsetDrawable) {
                                // Inset states are unwrapped one level, so a wrapped
                                // GradientDrawable gets the same stroke.
                                val innerDrawable = drawable.drawable
                                if (innerDrawable is GradientDrawable) {
                                    innerDrawable.setStroke(stokeWidth, hexColor!!)
                                } else {
                                    // any other inner drawable can't take a stroke; the failed cast is only logged
                                    try {
                                        innerDrawable as GradientDrawable
                                    } catch (mException: Exception) {
                                        mException.printStackTrace()
                                    }
                                }
                            }
                        }
            }

        }
    }

    fun setPrimaryColorToBackground(vararg views: View?) {
        setColorToBackground(SETTINGS.primaryColor, *views)
    }

    fun setSecondaryColorToBackground(vararg views: View?) {
        setColorToBackground(SETTINGS.secondaryColor, *views)
    }

    /**
     * Every non-null view gets a flat background color that replaces any drawable background; a
     * null hexColor throws.
     */
    fun setColorToBackground(hexColor: Int?, vararg views: View?) {
        views.asSequence().filterNotNull().forEach { view ->
            view.setBackgroundColor(hexColor!!)
        }
    }

    fun setPrimaryColorToBackgroundDrawable(vararg imageViews: ImageView?) {
        setColorToBackgroundDrawable(SETTINGS.primaryColor, *imageViews)
    }

    /**
     * Unlike setColorToBackground, the existing background drawable is kept and only filtered with
     * SRC_IN, so its shape stays; views with no background are skipped.
     */
    fun setColorToBackgroundDrawable(hexColor: Int?, vararg imageViews: ImageView?) {
        imageViews.asSequence().filterNotNull().forEach { view ->
            view.background?.setColorFilter(hexColor!!, PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * Nothing changes when SETTINGS.primaryColor is null; the button keeps its current tint.
     */
    fun setPrimaryColorToButtonBackground(mContext: Context?, button: Button) {
        SETTINGS.primaryColor?.let { setColorToButtonBackground(button, it) }
    }

    fun setSecondaryColorToButtonBackground(button: Button) {
        SETTINGS.secondaryColor?.let { setColorToButtonBackground(button, it) }
    }

    /**
     * With a null primary color the cursor is left unchanged.
     */
    fun setCursorDrawablePrimaryColor(editText: EditText) {
        SETTINGS.primaryColor?.let { setCursorColor(editText, it) }
    }

    /**
     * Reaches private framework fields by reflection: mCursorDrawableRes gives the cursor drawable
     * resource, which is loaded, filtered with SRC_IN and written into mCursorDrawable. Any
     * exception, such as a field that is absent on the running platform, is swallowed and the
     * cursor stays as it was.
     */
    fun setCursorColor(editText: EditText, color: Int) {
        try {
            val fCursorDrawableRes = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            fCursorDrawableRes.isAccessible = true
            val mCursorDrawableRes = fCursorDrawableRes.getInt(editText)
            val mDrawable = getDrawable(editText.context, mCursorDrawableRes)
            if (mDrawable != null) {
                mDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                // The field takes an array of two drawables, so the same filtered drawable fills
                // both slots.
                val drawables = arrayOf(mDrawable, mDrawable)
                val editor: Any
                val clazz: Class<*>
                // Below API 16 the field is looked up on TextView and set on the EditText itself;
                // from API 16 it lives on the object held in TextView's mEditor field, so that
                // object's runtime class is searched.
                if (Build.VERSION.SDK_INT < 16) {
                    editor = editText
                    clazz = TextView::class.java
                } else {
                    val fEditor = TextView::class.java.getDeclaredField("mEditor")
                    fEditor.isAccessible = true
                    editor = fEditor.get(editText)
                    clazz = editor.javaClass
                }
                val fCursorDrawable = clazz.getDeclaredField("mCursorDrawable")
                fCursorDrawable.isAccessible = true
                fCursorDrawable.set(editor, drawables)
            }
        } catch (ignored: Exception) {

        }

    }


    /**
     * Below API 21 the lookup passes the Resources, from 21 on the Context; both go through
     * InstrumentInjector.Resources_getDrawable.
     */
    private fun getDrawable(context: Context, id: Int): Drawable? {
        return if (Build.VERSION.SDK_INT < 21) {
            InstrumentInjector.Resources_getDrawable(context.resources, id)
        } else {
            InstrumentInjector.Resources_getDrawable(context, id);
        }
    }

    /**
     * The button keeps its background drawable and gets a tint list: the base color normally and a
     * highlight-composited color while pressed.
     */
    fun setColorToButtonBackground(button: Button, color: Int) {
        ViewCompat.setBackgroundTintList(button, getButtonColorStateList(button.context, color))
    }

    /**
     * Same compositing as the pressed state in getButtonColorStateList: the theme's
     * colorControlHighlight is laid over color, so a translucent highlight shifts it by that
     * highlight's alpha.
     */
    fun getDarkerColor(context: Context, color: Int): Int {
        return ColorUtils.compositeColors(getColorFormRes(context, R.attr.colorControlHighlight), color)
    }

    private fun getButtonColorStateList(context: Context, baseColor: Int): ColorStateList {
        val states = arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf())

        // compositeColors lays the first color over the second. If the attribute doesn't resolve,
        // getColorFormRes yields 0, which is fully transparent, and the pressed color equals
        // baseColor.
        val colors = intArrayOf(ColorUtils.compositeColors(getColorFormRes(context, R.attr.colorControlHighlight), baseColor), baseColor)

        return ColorStateList(states, colors)
    }

    private fun getColorFormRes(context: Context, @AttrRes attr: Int): Int {
        // A null attribute set means the attribute is resolved from the context's theme only;
        // recycle in finally releases the TypedArray even if getColor throws.
        val array = context.obtainStyledAttributes(null, intArrayOf(attr))
        try {
            return array.getColor(0, 0)
        } finally {
            array.recycle()
        }
    }


    /**
     * Does nothing below Lollipop. The progress view is looked up only once the dialog shows,
     * through an OnShowListener that replaces any listener set before, so this has to run before
     * show().
     */
    fun tintProgressDialog(progressDialog: ProgressDialog) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            progressDialog.setOnShowListener { di ->
                val indeterminateDrawable = ((di as ProgressDialog).findViewById<android.view.View>(android.R.id.progress) as ProgressBar)
                        .indeterminateDrawable
                // MULTIPLY blends the primary color with the drawable's own colors rather than
                // replacing them; a null primary color leaves it untouched.
                SETTINGS.primaryColor?.let { indeterminateDrawable.setColorFilter(it, PorterDuff.Mode.MULTIPLY) }
            }
        }
    }

    /**
     * findItem returns null when R.id.menu_item_done is not in the menu, and that null is then
     * skipped.
     */
    fun setPrimaryColorToMenuItemDone(menu: Menu) {
        setPrimaryColorToMenuItems(menu.findItem(R.id.menu_item_done))
    }

    /**
     * Each title is rebuilt as a SpannableString with the primary color and bold over its full
     * length, and the icon is tinted through a mutated copy.
     */
    fun setPrimaryColorToMenuItems(vararg items: MenuItem?) {
        items
                .asSequence()
                .filterNotNull()
                .forEach { item ->
                    val s = SpannableString(item.title)
                    // When SETTINGS.primaryColor is null, fgColorSpan is null too and goes to
                    // setSpan as it is.
                    val fgColorSpan = SETTINGS.primaryColor?.let { ForegroundColorSpan(it) }
                    s.setSpan(fgColorSpan, 0, s.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    s.setSpan(StyleSpan(Typeface.BOLD), 0, s.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    item.title = s
                    setPrimaryColor(item.icon)
                }
    }

    fun setNormalColorToMenuItemDone(menu: Menu) {
        setNormalColorToMenuItems(menu.findItem(R.id.menu_item_done))
    }

    /**
     * Sets each title to the gray resource, read through PerformanceApplication.context, in bold.
     * The icon is not retinted, so an icon tinted earlier keeps its color.
     */
    fun setNormalColorToMenuItems(vararg items: MenuItem?) {
        items
                .asSequence()
                .filterNotNull()
                .forEach { item ->
                    val s = SpannableString(item.title)
                    s.setSpan(ForegroundColorSpan(ContextCompat.getColor(PerformanceApplication.context, R.color.tanner_gray_500)), 0, s.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    s.setSpan(StyleSpan(Typeface.BOLD), 0, s.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    item.title = s
                }
    }

    /**
     * Walks the top-level items by index; items inside submenus are not visited. A null menu is
     * ignored.
     */
    fun setPrimaryColorToMenu(menu: Menu?) {
        if (menu == null) {
            return
        }
        for (i in 0 until menu.size()) {
            setPrimaryColorToMenuItems(menu.getItem(i))
        }
    }


    /**
     * A view that is already visible is left as it is, so repeated calls don't restart the
     * animation.
     */
    fun expand(v: View) {
        if (v.visibility == View.VISIBLE) {
            return
        }
        // Measures with the parent's width fixed and the height unbounded to learn the natural
        // height the view grows to. The parent must be a View, or the cast fails.
        v.measure(View.MeasureSpec.makeMeasureSpec((v.parent as View).width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val targetHeight = v.measuredHeight
        // Starts from 1 px, so the first frame after the view turns visible shows almost nothing.
        v.layoutParams.height = 1
        v.visibility = View.VISIBLE
        val a = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // On the last frame the height returns to WRAP_CONTENT, so later content changes
                // can still resize the view.
                v.layoutParams.height = if (interpolatedTime == 1f)
                    ViewGroup.LayoutParams.WRAP_CONTENT
                else
                    (targetHeight * interpolatedTime).toInt()
                v.requestLayout()
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }
        // One millisecond per dp of height: 300 px at density 3.0 gives 100 ms.
        a.duration = (targetHeight / v.context.resources.displayMetrics.density).toLong()
        v.startAnimation(a)
    }

    fun collapse(v: View) {
        if (v.visibility == View.GONE) {
            return
        }
        // Uses the height from the last measure pass, so the view should already have been laid
        // out.
        val initialHeight = v.measuredHeight
        val a = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // The final frame hides the view instead of setting height 0. The layout height
                // keeps the last value set before that frame, and expand overwrites it when it
                // runs.
                if (interpolatedTime == 1f) {
                    v.visibility = View.GONE
                } else {
                    v.layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
                    v.requestLayout()
                }
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }
        // Same rate as expand, 1 ms per dp of the starting height.
        a.duration = (initialHeight / v.context.resources.displayMetrics.density).toLong()
        v.startAnimation(a)
    }

    fun pxToDp(px: Float): Int {
        // Uses the system display metrics rather than an app Context and truncates: 100 px at
        // density 2.625 is 38.09, giving 38.
        return (px / Resources.getSystem().displayMetrics.density).toInt()
    }

    @JvmStatic
    fun dpToPx(dp: Float): Int {
        // Truncates toward zero: 10 dp at density 2.625 is 26.25 px, giving 26.
        return (dp * Resources.getSystem().displayMetrics.density).toInt()
    }

    fun setCancelSwipeRefreshIconListener(swipeRefreshLayout: SwipeRefreshLayout) {
        // On a cancelled touch isRefreshing is switched on and then straight off. Returning false
        // leaves the event unconsumed, so the layout still handles it.
        swipeRefreshLayout.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_CANCEL) {
                swipeRefreshLayout.isRefreshing = true
                swipeRefreshLayout.isRefreshing = false
            }
            false
        }
    }

    /**
     * Fades from full opacity to 10% over 1500 ms, and REVERSE makes every other run fade back in.
     * repeatCount counts the runs after the first, so 3 gives four fades alternating out and in,
     * and Animation.INFINITE keeps it going.
     */
    fun doAnimation(mLoadingIcon: TextView, mAnimationListener: Animation.AnimationListener?, repeatCount: Int) {
        val anim = AlphaAnimation(1.0f, 0.1f)
        anim.duration = 1500
        anim.repeatCount = repeatCount
        anim.repeatMode = Animation.REVERSE
        anim.setAnimationListener(mAnimationListener)
        mLoadingIcon.startAnimation(anim)
    }

    /**
     * Checks the highest density bucket first, so the first threshold the screen density reaches
     * picks the URL. A null theme or null loading-logo entry yields null in every branch.
     */
    fun getLogoUrlBasedOnDeviceDensity(context: Context, theme: Theme?): String? {
        var url: String? = null
        val displayMetrics = context.resources.displayMetrics
        when {
            displayMetrics.density >= DensityType.XXXHDPI.density -> theme?.mLoadingLogoUrl?.let { url = it.xxxhdpiURL }
            displayMetrics.density >= DensityType.XXHDPI.density -> theme?.mLoadingLogoUrl?.let { url = it.xxhdpiURL }
            displayMetrics.density >= DensityType.XHDPI.density -> theme?.mLoadingLogoUrl?.let { url = it.xhdpiURL }
            displayMetrics.density >= DensityType.HDPI.density -> theme?.mLoadingLogoUrl?.let { url = it.hdpiURL }
            displayMetrics.density >= DensityType.MDPI.density -> theme?.mLoadingLogoUrl?.let { url = it.mdpiURL }
            // below mdpi the hdpi logo is used
            else -> url = theme?.mLoadingLogoUrl?.hdpiURL
        }
        return url
    }

    /**
     *
     * Color contrast method to determine whether text should be black or white based on the client primaryColor
     * @param context
     * @return Ratio determined by the contrast of the two colors
     */

    fun getColorContrast(context: Context?): Double {
        // getLuminance overwrites the list it is given. Both lists here come fresh from their
        // builders, so nothing shared is changed.
        val wL = getLuminance(getWhiteColorRGB(context))
        val cL = getLuminance(primaryColorRGB)
        // The lighter luminance plus 0.05 over the darker plus 0.05, with white taken as the
        // lighter. If the white resource is full white, a black primary gives 1.05 / 0.05 = 21 and
        // a white primary gives 1.
        return (wL.plus(0.05)).div(cL.plus(0.05))
    }

    /**
     * Holds red, green and blue of the primary color as 0-255 doubles; the default client color
     * stands in when primaryColor is null.
     */
    val primaryColorRGB: ArrayList<Double>
        get() {
            // The fallback goes through PerformanceApplication.context, so color is never null and
            // the list always has three entries. A new list is built on each read, which matters
            // because getLuminance changes its argument in place.
            val color = SETTINGS.primaryColor ?: ContextCompat.getColor(PerformanceApplication.context, R.color.default_client_color)
            var clientColor: Double?
            val rgb: ArrayList<Double> = ArrayList()
            clientColor = color?.let { Color.red(it).toDouble() }
            if (clientColor != null) {
                rgb.add(clientColor)
            }
            clientColor = color?.let { Color.green(it).toDouble() }
            if (clientColor != null) {
                rgb.add(clientColor)
            }
            clientColor = color?.let { Color.blue(it).toDouble() }
            if (clientColor != null) {
                rgb.add(clientColor)
            }
            return rgb
        }


    fun getWhiteColorRGB(context: Context?): ArrayList<Double> {
        // A null context throws here.
        val color = ContextCompat.getColor(context!!, R.color.white)
        var clientColor: Double
        val rgb: ArrayList<Double> = ArrayList()
        clientColor = color.let { Color.red(it).toDouble() }
        rgb.add(clientColor)
        clientColor = color.let { Color.green(it).toDouble() }
        rgb.add(clientColor)
        clientColor = color.let { Color.blue(it).toDouble() }
        rgb.add(clientColor)
        return rgb
    }

    /**
     * Works in place: each 0-255 channel is scaled to 0-1 and linearized, so the caller's list
     * ends up holding the linear values. The list needs at least three entries, read as red, green
     * and blue. Example: a channel of 128 becomes 0.502, then ((0.502 + 0.055) / 1.055)^2.4 ≈
     * 0.216, so a gray of 128 on every channel has luminance ≈ 0.216.
     */
    fun getLuminance(mArrayList: ArrayList<Double>): Double {
        (0 until mArrayList.size).forEach {
            mArrayList[it] = mArrayList[it] / 255.0
            mArrayList[it] = when {
                // Very dark channels lie on the linear segment of the sRGB curve and are only
                // divided by 12.92.
                mArrayList[it] <= 0.03928 -> mArrayList[it] / 12.92
                else -> Math.pow(mArrayList[it].plus(0.055).div(1.055), 2.4)
            }
        }
        // The weights sum to 1, so full white gives 1.0, and green counts most.
        return 0.2126 * mArrayList[0] + 0.7152 * mArrayList[1] + 0.0722 * mArrayList[2]
    }

    @JvmStatic
    fun getTextColor(context: Context): Int {
        var textColor: Int
        val colorConstrast = getColorContrast(context)
        //setting text color to white only if the contrast ratio between white and the primary color is above 3
        if (colorConstrast > 3.0) {
            textColor = context.resources.getColor(R.color.white)
        } else
            textColor = context.resources.getColor(R.color.black)
        return textColor
    }

    fun setContrastColorToMenuItemDone(menu: Menu, mContext: Context) {
        setContrastColorToMenuItems(mContext, menu.findItem(R.id.menu_item_done))
    }

    /**
     * Colors each title and tints its icon with the contrast text color. Unlike the other menu
     * helpers, no bold span is added. getTextColor runs once for each title and once more for its
     * icon.
     */
    fun setContrastColorToMenuItems(mContext: Context, vararg items: MenuItem?) {
        items
                .asSequence()
                .filterNotNull()
                .forEach { item ->
                    val s = SpannableString(item.title)
                    s.setSpan(ForegroundColorSpan(getTextColor(mContext)), 0, s.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    item.title = s
                    setContrastColor(mContext, item.icon)
                }
    }


    fun setContrastColor(mContext: Context, vararg drawables: Drawable?) {
        setColor(getTextColor(mContext), true, *drawables)
    }

    /**
     * The type string from FileUtil.getMimeTypeFromUri is compared whole, ignoring case, against
     * jpeg, jpg and png. A null result fails every comparison and gives false. The lookup can run
     * up to three times for one URL.
     */
    fun checkIfUrlTypeIsImage(url: String): Boolean {
        var mIsTypeIsImage = false
        val mFileUtil: FileUtil? = FileUtil
        val mContext: Context = PerformanceApplication.context
        val mUri: Uri?
        mUri = Uri.parse(url)
        if (mFileUtil?.getMimeTypeFromUri(mContext, mUri).equals("jpeg", ignoreCase = true)) {
            mIsTypeIsImage = true
        } else if (mFileUtil?.getMimeTypeFromUri(mContext, mUri).equals("jpg", ignoreCase = true)) {
            mIsTypeIsImage = true
        } else if (mFileUtil?.getMimeTypeFromUri(mContext, mUri).equals("png", ignoreCase = true)) {
            mIsTypeIsImage = true
        }
        return mIsTypeIsImage
    }

    fun checkIfUrlTypeIsGif(url: String?): Boolean {
        var mIsTypeIsGif = false
        if (url != null) {
            val mFileUtil: FileUtil? = FileUtil
            val mContext: Context = PerformanceApplication.context
            val mUri: Uri?
            mUri = Uri.parse(url)
            // Matches any type containing gif, case-sensitively; a null url or a null type gives
            // false.
            mIsTypeIsGif = mFileUtil?.getMimeTypeFromUri(mContext, mUri)?.contains("gif") == true
        }

        return mIsTypeIsGif
    }

    /**
     * Draws a 2 x 1 px divider between children only, with 10 px of padding, at alpha 128 of 255,
     * about half opacity. Views that aren't LinearLayouts are ignored.
     */
    fun setTransparentTabSeparator(root: View?, color: Int) {
        if (root is LinearLayout) {
            root.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            val drawable = GradientDrawable()
            drawable.setColor(color)
            drawable.setSize(2, 1)
            drawable.alpha = 128
            root.dividerPadding = 10
            root.dividerDrawable = drawable
        }
    }

    @JvmStatic
    fun setTabSeparator(root: View?, color: Int) {
        // Same divider as setTransparentTabSeparator, but left fully opaque.
        if (root is LinearLayout) {
            root.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            val drawable = GradientDrawable()
            drawable.setColor(color)
            drawable.setSize(2, 1)
            root.dividerPadding = 10
            root.dividerDrawable = drawable
        }
    }

    @JvmStatic
    fun setCompoundDrawableColors(mView: TextView, color: Int) {
        val mCompoundDrawables = mView.compoundDrawables
        // compoundDrawables is ordered left, top, right, bottom, so indices 1 and 3 are the top
        // and bottom drawables.
        val mTopDrawable = mCompoundDrawables[1]
        val mBottomDrawable = mCompoundDrawables[3]

        if (mTopDrawable != null) {
            DrawableCompat.setTint(mTopDrawable.mutate(), color)
        }

        if (mBottomDrawable != null) {
            DrawableCompat.setTint(mBottomDrawable.mutate(), color)
        }

        // Setting null for left and right removes any side drawables, and intrinsic bounds replace
        // the current bounds.
        mView.setCompoundDrawablesWithIntrinsicBounds(null, mTopDrawable, null, mBottomDrawable)

    }

    @JvmStatic
    fun getColorStateListForTabs(mContext: Context): ColorStateList {

        val mStates = arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()
        )
        // Selected tabs get the client color when its contrast against white is at least 2, else
        // the default client color, and unselected tabs get black. The empty state set must stay
        // last to act as the fallback.
        val color = intArrayOf(if (getColorContrast(mContext) >= 2) getDarkenedClientColor(mContext) else mContext.resources.getColor(R.color.default_client_color), mContext.resources.getColor(R.color.black)
        )
        return ColorStateList(mStates, color)
    }

    fun getColorWithAlpha(color: Int, ratio: Float): Int {
        var newColor = 0
        // Scales only alpha and rounds it: alpha 255 with ratio 0.5 gives 127.5, rounded to 128.
        // RGB stay the same.
        val alpha = Math.round(Color.alpha(color) * ratio)
        val r = Color.red(color)
        val g = Color.green(color)
        val b = Color.blue(color)
        newColor = Color.argb(alpha, r, g, b)
        return newColor
    }

    fun getDarkColor(color: Int): Int {
        var newColor: Int
        // Each channel drops 20% and is truncated, so 100, 150, 200 become 80, 120, 160. Alpha is
        // kept.
        val r = (Color.red(color) * 0.8).toInt()
        val g = (Color.green(color) * 0.8).toInt()
        val b = (Color.blue(color) * 0.8).toInt()
        val a = Math.round(Color.alpha(color).toFloat())
        newColor = Color.argb(a, r, g, b)
        return newColor
    }

    /**
     * Same ratio as the one-argument version, for any color. Alpha is ignored, since only RGB
     * reach getLuminance.
     */
    fun getColorContrast(context: Context?, inputColor: Int): Double {
        val wL = getLuminance(getWhiteColorRGB(context))
        val cL = getLuminance(getInputColorRGB(inputColor))
        return (wL.plus(0.05)).div(cL.plus(0.05))
    }

    fun getInputColorRGB(inputColor: Int): ArrayList<Double> {
        val rgb: ArrayList<Double> = ArrayList()
        var clientColor = inputColor.let { Color.red(it).toDouble() }
        rgb.add(clientColor)
        clientColor = inputColor.let { Color.green(it).toDouble() }
        rgb.add(clientColor)
        clientColor = inputColor.let { Color.blue(it).toDouble() }
        rgb.add(clientColor)
        return rgb
    }

    // Client color, or the default client color when its contrast against white is too low
    fun getDarkenedClientColor(context: Context): Int {
        // Any value below 2, or a null primaryColor, falls back to the default client color.
        val color = if (getColorContrast(context) >= 2) SETTINGS.primaryColor else context.resources.getColor(R.color.default_client_color);
        return color ?: context.resources.getColor(R.color.default_client_color)
    }

    // Darkens the given color until its contrast against white reaches 4.5
    fun getDarkenedClientColor(context: Context?, color: Int): Int {
        // Only colors with a contrast of at least 2 are darkened, and lighter ones come back
        // unchanged. The loop stops once the contrast reaches 4.5 or getDarkColor no longer
        // changes the color, as at black, so it always ends. Example: 100, 150, 200 has contrast
        // about 3.1; one step to 80, 120, 160 gives about 4.6, and the loop stops.
        var newColor = color;
        if (getColorContrast(context, newColor) >= 2) {
            while (getColorContrast(context, newColor) < 4.5 && newColor != getDarkColor(newColor)) {
                newColor = getDarkColor(newColor)
            }
        }
        return newColor
    }
}
