/*
 * Frame layout that fades out with scroll progress. It sets alpha to one minus
 * ViewUtils.progressBetween over a min/max window read from the FadeView attributes and checked at
 * construction. It then passes each new alpha to an optional listener.
 */
package au.com.valrevan.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import res.R
import app.util.ViewUtils

class FadeOutFrameLayout(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs),
    ScrollProgressListener {
    /**
     * Holds one callback; setting another replaces it.
     */
    private var onScrollChangedListener: ((Float) -> Unit)? = null
    private var minPercentage: Float = 0f
    private var maxPercentage: Float = 1f

    init {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet) {
        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.FadeView)
        minPercentage = styledAttrs.getFloat(R.styleable.FadeView_percentage_min, 0f)
        maxPercentage = styledAttrs.getFloat(R.styleable.FadeView_percentage_max, 1f)
        checkPercentageAttributes()
        styledAttrs.recycle()
    }

    /**
     * Either bound outside 0 to 1 inclusive, or min above max, throws during construction.
     */
    private fun checkPercentageAttributes() {
        if (minPercentage < 0 || minPercentage > 1) {
            throw IllegalArgumentException(
                "FadeRobottoTextView_percentage_min must be > 0 && < 1"
            )
        }
        if (maxPercentage > 1 || maxPercentage < 0) {
            throw IllegalArgumentException(
                "FadeRobottoTextView_percentage_max must be " +
                        "< 1 && > 0"
            )
        }
        if (minPercentage > maxPercentage) {
            throw IllegalArgumentException(
                "mMin can not be bigger than mMax"
            )
        }
    }

    override fun onScrolled(dx: Int, offset: Float) {
        //no-op
    }

    override fun onScrollProgress(offset: Float) {
        // Inverted so the view fades out. If progressBetween returns 0.25, alpha becomes 0.75. The
        // listener then receives the alpha just applied, so it sees the value the view uses.
        alpha = 1 - ViewUtils.progressBetween(offset, minPercentage, maxPercentage)
        onScrollChangedListener?.invoke(alpha)
    }

    /**
     * Can be set at any time; progress events before this call reach no listener.
     */
    fun setOnScrollChangedListener(callback: (Float) -> Unit) {
        onScrollChangedListener = callback
    }
}
