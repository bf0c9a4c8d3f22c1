/*
 * Calls launchNavigatorIntent on the view; posted for the open_product_offers row.
 */
package drawer

import profile.view.ProfileView

object ShowProductOffersAction : (ProfileView) -> Unit {
    override fun invoke(view: ProfileView) {
        view.launchNavigatorIntent()


    }

}
