/*
 * Eligibility queries over a product list. Each model overload delegates to its
 * productOfferEligibilityList.
 */
package au.com.valrevan.repository.offers.model

fun ProductOfferEligibilityListModel.hasEligibleOffers() = this.productOfferEligibilityList.hasEligibleOffers()

fun List<ProductOfferEligibility>.hasEligibleOffers() = any {
    it.eligible
}

fun ProductOfferEligibilityListModel.isSavingsEligible() = productOfferEligibilityList.isSavingsEligible()

/**
 * The first entry with the savings id decides. Without one, the first "Transaction/Savings" family
 * entry decides. Otherwise the result is false. Ids here are case-sensitive.
 */
fun List<ProductOfferEligibility>.isSavingsEligible() = firstOrNull {
    it.productId == "SV001MBLSAV001"
}?.eligible ?: firstOrNull {
    it.productFamily == "Transaction/Savings"
}?.eligible ?: false

fun ProductOfferEligibilityListModel.isOffsetEligible() = productOfferEligibilityList.isOffsetEligible()

/**
 * A missing entry gives false.
 */
fun List<ProductOfferEligibility>.isOffsetEligible() = find {
    it.productId == "OF001MBLOFF001"
}?.eligible == true
