/*
 * A NumberPicker base that tracks Rx subscriptions in a CompositeDisposable and disposes them on
 * detach from the window. It also receives an injected RxApiService for subclasses to call.
 * Subclasses pass the shared onError, onComplete, onSubscribe and onFlowableSubscribe callbacks
 * into their streams, and these forward to the abstract doOn hooks. Each of the four constructors
 * runs init, which creates the container and then injects dependencies.
 */
package com.dorvotro.android.performance.view.base

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker

import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.services.RxApiService
import com.dorvotro.android.performance.util.DependencyInjection

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import javax.inject.Inject

import org.reactivestreams.Subscription

abstract class RxNumberPicker : NumberPicker {

    companion object {
        private val TAG = RxNumberPicker::class.java.simpleName
    }

    @Inject
    lateinit var rxApiService: RxApiService

    private lateinit var compositeDisposable: CompositeDisposable

    /**
     * Every error is logged through embrace before doOnError runs, so it is recorded whatever the
     * subclass does with it.
     */
    val onError = Consumer<Throwable> {
        t ->
        PerformanceApplication.embrace.logError(t)
        doOnError(t)
    }

    val onComplete = Action {
        doOnCompleted()
    }

    val onSubscribe  = Consumer<Disposable> {
        d ->
        doOnSubscribe(d)
    }

    /**
     * A Subscription is not a Disposable, so Flowable streams call doOnSubscribe with an already
     * disposed Disposable.
     */
    val onFlowableSubscribe = Consumer<Subscription> {
        doOnSubscribe(Disposables.disposed())
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context)
    }

    /**
     * The container is created before injection, so by the end of any constructor both
     * compositeDisposable and rxApiService are set.
     */
    private fun init(context: Context) {
        compositeDisposable = CompositeDisposable()
        DependencyInjection.inject(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching disposes all streams still held, so their callbacks no longer reach the
        // detached picker.
        unsubscribeAll()
    }

    private fun unsubscribeAll () {
        // clear disposes the held streams but leaves the same container usable, so a picker that
        // is attached again can still subscribe.
        compositeDisposable.clear()
    }

    protected fun unsubscribe(disposable: Disposable) {
        // CompositeDisposable.remove disposes the disposable as well when it was held, so the
        // stream stops.
        compositeDisposable.remove(disposable)
    }

    fun subscribe(disposable: Disposable): Disposable {
        // Returns its argument, so the caller can keep the handle for a later unsubscribe.
        compositeDisposable.add(disposable)
        return disposable
    }

    abstract fun doOnCompleted()
    abstract fun doOnError(throwable: Throwable)
    abstract fun doOnSubscribe(disposable: Disposable)
}
