/*
 * An app bar container driven by scroll callbacks. As content scrolls, it moves itself up and
 * moves its nested toolbar down by the same amount. When scroll progress reaches exactly 1, it
 * gives the toolbar the collapsed background and an elevation. The toolbar is found once, by a
 * depth-first search of descendants, on the first pre-draw pass after construction. Both scroll
 * callbacks rely on that search having already run.
 */
package au.com.valrevan.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import res.AlertResources
import res.R

open class CustomAppBarLayout(context: Context, attrs: AttributeSet) :
        RelativeLayout(
                context,
                attrs
        ), ScrollProgressListener {

    protected lateinit var mToolbar: ViewGroup

    /**
     * The app bar elevation dimension serves two purposes: it is the offset added to dy in the
     * scroll bound, and it is the toolbar's collapsed elevation.
     */
    private var expandedElevation: Float = 0.toFloat()

    private fun init() {
        expandedElevation = resources.getDimension(R.dimen.app_bar_elevation)

        //capture reference to toolbar after view is initialized
        viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // The listener removes itself so the search runs only once. Returning false
                // cancels that single drawing pass.
                viewTreeObserver.removeOnPreDrawListener(this)
                // This throws if no Toolbar or SimpleToolBar exists anywhere below this layout.
                mToolbar = findToolbar(this@CustomAppBarLayout)
                        ?: throw IllegalArgumentException("You must provide a toolbar")
                return false
            }
        })
    }

    init {
        init()
    }

    override fun onScrolled(dy: Int, maxScroll: Float) {
        val delta = dy.toFloat()

        // The opposite translations cancel out, so the toolbar stays in place on screen while the
        // bar moves. With an elevation of 8 and a maxScroll of 200, dy 150 moves both views, but
        // dy 195 gives 203, so the last position is kept.
        if (expandedElevation + delta < maxScroll) {
            mToolbar.translationY = delta
            translationY = -delta
        }
    }

    override fun onScrollProgress(progress: Float) {
        // This is an exact comparison, so any progress below 1.0 gives the expanded look.
        if (progress == 1.0f) {
            mToolbar.setBackgroundColor(resources.getColor(AlertResources.toolbar_collapsed_background))
            mToolbar.elevation = expandedElevation
        } else {
            mToolbar.setBackgroundColor(resources.getColor(AlertResources.toolbar_expanded_background))
            mToolbar.elevation = 0.0f
        }
    }

    /**
     * The search is depth-first in child order, so a toolbar nested in an earlier child wins over
     * one in a later sibling.
     */
    private fun findToolbar(parent: ViewGroup): ViewGroup? {
        for (i in 0..(parent?.getChildCount() ?: 0) - 1) {
            val child = parent.getChildAt(i)

            if (child is Toolbar || child is SimpleToolBar) {
                return child
            }

            if (child is ViewGroup) {
                val childToolbar = findToolbar(child)
                if (childToolbar != null) {
                    return childToolbar
                }
            }
        }

        return null
    }
}
