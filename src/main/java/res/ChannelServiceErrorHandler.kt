/*
 * Exposes the CategoryChartView styleable array and the indices of its attributes, for reading a
 * chart's styled attributes.
 */
package res

import au.com.afg.R

/**
 * Styleable attributes of the category chart and their indices.
 */
object ChannelServiceErrorHandler {
    /**
     * JvmField makes the array a plain static field for Java callers, since an IntArray cannot be
     * const.
     */
    @JvmField
    val categoryChartAttrs: IntArray = R.styleable.CategoryChartView
    /**
     * Each index points into categoryChartAttrs, the order in which obtainStyledAttributes returns
     * the values.
     */
    const val categoryChartTrackColor = R.styleable.CategoryChartView_categoryChartTrackColor
    const val categoryChartProgressColor = R.styleable.CategoryChartView_categoryChartProgressColor
    const val categoryChartUnselectedTextColor = R.styleable.CategoryChartView_categoryChartUnselectedTextColor
    const val categoryChartSelectedTextColor = R.styleable.CategoryChartView_categoryChartSelectedTextColor
    const val categoryChartSelectable = R.styleable.CategoryChartView_categoryChartSelectable
}
