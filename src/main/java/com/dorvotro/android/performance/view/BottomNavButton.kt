/*
 * Draws a bottom navigation radio button entirely by hand. `onDraw` paints a white background, a
 * centered label, a tinted icon, a top border and an optional count badge instead of the default
 * radio rendering. Checked buttons color the label and icon with the primary color, or the text
 * color when contrast is low; unchecked ones use gray. Construction binds colors and dimensions
 * before building paints, because the border and badge paints read those bound values. `setCount`
 * updates the badge and redraws.
 */
package com.dorvotro.android.performance.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.RadioGroup

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.graphics.drawable.DrawableCompat

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.ButterKnife

import com.fullstory.instrumentation.InstrumentInjector
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.util.Constants
import com.dorvotro.android.performance.util.ViewUtils

class BottomNavButton : AppCompatRadioButton {
    private var mBadgePaint: Paint? = null
    private var mTextPaint: Paint? = null

    private val mTxtRect = Rect()

    @JvmField @BindColor(R.color.nav_tab_bar_background) var mBorderColor: Int = 0
    @JvmField @BindColor(R.color.sub_heading_text_color) var mGrayColor: Int = 0
    @JvmField @BindDimen(R.dimen.size_m6) var mCornerRadius: Float = 0.toFloat()
    @JvmField @BindDimen(R.dimen.size_m5) var mBadgeTextPadding: Float = 0.toFloat()
    @JvmField @BindDimen(R.dimen.nav_button_text_size) var navButtonTextSize: Int = 0
    @JvmField @BindDimen(R.dimen.nav_button_label_bottom_offset) var mLabelBottomOffset: Int = 0
    @JvmField @BindDimen(R.dimen.nav_button_selected_bar_height) var mSelectedBarHeight: Int = 0

    private var mBorderPaint: Paint? = null

    var imageRes: Int = 0
    private var mWillDraw: Boolean = false
    private var mCount: String = ""

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        // Binding must come before `initPaints` and `initBadge`; otherwise `mBorderColor` and
        // `navButtonTextSize` would still be 0 when the paints are built.
        ButterKnife.bind(this)
        typeface = Typeface.create("sans-serif-light", Typeface.NORMAL)
        initPaints()

