package com.valrevan.service.api.bos.model

import com.google.gson.annotations.SerializedName

/**
 * Asks for the reference lists named in its entries.
 */
data class ReferenceDataRequestDto(
    @SerializedName("referenceData") val referenceData: List<ReferenceDataPayLoadDto>? = null
)
