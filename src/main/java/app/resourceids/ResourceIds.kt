package app.resourceids

import au.com.afg.R

/**
 * Titles and messages of the device deactivate and activate confirmation dialogs.
 */
object ResourceIds {
    const val deactivateTitle = R.string.devices_deactivate_title
    const val deactivateMessage = R.string.devices_deactivate_message
    const val activateTitle = R.string.devices_activate_title
    const val activateMessage = R.string.devices_activate_message
}
