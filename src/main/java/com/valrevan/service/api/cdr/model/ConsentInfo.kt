package com.valrevan.service.api.cdr.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The consent as the details call gives it: the data clusters shared and who created it.
 */
data class ConsentInfo(
    @SerializedName("data_clusters") var scopes: List<CdrScope>? = null,
    @SerializedName("creator_flag") var creatorFlag: Boolean? = null,
    @SerializedName("creator_name") var creatorName: String? = null
) : Serializable
