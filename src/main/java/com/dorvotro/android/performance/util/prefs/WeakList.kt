/*
 * List of weak references, so holding an item here does not keep it alive. Cleared entries are
 * dropped by pruneOld, which size runs first. Adds, removes and pruning lock on the backing list.
 * Iteration walks a snapshot copied when the iterator is created, so later adds and removes do not
 * affect a running loop, and the iterator's own remove is unsupported.
 */
package com.dorvotro.android.performance.util.prefs

import java.lang.ref.WeakReference

class WeakList<T> {
    private val mList: ArrayList<WeakReference<T>>

    constructor() {
        mList = ArrayList()
    }

    constructor(initialCapacity: Int) {
        mList = ArrayList(initialCapacity)
    }

    fun size(): Int {
        pruneOld()
        return mList.size
    }

    fun add(`object`: T) {
        synchronized(mList) {
            mList.add(WeakReference(`object`))
        }
    }

    /**
     * Matches by equals against each live referent and removes only the first match. Returns false
     * for null, since cleared entries would also read as null.
     */
    fun remove(`object`: Any?): Boolean {
        if (`object` == null) {
            return false
        }

        synchronized(mList) {
            val iter = mList.iterator()
            while (iter.hasNext()) {
                if (`object` == iter.next().get()) {
                    iter.remove()
                    return true
                }
            }
            return false
        }
    }

    fun iterator(): WeakListIterator {
        return WeakListIterator()
    }

    /**
     * Drops entries whose referent has been collected, so size counts only live items.
     */
    fun pruneOld() {
        synchronized(mList) {
            val iter = mList.iterator()
            while (iter.hasNext()) {
                if (iter.next().get() == null) {
                    iter.remove()
                }
            }
        }
    }

    inner class WeakListIterator : MutableIterator<T> {

        private val list: MutableList<WeakReference<T>> = ArrayList(mList)
        private var index = 0

        override fun hasNext(): Boolean {
            return index < list.size
        }

        // Skips references that have already been cleared
        @Suppress("UNCHECKED_CAST")
        override operator fun next(): T {
            var obj: T?

            do {
                // Advances past cleared references until it reaches a live one or the end of the
                // snapshot. For a snapshot of [cleared, A], one call skips index 0 and returns A.
                obj = list[index++].get()
            } while (obj == null && hasNext())

            return obj as T
        }

        override fun remove() {
            throw UnsupportedOperationException()
        }

    }

}
