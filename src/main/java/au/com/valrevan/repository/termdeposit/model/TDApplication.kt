/*
 * Gathers one application's applicant identity, tfn choices, debit account and deposit terms;
 * every field is a val except timeReceived, which overrides the CachedResponse property. Only id
 * is non-null, primaryApplicantId through productId must be passed even if null, and the rest
 * default to null.
 */
package au.com.valrevan.repository.termdeposit.model

import app.common.CachedResponse

/**
 * timeReceived is a var defaulting to CachedResponse.currentTimeMillis(), so it can be restamped
 * after construction.
 */
data class TDApplication(
    val id: String,
    val primaryApplicantId: String?,
    val primaryApplicantIdType: String?,
    val firstName: String?,
    val lastName: String?,
    val dob: String?,
    val productId: String?,
    val tfn: String? = null,
    val tfnExemptionReason: String? = null,
    val reuseExistingTfn: Boolean? = null,
    val skipTaxDetails: Boolean? = null,
    val debitAccountResourceId: String? = null,
    val initialDeposit: String? = null,
    val term: String? = null,
    val interestFrequency: String? = null,
    val interestReinvestmentOption: String? = null,
    override var timeReceived: Long = CachedResponse.currentTimeMillis(),
    ) : CachedResponse() {
    /**
     * Exemption code strings kept as constants; nothing in this class reads them.
     */
    companion object {
        /**
         * Code for the social security exemption case.
         */
        const val EXEMPTION_CODE_SOCIAL_SECURITY = "444444441"
        /**
         * Code for any other exemption case.
         */
        const val EXEMPTION_CODE_OTHER = "444444442"
    }
}
