/*
 * Gson model for an applicant, with every field nullable and defaulting to null.
 */
package com.valrevan.service.api.offers.model

import com.google.gson.annotations.SerializedName

data class ApplicantDto(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("id_type")
    val idType: String? = null,

    @SerializedName("tfn_details")
    val tfnDetails: TfnDetailsDto? = null,

    @SerializedName("name")
    val name: String? = null,
) {
    companion object {
        /**
         * Known values for idType, equal to OffersService.PARAM_BPID and PARAM_MAC.
         */
        const val ID_TYPE_BPID = "BPID"
        const val ID_TYPE_MACID = "MACID"
    }
}
