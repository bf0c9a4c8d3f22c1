/*
 * Declares one injection entry point per trip flow screen, nine fragments plus the planner
 * activity, each taking the screen instance and returning nothing.
 */
package app.trip.di

import au.com.valrevan.banking.trip.view.activity.TripPlannerActivity
import app.trip.contact.CallUsFragment
import app.trip.contact.CantSetUpFragment
import app.trip.contact.CardSelectorFragment
import app.trip.contact.ConfirmationFragment
import app.trip.contact.ContactDetailsFragment
import app.trip.contact.CountrySelectorFragment
import app.trip.contact.DepartureDateFragment
import app.trip.contact.LandingFragment
import app.trip.contact.TripDateFragment

interface TripScreenNavigator {
    fun injectLanding(fragment: LandingFragment)
    fun injectContactDetails(fragment: ContactDetailsFragment)
    fun injectCountrySelector(fragment: CountrySelectorFragment)
    fun injectCantSetUp(fragment: CantSetUpFragment)
    fun injectCallUs(fragment: CallUsFragment)
    fun injectDepartureDate(fragment: DepartureDateFragment)
    fun injectCardSelector(fragment: CardSelectorFragment)
    fun injectConfirmation(fragment: ConfirmationFragment)
    fun injectTripDate(fragment: TripDateFragment)
    /**
     * The only member that takes an activity rather than a fragment.
     */
    fun injectTripPlanner(activity: TripPlannerActivity)
}
