/*
 * Holds the Gson-mapped disclosure payload: a change request, a disclosure option and a resource
 * id, all nullable and Serializable.
 */
package com.valrevan.service.api.cdr.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AccountCdrDisclosureData(
    @SerializedName("change_request")
    var changeRequest: ChangeRequest?,
    @SerializedName("disclosure_option")
    var disclosureOption: DisclosureOption?,
    @SerializedName("resource_id")
    var resourceId: String?
): Serializable
