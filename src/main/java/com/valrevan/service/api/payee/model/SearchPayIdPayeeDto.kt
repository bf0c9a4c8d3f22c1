/*
 * Holds one PayID value, which Gson reads and writes under the JSON key payId.
 */
package com.valrevan.service.api.payee.model

import com.google.gson.annotations.SerializedName

data class SearchPayIdPayeeDto(
        @SerializedName("payId") val payId: String
)
