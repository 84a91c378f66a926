/*
 * NumberPicker that shows a list of strings and reports the chosen string to onPickerListener.
 * setNamesArray installs the values and wires the listeners, so nothing is reported before it
 * runs. Each report goes through delayRunnableCountryPicker on one Handler. It is posted at once
 * on a click or a loss of focus, and 500 ms after scrolling goes idle. Any new scroll state
 * removes a pending report, so only the resting value is sent.
 */
package com.dorvotro.android.performance.view.pickers

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker

import io.reactivex.disposables.Disposable

/**Use [onPickerListener] to listen to onValueSelected events. */
open class BasePicker : PerformanceNumberPicker {
    var onPickerListener: OnPickerListener? = null
    private val pickerClick = OnClickListener { handlerCountryPickerPicker.post(delayRunnableCountryPicker) }
    /**
     * On ACTION_DOWN it asks ancestors not to intercept, so a scrolling parent does not take the
     * drag; returning false lets the picker still handle the touch.
     */
    private val pickerTouch = OnTouchListener { v, event ->
        val action = event.action
        if (action == MotionEvent.ACTION_DOWN && v is ViewGroup) {
            v.requestDisallowInterceptTouchEvent(true)
        }
        false
    }
    var focusChangeListener = OnFocusChangeListener { v, hasFocus -> if (!hasFocus) handlerCountryPickerPicker.post(delayRunnableCountryPicker) }
    /**
     * The no-argument Handler uses the Looper of the thread that builds the view.
     */
    var handlerCountryPickerPicker = Handler()
    /**
     * With minValue 0 the value is the array index: names ["A","B","C"] and value 2 report "C".
     */
    var delayRunnableCountryPicker = Runnable {
        val selectedValue = displayedValues[value]
        onPickerListener?.onValueSelected(this@BasePicker, selectedValue)
    }

    interface OnPickerListener {
        fun onValueSelected(view: View, value: String)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * An empty list is ignored and the previous values stay.
     */
    fun setNamesArray(arrayNames: List<String>) {
        if (arrayNames.isEmpty()) return
        val namesCopy = arrayNames.toTypedArray()
        val endValue = namesCopy.size - 1

        // The order keeps the range within the array: when growing, the longer array is set before
        // maxValue rises; when shrinking, from 5 names to 3, maxValue drops to 2 before the 3-name
        // array replaces the old one.
        if (endValue > maxValue) {
            minValue = 0
            value = 0
            displayedValues = namesCopy
            maxValue = endValue
        } else {
            minValue = 0
            value = 0
            maxValue = endValue
            displayedValues = namesCopy
        }

        // Scrolling stops at the first and last name instead of wrapping around.
        wrapSelectorWheel = false

        setOnClickListener(pickerClick)
        setOnTouchListener(pickerTouch)
        onFocusChangeListener = focusChangeListener
        // Report the selection only once scrolling has come to rest
        setOnScrollListener { view, scrollState ->
            if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                handlerCountryPickerPicker.postDelayed(delayRunnableCountryPicker, 500)
            } else {
                handlerCountryPickerPicker.removeCallbacks(delayRunnableCountryPicker)
            }
        }

        // The picker's state is not saved through its parent's hierarchy, only when this view is
        // saved directly.
        isSaveFromParentEnabled = false
        isSaveEnabled = true
    }

    override fun doOnSubscribe(disposable: Disposable) {

    }

    override fun doOnCompleted() {

    }

    override fun doOnError(throwable: Throwable) {


    }
}
