/*
 * Holds the body sent to update an application. It groups the primary applicant, the new account
 * details, the linked account, the related parties and the business customer under snake_case JSON
 * keys for Gson.
 */
package com.valrevan.service.api.ntb.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only newAccountDetails is declared non-null, so readers must null-check every other section.
 */
data class NtbUpdateApplicationRequestDto(
    @SerializedName("primary_skyc_id")
    val primarySkycId: String?,

    @SerializedName("primary_applicant")
    val primaryApplicant: NtbPrimaryApplicantDto?,

    @SerializedName("new_account_details")
    val newAccountDetails: NewAccountDetailsDto,

    @SerializedName("linked_account")
    val linkedAccount: NtbLinkedAccountDto?,

    @SerializedName("related_parties")
    val relatedParties: List<NtbRelatedPartyDto>?,

    @SerializedName("business_customer")
    val businessCustomer: BusinessCustomerDto?,
) : Serializable
