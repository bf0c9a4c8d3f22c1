package app.view2

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Smooth scroller whose getVerticalSnapPreference() override always returns -1, whatever the scroll
 * position.
 */
class ContextRecyclerView(context: Context) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int {
        return -1 // snap to start
    }
}
