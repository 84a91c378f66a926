/*
 * A RecyclerView that toggles a separate empty view based on the adapter's item count and on a
 * loaded flag set by the caller. An observer registered on the current adapter re-checks the state
 * on each full onChanged notification. setAdapter, dataWasLoaded and dataIsLoading also trigger
 * the same check directly. The empty view is shown only when the adapter is empty and data has
 * been marked loaded, so an empty list stays blank while loading.
 */
package com.dorvotro.android.performance.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class RecyclerViewEmptySupport : RecyclerView {

    protected var mEmptyView: View? = null
    protected var mWasDataLoaded: Boolean = false

    /**
     * Only onChanged is overridden. Item-range notifications use the default no-op callbacks and
     * do not update the empty view. With no adapter or no empty view, the check is skipped.
     */
    private val mEmptyObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            val adapter = getAdapter()

            if (adapter != null && mEmptyView != null) {
                makeChanges(adapter)
            }
        }
    }

    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context!!, attrs, defStyle)

    override fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        // The old adapter is unregistered first, so it stops driving the empty view once replaced.
        // The new one is checked at once, without waiting for a notification.
        this.adapter?.unregisterAdapterDataObserver(mEmptyObserver)
        super.setAdapter(adapter)

        adapter?.registerAdapterDataObserver(mEmptyObserver)
        mEmptyObserver.onChanged()
    }

    internal fun makeChanges(adapter: RecyclerView.Adapter<*>) {
        if (adapter.itemCount == 0) {
            adapterIsEmpty()
        } else {
            adapterIsNotEmpty()
        }
    }

    protected fun adapterIsEmpty() {
        if (mWasDataLoaded) {
            showEmptyView()
        } else {
            hideEmptyView()
        }
    }

    protected fun showEmptyView() {
        mEmptyView!!.visibility = View.VISIBLE
    }

    protected fun hideEmptyView() {
        mEmptyView!!.visibility = View.GONE
    }

    protected fun adapterIsNotEmpty() {
        hideEmptyView()
    }

    /**
     * Setting the empty view does not re-check the state. Visibility updates on the next
     * onChanged, dataWasLoaded or dataIsLoading call.
     */
    fun setEmptyView(emptyView: View?) {
        this.mEmptyView = emptyView
    }

    fun dataWasLoaded() {
        mWasDataLoaded = true
        mEmptyObserver.onChanged()
    }

    /**
     * While loading, an empty adapter hides the empty view rather than showing it.
     */
    fun dataIsLoading() {
        mWasDataLoaded = false
        mEmptyObserver.onChanged()
    }

}
