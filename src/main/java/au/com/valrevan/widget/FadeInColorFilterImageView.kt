/*
 * Image view that fades in as scrolling progresses. Its alpha is set to ViewUtils.progressBetween
 * of the scroll offset and a min/max window read from the FadeView attributes. Construction fails
 * with IllegalArgumentException if either bound lies outside 0 to 1, or if min exceeds max.
 */
package au.com.valrevan.widget

import android.content.Context
import android.util.AttributeSet
import res.R
import app.util.ViewUtils

class FadeInColorFilterImageView(context: Context, attrs: AttributeSet) :
    ColorFilterImageView(context, attrs), ScrollProgressListener {
    private var minPercentage = 0f
    private var maxPercentage = 1f

    init {
        loadAttributes(attrs)
    }

    private fun loadAttributes(attrs: AttributeSet) {
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.FadeView)

        minPercentage = styledAttributes.getFloat(R.styleable.FadeView_percentage_min, 0f)
        maxPercentage = styledAttributes.getFloat(R.styleable.FadeView_percentage_max, 1f)

        // The bounds are inclusive, so the default window of 0 to 1 passes, and so does min equal
        // to max.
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

        styledAttributes.recycle()
    }

    /**
     * Only the progress callback drives the fade; raw scroll deltas are ignored.
     */
    override fun onScrolled(dx: Int, offset: Float) {
        // No-op
    }

    override fun onScrollProgress(offset: Float) {
        alpha = ViewUtils.progressBetween(offset, minPercentage, maxPercentage)
    }
}
