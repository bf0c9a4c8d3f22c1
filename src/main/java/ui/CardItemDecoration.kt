/*
 * Builds one rounded, elevated, tinted shape drawable when the decoration is created. Before each
 * frame, onDraw stretches it over the combined area of every visible ContentHolder row, so
 * consecutive rows appear as one card. Rows with other holder types are left out of the bounds.
 */
package ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import au.com.afg.payments.R
import app.modules.ContentHolder
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

/**
 * Draws one shared card background behind every ContentHolder row instead of one per row.
 */
class CardItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

  /**
   * Corner radius comes from a dimension resource and applies to all four corners of the combined
   * card, not to each row.
   */
  private val cardBackground: MaterialShapeDrawable =
      MaterialShapeDrawable(
          ShapeAppearanceModel.builder()
              .setAllCornerSizes(context.resources.getDimension(R.dimen.confirm_card_radius))
              .build()
      )

  init {
    cardBackground.setElevation(context.resources.getDimension(R.dimen.confirm_card_elevation))
    cardBackground.setTint(ResourcesCompat.getColor(context.resources, au.com.afg.R.color.bg, context.theme))
    cardBackground.setShadowCompatibilityMode(2)
  }

  /**
   * onDraw runs before the children draw, so the card sits beneath the rows. Only children
   * currently attached to the RecyclerView are measured.
   */
  override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    val bounds = Rect()
    val childRect = Rect()

    // Collected fresh every frame, because scrolling changes which rows are attached.
    val children = (0 until parent.childCount).map { parent.getChildAt(it) }

    val cardViews = children.filter { parent.getChildViewHolder(it) is ContentHolder }

    cardViews.forEach {
      it.getDrawingRect(childRect)
      // Moves the row's rectangle into RecyclerView coordinates before the union. For example,
      // rows spanning 0–100 and 100–180 give a card spanning 0–180.
      parent.offsetDescendantRectToMyCoords(it, childRect)
      bounds.union(childRect)
    }

    // bounds starts empty, and union with an empty Rect adopts the first row's rectangle. With no
    // ContentHolder rows, the bounds stay empty.
    cardBackground.bounds = bounds
    cardBackground.draw(canvas)
  }
}
