/*
 * Draws a divider under every visible RecyclerView child and indents each one from the left. The
 * indent is computed from that child's ViewHolder and the next child's. onDraw checks
 * shouldHideDivider for each child before handing off to the base class.
 */
package app.divider

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import kotlin.math.min

class ConditionalDividerDecoration(
        drawable: Drawable?,
        private val shouldHideDivider: (RecyclerView.ViewHolder) -> Boolean,
        private val extraPadding: (RecyclerView.ViewHolder, RecyclerView.ViewHolder?) -> Int
) : DividerItemDecoration(drawable) {

    /**
     * super.onDraw runs once for each child whose holder is not hidden. So the base drawing
     * repeats per such child and is skipped only when every child is hidden.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            with(parent.getChildAt(i)) {
                val holder = parent.getChildViewHolder(this)
                if (!shouldHideDivider(holder)) {
                    super.onDraw(c, parent, state)
                }
            }
        }
    }

    override fun drawHorizontal(c: Canvas, parent: RecyclerView) {
        val right = parent.width - parent.paddingRight

        val parentTop = parent.paddingTop
        val parentBottom = parent.height - parent.paddingBottom

        val childCount = parent.childCount

        for (i in 0 until childCount) {
            val currentChild = parent.getChildAt(i)
            // The last child is paired with a null next holder, but it still gets a divider.
            val nextChild = if (i < childCount - 1) parent.getChildAt(i + 1) else null

            with(currentChild) {
                val layoutParams = layoutParams as RecyclerView.LayoutParams

                // Rounds the child's vertical translation so the divider moves with it, e.g. a
                // translationY of 2.6 shifts the divider by 3.
                val translationY = (0.5f + currentChild.translationY).toInt()
                val top = max(parentTop, currentChild.bottom + layoutParams.bottomMargin) + translationY
                val bottom = min(parentBottom, top + dividerSize)
                // For example, a paddingLeft of 16 and an extraPadding of 56 place the divider's
                // left edge at 72.
                val left = parent.paddingLeft + extraPadding(
                        parent.getChildViewHolder(currentChild), nextChild?.let { parent.getChildViewHolder(it) }
                )

                divider.setBounds(left, top, right, bottom)
                divider.draw(c)
            }
        }
    }
}
