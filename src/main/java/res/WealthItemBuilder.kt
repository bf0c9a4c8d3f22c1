/*
 * Names the dimension resources for the category chart's progress and track stroke widths and its
 * largest text size.
 */
package res

import au.com.afg.R

/**
 * Dimension resources of the category chart.
 */
object WealthItemBuilder {
    const val categoryChartProgressStroke = R.dimen.category_chart_progress_stroke
    const val categoryChartTrackStroke = R.dimen.category_chart_track_stroke
    const val categoryChartMaxTextSize = R.dimen.category_chart_max_text_size
}
