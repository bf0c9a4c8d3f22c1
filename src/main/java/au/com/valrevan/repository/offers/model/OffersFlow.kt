package au.com.valrevan.repository.offers.model

/**
 * A step of the product-offer flow that the host's Next button moves on.
 */
interface OffersFlow {
    fun onClickNext()
}
