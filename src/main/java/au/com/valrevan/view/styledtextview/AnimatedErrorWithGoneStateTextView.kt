/*
 * A text view that calls the parent's animateHide with true, both at construction and whenever
 * hide is called.
 */
package au.com.valrevan.view.styledtextview

import android.content.Context
import android.util.AttributeSet

class AnimatedErrorWithGoneStateTextView constructor(context: Context, attrs: AttributeSet?) : AnimatedErrorTextView(context, attrs) {

    init {
        resetVisibility()
    }

    private fun resetVisibility() {
        hide()
    }

    override fun hide() {
        animateHide(true)
    }
}
