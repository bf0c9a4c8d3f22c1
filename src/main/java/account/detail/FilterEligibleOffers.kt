/*
 * Narrows an offer list against an eligibility response: the full list is kept only when some
 * entry matches the presenter's current account, otherwise entries with one product id are
 * removed.
 */
package account.detail

import au.com.valrevan.repository.offers.model.ProductOfferEligibility
import app.functional.UnaryFunction
import app.reactive.requireValue
import com.valrevan.service.api.offset.model.EligibleAccountDto

class FilterEligibleOffers(private val productOfferEligibilityList: List<ProductOfferEligibility>, private val presenter: AccountTransactionsPresenter) :
    UnaryFunction<List<EligibleAccountDto>, List<ProductOfferEligibility>> {

    // The "OF001MBLOFF001" offer is only kept when the current account is listed as eligible.
    override fun invoke(eligibleAccounts: List<EligibleAccountDto>): List<ProductOfferEligibility> {
        // The account is read from presenter.accountProvider on each call, and an entry must match
        // its resourceId and be eligible; an empty eligibleAccounts gives null here.
        val eligibleAccount = eligibleAccounts.firstOrNull { it.resourceId == presenter.accountProvider.requireValue().resourceId && it.isEligible }
        return if (eligibleAccount != null) productOfferEligibilityList else productOfferEligibilityList.filter { it.productId != "OF001MBLOFF001" }
    }
}
