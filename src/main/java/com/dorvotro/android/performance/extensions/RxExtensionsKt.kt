package com.dorvotro.android.performance.extensions

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Subscription

/**
 * Work runs on the IO scheduler, and onNextAction, invoked once on completion, runs on the main
 * thread, so it may touch views. Unlike the two-argument Observable bind, errors reach onError
 * unwrapped, with no breadcrumb.
 */
fun Completable.bind(onNextAction: Action, onError: Consumer<Throwable>): Disposable =
        this.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNextAction, onError)

/**
 * Both the work and the callbacks stay on the IO scheduler. onNextAction and onError must not
 * touch views, because the main thread is never involved.
 */
fun Completable.observeIo(onNextAction: Action, onError: Consumer<Throwable>): Disposable =
        this.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(onNextAction, onError)

/**
 * doOnSubscribe is placed after subscribeOn and observeOn, so onSubscribe runs on the calling
 * thread before the IO work starts, letting it show progress or keep the Disposable early.
 * Completion and errors still arrive on the main thread.
 */
fun Completable.bind(onNextAction: Action, onError: Consumer<Throwable>, onSubscribe: Consumer<Disposable>): Disposable =
        this.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(onSubscribe)
                .subscribe(onNextAction, onError)

/**
 * Common use case of Observable.
 *
 * Automatically sets the subscribe thread to IO and the observe thread to main thread
 *
 * Errors reach [onError] wrapped in a [CompositeException] with a breadcrumb for tracking
 */
fun <T: Any> Observable<T>.bind(onNextAction: Consumer<T>, onError: Consumer<Throwable>): Disposable =
        this.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .dropBreadcrumb()
                .subscribe(onNextAction, onError)

/**
 * Common use case of Flowable.
 *
 * Automatically sets the subscribe thread to IO and the observe thread to main thread
 */
fun <T: Any> Flowable<T>.bind(onNextAction: Consumer<T>, onError: Consumer<Throwable>): Disposable =
        this.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNextAction, onError)

/**
 * Common use case of Maybe.
 *
 * Automatically sets the subscribe thread to IO and the observe thread to main thread
 */
fun <T: Any> Maybe<T>.bind(onNextAction: Consumer<T>, onError: Consumer<Throwable>): Disposable =
        this.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNextAction, onError)

/**
 * Common use case of Single.
 *
 * Automatically sets the subscribe thread to IO and the observe thread to main thread
 */
fun <T: Any> Single<T>.bind(onNextAction: Consumer<T>, onError: Consumer<Throwable>): Disposable =
        this.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNextAction, onError)

/**
 * Common use case of Observable.
 *
 * Automatically sets the subscribe thread to IO and the observe thread to main thread
 */
fun <T: Any> Observable<T>.bind(onNextAction: Consumer<T>, onError: Consumer<Throwable>, onComplete: Action, onSubscribe: Consumer<Disposable>): Disposable =
        this.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNextAction, onError, onComplete, onSubscribe)

/**
 * Common use case of Flowable.
 *
 * Automatically sets the subscribe thread to IO and the observe thread to main thread
 */
fun <T: Any> Flowable<T>.bind(onNextAction: Consumer<T>, onError: Consumer<Throwable>, onComplete: Action, onSubscribe: Consumer<Subscription>): Disposable =
        this.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNextAction, onError, onComplete, onSubscribe)

/**
 * Common use case of Maybe.
 *
 * Automatically sets the subscribe thread to IO and the observe thread to main thread
 */
fun <T: Any> Maybe<T>.bind(onNextAction: Consumer<T>, onError: Consumer<Throwable>, onComplete: Action): Disposable =
        this.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNextAction, onError, onComplete)

/**
 * Function form of Observable.bind, for calls written as bind(observable, onNext, onError); it hands
 * on to the extension form, so errors carry the same breadcrumb. The source may be typed with
 * nullable items; RxJava never emits null, so onNextAction takes the non-null type.
 */
@Suppress("UNCHECKED_CAST")
@JvmName("bindObservable")
fun <T> bind(observable: Observable<out T>, onNextAction: Consumer<in T & Any>, onError: Consumer<in Throwable>): Disposable =
        (observable as Observable<Any>).bind(onNextAction as Consumer<Any>, onError as Consumer<Throwable>)

/**
 * Function form of the four-callback Observable.bind.
 */
@Suppress("UNCHECKED_CAST")
@JvmName("bindObservable")
fun <T> bind(observable: Observable<out T>, onNextAction: Consumer<in T & Any>, onError: Consumer<in Throwable>,
             onComplete: Action, onSubscribe: Consumer<in Disposable>): Disposable =
        (observable as Observable<Any>).bind(onNextAction as Consumer<Any>, onError as Consumer<Throwable>,
                onComplete, onSubscribe as Consumer<Disposable>)
