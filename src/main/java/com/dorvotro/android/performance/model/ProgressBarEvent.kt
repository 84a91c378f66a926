/*
 * Snapshots the active count with a random id. Equality and hash depend only on whether the bar
 * should show.
 */
package com.dorvotro.android.performance.model

import java.util.Random

class ProgressBarEvent(private val mCounter: Int) {
    private val mId: Int = Random().nextInt(100000)

    val id: Int get() = mId

    fun shouldShow() = mCounter > 0

    /**
     * Events with counts 3 and 1 are equal because both show, and the count and id are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val event = other as ProgressBarEvent?
        return shouldShow() == event!!.shouldShow()
    }

    override fun hashCode(): Int {
        return if (shouldShow()) 1 else 0
    }

    override fun toString(): String {
        return "ProgressBarEvent{" +
                "mCounter=" + mCounter +
                '}'
    }
}
