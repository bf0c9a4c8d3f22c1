/*
 * A relative layout that slides itself downward as scroll progress grows, leaving a peek strip of
 * itself in place, with the travel scaled by slideFactor. Both values come from the
 * SlideScaleToTop styleable; onScrolled is ignored, so only progress moves the view.
 */
package au.com.valrevan.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import au.com.valrevan.view.onSizeKnown
import design.R

class SlideToBottomViewViewGroup @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet) : RelativeLayout(context, attrs), ScrollProgressListener {

    companion object

    private var peekSize = -1
    private var slideFactor = 1f

    init {
        applyAttributes(attrs)
    }


    private fun applyAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            val a = this.context.obtainStyledAttributes(attrs, R.styleable.SlideScaleToTop)
            peekSize = a.getDimensionPixelSize(R.styleable.SlideScaleToTop_peekSize, -1)
            slideFactor = a.getFloat(R.styleable.SlideScaleToTop_slideFactor, 1f)
            a.recycle()
        }
        // With no peekSize attribute, the peek is the value onSizeKnown supplies plus
        // R.dimen.peek_offset.
        if (peekSize == -1) {
            onSizeKnown {
                peekSize = it + resources.getDimensionPixelOffset(R.dimen.peek_offset)
            }
        }
    }


    override fun onScrolled(verticalOffset: Int, horizontalOffset: Float) {

    }

    override fun onScrollProgress(progress: Float) {
        // Example: height 500, peekSize 100, slideFactor 1 and progress 0.5 give translationY 200,
        // and progress 1 gives 400, which leaves 100 px in place. Before onSizeKnown fires, a
        // peekSize of -1 makes the distance height + 1.
        translationY = (height.toFloat() - peekSize) * slideFactor * progress
    }
}
