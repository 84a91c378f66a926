/*
 * Counts overlapping start and end calls and returns a ProgressBarEvent carrying the new count.
 * The bar shows while any started work has not ended.
 */
package com.dorvotro.android.performance.model

import java.util.concurrent.atomic.AtomicInteger

class ProgressBarAtomicCounter {
    private val mEventCount = AtomicInteger(0)

    @Synchronized
    private fun event(startEvent: Boolean): ProgressBarEvent {
        // An unmatched end is clamped: a count of 0 that would become -1 is reset to 0.
        if (mEventCount.addAndGet(if (startEvent) 1 else -1) < 0) {
            mEventCount.set(0)
        }
        return ProgressBarEvent(mEventCount.get())
    }

    fun startEvent(): ProgressBarEvent {
        return event(true)
    }

    fun endEvent(): ProgressBarEvent {
        return event(false)
    }

    override fun toString(): String {
        return "ProgressBarEvent[" + mEventCount.get() + "]"
    }

    companion object {
        private val TAG = ProgressBarAtomicCounter::class.java.simpleName
    }
}
