package com.valrevan.service.api.bos.model

import com.google.gson.annotations.SerializedName

/**
 * Non-person data object from API response.
 */
data class NonPersonsDto(
    @SerializedName("skycId") val skycId: String? = null,
    @SerializedName("name") val name: List<BusinessNameDto>? = null,
    @SerializedName("entityType") val entityType: String? = null,
    @SerializedName("entityTypeVerbose") val entityTypeVerbose: String? = null,
    @SerializedName("addresses") val addresses: List<AddressDetailDto>? = null,
    @SerializedName("country") val country: String? = null,
    @SerializedName("ownershipTotal") val ownershipTotal: String? = null,
    @SerializedName("beneficialOwnership") val beneficialOwnership: String? = null,
    @SerializedName("possibleNomineeOwnership") val possibleNomineeOwnership: String? = null,
    @SerializedName("roles") val roles: List<String>? = null,
    @SerializedName("signatory") val signatory: String? = null,
    @SerializedName("pepAndSanctions") val pepAndSanctions: String? = null,
    @SerializedName("mediaCheck") val mediaCheck: String? = null,
    @SerializedName("openSearch") val openSearch: String? = null,
    @SerializedName("flags") val flags: List<String>? = null
)
