/*
 * Plain view that starts fully transparent and fades in with scroll progress. Its alpha is set to
 * ViewUtils.progressBetween of the offset between a min and a max percentage.
 */
package au.com.valrevan.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import res.R
import app.util.ViewUtils

class FadeInView(context: Context, attrs: AttributeSet) :
    View(context, attrs), ScrollProgressListener {
    companion object {
        /**
         * These defaults give a window of 0.6 to 0.9 when the FadeView attributes are absent.
         */
        const val DEFAULT_MIN_PERCENTAGE = 0.6f
        const val DEFAULT_MAX_PERCENTAGE = 0.9f
    }

    private var minPercentage: Float = DEFAULT_MIN_PERCENTAGE
    private var maxPercentage: Float = DEFAULT_MAX_PERCENTAGE

    init {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        // Starts invisible, so nothing shows before the first progress callback.
        alpha = 0f
        // The constructor's attrs is non-null, so this block always runs.
        attrs?.apply {
            val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.FadeView)
            minPercentage = styledAttrs.getFloat(R.styleable.FadeView_percentage_min, DEFAULT_MIN_PERCENTAGE)
            maxPercentage = styledAttrs.getFloat(R.styleable.FadeView_percentage_max, DEFAULT_MAX_PERCENTAGE)
            styledAttrs.recycle()
        }
    }

    override fun onScrolled(dx: Int, offset: Float) {
        //no-op
    }

    override fun onScrollProgress(offset: Float) {
        alpha = ViewUtils.progressBetween(offset, minPercentage, maxPercentage)
    }
}
