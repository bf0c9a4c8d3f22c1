package com.valrevan.service.api.ntb.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An applicant's tax details; a business customer's also carry its tax status and ABN choice.
 */
data class TfnDetailsDto(
    @SerializedName("tfn") val tfn: String? = null,
    @SerializedName("exemption") val exemption: String? = null,
    @SerializedName("reuse_existing_tfn") val reuseExistingTfn: Boolean? = null,
    @SerializedName("skip_tax_details") val skipTaxDetails: Boolean? = null,
    @SerializedName("tin_details") val tinDetails: List<TinDetailsDto>? = null,
    @SerializedName("tax_status") val taxStatus: String? = null,
    @SerializedName("apply_abn") val applyAbn: Boolean? = null
) : Serializable
