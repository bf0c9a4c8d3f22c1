package com.valrevan.service.api.offers.model

import com.google.gson.annotations.SerializedName

/**
 * reuseExistingTfn is nullable, so an absent key means null, not false.
 */
data class TfnDetailsDto(

    @SerializedName("tax_file_number")
    val taxFileNumber: String? = null,

    @SerializedName("tax_exemption_code")
    val taxExemptionCode: String? = null,

    @SerializedName("reuse_existing_tfn")
    val reuseExistingTfn: Boolean? = null
) {
    /**
     * Held as strings, so both codes serialise with their exact nine digits, never as numbers.
     */
    companion object {
        /**
         * Default value for Tax File Number used for the application.
         */
        const val EXEMPTION_CODE_OTHER = "444444442"

        /**
         * Default value for Tax File Number used for the application
         * if the user is receiving Social Security or VET pension.
         */
        const val EXEMPTION_CODE_SOCIAL_SECURITY_OR_VET_PENSION = "444444441"
    }
}
