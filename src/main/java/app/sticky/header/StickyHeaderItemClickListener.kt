package sticky.header

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import i00.b_2
import i00.c_2

/**
 * Item click event on the StickyHeader View, without checking for a chevron icon
 */
class StickyHeaderItemClickListener(
    private val stickyRecyclerHeadersAdapter: b_2<*>,
    private val stickyRecyclerHeadersDecoration: c_2,
    private val onHeaderClickedListener: (Long, Int) -> Unit
) : RecyclerView.OnItemTouchListener {

    /**
     * Same as StickyHeaderClickListener, but any header tap counts.
     */
    override fun onInterceptTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent): Boolean {

        if (motionEvent.action == MotionEvent.ACTION_UP) {

            val x = motionEvent.x
            val y = motionEvent.y

            // Only a point with no item child under it can be a header tap.
            if (recyclerView.findChildViewUnder(x, y) == null) {

                val position = stickyRecyclerHeadersDecoration.l(x.toInt(), y.toInt())


                if (position >= 0) {
                    onHeaderClickedListener.invoke(
                        stickyRecyclerHeadersAdapter.u(position),
                        position)
                }
            }
        }

        // Never intercepts, so scrolling and item touches carry on as usual.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
