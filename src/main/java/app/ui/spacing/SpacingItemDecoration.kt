package app.ui.spacing

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds the same spacing on all four sides of every item. With a spacing of 8 px, two neighbouring
 * items are 16 px apart, and the outer edges get 8 px.
 */
class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    /**
     * Converts the dimension resource to whole pixels before using the primary constructor.
     */
    constructor(context: Context, @DimenRes spacingResId: Int) : this(
        context.resources.getDimensionPixelSize(
            spacingResId
        )
    )

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // This replaces any offsets that the super call set.
        outRect.set(spacing, spacing, spacing, spacing)
    }
}
