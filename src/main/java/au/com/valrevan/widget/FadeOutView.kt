/*
 * Plain view that fades out with scroll progress. Its alpha is one minus ViewUtils.progressBetween
 * of the offset over a min/max window read from the FadeView attributes and checked at
 * construction.
 */
package au.com.valrevan.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import res.R
import app.util.ViewUtils

class FadeOutView(context: Context, attrs: AttributeSet) : View(context, attrs),
    ScrollProgressListener {
    private var minPercentage = 0f
    private var maxPercentage = 1f

    init {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet) {
        val styledAttrs = context.obtainStyledAttributes(attrs,
            R.styleable.FadeView)
        minPercentage = styledAttrs.getFloat(R.styleable.FadeView_percentage_min, 0f)
        maxPercentage = styledAttrs.getFloat(R.styleable.FadeView_percentage_max, 1f)
        // Rejects any bound outside 0 to 1 inclusive, or a min above max, by throwing
        // IllegalArgumentException.
        checkPercentageAttributes()
        styledAttrs.recycle()
    }

    private fun checkPercentageAttributes() {
        if (minPercentage < 0 ||
            minPercentage > 1) {
            throw IllegalArgumentException("FadeRobottoTextView_percentage_min must be > 0 && < 1")
        }
        if (maxPercentage > 1 ||
            maxPercentage < 0) {
            throw IllegalArgumentException("FadeRobottoTextView_percentage_max must be " +
                    "< 1 && > 0")
        }
        if (minPercentage > maxPercentage) {
            throw IllegalArgumentException("mMin can not be bigger than mMax")
        }
    }

    /**
     * Raw scroll deltas are ignored; the fade depends only on progress.
     */
    override fun onScrolled(dx: Int, offset: Float) {
        //no-op
    }

    /**
     * Inverted so the view fades out: a progressBetween result of 0.25 gives alpha 0.75.
     */
    override fun onScrollProgress(offset: Float) {
        alpha = 1 - ViewUtils.progressBetween(offset, minPercentage,
            maxPercentage)
    }
}
