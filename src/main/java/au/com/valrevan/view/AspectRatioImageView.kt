/*
 * An image view whose measured height is half its measured width, truncated, with the width taken
 * from the width spec alone and the height spec ignored.
 */
package au.com.valrevan.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

class AspectRatioImageView : AppCompatImageView {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setup()
    }

    private fun setup() {
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        // Example: a width of 401 px gives 200.5, which toInt() truncates to 200.
        val h = width * .5F
        setMeasuredDimension(width, h.toInt())
    }

    companion object
}
