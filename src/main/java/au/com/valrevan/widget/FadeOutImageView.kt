/*
 * Image view that fades out as scrolling progresses. Its alpha is one minus
 * ViewUtils.progressBetween of the offset over a min/max window from the FadeView attributes. The
 * window defaults to 0 to 1 and is checked once at construction.
 */
package au.com.valrevan.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import res.R
import app.util.ViewUtils

class FadeOutImageView(context: Context,
                       attrs: AttributeSet) :
        AppCompatImageView(context, attrs),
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
        // Validation runs after both bounds are read, so a bad pair in the layout attributes stops
        // construction instead of giving odd alpha values later.
        checkPercentageAttributes()
        styledAttrs.recycle()
    }

    private fun checkPercentageAttributes() {
        // Inclusive range: 0 and 1 are both accepted.
        if (minPercentage < 0 ||
            minPercentage > 1) {
            throw IllegalArgumentException("FadeRobottoTextView_percentage_min must be > 0 && < 1")
        }
        if (maxPercentage > 1 ||
            maxPercentage < 0) {
            throw IllegalArgumentException("FadeRobottoTextView_percentage_max must be " +
                                           "< 1 && > 0")
        }
        // Min equal to max is allowed; only a strictly larger min is rejected.
        if (minPercentage > maxPercentage) {
            throw IllegalArgumentException("mMin can not be bigger than mMax")
        }
    }

    override fun onScrolled(dx: Int,
                            offset: Float) {
        //no-op
    }

    /**
     * If progressBetween returns 0.4, the alpha here is 0.6; a return of 1 makes the image fully
     * transparent.
     */
    override fun onScrollProgress(offset: Float) {
        alpha = 1 - ViewUtils.progressBetween(offset,
                                               minPercentage,
                                               maxPercentage)
    }
}
