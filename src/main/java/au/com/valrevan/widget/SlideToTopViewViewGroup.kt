/*
 * A relative layout that slides itself upward in step with scroll progress, leaving peekSize
 * pixels of itself in its original area when progress reaches 1. It reads the peek from the
 * SlideScaleToTop styleable and, unlike the downward variant, has no slide factor.
 */
package au.com.valrevan.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import au.com.valrevan.view.onSizeKnown
import design.R

class SlideToTopViewViewGroup @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet) : RelativeLayout(context, attrs), ScrollProgressListener {

    companion object

    private var peekSize = -1

    init {
        applyAttributes(attrs)
    }


    private fun applyAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            val a = this.context.obtainStyledAttributes(attrs, R.styleable.SlideScaleToTop)
            peekSize = a.getDimensionPixelSize(R.styleable.SlideScaleToTop_peekSize, -1)
            a.recycle()
        }
        // With no peekSize attribute, the peek is taken from onSizeKnown plus R.dimen.peek_offset.
        if (peekSize == -1) {
            onSizeKnown {
                peekSize = it + resources.getDimensionPixelOffset(R.dimen.peek_offset)
            }
        }
    }

    override fun onScrolled(verticalOffset: Int, horizontalOffset: Float) {
        // do nothing
    }

    override fun onScrollProgress(progress: Float) {
        // The negative sign moves the view up: height 300, peekSize 60 and progress 1 give
        // translationY -240.
        translationY = -(height.toFloat() - peekSize) * progress
    }
}
