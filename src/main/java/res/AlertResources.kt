/*
 * Maps the keys that alerts, status texts, toolbars and list decorations read to colour resource
 * ids, so changing one id here reaches every user of that key. Several keys share an id:
 * normalText and statusPlainText are both text_primary, the two icon tints are both iconTint, and
 * the collapsed toolbar uses toolbar_background.
 */
package res

import au.com.afg.R

/**
 * Colour resources shared by alerts, status texts, toolbars and list decorations.
 */
object AlertResources {
    const val normalText = R.color.text_primary
    const val clickableSpanColor = R.color.link
    const val search_highlight = R.color.search_highlight
    const val compound_drawable_tint = R.color.iconTint
    const val icon_color = R.color.iconTint
    const val progressBackground = R.color.progress_background
    const val screenBackground = R.color.background
    const val header_background = R.color.header_background
    /**
     * Transparent, so whatever lies beneath shows through.
     */
    const val space_default = R.color.transparent
    const val dotted_line_default = R.color.one_ui_grey_60
    const val toolbarBackground = R.color.toolbar_background
    const val toolbar_collapsed_background = R.color.toolbar_background
    const val toolbar_expanded_background = R.color.transparent
    const val alert_icon_tint = R.color.alert
    const val alert_content_icon_tint = R.color.text_secondary

    /**
     * Each alert level pairs an accent with a background. Each accent is the same colour as that
     * level's status text, with warning using alert.
     */
    const val ERROR_ACCENT_COLOR = R.color.one_ui_red_100
    const val ERROR_BACKGROUND_COLOR = R.color.alert_error_background
    const val WARNING_ACCENT_COLOR = R.color.alert
    const val WARNING_BACKGROUND_COLOR = R.color.alert_warning_background
    const val INFO_ACCENT_COLOR = R.color.one_ui_default
    const val INFO_BACKGROUND_COLOR = R.color.alert_info_background
    const val SUCCESS_ACCENT_COLOR = R.color.one_ui_green_100
    const val SUCCESS_BACKGROUND_COLOR = R.color.alert_success_background

    const val statusPlainText = R.color.text_primary
    const val statusInfoText = R.color.one_ui_default
    const val statusSuccessText = R.color.one_ui_green_100
    const val statusWarningText = R.color.alert
    const val statusErrorText = R.color.one_ui_red_100
    const val statusActionText = R.color.generic_action
}
