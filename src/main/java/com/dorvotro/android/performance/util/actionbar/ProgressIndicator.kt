/*
 * Publishes progress-bar start and end events through a BehaviorSubject, so a new subscriber
 * immediately receives the latest event. show and hide each get their event from the shared
 * counter before emitting it.
 */
package com.dorvotro.android.performance.util.actionbar

import com.dorvotro.android.performance.model.ProgressBarAtomicCounter
import com.dorvotro.android.performance.model.ProgressBarEvent

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class ProgressIndicator {

    private val mProgressSubject = BehaviorSubject.create<ProgressBarEvent>()

    private var mProgressBarAtomicCounter = ProgressBarAtomicCounter()

    fun show() {
        val event = mProgressBarAtomicCounter.startEvent()
        mProgressSubject.onNext(event)
    }

    fun hide() {
        val event = mProgressBarAtomicCounter.endEvent()
        mProgressSubject.onNext(event)
    }


    /**
     * Each access builds a new chain that delivers events on the Android main thread and prints
     * any error.
     */
    @Suppress("unused")
    val observable: Observable<ProgressBarEvent>
        get() = mProgressSubject.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).doOnError { it.printStackTrace() }


}
