/*
 * A NumberPicker, through RxNumberPicker, that hides the platform selection divider and draws two
 * lines of its own around the selected value. It also styles the inner EditText. Every constructor
 * calls setWillNotDraw(false) so onDraw runs, then setupPaintAndSize binds resource colors and
 * sizes and builds the line paint, then removeDividers blanks the built-in divider by reflection.
 * onSizeChanged turns the view height into the two line positions that onDraw reads. Each child
 * added through addView passes through updateView, which sets its text size, disables it and
 * colors its text by focus.
 */
package com.dorvotro.android.performance.view.pickers

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import butterknife.BindColor
import butterknife.BindDimen
import butterknife.ButterKnife
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.view.base.RxNumberPicker
import io.reactivex.disposables.Disposable
import java.lang.reflect.Field

open class PerformanceNumberPicker : RxNumberPicker {

    /**
     * These are the pixel gap between the two lines and the pixel thickness of each line,
     * converted from the dp constants in setupPaintAndSize.
     */
    private var defSelectionDividerDistance: Int = 0
    private var defSelectionDividerHeight: Int = 0
    private var linePaint: Paint? = null
    /**
     * These are the y positions of the top and bottom lines, recomputed on every size change; both
     * stay 0 until the first size change.
     */
    private var mTopSelectionDividerTop: Int = 0
    private var mBottomSelectionDividerBottom: Int = 0

    @JvmField
    @BindColor(R.color.black)
    var mFocusedColor: Int = 0

    @JvmField
    @BindColor(R.color.tanner_gray_200)
    var mUnFocusedColor: Int = 0

    /**
     * This is a pixel value from BindDimen, which is why updateView applies it with
     * COMPLEX_UNIT_PX and treats 0 as not yet bound.
     */
    @JvmField
    @BindDimen(R.dimen.text_size_m3)
    var mEditTextSize: Float = 0.toFloat()

    @JvmField
    @BindColor(R.color.divider_picker_color)
    var mDividerColor: Int = 0


    constructor(context: Context?) : super(context!!) {

        setWillNotDraw(false)
        setupPaintAndSize()
        removeDividers()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context!!, attrs, defStyleAttr, defStyleRes) {

        setupPaintAndSize()
        setWillNotDraw(false)
        removeDividers()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleRes: Int) : super(context!!, attrs, defStyleRes) {

        setWillNotDraw(false)
        setupPaintAndSize()
        removeDividers()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {

        setWillNotDraw(false)
        setupPaintAndSize()
        removeDividers()
    }

    private fun setupPaintAndSize() {
        ButterKnife.bind(this)

        val res = resources
        // This converts dp to px with the display density: at density 2 the 46 dp gap becomes 92
        // px and the 1 dp height becomes 2 px, and toInt() drops any fraction.
        defSelectionDividerDistance = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, UNSCALED_DEFAULT_SELECTION_DIVIDERS_DISTANCE.toFloat(), res.displayMetrics
        ).toInt()
        defSelectionDividerHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, UNSCALED_DEFAULT_SELECTION_DIVIDER_HEIGHT.toFloat(), res.displayMetrics
        ).toInt()
        // The paint keeps the color and stroke width from this moment; setDividerColor changes its
        // color afterwards.
        linePaint = Paint().apply {
            isAntiAlias = true
            color = mDividerColor
            strokeWidth = defSelectionDividerHeight.toFloat()
        }
    }

    // Hides the platform selection divider so only the custom lines drawn in onDraw are visible
    private fun removeDividers() {

        var np: Class<*>? = null

        try {
            // The field is looked up on the platform NumberPicker class because getDeclaredField
            // only finds fields declared in that exact class, not inherited ones.
            np = Class.forName("android.widget.NumberPicker")
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }

        var f: Field? = null
        try {
            f = np!!.getDeclaredField("mSelectionDivider")
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        }

        try {
            f!!.isAccessible = true
            // A color resource loaded as a drawable gives a transparent drawable, so the platform
            // divider draws invisibly; the listed exceptions are caught and only printed.
            f.set(this, resources.getDrawable(R.color.transparent))
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

    }

    /**
     * No work is done on subscribe, completion or error.
     */
    override fun doOnSubscribe(d: Disposable) {

    }

    override fun doOnCompleted() {

    }

    override fun doOnError(throwable: Throwable) {

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // This centers the gap vertically and puts each line just outside it: with height 200, gap
        // 46 and thickness 1, top = (200-46)/2 - 1 = 76 and bottom = 76 + 2 + 46 = 124.
        val firstDividerTop = (height - this.defSelectionDividerDistance) / 2 - this.defSelectionDividerHeight
        this.mTopSelectionDividerTop = firstDividerTop
        this.mBottomSelectionDividerBottom = firstDividerTop + 2 * this.defSelectionDividerHeight + this.defSelectionDividerDistance
        super.onSizeChanged(w, h, oldw, oldh)
    }

    override fun onDraw(canvas: Canvas) {
        // Use Divider color to draw two horizontal lines
        linePaint?.let {
            // Each line spans the full width, and nothing is drawn while linePaint is still null.
            canvas.drawLine(0f, mTopSelectionDividerTop.toFloat(), width.toFloat(),
                    mTopSelectionDividerTop.toFloat(), it)
        }
        linePaint?.let {
            canvas.drawLine(0f, mBottomSelectionDividerBottom.toFloat(),
                    width.toFloat(), mBottomSelectionDividerBottom.toFloat(), it)
        }

        // The lines are drawn before super.onDraw, so the picker's numbers paint over them.
        super.onDraw(canvas)
    }

    /**
     * All three addView overloads send the child through updateView after it is attached.
     */
    override fun addView(child: View) {
        super.addView(child)
        updateView(child)
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        updateView(child)
    }

    override fun addView(child: View, params: ViewGroup.LayoutParams) {
        super.addView(child, params)
        updateView(child)
    }

    fun updateView(child: View) {
        if (child is EditText) {

            // addView can run before setupPaintAndSize has bound the fields, and a size of 0 shows
            // that, so binding happens here before the size and colors are read.
            if (mEditTextSize == 0f) {
                ButterKnife.bind(this)
            }
            child.setTextSize(TypedValue.COMPLEX_UNIT_PX, mEditTextSize)
            // The EditText is disabled so the value can't be typed in, while it is still shown.
            child.isEnabled = false
            child.onFocusChangeListener = object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    // The cast holds because this listener is only attached to EditText children.
                    val editText = v as EditText
                    if (hasFocus) {
                        editText.setTextColor(mFocusedColor)
                    } else {
                        editText.setTextColor(mUnFocusedColor)
                    }
                }
            }
        }
    }

    /**
     * The new color shows on the next draw, since nothing here invalidates the view.
     */
    fun setDividerColor(dividerColor: Int) {
        // setupPaintAndSize binds the resource color again, so the requested one is set after it.
        setupPaintAndSize()
        this.mDividerColor = dividerColor
        linePaint?.color = dividerColor
    }

    companion object {

        /**
         * Both sizes are in dp: 46 dp between the lines and 1 dp for each line.
         */
        private const val UNSCALED_DEFAULT_SELECTION_DIVIDERS_DISTANCE = 46
        private const val UNSCALED_DEFAULT_SELECTION_DIVIDER_HEIGHT = 1
    }
}