        initBadge(super.getContext())
    }

    private fun initPaints() {
        mBorderPaint = borderPaint
    }

    private val borderPaint: Paint
        get() {
            val paint = Paint()
            paint.setColor(mBorderColor)
            paint.strokeWidth = resources.getDimensionPixelSize(R.dimen.one_dp).toFloat()
            paint.style = Paint.Style.STROKE
            paint.isAntiAlias = true
            return paint
        }

    /**
     * `super.onDraw` is not called, so the stock radio circle and text never appear. Later layers
     * paint over earlier ones, which keeps the badge on top.
     */
    override fun onDraw(canvas: Canvas) {
        drawBackground(canvas)
        drawLabel(canvas)
        drawImage(canvas)
        drawTopBorder(canvas)
        drawBadge(canvas)
    }

    private fun drawBackground(canvas: Canvas) {
        drawMainBackground(canvas)
    }

    private fun drawMainBackground(canvas: Canvas) {
        val paint = Paint()
        paint.color = Color.WHITE
        val rect = Rect()
        rect.set(0, 0, width, height)
        canvas.drawRect(rect, paint)
    }

    private fun drawBottomBar(canvas: Canvas) {
        val paint = Paint()
        paint.color = primaryColor!!
        val rect = Rect()
        rect.set(0, height - mSelectedBarHeight, width, height)
        canvas.drawRect(rect, paint)
    }

    // Falls back to the text color when the primary color has too little contrast
    private val primaryColor: Int?
        get() {
            val color: Int?
            if (ViewUtils.getColorContrast(super.getContext()) >= 2.0) {
                color = Constants.SETTINGS.primaryColor
            } else {
                color = ViewUtils.getTextColor(super.getContext())
            }
            return color
        }

    private fun drawLabel(canvas: Canvas) {
        val text = text.toString()
        if (!TextUtils.isEmpty(text)) {
            // With center alignment, x is the button's midpoint and the baseline sits
            // `mLabelBottomOffset` above the bottom edge.
            canvas.drawText(text, width / 2.toFloat(),
                    height - mLabelBottomOffset.toFloat(), labelPaint)
        }
    }

    private val labelPaint: Paint
        get() {
            val paint = Paint()
            paint.textSize = navButtonTextSize.toFloat()
            paint.textAlign = Paint.Align.CENTER
            paint.isAntiAlias = true
            paint.color = labelTextColor!!
            return paint
        }

    private val labelTextColor: Int?
        get() = if (isChecked) primaryColor else mGrayColor

    private fun drawImage(canvas: Canvas) {
        image.draw(canvas)
    }

    private val imageTint: Int?
        get() = if (isChecked) primaryColor else mGrayColor

    private val image: Drawable
        get() {
            // The drawable is fetched again on every draw. `mutate` keeps the tint from reaching
            // other drawables that share its constant state.
            val drawable = InstrumentInjector.Resources_getDrawable(resources, imageRes).mutate()
            drawable.bounds = rectBounds
            setDrawableTint(drawable)
            return drawable
        }

    private val rectBounds: Rect
        get() {
            val rect = Rect()
            val size = resources.getDimensionPixelSize(R.dimen.nav_button_image_height)
            // The icon is centered and then raised by `imageTopOffset`. E.g. width 200, height
            // 120, size 48 and offset 10 give offsetX 76, offsetY 36, top 26, so the rect is (76,
            // 26, 124, 74).
            val offsetX = (width - size) / 2
            val offsetY = (height - size) / 2
            val topOffset = offsetY - imageTopOffset
            rect.set(offsetX, topOffset, offsetX + size, topOffset + size)
            return rect
        }

    private val imageTopOffset: Int
        get() = resources.getDimensionPixelSize(R.dimen.nav_button_image_offset)

    private fun setDrawableTint(drawable: Drawable) {
        val imageTint = imageTint
        // With no tint the drawable keeps its own colors.
        if (imageTint != null) {
            DrawableCompat.setTint(drawable, imageTint)
        }
    }

    private fun drawTopBorder(canvas: Canvas) {
        if (mBorderPaint != null) {
            // Draws a line along the top edge in the 1dp stroke set up in `borderPaint`.
            canvas.drawLine(0f, 0f, width.toFloat(), 0f, mBorderPaint!!)
        }
    }

    private fun drawVerticalDivider(canvas: Canvas) {
        if (isNotLastButton) {
            if (mBorderPaint != null) {
                canvas.drawLine(width.toFloat(), 0f, width.toFloat(), height.toFloat(), mBorderPaint!!)
            }
        }
    }

    private val isNotLastButton: Boolean
        get() {
            val parent = parent as RadioGroup
            return parent.indexOfChild(this) != parent.childCount - 1
        }

    private fun drawBadge(canvas: Canvas) {
        // `mWillDraw` starts false, so no badge appears until `setCount` is called with a value
        // other than "0".
        if (!mWillDraw) return
        if (!TextUtils.isEmpty(mCount)) {
            mTextPaint!!.getTextBounds(mCount, 0, mCount.length, mTxtRect)

            // The badge's left edge sits at the horizontal center and its top at
            // `mLabelBottomOffset`, padded on every side. E.g. text 20x14, padding 4, width 200
            // and offset 10 give (100, 10, 128, 32), with the text drawn centered at x 114 on
            // baseline 28.
            val textHeight = mTxtRect.bottom.toFloat() - mTxtRect.top
            val textWidth = mTxtRect.right.toFloat() - mTxtRect.left
            val l = width / 2.toFloat()
            val t = mLabelBottomOffset.toFloat()
            val r = l + textWidth + 2 * mBadgeTextPadding
            val b = t + textHeight + 2 * mBadgeTextPadding
            val textX = l + mBadgeTextPadding + textWidth / 2
            val textY = b - mBadgeTextPadding

            if (mBadgePaint != null) {
                canvas.drawRoundRect(l, t, r, b, mCornerRadius, mCornerRadius, mBadgePaint!!)
            }
            canvas.drawText(mCount, textX, textY, mTextPaint!!)
        }
    }

    fun setCount(count: String) {
        mCount = count
        // "0" hides the badge. An empty string is also skipped later by the empty check in
        // `drawBadge`.
        mWillDraw = !count.equals("0", ignoreCase = true)
        invalidate()
    }

    private fun initBadge(context: Context) {
        mBadgePaint = Paint()
        mBadgePaint!!.color = context.resources.getColor(R.color.badge_color_red)
        mBadgePaint!!.isAntiAlias = true
        mBadgePaint!!.style = Paint.Style.FILL
        mBadgePaint!!.isAntiAlias = false

        // The text is centered so that `textX` in `drawBadge` marks the middle of the badge; its
        // size matches the label size bound earlier.
        mTextPaint = Paint()
        mTextPaint!!.color = Color.WHITE
        mTextPaint!!.typeface = Typeface.DEFAULT
        mTextPaint!!.textSize = navButtonTextSize.toFloat()
        mTextPaint!!.isAntiAlias = false
        mTextPaint!!.textAlign = Paint.Align.CENTER
    }
}
