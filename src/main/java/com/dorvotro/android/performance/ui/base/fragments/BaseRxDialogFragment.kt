/*
 * Base dialog fragment that turns Rx callbacks into three abstract hooks and keeps subscriptions
 * in a CompositeDisposable. Subclasses pass the ready-made onError, onComplete, onSubscribe and
 * onFlowableSubscribe objects to their subscribe calls. onError first logs the throwable through
 * PerformanceApplication.embrace. Anything registered through subscribe lasts until onDetach,
 * which disposes it all and starts a fresh container.
 */
package com.dorvotro.android.performance.ui.base.fragments

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.dorvotro.android.performance.PerformanceApplication
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import org.reactivestreams.Subscription

abstract class BaseRxDialogFragment : DialogFragment() {

    /**
     * Assigned in onCreate, so subscribe or unsubscribe before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var compositeDisposable: CompositeDisposable

    abstract fun doOnCompleted()

    abstract fun doOnError(throwable: Throwable)

    abstract fun doOnSubscribe(disposable: Disposable)

    val onError: Consumer<Throwable> = object : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            // Logging happens first, so the error is recorded even if the subclass hook throws.
            PerformanceApplication.embrace.logError(throwable)
            this@BaseRxDialogFragment.doOnError(throwable)
        }
    }

    val onComplete: Action = object : Action {
        @Throws(Exception::class)
        override fun run() {
            this@BaseRxDialogFragment.doOnCompleted()
        }
    }

    val onSubscribe: Consumer<Disposable> = object : Consumer<Disposable> {
        @Throws(Exception::class)
        override fun accept(disposable: Disposable) {
            this@BaseRxDialogFragment.doOnSubscribe(disposable)
        }
    }

    /**
     * Flowables hand over a Subscription, not a Disposable, so doOnSubscribe receives an already disposed one here.
     */
    val onFlowableSubscribe: Consumer<Subscription> = object : Consumer<Subscription> {
        @Throws(Exception::class)
        override fun accept(subscription: Subscription) {
            // The Subscription is neither stored nor passed on, so it cannot be cancelled through
            // this class.
            this@BaseRxDialogFragment.doOnSubscribe(Disposables.disposed())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        compositeDisposable = CompositeDisposable()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onDetach() {
        super.onDetach()
        unsubscribeAll()
    }

    private fun unsubscribeAll() {
        // clear disposes every member; swapping in a new container means a reattached fragment
        // starts empty.
        compositeDisposable.clear()
        compositeDisposable = CompositeDisposable()
    }

    protected fun unsubscribe(disposable: Disposable) {
        // CompositeDisposable.remove also disposes the removed item.
        compositeDisposable.remove(disposable)
    }

    /**
     * Returns the same disposable so the caller can keep it for a later unsubscribe.
     */
    fun subscribe(disposable: Disposable): Disposable {
        compositeDisposable.add(disposable)
        return disposable
    }

    fun isFinishing(activity: Activity?): Boolean {
        // Also returns true while this fragment is being removed, even if the activity is still
        // running.
        return activity == null || activity.isFinishing() || isRemoving()
    }
}
