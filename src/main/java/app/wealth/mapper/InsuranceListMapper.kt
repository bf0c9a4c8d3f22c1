/*
 * Converts an insurance-list DTO into the repository model. The partner becomes the name, and each
 * beneficiary with a benefit-type description becomes an insured beneficiary. Entries without a
 * description are dropped, so the output list can be shorter than the input.
 */
package app.wealth.mapper

import au.com.valrevan.repository.wealth.model.beneficiary.InsuredBeneficiary
import au.com.valrevan.repository.wealth.model.beneficiary.WealthDetailsInsuranceList
import com.valrevan.service.api.wealth.model.insurance.WealthDetailsInsuranceListDto
import java.math.BigDecimal

object InsuranceListMapper {

    fun toInsuranceList(dto: WealthDetailsInsuranceListDto): WealthDetailsInsuranceList {
        return WealthDetailsInsuranceList(
            name = dto.partner,
            beneficiaryList = dto.beneficiaryList
                .filter { it.benefitType?.description != null }
                .map {
                    // The !! relies on the filter above having removed entries with a null benefit
                    // type or description. A missing sum insured or premium becomes zero.
                    InsuredBeneficiary(
                        coverType = it.benefitType!!.description!!,
                        coverAmount = it.sumInsured ?: BigDecimal.ZERO,
                        annualPremium = it.annualPremium ?: BigDecimal.ZERO
                    )
                }
        )
    }
}
