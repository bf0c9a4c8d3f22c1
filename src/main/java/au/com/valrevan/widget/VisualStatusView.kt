/*
 * Status marker row inflated from view_visual_status that shows a circle with a full line, a
 * dotted line or no line, depending on a status code.
 */
package au.com.valrevan.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import resources.R

class VisualStatusView :
    LinearLayout{

    /**
     * These resolve lazily on the first setContent call, after the constructor has already
     * inflated the layout.
     */
    private val viewLineDotted: View by lazy(VisualStatusViewPrimaryIcon(this))
    private val viewLineFull: View by lazy(VisualStatusViewSecondaryIcon(this))
    private val viewCircle: View by lazy(VisualStatusViewLookup(this))

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflateLayout(context)
    }

    private fun inflateLayout(c: Context) {
        inflate(c, R.layout.view_visual_status, this)
        // ViewGroups skip onDraw by default, and this turns drawing back on.
        setWillNotDraw(false)
    }

    fun setContent(status: Int) {
        // Status 0 gives a full line with an active circle, 1 a dotted line with an active circle,
        // and 2 no line with an inactive circle; any other value throws RuntimeException.
        when (status) {
            0 -> {
                viewLineDotted.visibility = View.GONE
                viewLineFull.visibility = View.VISIBLE
                viewCircle.visibility = View.VISIBLE
                viewCircle.background = ContextCompat.getDrawable(context, R.drawable.circle_active)
            }
            1 -> {
                viewLineDotted.visibility = View.VISIBLE
                viewLineFull.visibility = View.GONE
                viewCircle.visibility = View.VISIBLE
                viewCircle.background = ContextCompat.getDrawable(context, R.drawable.circle_active)
            }
            2 -> {
                viewLineDotted.visibility = View.GONE
                viewLineFull.visibility = View.GONE
                viewCircle.visibility = View.VISIBLE
                viewCircle.background = ContextCompat.getDrawable(context, R.drawable.circle_inactive)
            }
            else -> throw RuntimeException("Invalid status")
        }

    }

    companion object
}
