/*
 * Maps a beneficiary response with Gson: one nomination type covers the whole list, followed by
 * one BeneficiaryDto per beneficiary. The list starts empty, so a response without it yields no
 * beneficiaries rather than null.
 */
package com.valrevan.service.api.wealth.model.beneficiary

import com.google.gson.annotations.SerializedName

/**
 * The nominated beneficiaries of a super or pension account.
 */
class WealthDetailsBeneficiaryListDto {
    @SerializedName("nominationType")
    var nominationType: String? = null

    @SerializedName("beneficiaryList")
    var beneficiaryList: List<BeneficiaryDto> = emptyList()

    class BeneficiaryDto {
        @SerializedName("name")
        var name: String? = null

        @SerializedName("relationship")
        var relationship: String? = null

        @SerializedName("percentage")
        var percentage: Int? = null

        @SerializedName("dateOfBirth")
        var dateOfBirth: String? = null

        @SerializedName("gender")
        var gender: String? = null
    }
}
