/*
 * Ties a resource id and a change state id to a list of changes. The DirectDebitDetailsInfo
 * entries are Serializable as well.
 */
package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DirectDebitDto(
    @SerializedName("resource_id")
    val resourceId: String? = null,

    @SerializedName("change_state_id")
    val changeStateId: String? = null,

    @SerializedName("direct_debit_details")
    val directDebitDetails: List<DirectDebitDetailsInfo>? = null
) : Serializable
