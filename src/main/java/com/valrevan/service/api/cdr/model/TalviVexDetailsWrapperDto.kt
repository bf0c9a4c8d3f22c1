/*
 * Gson-mapped envelope carrying one consent detail object under data alongside response metadata.
 */
package com.valrevan.service.api.cdr.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TalviVexDetailsWrapperDto(
        @SerializedName("data") var data: TalviVexDetails? = null,
        @SerializedName("meta") var meta: CdrMetadata? = null
) : Serializable
