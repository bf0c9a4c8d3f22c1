/*
 * Turns a service deposit-rate DTO into the repository model, copying its scalar fields and
 * converting each tier through DepositRateTierMapper.
 */
package termdeposit.mapping

import au.com.valrevan.repository.termdeposit.model.DepositRate
import com.valrevan.service.api.termdeposit.model.DepositRateDto

class DepositRateMapper {
    fun map(dto: DepositRateDto) =
        DepositRate(
            depositRateType = dto.depositRateType,
            rate = dto.rate,
            applicationFrequency = dto.applicationFrequency,
            additionalValue = dto.additionalValue,
            tiers = dto.tiers?.map {
                // A null tier list stays null, and a new tier mapper is created for each element.
                DepositRateTierMapper().map(it)
            },
        )
}
