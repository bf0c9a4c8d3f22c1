package app.wealth.mapper

import au.com.valrevan.repository.wealth.model.superannuation.SuperDetails
import au.com.valrevan.repository.wealth.model.superannuation.WealthDetailsSuper
import com.valrevan.service.api.wealth.model.superannuation.WealthDetailsSuperDto
import java.math.BigDecimal

object SuperMapper {

    fun toSuper(dto: WealthDetailsSuperDto): WealthDetailsSuper {
        // Every missing amount becomes zero, so an absent component cannot be told from a real
        // zero balance, and sums over these never meet null.
        val superDetails = SuperDetails(
            totalWithdrawalBalance = dto.totalWithdrawalBalance ?: BigDecimal.ZERO,
            taxFree = dto.taxFreeComponent ?: BigDecimal.ZERO,
            taxable = dto.taxableComponent ?: BigDecimal.ZERO,
            accrual = dto.accrualForEarningsTax ?: BigDecimal.ZERO,
            preserved = dto.preserved ?: BigDecimal.ZERO,
            restricted = dto.restrictedNonPreserved ?: BigDecimal.ZERO,
            unrestricted = dto.unrestrictedNonPreserved ?: BigDecimal.ZERO,
            death = dto.deathBenefit ?: BigDecimal.ZERO,
            disability = dto.disabilityBenefit ?: BigDecimal.ZERO,
        )
        return WealthDetailsSuper(superDetails)
    }
}
