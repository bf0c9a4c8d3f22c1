package com.valrevan.service.api.ntb.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.user.model.profile.AddressDto
import java.io.Serializable

/**
 * Boolean? fields keep three states: true, false, or null when unset.
 */
data class BusinessCustomerDto(
        @SerializedName("industry_type") val industryType: String? = null,
        @SerializedName("business_activity") val businessActivity: String? = null,
        @SerializedName("aml_details") val amlDetails: AmlDetailsDto? = null,
        @SerializedName("tfn_details") val tfnDetails: TfnDetailsDto? = null,
        @SerializedName("other_tax_resident") val otherTaxResident: Boolean? = null,
        @SerializedName("reuse_residential_address") val reuseResidentialAddress: Boolean? = null,
        @SerializedName("principal_place_of_business") val principalPlaceOfBusiness: AddressDto? = null
) : Serializable
