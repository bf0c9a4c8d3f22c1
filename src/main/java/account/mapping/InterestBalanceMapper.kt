/*
 * Turns a wrapped list of interest balance DTOs into one InterestBalance, reading only the first
 * entry. Each of the charged, earned and saved sections becomes an InterestDetails, and each of
 * their three period amounts becomes an InterestAmount or null.
 */
package account.mapping

import au.com.valrevan.repository.accounts.model.InterestAmount
import au.com.valrevan.repository.accounts.model.InterestBalance
import au.com.valrevan.repository.accounts.model.InterestDetails
import com.valrevan.service.api.account.model.InterestAmountDto
import com.valrevan.service.api.account.model.InterestBalanceDtoListWrapper
import com.valrevan.service.api.account.model.InterestDetailsDto

class InterestBalanceMapper {

    /**
     * An amount without a value is treated as absent, so its currency and dates are dropped too.
     */
    private fun toInterestAmount(dto: InterestAmountDto?): InterestAmount? {
        if (dto == null || dto.amount == null) return null
        // The null check above rules out a null amount at this point.
        return InterestAmount(amount = dto.amount!!,
                currency = dto.currency,
                startDate = dto.startDate,
                endDate = dto.endDate)
    }

    private fun toInterestDetails(dto: InterestDetailsDto): InterestDetails {
        return InterestDetails(
                periodType = dto.periodType,
                accrued = toInterestAmount(dto.accrued),
                currentPeriod = toInterestAmount(dto.currentPeriod),
                previousPeriod = toInterestAmount(dto.previousPeriod),
                adviserTrailRate = dto.adviserTrailRate,
                paymentFrequency = dto.paymentFrequency,
                paymentMethod = dto.paymentMethod,
                rolloverPaymentFrequency = dto.rolloverPaymentFrequency
        )
    }

    /**
     * An empty list gives a default InterestBalance, and any further entries after the first are
     * ignored.
     */
    fun toInterestBalance(dto: InterestBalanceDtoListWrapper): InterestBalance {
        return dto.interestBalances.firstOrNull()?.run {
            // A missing section stays null instead of producing empty details.
            InterestBalance(
                    interestCharged = interestCharged?.let { toInterestDetails(it) },
                    interestEarned = interestEarned?.let { toInterestDetails(it) },
                    interestSaved = interestSaved?.let { toInterestDetails(it) }
            )
        } ?: InterestBalance()
    }
}
