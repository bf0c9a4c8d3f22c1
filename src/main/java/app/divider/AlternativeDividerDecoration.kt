/*
 * Draws a horizontal divider in the gap below each RecyclerView child except the last. For each
 * gap it picks between the inherited divider and a second drawable, using a predicate on that
 * child's ViewHolder. drawHorizontal is its only override.
 */
package app.divider

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import kotlin.math.min

class AlternativeDividerDecoration(
        drawable: Drawable?,
        private val alternativeDrawable: Drawable?,
        private val useAlternativeDivider: (RecyclerView.ViewHolder) -> Boolean
) : DividerItemDecoration(drawable) {

    override fun drawHorizontal(c: Canvas, parent: RecyclerView) {

        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        val parentTop = parent.paddingTop
        val parentBottom = parent.height - parent.paddingBottom

        val childCount = parent.childCount

        // Stops one short of childCount, so the final visible item gets no divider below it.
        for (i in 0 until childCount - 1) {
            with(parent.getChildAt(i)) {
                val layoutParams = layoutParams as RecyclerView.LayoutParams

                // Here bottom still reads the child view's own bottom, because the local bottom
                // declared next shadows it only from then on. For example, with a child bottom of
                // 200, a margin of 4 and a dividerSize of 2, the divider spans 204 to 206.
                val top = max(parentTop, bottom + layoutParams.bottomMargin)
                val bottom = min(parentBottom, top + dividerSize)

                val holder = parent.getChildViewHolder(this)

                // If alternativeDrawable is null, this gap is left without any divider.
                if (useAlternativeDivider(holder)) {
                    alternativeDrawable?.setBounds(left, top, right, bottom)
                    alternativeDrawable?.draw(c)
                } else {
                    divider.setBounds(left, top, right, bottom)
                    divider.draw(c)
                }
            }
        }
    }
}
