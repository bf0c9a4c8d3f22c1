/*
 * Copies a beneficiary list response into the model, passing nominationType through and dropping
 * every beneficiary without a name.
 */
package app.wealth.mapper

import au.com.valrevan.repository.wealth.model.beneficiary.Beneficiary
import au.com.valrevan.repository.wealth.model.beneficiary.WealthDetailsBeneficiaryList
import com.valrevan.service.api.wealth.model.beneficiary.WealthDetailsBeneficiaryListDto

internal object BeneficiaryListMapper {

    fun toBeneficiaryList(dto: WealthDetailsBeneficiaryListDto): WealthDetailsBeneficiaryList = WealthDetailsBeneficiaryList(
        nominationType = dto.nominationType,
        beneficiaryList = dto
            .beneficiaryList
            .filter { it.name != null }
            .map {
                // The name filter above makes this assertion hold; a missing relationship becomes
                // "Other", while percentage, dateOfBirth and gender are copied unchanged.
                Beneficiary(
                    name = it.name!!,
                    relationship = it.relationship ?: "Other",
                    percentage = it.percentage,
                    dateOfBirth = it.dateOfBirth,
                    gender = it.gender
                )
            }
    )
}
