/*
 * An EditText that passes the back key to a listener before the soft keyboard handles it, and
 * keeps parent views from taking over touch gestures it has consumed.
 */
package com.dorvotro.android.performance.util

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.widget.EditText

import com.dorvotro.android.performance.view.colored.ColoredEditText

class KeyboardTrackingEditText : ColoredEditText {
    interface OnKeyPressedListener {
        fun onBackKeyPressed(editText: EditText)
    }

    private var mListener: OnKeyPressedListener? = null

    /**
     * Both arguments are forced non-null, so the view must be built with attributes, as when it is
     * inflated from a layout.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs!!)

    fun setOnHideKeyboardListener(listener: OnKeyPressedListener?) {
        mListener = listener
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // Only the key release is consumed, and only when a listener is set; the press and all
        // other keys go to the default handling.
        if (event.action == KeyEvent.ACTION_UP &&
                keyCode == KeyEvent.KEYCODE_BACK &&
                mListener != null) {
            mListener!!.onBackKeyPressed(this)
            return true
        }
        return super.onKeyPreIme(keyCode, event)
    }

    override fun dispatchTouchEvent(motionEvent: MotionEvent): Boolean {
        val eventConsumed = super.dispatchTouchEvent(motionEvent)

        if (eventConsumed) {
            // Stops scrolling parents from intercepting the rest of this gesture.
            parent.requestDisallowInterceptTouchEvent(true)
        }
        return eventConsumed
    }
}
