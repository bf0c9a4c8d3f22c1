/*
 * Maps an offer DTO to its eligibility record, treating a null eligible flag as false and copying
 * productId and productFamily unchecked.
 */
package app.offers.mapper

import au.com.valrevan.repository.offers.model.ProductOfferEligibility
import com.valrevan.service.api.offers.model.ProductOfferDto

class ProductOfferEligibilityMapper {
    fun toProductOfferEligibility(dto: ProductOfferDto) = with(dto) {
        ProductOfferEligibility(
            productId = productId,
            productFamily = dto.productFamily,
            eligible = dto.eligible ?: false
        )
    }
}
