/*
 * Draws one circle per page of a bound ViewPager and fills the circle of the selected page.
 * setViewPager registers this view as the pager's page listener and copies its current page;
 * onPageSelected then updates currentPage and redraws. The page count is read from the pager's
 * adapter on every measure and draw, so no count is stored here.
 */
package au.com.valrevan.view.pageindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * A row of circles, one per page of the bound [ViewPager]; the current page's circle is filled.
 */
class CirclePageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ViewPager.OnPageChangeListener {

    /**
     * 4dp in pixels; circle centres sit 4 radii (16dp) apart. E.g. at density 2, the radius is 8px
     * and the spacing 32px.
     */
    private val radius = 4 * resources.displayMetrics.density
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        style = Paint.Style.STROKE
        strokeWidth = resources.displayMetrics.density
    }

    private var viewPager: ViewPager? = null
    private var currentPage = 0

    fun setViewPager(pager: ViewPager) {
        // Unhooks the previous pager so its page changes stop moving this indicator.
        viewPager?.removeOnPageChangeListener(this)
        viewPager = pager
        pager.addOnPageChangeListener(this)
        currentPage = pager.currentItem
        invalidate()
    }

    /**
     * Returns 0 with no pager or no adapter, which measures zero content width and skips drawing.
     */
    private fun pageCount(): Int = viewPager?.adapter?.count ?: 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Reserves 4 radii per page, e.g. 3 pages at an 8px radius with no padding ask for 96px,
        // while the drawn circles span 80px. The height fits one diameter plus two stroke widths.
        val width = paddingLeft + paddingRight + (pageCount() * 4 * radius).toInt()
        val height = paddingTop + paddingBottom + (2 * radius + 2 * strokePaint.strokeWidth).toInt()
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = pageCount()
        if (count == 0) {
            return
        }
        val spacing = 4 * radius
        // Centres the row of circles: e.g. width 96, spacing 32 and 3 pages give startX (96 - 64)
        // / 2 = 16, so the centres fall at 16, 48 and 80.
        val startX = (width - spacing * (count - 1)) / 2f
        val centerY = height / 2f
        for (page in 0 until count) {
            val x = startX + page * spacing
            canvas.drawCircle(x, centerY, radius, if (page == currentPage) fillPaint else strokePaint)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        currentPage = position
        invalidate()
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
