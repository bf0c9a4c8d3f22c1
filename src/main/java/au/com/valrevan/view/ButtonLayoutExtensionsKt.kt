/*
 * Extension helpers for a button footer and its container. They set layout direction and bottom
 * alignment, the visibility and enabled state of the first two Button children, nested scrolling
 * on a body group, a top margin on an image, and a forced relayout.
 */
package au.com.valrevan.view

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.children

fun ViewGroup.applyLayoutFlags(horizontal: Boolean = false, layoutBottom: Boolean = false) {
    // A LinearLayout sets orientation and gravity on itself, and layoutBottom false keeps its
    // current gravity. Any other group only pushes its FrameLayout.LayoutParams children to the
    // bottom, and horizontal has no effect there.
    if (this is LinearLayout) {
        orientation = if (horizontal) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
        if (layoutBottom) {
            gravity = Gravity.BOTTOM
        }
    } else if (layoutBottom) {
        children.forEach { child ->
            (child.layoutParams as? FrameLayout.LayoutParams)?.let {
                it.gravity = Gravity.BOTTOM
                // Reassigning layoutParams makes the child request layout, so the new gravity
                // takes effect.
                child.layoutParams = it
            }
        }
    }
}

fun ViewGroup.configureButtons(nextVisible: Boolean = true,
                               backVisible: Boolean = false,
                               nextEnabled: Boolean = true,
                               backEnabled: Boolean = true,
                               consume: Boolean = true) {
    // Buttons are picked by child order: the first Button is next and the second is back; with
    // fewer than two, the missing ones are skipped.
    val buttons = children.filterIsInstance<Button>().toList()
    buttons.getOrNull(0)?.apply {
        visibility = if (nextVisible) View.VISIBLE else View.GONE
        isEnabled = nextEnabled
    }
    buttons.getOrNull(1)?.apply {
        visibility = if (backVisible) View.VISIBLE else View.GONE
        isEnabled = backEnabled
    }
    // With consume true, the group itself is clickable, so taps that land between the buttons stop
    // at it.
    isClickable = consume
}

fun View.refreshLayout() {
    requestLayout()
    invalidate()
}

fun ImageView.setImageMargin(margin: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.topMargin = margin
        layoutParams = it
    }
}

fun ViewGroup.configureBody(allowScrolling: Boolean = true) {
    isNestedScrollingEnabled = allowScrolling
    children.forEach { it.isNestedScrollingEnabled = allowScrolling }
}
