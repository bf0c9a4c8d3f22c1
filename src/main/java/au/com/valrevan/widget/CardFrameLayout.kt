/*
 * Keeps this frame at card proportions by setting its height to its measured width times a fixed
 * ratio.
 */
package au.com.valrevan.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class CardFrameLayout(context: Context, attrs: AttributeSet?): FrameLayout(context, attrs)
{
    private fun init()
    {

    }

    companion object {
        private val ASPECT_RATIO = 0.63142294F
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val w = MeasureSpec.getSize(widthMeasureSpec);
        // A width of 1000 px gives a height of 631 px, whatever the height spec asks for.
        setMeasuredDimension(w, (w * ASPECT_RATIO).toInt())
    }

    init {
        init()
    }
}
