/*
 * Text view that fades in with scroll progress. Its alpha is set to ViewUtils.progressBetween of
 * the offset within a min/max window taken from the FadeView attributes.
 */
package au.com.valrevan.widget

import android.content.Context
import android.util.AttributeSet
import au.com.valrevan.view.robotto.RobotoTextView
import res.R
import app.util.ViewUtils

class FadeInRobottoTextView(context: Context, attrs: AttributeSet) : RobotoTextView(context, attrs),
        ScrollProgressListener {
    private var minPercentage = 0f
    private var maxPercentage = 1f

    init {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet) {
        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.FadeView)
        minPercentage = styledAttrs.getFloat(R.styleable.FadeView_percentage_min, 0f)
        maxPercentage = styledAttrs.getFloat(R.styleable.FadeView_percentage_max, 1f)
        // Runs after both bounds are read. Any bound below 0 or above 1, or a min above max,
        // throws IllegalArgumentException during construction.
        checkPercentageAttributes()
        styledAttrs.recycle()
    }

    private fun checkPercentageAttributes() {
        if (minPercentage < 0 || minPercentage > 1) {
            throw IllegalArgumentException("FadeRobottoTextView_percentage_min must be > 0 && < 1")
        }
        if (maxPercentage > 1 || maxPercentage < 0) {
            throw IllegalArgumentException("FadeRobottoTextView_percentage_max must be < 1 && > 0")
        }
        // Equal bounds pass, for example min = max = 0.5.
        if (minPercentage > maxPercentage) {
            throw IllegalArgumentException("mMin can not be bigger than mMax")
        }
    }

    /**
     * Scroll deltas play no part; only onScrollProgress changes the alpha.
     */
    override fun onScrolled(dx: Int, offset: Float) {
        //no-op
    }

    override fun onScrollProgress(offset: Float) {
        alpha = ViewUtils.progressBetween(offset, minPercentage, maxPercentage)
    }
}
