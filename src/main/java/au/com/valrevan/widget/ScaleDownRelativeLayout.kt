/*
 * A relative layout that answers scroll callbacks by scaling, shifting and fading itself.
 * Overscroll enlarges it, the scroll offset moves it down at two thirds of the offset, and scroll
 * progress shrinks and fades it about its centre.
 */
package au.com.valrevan.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import app.util.ViewUtils

class ScaleDownRelativeLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet) : RelativeLayout(context, attrs), ScrollProgressListener, ScrollResetListener {

    companion object {}

    init {

        setup()
    }

    private fun setup() {

    }

    override fun onScrollReset(verticalOverscroll: Float) {
        // Example: an overscroll of 2 gives scale 1.2, and 0 gives scale 1 again.
        val scale = 1f + verticalOverscroll * 0.1f
        this.scaleX = scale
        this.scaleY = scale
    }

    override fun onScrolled(verticalOffset: Int, horizontalOffset: Float) {
        // Integer division happens before the float conversion: an offset of 10 gives 20 / 3 = 6
        // pixels.
        translationY = (verticalOffset * 2 / 3).toFloat()
    }

    override fun onScrollProgress(progress: Float) {
        val scaledProgress = ViewUtils.progressBetween(progress, 0.1f, 0.5f)
        // A scaledProgress of 1 gives half size and alpha 0, and 0.5 gives scale 0.75 and alpha
        // 0.5.
        val scale = 1f - scaledProgress / 2f
        this.pivotX = (width / 2).toFloat()
        this.pivotY = (height / 2).toFloat()
        this.scaleX = scale
        this.scaleY = scale
        alpha = 1f - scaledProgress
        // Faded out, the header is hidden, so the rows that scroll under it take their own touches.
        visibility = if (scaledProgress == 1f) INVISIBLE else VISIBLE
    }
}
