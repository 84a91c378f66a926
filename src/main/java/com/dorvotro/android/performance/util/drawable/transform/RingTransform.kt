/*
 * Picasso transformation that redraws the source on a new same-size ARGB_8888 bitmap, under a
 * canvas matrix shrunk about the center by the ring width, then strokes a circle of the chosen
 * color over it and recycles the source.
 */
package com.dorvotro.android.performance.util.drawable.transform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect

import com.dorvotro.android.performance.R
import com.squareup.picasso.Transformation

/**
 * Draws the picture scaled down inside a ring stroke of the given color.
 */
class RingTransform @JvmOverloads constructor(context: Context,
                    private val mColor: Int = context.resources.getColor(R.color.default_client_color)) : Transformation {

    private val mRingWidth: Float = context.resources.getDimension(R.dimen.size_m3)

    /**
     * The cache key depends only on the color.
     */
    override fun key(): String {
        return "ring-$mColor"
    }

    override fun transform(source: Bitmap): Bitmap {
        val width = source.width
        val height = source.height

        val rx = width * 0.5f
        val ry = height * 0.5f

        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(output)

        val srcRect = Rect(0, 0, source.width, source.height)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        val matrix = Matrix()
        // Scales both axes about the center; for example, width 200 with ring width 20 gives 0.9,
        // a 180-wide image, and the circle drawn later is scaled too.
        matrix.postScale(1f - mRingWidth / width, 1f - mRingWidth / height, rx, ry)
        canvas.setMatrix(matrix)

        paint.isFilterBitmap = true
        paint.isDither = true

        canvas.drawARGB(0, 0, 0, 0)
        canvas.drawBitmap(source, srcRect, srcRect, paint)

        paint.color = mColor
        paint.strokeWidth = mRingWidth
        paint.style = Paint.Style.STROKE
        // The radius is half the width, so on a non-square bitmap the circle follows the width
        // only.
        canvas.drawCircle(rx, ry, rx, paint)

        source.recycle()

        return output
    }
}
