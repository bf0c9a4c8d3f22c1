/*
 * Maps a superannuation DTO into SuperDetails, wrapped in WealthDetailsSuper, replacing each
 * missing amount with BigDecimal.ZERO.
 */
package app.wealth.mapper

import au.com.valrevan.repository.wealth.model.superannuation.SuperDetails
import au.com.valrevan.repository.wealth.model.superannuation.WealthDetailsSuper
import com.valrevan.service.api.wealth.model.superannuation.WealthDetailsSuperDto
import java.math.BigDecimal

object SuperMapper {

    fun toSuper(dto: WealthDetailsSuperDto): WealthDetailsSuper {
        // Defaulting to zero means a missing figure and a real zero look the same downstream. For
        // example, a null deathBenefit and a reported 0 both arrive as BigDecimal.ZERO, so any sum
        // of these components counts the missing value as zero.
        val superDetails = SuperDetails(
            totalWithdrawalBalance = dto.totalWithdrawalBalance ?: BigDecimal.ZERO,
            taxFreeComponent = dto.taxFreeComponent ?: BigDecimal.ZERO,
            taxableComponent = dto.taxableComponent ?: BigDecimal.ZERO,
            accrualForEarningsTax = dto.accrualForEarningsTax ?: BigDecimal.ZERO,
            preserved = dto.preserved ?: BigDecimal.ZERO,
            restrictedNonPreserved = dto.restrictedNonPreserved ?: BigDecimal.ZERO,
            unrestrictedNonPreserved = dto.unrestrictedNonPreserved ?: BigDecimal.ZERO,
            deathBenefit = dto.deathBenefit ?: BigDecimal.ZERO,
            disabilityBenefit = dto.disabilityBenefit ?: BigDecimal.ZERO,
        )
        return WealthDetailsSuper(superDetails)
    }
}
