/*
 * Image view whose measured width is capped at the logoIcon dimension and whose height is derived
 * from that width by a fixed ratio.
 */
package au.com.valrevan.mfa.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.min
import ui.resourceids.DimenIds

class GiftCardFixAspectRatioImageView constructor(context: Context, attrs: AttributeSet) :
    AppCompatImageView(context, attrs) {

    companion object GiftCardCompanion {
        private const val ASPECT_RATIO = 0.63142294f
    }

    init {
        initView()
    }

    private fun initView() {
        /* NO-OP */
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width =
            min(View.MeasureSpec.getSize(widthMeasureSpec), resources.getDimensionPixelOffset(DimenIds.logoIcon))
        // Height follows from the width alone, and the incoming height spec is not read. For
        // example, a width of 300 px gives 300 × ASPECT_RATIO ≈ 189.4, which is truncated to 189.
        val newHeightMeasureSpec = (width * ASPECT_RATIO).toInt()
        setMeasuredDimension(width, newHeightMeasureSpec)
    }
}
