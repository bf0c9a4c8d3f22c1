package au.com.valrevan.widget

import au.com.afg.R

/**
 * Default sizes of the progress steps and divider widgets.
 */
object WidgetDimens {
    val dividerWidthDefault = R.dimen.progress_steps_divider_width
    val dividerTopMargin = R.dimen.smart_divider_top_margin
}
