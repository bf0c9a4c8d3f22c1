package com.valrevan.service.api.offers.model

import com.google.gson.annotations.SerializedName

/**
 * Accepts a product offer: the product, the applicants and the account whose settings it copies.
 */
data class OpenProductOfferRequestDto(
    @SerializedName("new_product")
    val newProduct: NewProductDto,

    @SerializedName("primary_applicant")
    val primaryApplicant: ApplicantDto,

    @SerializedName("joint_applicants")
    val jointApplicants: List<ApplicantDto>? = null,

    @SerializedName("linked_account")
    val linkedAccount: LinkedAccountDto? = null
)
