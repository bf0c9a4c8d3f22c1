/*
 * The actions a PayID allows; each flag is null when the answer leaves it out.
 */
package com.valrevan.service.api.npp.model

import com.google.gson.annotations.SerializedName

data class PayIdFlagsDto(
    @SerializedName("can_close") val canClose: Boolean? = null,
    @SerializedName("can_transfer") val canTransfer: Boolean? = null
)
