/*
 * Request body for the email call, with Gson names mapping the fields to resource_id, id and
 * email_addresses.
 */
package com.valrevan.service.api.emailreceipt

import com.google.gson.annotations.SerializedName

data class EmailServiceDto(
    @SerializedName(value = "resource_id") val resourceId: String,
    @SerializedName(value = "id") val accountId: String,
    @SerializedName("email_addresses") val emailList: List<String>)
