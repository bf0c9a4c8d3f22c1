/*
 * Lists the steps of the trip setup flow and maps each step to a toolbar title and an
 * action-button label from string resources. The title and label when expressions have no else
 * branch, so adding a constant fails compilation until both are extended.
 */
package app.trip.ui

import android.content.res.Resources
import au.com.afg.trip.R

enum class TripStep {
    LANDING, SELECT_COUNTRY, CALL_US, CANT_SET_UP, DATE_FROM, DATE_TO, SELECT_CARDS, SELECT_CONTACT_DETAILS, SUMMARY, FINISHED;

    /**
     * True for exactly six steps: SELECT_COUNTRY, CANT_SET_UP, DATE_FROM, DATE_TO, SELECT_CARDS
     * and SELECT_CONTACT_DETAILS. The else branch makes LANDING, CALL_US, SUMMARY, FINISHED and
     * any constant added later false.
     */
    fun isInputStep() = when (this) {
        SELECT_COUNTRY, CANT_SET_UP, DATE_FROM, DATE_TO,
        SELECT_CARDS, SELECT_CONTACT_DETAILS -> true
        else -> false
    }

    /**
     * SUMMARY and FINISHED share the summary title, so the toolbar text stays the same when the
     * flow moves from one to the other.
     */
    fun getToolbarTitle(resources: Resources): String = when (this) {
        LANDING -> resources.getString(R.string.trip_toolbar_title_landing)
        SELECT_COUNTRY -> resources.getString(R.string.trip_toolbar_title_select_country)
        SELECT_CARDS -> resources.getString(R.string.trip_toolbar_title_select_cards)
        CALL_US -> resources.getString(R.string.trip_toolbar_title_call_us)
        CANT_SET_UP -> resources.getString(R.string.trip_toolbar_title_cant_set_up)
        DATE_FROM -> resources.getString(R.string.trip_toolbar_title_date_from)
        DATE_TO -> resources.getString(R.string.trip_toolbar_title_date_to)
        SELECT_CONTACT_DETAILS -> resources.getString(R.string.trip_toolbar_title_select_contact_details)
        SUMMARY -> resources.getString(R.string.trip_toolbar_title_summary)
        FINISHED -> resources.getString(R.string.trip_toolbar_title_summary)
    }

    /**
     * SELECT_COUNTRY, SELECT_CARDS, DATE_FROM and DATE_TO share the next label, while CALL_US and
     * FINISHED share the none label.
     */
    fun getActionLabel(resources: Resources): String = when (this) {
        LANDING -> resources.getString(R.string.trip_action_lets_go)
        SELECT_COUNTRY -> resources.getString(R.string.trip_action_next)
        SELECT_CARDS -> resources.getString(R.string.trip_action_next)
        CALL_US -> resources.getString(R.string.trip_action_none)
        CANT_SET_UP -> resources.getString(R.string.trip_action_back)
        DATE_FROM -> resources.getString(R.string.trip_action_next)
        DATE_TO -> resources.getString(R.string.trip_action_next)
        SELECT_CONTACT_DETAILS -> resources.getString(R.string.trip_action_submit)
        SUMMARY -> resources.getString(R.string.trip_action_done)
        FINISHED -> resources.getString(R.string.trip_action_none)
    }
}
