/*
 * The payload of ReferenceDataResponseDtoWrapper, with one ReferenceDataDto per returned list.
 */
package com.valrevan.service.api.bos.model

import com.google.gson.annotations.SerializedName

data class ReferenceDataResponseDto(
    @SerializedName("referenceDataList") val referenceDataList: List<ReferenceDataDto>? = null
)
