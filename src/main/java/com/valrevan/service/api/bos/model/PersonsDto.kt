package com.valrevan.service.api.bos.model

import com.google.gson.annotations.SerializedName

/**
 * Person data object from API response.
 */
data class PersonsDto(
    @SerializedName("skycId") val skycId: String? = null,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("middleName") val middleName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("addresses") val addresses: List<AddressDetailDto>? = null,
    @SerializedName("country") val country: String? = null,
    @SerializedName("ownershipTotal") val ownershipTotal: Double? = null,
    @SerializedName("beneficialOwnership") val beneficialOwnership: Double? = null,
    @SerializedName("nonBeneficialOwnership") val nonBeneficialOwnership: Double? = null,
    @SerializedName("roles") val roles: List<String>? = null,
    @SerializedName("dob") val dob: String? = null,
    @SerializedName("signatory") val signatory: String? = null,
    @SerializedName("id") val verificationId: String? = null,
    @SerializedName("pepAndSanctions") val pepAndSanctions: String? = null,
    @SerializedName("mediaCheck") val mediaCheck: String? = null,
    @SerializedName("openSearch") val openSearch: String? = null,
    @SerializedName("flags") val flags: List<String>? = null
)
