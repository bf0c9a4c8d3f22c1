/*
 * Groups a linked account, the primary applicant and new account details into one object, each
 * under its own snake_case key; all three are required constructor arguments.
 */
package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.ntb.model.NewAccountDetailsDto
import com.valrevan.service.api.offers.model.LinkedAccountDto

class PayloadDto(
    @SerializedName("linked_account")
    val linkedAccount: LinkedAccountDto,

    @SerializedName("primary_applicant")
    val primaryApplicant : PrimaryApplicantDto,

    @SerializedName("new_account_details")
    val newAccountDetails : NewAccountDetailsDto
)
