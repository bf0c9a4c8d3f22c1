/*
 * Each layout measures the text with the view's own paint. It starts from the initial size and
 * drops one pixel at a time until the text fits or the size reaches about half. The paint's size
 * is then put back, and the new size is applied only if it differs, because applying it lays the
 * view out again.
 */
package au.com.valrevan.widget.amount

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import au.com.valrevan.view.robotto.RobotoTextView

/**
 * A [RobotoTextView] that shrinks its text, down to half its starting size, until one line fits
 * its width.
 */
class AutoResizeRobotoTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RobotoTextView(context, attrs) {

    /**
     * Read once when the view is built; each fit restarts from it, so shorter text grows back.
     */
    private val maxTextSize = textSize

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        fitText(right - left - compoundPaddingLeft - compoundPaddingRight)
    }

    private fun fitText(availableWidth: Int) {
        if (availableWidth <= 0) {
            return
        }
        val currentSize = textSize
        var size = maxTextSize
        paint.textSize = size
        while (size > maxTextSize / 2 && paint.measureText(text.toString()) > availableWidth) {
            size -= 1f
            paint.textSize = size
        }
        paint.textSize = currentSize
        if (size != currentSize) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        }
    }
}
