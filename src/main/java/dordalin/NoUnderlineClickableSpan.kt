/*
 * Subclasses supply onClick; because super.updateDrawState is not called, the default link colour
 * is also skipped.
 */
package dordalin

import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * Stops the links being underlined
 */
abstract class NoUnderlineClickableSpan : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
