/*
 * Gives activities one CompositeDisposable that collects Rx subscriptions and clears them on every
 * onStop. Subclasses register work with subscribe and receive callbacks through doOnSubscribe,
 * doOnError and doOnCompleted, which the shared onSubscribe, onError and onComplete objects
 * forward to. The container is created in onCreate, so subscribe and unsubscribe must not run
 * before it.
 */
package com.dorvotro.android.performance.ui.base.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dorvotro.android.performance.PerformanceApplication
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import org.reactivestreams.Subscription

abstract class BaseRxActivity : AppCompatActivity() {

    /**
     * Created in onCreate rather than at declaration, so touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var compositeDisposable: CompositeDisposable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        compositeDisposable = CompositeDisposable()
    }

    override fun onStop() {
        super.onStop()
        // clear disposes every tracked subscription but leaves the container reusable, so
        // subscriptions added after a restart are still tracked.
        unsubscribeAll()
    }

    open fun createDisposables(): MutableList<Disposable> = mutableListOf()

    private fun unsubscribeAll() {
        compositeDisposable.clear()
    }

    protected fun unsubscribe(disposable: Disposable) {
        // CompositeDisposable.remove also disposes the removed item, so this stops the work rather
        // than just forgetting it.
        compositeDisposable.remove(disposable)
    }

    fun subscribe(disposable: Disposable): Disposable {
        // Returns its argument so a caller can track it and keep a reference in one expression.
        compositeDisposable.add(disposable)
        return disposable
    }

    abstract fun doOnCompleted()

    abstract fun doOnError(throwable: Throwable)

    abstract fun doOnSubscribe(disposable: Disposable)

    /**
     * Logs to the Embrace SDK before the subclass handler, so errors are recorded even if
     * doOnError throws.
     */
    val onError: Consumer<Throwable> = Consumer {
        // Log error to EmbraceLogging
        PerformanceApplication.embrace.logError(it)

        doOnError(it)
    }

    val onComplete: Action = Action {
        doOnCompleted()
    }

    val onSubscribe: Consumer<Disposable> = Consumer {
        doOnSubscribe(it)
    }

    /**
     * A Flowable Subscription is not a Disposable, so subclasses receive a Disposable that cancels it.
     */
    val onFlowableSubscribe: Consumer<Subscription> = Consumer { subscription ->
        doOnSubscribe(Disposables.fromAction { subscription.cancel() })
        // Long.MAX_VALUE means unbounded demand, so the Flowable emits without backpressure
        // limits.
        subscription.request(Long.MAX_VALUE)
    }
}
