package com.dorvotro.android.performance.ui.listeners

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class PaginationScrollListener
/**
 * Initializes a new instance of the [PaginationScrollListener] class.
 *
 * @param mLayoutManager The layout manager.
 */
(private var mLayoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {

    /**
     * Gets the is last page.
     *
     * @return The is last page.
     */
    abstract val isLastPage: Boolean

    /**
     * Gets the is loading.
     *
     * @return The is loading.
     */
    abstract val isLoading: Boolean

    /**
     * Gets the total page count.
     *
     * @return The total page count.
     */
    abstract val totalPageCount: Int

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val visibleItemCount = mLayoutManager.childCount
        val totalItemCount = mLayoutManager.itemCount
        val firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition()

        // onScrolled runs on every scroll step, so the isLoading check keeps more loads from being
        // requested while one is still running.
        if (!isLoading && !isLastPage) {
            // Fires when the last visible item is within four positions of the end. For example,
            // 10 visible items from position 86 of 100 gives 96 >= 96, so more items load.
            if (visibleItemCount + firstVisibleItemPosition >= totalItemCount - 4) {
                loadMoreItems()
            }
        }
    }

    /**
     * Defines the method to load more items.
     */
    protected abstract fun loadMoreItems()
}
