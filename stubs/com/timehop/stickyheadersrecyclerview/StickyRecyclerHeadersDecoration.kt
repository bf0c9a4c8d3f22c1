// Stand-in for the sticky-headers RecyclerView library's item decoration (not served here): makes
// room above the first item of each header group, draws that group's header there, and keeps the
// header of the topmost group pinned to the top of the list until the next header pushes it away.
package com.timehop.stickyheadersrecyclerview

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class StickyRecyclerHeadersDecoration(
    private val adapter: StickyRecyclerHeadersAdapter<out RecyclerView.ViewHolder>
) : RecyclerView.ItemDecoration() {

    private val headerViews = mutableMapOf<Long, View>()
    private val headerRects = mutableMapOf<Int, Rect>()

    private fun hasHeader(position: Int) = adapter.getHeaderId(position) >= 0

    private fun isFirstOfGroup(position: Int): Boolean =
        hasHeader(position) && (position == 0 || adapter.getHeaderId(position - 1) != adapter.getHeaderId(position))

    /**
     * The header view of the group that [position] is in, made, bound and laid out to the list's
     * width on first use.
     */
    @Suppress("UNCHECKED_CAST")
    fun getHeaderView(parent: RecyclerView, position: Int): View {
        val headerId = adapter.getHeaderId(position)
        return headerViews.getOrPut(headerId) {
            val typedAdapter = adapter as StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>
            val holder = typedAdapter.onCreateHeaderViewHolder(parent)
            typedAdapter.onBindHeaderViewHolder(holder, position)
            holder.itemView.also { header ->
                if (header.layoutParams == null) {
                    header.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
                val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
                header.measure(
                    ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, header.layoutParams.width),
                    ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, header.layoutParams.height)
                )
                header.layout(parent.paddingLeft, 0, parent.paddingLeft + header.measuredWidth, header.measuredHeight)
            }
        }
    }

    /**
     * The adapter position of the header drawn at ([x], [y]) in the last frame, or -1.
     */
    fun findHeaderPositionUnder(x: Int, y: Int): Int =
        headerRects.entries.firstOrNull { it.value.contains(x, y) }?.key ?: -1

    /** Forgets the header views, so changed header data is bound again. */
    fun invalidateHeaders() {
        headerViews.clear()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && isFirstOfGroup(position)) {
            outRect.top = getHeaderView(parent, position).height
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        headerRects.clear()
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || !hasHeader(position) || (index > 0 && !isFirstOfGroup(position))) {
                continue
            }
            val header = getHeaderView(parent, position)
            var top = if (index == 0) maxOf(child.top - header.height, parent.paddingTop) else child.top - header.height
            if (index == 0) {
                // The next group's header pushes the pinned one up as it arrives.
                nextGroupTop(parent, position)?.let { nextTop -> top = minOf(top, nextTop - 2 * header.height) }
            }
            canvas.save()
            canvas.translate(header.left.toFloat(), top.toFloat())
            header.draw(canvas)
            canvas.restore()
            headerRects[position] = Rect(header.left, top, header.right, top + header.height)
        }
    }

    private fun nextGroupTop(parent: RecyclerView, position: Int): Int? {
        for (index in 1 until parent.childCount) {
            val child = parent.getChildAt(index)
            val childPosition = parent.getChildAdapterPosition(child)
            if (childPosition != RecyclerView.NO_POSITION && childPosition > position && isFirstOfGroup(childPosition) &&
                adapter.getHeaderId(childPosition) != adapter.getHeaderId(position)) {
                return child.top
            }
        }
        return null
    }
}
