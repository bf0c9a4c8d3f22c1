package app.view2

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Smooth scroller whose B() override always returns -1, whatever the scroll position.
 */
class ContextRecyclerView(context: Context) : LinearSmoothScroller(context) {

    override fun B(): Int {
        return -1 // snap to start
    }
}
