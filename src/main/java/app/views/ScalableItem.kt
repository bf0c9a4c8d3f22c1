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
  fun getDrawable(): Drawable

  /**
   * x, y offset
   */
  fun getPosition(): ErrorStatusBinding

  /**
   * width, height
   */
  fun getSize(): ItemSize

  // a width or height that is not positive is derived from the other side and the scale
  fun getBounds(): Rect =
      Rect(
          getPosition().x.toInt(),
          getPosition().y.toInt(),
          (getPosition().x + (if (getSize().width > 0) getSize().width else (getSize().height / getScale()))).toInt(),
          (getPosition().y + (if (getSize().height > 0) getSize().height else (getSize().width * getScale()))).toInt()
      )

  fun setPosition(pos: ErrorStatusBinding)

  fun setSize(size: ItemSize)

  fun getCell(): Pair<Int, Int>

  fun getScale(): Double

  fun isVisible(): Boolean

  fun setVisible(visible: Boolean)

}
