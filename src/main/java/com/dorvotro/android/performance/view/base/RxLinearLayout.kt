/*
 * A LinearLayout base that holds Rx subscriptions in a CompositeDisposable and disposes them when
 * the view is detached from its window. Subclasses pass the ready-made onError, onComplete,
 * onSubscribe and onFlowableSubscribe callbacks into their stream subscriptions; these forward to
 * the abstract doOn hooks. addSubscription and subscribe both store a disposable in the container
 * and return it.
 */
package com.dorvotro.android.performance.view.base

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import com.dorvotro.android.performance.PerformanceApplication

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import org.reactivestreams.Subscription

abstract class RxLinearLayout : LinearLayout {

    companion object {
        private val TAG = RxLinearLayout::class.java.simpleName
    }

    private lateinit var compositeDisposable: CompositeDisposable

    /**
     * Logs through the application's embrace logger before handing the throwable to the subclass,
     * so every error routed here is recorded even if doOnError ignores it.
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

    private fun init(context: Context) {
        // Every constructor calls this, so the lateinit container is set before any subscribe,
        // unsubscribe or detach reaches it.
        compositeDisposable = CompositeDisposable()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Disposing here stops stream callbacks from reaching a view that has left the window.
        unsubscribeAll()
    }

    /**
     * Returns its argument, so a subscribe chain can be wrapped in this call and the handle kept
     * for a later unsubscribe.
     */
    fun addSubscription(disposable: Disposable): Disposable {
        compositeDisposable.add(disposable)
        return disposable
    }

    protected fun unsubscribeAll () {
        if (compositeDisposable == null) return
        // clear disposes every held disposable and empties the set; the new container then takes
        // any later additions.
        compositeDisposable.clear()
        compositeDisposable = CompositeDisposable()
    }

    protected fun unsubscribe(disposable: Disposable) {
        // CompositeDisposable.remove also disposes the disposable when it was in the set, so the
        // stream stops as well as being untracked.
        compositeDisposable.remove(disposable)
    }

    fun subscribe(disposable: Disposable): Disposable {
        compositeDisposable.add(disposable)
        return disposable
    }

    abstract fun doOnCompleted()
    abstract fun doOnError(throwable: Throwable)
    abstract fun doOnSubscribe(disposable: Disposable)
}
