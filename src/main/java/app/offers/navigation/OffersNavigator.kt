/*
 * Navigation contract for the offers flow, with one call each for offer details, confirmation, the
 * offers list, summary, terms and the error screen. Each call takes one activity or fragment from
 * the offers screens, and the types do not always share the method's name.
 */
package app.offers.navigation

import app.injection.setters.ConfirmOfferDetailsFragment
import app.injection.setters.OfferDetailFragment
import app.injection.setters.OfferOpenCmaFragment
import app.injection.setters.OffersPagerFragment
import app.injection.setters.OffersSuccessFragment
import au.com.valrevan.banking.offers.view.activity.OffersActivity

interface OffersNavigator {
    fun openOfferDetails(fragment: ConfirmOfferDetailsFragment)
    fun openOfferConfirmation(fragment: OffersPagerFragment)
    fun openOffers(activity: OffersActivity)
    fun openOfferSummary(fragment: OffersSuccessFragment)
    fun openOfferTerms(fragment: OfferDetailFragment)
    fun openOfferError(fragment: OfferOpenCmaFragment)
}
