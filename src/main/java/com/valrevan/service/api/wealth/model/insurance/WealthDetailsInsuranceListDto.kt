/*
 * Maps one insurance entry with Gson: a partner string and a list of covers, each with a benefit
 * type, sum insured and annual premium. The benefit type is an object holding only a description,
 * so its text is read as benefitType?.description.
 */
package com.valrevan.service.api.wealth.model.insurance

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The insurance cover of a super account.
 */
class WealthDetailsInsuranceListDto {
    @SerializedName("partner")
    var partner: String? = null

    @SerializedName("beneficiaryList")
    var beneficiaryList: List<InsuredBeneficiaryDto> = emptyList()

    class InsuredBeneficiaryDto {
        @SerializedName("benefitType")
        var benefitType: BenefitType? = null

        @SerializedName("sumInsured")
        var sumInsured: BigDecimal? = null

        @SerializedName("annualPremium")
        var annualPremium: BigDecimal? = null
    }

    class BenefitType {
        @SerializedName("description")
        var description: String? = null
    }
}
