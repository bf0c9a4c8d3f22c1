/*
 * Refits on every text change and size change. It measures the whole text with the view's paint,
 * starting from the initial size and lowering it one pixel at a time.
 */
package au.com.valrevan.widget.amount

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import au.com.valrevan.widget.AmountEditText

/**
 * An [AmountEditText] whose text shrinks, down to half its starting size, as the amount grows past
 * its width.
 */
class ResizableAmountEditText(context: Context, attrs: AttributeSet) : AmountEditText(context, attrs) {

    private val maxTextSize = textSize

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        fitText()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fitText()
    }

    private fun fitText() {
        // Before the first layout the width is 0, so nothing is fitted until onSizeChanged gives a
        // real width.
        val availableWidth = width - compoundPaddingLeft - compoundPaddingRight
        if (availableWidth <= 0) {
            return
        }
        val currentSize = textSize
        var size = maxTextSize
        paint.textSize = size
        // Stops once size is at or below half: with a 40px start the smallest is 20px.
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
