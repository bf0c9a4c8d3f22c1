/*
 * An image view whose alpha follows scroll progress, interpolated between minAlpha and maxAlpha.
 * Those limits are read from the FadeView attributes and default to 0.4 and 0.7. The reset and raw
 * scroll callbacks do nothing.
 */
package au.com.valrevan.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.util.ViewUtils
import res.R

class DashboardBehaviorImageView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs), ScrollResetListener, ScrollProgressListener {

    /**
     * Both defaults are assigned before the init block, so they remain in place when attrs is
     * null.
     */
    private var minAlpha = 0.4f

    private var maxAlpha = 0.7f

    fun setup(attrs: AttributeSet?) {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.FadeView)
            minAlpha = a.getFloat(R.styleable.FadeView_minAlpha, 0.4f)
            maxAlpha = a.getFloat(R.styleable.FadeView_maxAlpha, 0.7f)
            a.recycle()
        }
    }

    override fun onScrollReset(progress: Float) {

    }

    override fun onScrolled(dy: Int, maxScroll: Float) {

    }

    override fun onScrollProgress(progress: Float) {
        // Progress drives only alpha; nothing else about the view changes.
        val target = ViewUtils.interpolate(progress, minAlpha, maxAlpha)
        alpha = target
    }

    init {
        setup(attrs)
    }
}
