/*
 * A floating action button that, on construction, registers itself as its own touch listener and
 * takes its background color from the primary color in Constants.SETTINGS through
 * ViewUtils.setColor. It also tints its icon white. Touches go straight to the button's own
 * onTouchEvent, so it reacts to presses like a plain FloatingActionButton.
 */
package com.dorvotro.android.performance.view.quickaction

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.util.Constants
import com.dorvotro.android.performance.util.ViewUtils

class MovableFloatingActionButton : FloatingActionButton, View.OnTouchListener {

    private var dX: Float = 0.toFloat()
    private var dY: Float = 0.toFloat()
    private var downRawX: Float = 0.toFloat()
    private var downRawY: Float = 0.toFloat()


    constructor(context: Context) : super(context) {
        init(context)

    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)

    }


    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)

    }

    private fun init(context: Context) {
        setOnTouchListener(this)
        val ctx = this.context;
        ViewUtils.setColor(ctx, Constants.SETTINGS.getPrimaryColor(), this);
        // The icon drawable is wrapped with DrawableCompat so the white tint list also applies on
        // older platform versions.
        DrawableCompat.setTintList(DrawableCompat.wrap(getDrawable()),
                ColorStateList.valueOf(resources.getColor(R.color.white)));
    }

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        // It returns what onTouchEvent returns, which decides whether the touch counts as
        // consumed.
        return super.onTouchEvent(motionEvent)
    }


    companion object {

        private const val CLICK_DRAG_TOLERANCE = 10f
    }
}
