/*
 * Replaces productOfferEligibilityList with the given list, for example one already narrowed by
 * FilterEligibleOffers, leaving the rest of the list data unchanged.
 */
package account.detail

import accountdetails.TransactionListItemFactory.TransactionListData
import app.functional.UnaryFunction
import au.com.valrevan.repository.offers.model.ProductOfferEligibility

class SetOfferEligibility(private val list: List<ProductOfferEligibility>) :
    UnaryFunction<TransactionListData, TransactionListData> {
    override fun invoke(layoutData: TransactionListData) = layoutData.copy(productOfferEligibilityList = list)
}
