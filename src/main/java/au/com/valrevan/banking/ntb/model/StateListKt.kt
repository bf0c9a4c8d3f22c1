package au.com.valrevan.banking.ntb.model

import app.common.PreferenceStore2
import timber.log.Timber

/**
 * Return a [List] of state [String]s from remote configuration.
 *
 * @receiver PreferenceStore2
 *
 * @return List<String> the states that require a driver licence card number
 */
fun PreferenceStore2.getDriverLicenceCardNumberMandatoryStates(): List<String> =
    try {
        get(StateList::class.java,
            "states_require_driver_licence_card_number")?.let {
            // toList copies into a plain List, detached from the StateList.
            it.toList()
        } ?: emptyList()
    } catch (e: Exception) {
        Timber.e(
            e, "Failed to load states_require_driver_licence_card_number from remote config"
        )
        // Load failures are logged and treated like a missing key, so no state requires a card
        // number.
        emptyList<String>()
    }
