package app.views

import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * Scale is height over width: with width 0, height 200 and scale 2.0, the right edge is x + 100;
 * with height 0, width 100, the bottom is y + 200.
 */
interface ScalableItem {

  /**
   * Drawable to render
   */
  val drawable: Drawable

  /**
   * x, y offset
   */
  var position: ErrorStatusBinding

  /**
   * width, height
   */
  var size: ItemSize

  // a width or height that is not positive is derived from the other side and the scale
  val bounds: Rect
    get() = Rect(
          position.x.toInt(),
          position.y.toInt(),
          (position.x + (if (size.width > 0) size.width else (size.height / scale))).toInt(),
          (position.y + (if (size.height > 0) size.height else (size.width * scale))).toInt()
      )

  val cell: Pair<Int, Int>

  val scale: Double

  val isVisible: Boolean

  fun setVisible(visible: Boolean)

}
