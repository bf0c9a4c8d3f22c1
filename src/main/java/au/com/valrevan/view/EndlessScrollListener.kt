/*
 * Tracks paging state across scroll callbacks. Each onScrolled first treats a rise in the
 * adapter's item count as the end of a pending load. It then requests the next page when few
 * enough items remain past the first visible one. resetState puts the page, the loading flag and
 * the item-count baseline back to their start values.
 */
package au.com.valrevan.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls [loadMore] with the next page number once the list has been scrolled
 * close enough to its end.
 */
abstract class EndlessScrollListener(
    private val mLinearLayoutManager: LinearLayoutManager,
    private val visibleThreshold: Int
) : RecyclerView.OnScrollListener() {

    private var previousTotalItemCount = 0
    /**
     * Starts true, so nothing is requested until the item count rises above the baseline of 0; an
     * empty list never reaches loadMore.
     */
    private var loading = true
    private var currentPage = 1

    init {
        resetState()
    }

    fun resetState() {
        currentPage = 1
        loading = true
        previousTotalItemCount = 0
    }

    abstract fun loadMore(page: Int)
    open fun onScrolledPosition(position: Int, dy: Int) {}

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val visibleItemCount = recyclerView.childCount
        val totalItemCount = mLinearLayoutManager.itemCount
        val firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition()

        // A grown item count means the previous page has arrived
        if (loading && (totalItemCount > previousTotalItemCount)) {
            loading = false
            previousTotalItemCount = totalItemCount
        }
        // With 50 items, 10 visible children and a threshold of 5, a load fires once the first
        // visible position reaches 35, because 50 - 10 <= 35 + 5.
        if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
            currentPage++
            loadMore(currentPage)
            loading = true
        }
        onScrolledPosition(firstVisibleItem, dy)
    }
}
