/*
 * Holds view helpers: visibility setters, title-casing for strings, and loadUrl, which loads an
 * image URL into an AppCompatImageView through Glide using the application context. loadUrl picks
 * one of four request shapes: a fixed-size GIF request, a resized request with a placeholder, a
 * placeholder request at natural size, or a plain request with only an error image. When a
 * placeholder is wanted but no drawable is given, the default ecard placeholder is used.
 */
package com.dorvotro.android.performance.extensions

import android.graphics.drawable.Drawable
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.dorvotro.android.culturecloud.modules.glide.GlideApp
import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.util.ViewUtils

fun View.visible() {
    this.visibility = View.VISIBLE
}

fun View.invisible() {
    this.visibility = View.INVISIBLE
}

fun View.gone() {
    this.visibility = View.GONE
}

/**
 * Splits on single spaces only and upper-cases the first character of each piece, leaving the rest
 * as is, so "hello  wORLD" becomes "Hello  WORLD" with the double space kept.
 */
fun String.toTitleCase(): String {
    return this
        .splitToSequence(' ')
        .map { it.capitalize() }
        .joinToString(separator = " ")
}

fun AppCompatImageView.loadUrl(
    imageUrl: String?,
    placeHolderWidth: Int? = null,
    placeHolderHeight: Int? = null,
    isPlaceHolderShown: Boolean = false,
    drawable: Drawable? = null
) {

    // A null or blank URL also takes the GIF path, and a null result from the GIF check counts as
    // not a GIF.
    if (imageUrl.isNullOrBlank() || ViewUtils.checkIfUrlTypeIsGif(imageUrl) == true) {
        GlideApp.with(PerformanceApplication.context)
            .asGif()
            .load(imageUrl)
            .override(300, 250)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .timeout(6000)
            .into(this)
    } else
        if (placeHolderWidth != null && placeHolderHeight != null && isPlaceHolderShown) {
            // Without a given drawable, the default placeholder is used
            var isLoaded = drawable?.let {
                // Since into returns its target, isLoaded is true whenever a drawable is given and
                // false only when drawable is null; it does not report whether the image actually
                // loaded.
                GlideApp.with(PerformanceApplication.context)
                    .load(imageUrl)
                    .override(placeHolderWidth, placeHolderHeight) // resizes the image to these dimensions (in pixel)
                    .placeholder(drawable)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .timeout(6000)
                    .error(drawable)
                    .into(this) != null
            } ?: false
            if (!isLoaded) {
                GlideApp.with(PerformanceApplication.context)
                    .load(imageUrl)
                    .override(placeHolderWidth, placeHolderHeight)
                    .placeholder(R.drawable.ic_ecard_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .timeout(6000)
                    .error(R.drawable.ic_ecard_placeholder)
                    .into(this)
            }

        } else {
            // Reached when either size is missing or placeholders are off; no resizing is applied,
            // and without placeholders only the default error image is set.
            if (isPlaceHolderShown) {
                var isLoaded = drawable?.let {
                    GlideApp.with(PerformanceApplication.context)
                        .load(imageUrl)
                        .placeholder(drawable)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .timeout(6000)
                        .error(drawable)
                        .into(this) != null
                } ?: false
                if (!isLoaded) {
                    GlideApp.with(PerformanceApplication.context)
                        .load(imageUrl)
                        .placeholder(R.drawable.ic_ecard_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .timeout(6000)
                        .error(R.drawable.ic_ecard_placeholder)
                        .into(this)
                }
            } else GlideApp.with(PerformanceApplication.context)
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .timeout(6000)
                .error(R.drawable.ic_ecard_placeholder)
                .into(this)
        }
}

/**
 * Function form of View.visible, for calls written as visible(view).
 */
@JvmName("visibleOf")
fun visible(view: View) = view.visible()
