/*
 * Header layout that slides up as scroll progress grows and enlarges when a reset reports a
 * position.
 */
package au.com.valrevan.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class CollapsibleHeaderLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs), ScrollProgressListener,
    ScrollResetListener {

    private var expanded = false

    var statusToolbarSize: Int = 0

    fun isExpanded(): Boolean {
        return expanded
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        // Pivot at the top centre, so scaling grows the header downward and evenly to both sides.
        pivotX = (this.width / 2).toFloat()
        pivotY = 0f
    }

    override fun onScrolled(position: Int, offset: Float) {

    }

    override fun onScrollProgress(position: Float) {
        // With height 300, statusToolbarSize 100 and position 0.5 the header moves up 100 px; at
        // position 1 all but statusToolbarSize pixels have moved out.
        translationY = -((this.height - statusToolbarSize).toFloat() * position)
        scaleX = 1f
        scaleY = 1f
    }

    override fun onScrollReset(position: Float) {
        // Position 1 gives a scale of 1.25, and position 0 gives the normal size of 1.
        scaleX = 1f + 0.25f * position
        scaleY = 1f + 0.25f * position
    }

    companion object
}
