/*
 * Bundles the body for updating an application: the primary applicant, the TD account details and
 * the new account details.
 */
package com.valrevan.service.api.termdeposit.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.ntb.model.NewAccountDetailsDto
import java.io.Serializable

/**
 * Only tdAccountDetails is nullable, and no field has a default, so Kotlin callers must pass all
 * three.
 */
data class TDUpdateApplicationRequestDto(
    @SerializedName("primary_applicant")
    val primaryApplicant: TDPrimaryApplicantDto,
    @SerializedName("td_account_details")
    val tdAccountDetails: TDAccountDetailsDto?,
    @SerializedName("new_account_details")
    val newAccountDetails: NewAccountDetailsDto
) : Serializable
