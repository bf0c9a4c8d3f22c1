/*
 * Gson-mapped envelope pairing a list of consent records under data with response metadata.
 */
package com.valrevan.service.api.cdr.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CdrConsentsWrapperDto(
        @SerializedName("data") var data: List<TalviVex>? = null,
        @SerializedName("meta") var meta: CdrMetadata? = null
) : Serializable
