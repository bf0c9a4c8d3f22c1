/*
 * Text view that fades out as scrolling progresses. Its alpha is one minus
 * ViewUtils.progressBetween of the offset within a min/max window from the FadeView attributes.
 * The window defaults to 0 to 1 when unset and is validated once at construction.
 */
package au.com.valrevan.widget

import android.content.Context
import android.util.AttributeSet
import au.com.valrevan.view.robotto.RobotoTextView
import res.R
import app.util.ViewUtils

class FadeRobottoTextView(context: Context,
                          attrs: AttributeSet) :
        RobotoTextView(context, attrs),
        ScrollProgressListener {
    private var minPercentage : Float = 0f
    private var maxPercentage : Float = 1f

    init {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet) {
        val styledAttrs = context.obtainStyledAttributes(attrs,
                                                         R.styleable.FadeView)

        minPercentage = styledAttrs.getFloat(R.styleable.FadeView_percentage_min,
                                             0f)
        maxPercentage = styledAttrs.getFloat(R.styleable.FadeView_percentage_max,
                                             1f)

        // Checked right after reading, so a bad attribute pair throws during construction.
        checkPercentageAttributes()

        styledAttrs.recycle()
    }

    private fun checkPercentageAttributes() {
        // Inclusive range check: 0 and 1 both pass, and only values outside them throw.
        if (minPercentage < 0 ||
            minPercentage > 1) {
            throw IllegalArgumentException("FadeRobottoTextView_percentage_min must be > 0 && < 1")
        }

        if (maxPercentage > 1 ||
            maxPercentage < 0) {
            throw IllegalArgumentException("FadeRobottoTextView_percentage_max must be " +
                                           "< 1 && > 0")
        }

        // Min equal to max passes this check.
        if (minPercentage > maxPercentage) {
            throw IllegalArgumentException("mMin can not be bigger than mMax")
        }
    }

    /**
     * Horizontal deltas and offsets from this callback leave the text unchanged.
     */
    override fun onScrolled(dx: Int,
                            offset: Float) {
        //no-op
    }

    /**
     * If progressBetween returns 0.3, alpha becomes 0.7; a result of 0 leaves the text fully
     * opaque.
     */
    override fun onScrollProgress(offset: Float) {
        alpha = 1 - ViewUtils.progressBetween(offset,
                                               minPercentage,
                                               maxPercentage)
    }
}
