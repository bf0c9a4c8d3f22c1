/*
 * Holds one balloon's drawable, position and size as a mutable data item behind the ScalableItem
 * interface, so a collection can copy it and reset it.
 */
package app.views

import android.graphics.drawable.Drawable
import kotlin.Pair

data class Balloon(override var drawable: Drawable,
                   override var position: ErrorStatusBinding,
                   override var size: ItemSize,
                   private val aspectRatio: Double,
                   private val speed: Pair<Int, Int>,
                   private var isPositionAbsolute: Boolean = false) :
    ScalableItem {
    override val scale: Double
        get() = aspectRatio
    override val cell: Pair<Int, Int>
        get() = speed
    /**
     * Visibility reads and writes the isPositionAbsolute field, which defaults to false, so a new
     * balloon reports not visible unless constructed with true.
     */
    override val isVisible: Boolean
        get() = isPositionAbsolute

    override fun setVisible(isVisible: Boolean) {
        this.isPositionAbsolute = isVisible
    }

}
