/*
 * Serializable Gson model of one authorisation. MfaAuthorisationsDto.getLastApprover filters these
 * entries by status and picks the one with the latest updatedTime.
 */
package com.valrevan.service.api.mfa.model.payment

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class IntentAuthorisationDto(
    @SerializedName("authoriser_name")
    var authoriserName: String?,
    @SerializedName("updated_time")
    var updatedTime: String?,
    val mac: String? = null,
    var status: String?
): Serializable
