package app.bindings

import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider.OverlayDetails

/**
 * Shows an application overlay over the current page. Each action id names an action to handle
 * before or after the button's default action; null leaves that slot empty.
 */
interface ApplicantOverlayHelper {

    fun showOverlay(
        overlayDetails: OverlayDetails,
        primaryBeforeDefaultActionId: String? = null,
        primaryAfterDefaultActionId: String? = null,
        secondaryBeforeDefaultActionId: String? = null,
        secondaryAfterDefaultActionId: String? = null
    )
}
