/*
 * Reports taps on any sticky header view of a RecyclerView to a callback with the header id and
 * position, with no icon check and no header view passed.
 */
package sticky.header

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration

/**
 * Item click event on the StickyHeader View, without checking for a chevron icon
 */
class StickyHeaderItemClickListener(
    private val stickyRecyclerHeadersAdapter: StickyRecyclerHeadersAdapter<*>,
    private val stickyRecyclerHeadersDecoration: StickyRecyclerHeadersDecoration,
    private val onHeaderClickedListener: (Long, Int) -> Unit
) : RecyclerView.OnItemTouchListener {

    override fun onInterceptTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent): Boolean {

        if (motionEvent.action == MotionEvent.ACTION_UP) {

            val x = motionEvent.x
            val y = motionEvent.y

            // The item check comes first, so findHeaderPositionUnder runs only when the finger-up
            // point misses every item view, and the coordinates are truncated to Int for that
            // call.
            if (recyclerView.findChildViewUnder(x, y) == null) {

                val position = stickyRecyclerHeadersDecoration.findHeaderPositionUnder(x.toInt(), y.toInt())


                if (position >= 0) {
                    onHeaderClickedListener.invoke(
                        stickyRecyclerHeadersAdapter.getHeaderId(position),
                        position)
                }
            }
        }

        // Returns false, so the tap is never consumed and normal RecyclerView handling continues.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
