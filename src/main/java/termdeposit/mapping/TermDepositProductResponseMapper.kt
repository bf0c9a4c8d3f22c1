/*
 * Builds the product response from the DTO's data block, converting constraints and deposit rates
 * with their own mappers.
 */
package termdeposit.mapping

import au.com.valrevan.repository.termdeposit.model.TermDepositProductResponse
import com.valrevan.service.api.termdeposit.model.TermDepositProductResponseDto

class TermDepositProductResponseMapper {
    /**
     * A null list on either side stays null.
     */
    fun map(dto: TermDepositProductResponseDto) =
        TermDepositProductResponse(
            constraints = dto.data.constraints?.map {
                ConstraintMapper().map(it)
            },
            depositRates = dto.data.depositRates?.map {
                DepositRateMapper().map(it)
            },
        )
}
