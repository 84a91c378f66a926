/*
 * Picasso transformation that paints the source through a clamped BitmapShader into a rounded
 * rectangle on a new bitmap, rounding only the requested edges; the key records the radius and
 * both flags.
 */
package com.dorvotro.android.performance.util.drawable.transform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader

import com.squareup.picasso.Transformation

/**
 * Generates a bitmap with rounded corners.
 */
class RoundedCornersTransformation(
        private val radius: Int,
        private val roundTop: Boolean,
        private val roundBottom: Boolean) : Transformation {

    companion object {
        private const val TAG = "RoundedCornersTransformation"
    }

    private val key: String = "rounded_top_corners(radius=$radius, top=$roundTop, bottom=$roundBottom)"

    override fun transform(source: Bitmap): Bitmap {
        val paint = Paint()
        // A zero radius or no rounded edge returns the source unchanged, skipping the copy and the
        // recycle.
        if (radius == 0 || (!roundTop && !roundBottom)) {
            return source
        }

        paint.isAntiAlias = true
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)

        val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(output)
        // An unrounded edge is pushed radius pixels outside the bitmap so its corners fall off the
        // canvas; for example, radius 10, height 100 and only the top rounded give a rect from 0
        // to 110.
        val top = 0 + if (roundTop) 0 else -radius
        val bottom = source.height + if (roundBottom) 0 else radius
        val rect = RectF(0f,
                top.toFloat(),
                source.width.toFloat(),
                bottom.toFloat())

        canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)

        if (source != output) {
            source.recycle()
        }
        return output
    }

    override fun key(): String {
        return key
    }
}
