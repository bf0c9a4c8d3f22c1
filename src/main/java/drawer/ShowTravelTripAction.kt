/*
 * Calls clearList on the view; posted for the create_travel_trip row.
 */
package drawer

import profile.view.ProfileView

object ShowTravelTripAction : (ProfileView) -> Unit {
    override fun invoke(view: ProfileView) {
        view.clearList()

    }

}
