/*
 * Converts a wrapped list of interest rate DTOs into InterestRates, reading only the first entry
 * and mapping its tier sets, tiers and tier ranges downward. Required fields are checked along the
 * way, and any missing one throws MessageWalletException, which aborts the whole conversion rather
 * than skipping that item.
 */
package account.mapping

import au.com.valrevan.repository.accounts.model.InterestRateSet
import au.com.valrevan.repository.accounts.model.InterestRates
import au.com.valrevan.repository.accounts.model.InterestTier
import au.com.valrevan.repository.accounts.model.InterestTierRange
import com.valrevan.service.api.account.model.InterestRateDtoListWrapper
import com.valrevan.service.api.account.model.InterestRateSetDto
import com.valrevan.service.api.account.model.InterestTierDto
import com.valrevan.service.api.account.model.InterestTierRangeDto
import teldalia.MessageWalletException

class InterestRatesMapper {

    /**
     * Minimum and maximum bounds are optional, but a bound that is present must pass the range
     * checks below.
     */
    private fun toInterestTier(dto: InterestTierDto): InterestTier {
        return InterestTier(
                dto.tierValueMinimum?.let { toInterestTierRange(it) },
                dto.tierValueMaximum?.let { toInterestTierRange(it) },
                dto.markupMarkdown,
                dto.bonusRate,
                dto.referenceRate,
                dto.referenceRateCode,
                dto.referenceRateDescription,
                dto.rate)
    }

    /**
     * Start and end dates may be null, while rate type, category, calculation method and the tier
     * list are required.
     */
    private fun toInterestRateSet(dto: InterestRateSetDto): InterestRateSet {
        return InterestRateSet(
                rateType = dto.rateType ?: throw MessageWalletException("rateType cannot be null"),
                rateCategory = dto.rateCategory ?: throw MessageWalletException("rateCategory cannot be null"),
                startDate = dto.startDate,
                endDate = dto.endDate,
                calculationMethod = dto.calculationMethod ?: throw MessageWalletException("calculationMethod cannot be null"),
                tiers = dto.tiers?.map { toInterestTier(it) } ?: throw MessageWalletException("tiers cannot be null")
        )
    }

    /**
     * Both amount and currency must be present; either one missing throws.
     */
    private fun toInterestTierRange(tierDto: InterestTierRangeDto): InterestTierRange {
        return InterestTierRange(
                amount = tierDto.amount ?: throw MessageWalletException("amount cannot be null"),
                currency = tierDto.currency ?: throw MessageWalletException("currency cannot be null")
        )
    }

    /**
     * An empty list yields a default InterestRates, but a first entry with null tierSets throws
     * instead of falling back.
     */
    fun toInterestRates(dto: InterestRateDtoListWrapper): InterestRates {
        return dto.interestRates.firstOrNull()?.run {
            InterestRates(
                    tierSets = tierSets?.map { toInterestRateSet(it) } ?: throw MessageWalletException("tierSets cannot be null")
            )
        } ?: InterestRates()
    }
}
