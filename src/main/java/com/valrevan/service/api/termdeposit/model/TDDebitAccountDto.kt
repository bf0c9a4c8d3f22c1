/*
 * Holds a single resource_id value that Gson reads from or writes to JSON.
 */
package com.valrevan.service.api.termdeposit.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TDDebitAccountDto(

    @SerializedName("resource_id")
    val resourceId: String? = null
) : Serializable
