package sticky.header

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.R
import i00.b_2
import i00.c_2

/**
 * Item click event on the StickyHeader View
 */
class StickyHeaderClickListener(
    private val stickyRecyclerHeadersAdapter: b_2<*>,
    private val stickyRecyclerHeadersDecoration: c_2,
    private val onHeaderClickedListener: (Long, Int, View) -> Unit
) : RecyclerView.OnItemTouchListener {

    /**
     * Fires the callback only for a tapped header whose ic_arrow icon is visible.
     */
    override fun onInterceptTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent): Boolean {

        // Reacts only when the finger lifts, so drags and scrolls do not count as clicks.
        if (motionEvent.action == MotionEvent.ACTION_UP) {

            val x = motionEvent.x
            val y = motionEvent.y

            val position = stickyRecyclerHeadersDecoration.l(x.toInt(), y.toInt())
            // Skipped when an item child lies under the point, so item taps are not taken as
            // header taps.
            if (position >= 0 && recyclerView.findChildViewUnder(x, y) == null) {
                val headerView = stickyRecyclerHeadersDecoration.m(recyclerView, position)
                if (headerView is ViewGroup) {
                    // Headers without a visible ic_arrow are ignored.
                    headerView
                        .findViewById<ImageView>(R.id.ic_arrow)
                        ?.let { headerChevron ->
                            if (headerChevron.visibility == View.VISIBLE) {

                                onHeaderClickedListener(
                                    stickyRecyclerHeadersAdapter.u(position),
                                    position,
                                    headerView
                                )
                            }
                        }
                }
            }
        }

        // Never intercepts, so the RecyclerView still handles the whole gesture.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
