/*
 * Wraps the disclosure data under the JSON key "data"; constructing it with no argument leaves
 * data null.
 */
package com.valrevan.service.api.cdr.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AccountCdrDisclosureWrapperDto(
    @SerializedName("data")
    var data: AccountCdrDisclosureData? = null
) : Serializable
