/*
 * Reports taps on sticky header views of a RecyclerView to a callback, but only for headers whose
 * arrow icon is visible. On each finger-up event it asks the decoration which header lies under
 * the point and passes on the header id, position and header view.
 */
package sticky.header

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration

/**
 * Item click event on the StickyHeader View
 */
class StickyHeaderClickListener(
    private val stickyRecyclerHeadersAdapter: StickyRecyclerHeadersAdapter<*>,
    private val stickyRecyclerHeadersDecoration: StickyRecyclerHeadersDecoration,
    private val onHeaderClickedListener: (Long, Int, View) -> Unit
) : RecyclerView.OnItemTouchListener {

    override fun onInterceptTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent): Boolean {

        if (motionEvent.action == MotionEvent.ACTION_UP) {

            val x = motionEvent.x
            val y = motionEvent.y

            val position = stickyRecyclerHeadersDecoration.findHeaderPositionUnder(x.toInt(), y.toInt())
            // Only a non-negative header position is used, and the point must also miss every item
            // view, so taps on items never reach the callback.
            if (position >= 0 && recyclerView.findChildViewUnder(x, y) == null) {
                val headerView = stickyRecyclerHeadersDecoration.getHeaderView(recyclerView, position)
                // Headers that are not ViewGroups, or that have no visible R.id.ic_arrow, are
                // ignored without any callback.
                if (headerView is ViewGroup) {
                    headerView
                        .findViewById<ImageView>(R.id.ic_arrow)
                        ?.let { headerChevron ->
                            if (headerChevron.visibility == View.VISIBLE) {

                                onHeaderClickedListener(
                                    stickyRecyclerHeadersAdapter.getHeaderId(position),
                                    position,
                                    headerView
                                )
                            }
                        }
                }
            }
        }

        // Always false, so the event is never consumed and the RecyclerView and its items still
        // handle the tap.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
