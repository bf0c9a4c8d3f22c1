/*
 * Models one notification alert as a Serializable data class whose constructor properties are all
 * nullable, plus a companion holding string constants grouped by prefix. Kotlin generates equals,
 * hashCode, toString and copy from every constructor property, and Java serialization of an Alert
 * also walks its nested AlertLink list.
 */
package au.com.valrevan.repository.notification.model

import java.io.Serializable

/**
 * Every property is nullable and all but alertLinks are mutable, so an instance can be built with
 * nulls and changed later; because they are data-class properties, changing one after storing the
 * instance in a hash-based set or map changes its hashCode. Only creatorImgEncodedBytes and
 * alertLinks default to null, so every other argument must be passed.
 */
data class Alert(
    var id: String?,
    var text: String?,
    var read: Boolean?,
    var createdOn: Long?,
    var expiresOn: Long?,
    var createdDate: String?,
    var timeToLive: Int?,
    var alertCategory: String?,
    var objectId: String?,
    var objectType: String?,
    var resourceId: String?,
    var creatorName: String?,
    var creatorMac: String?,
    var mfaActivityId: String?,
    var creatorImgEncodedBytes: String? = null,
    var applicationId: String?,
    val alertLinks: List<AlertLink>? = null
) : Serializable {

    /**
     * Each value is a const String that the compiler inlines at every use site, so a changed value
     * reaches other modules only when they are recompiled.
     */
    companion object {
        const val OPEN_CMA_SUCCESS = "open_cma_success"
        const val OPEN_CMA_FAILED_ELIGIBILITY = "open_cma_failed_eligibility"
        const val OPEN_CMA_CANCELLED = "open_cma_cancelled"
        const val OPEN_CMA_DECLINED = "open_cma_declined"
        const val OPEN_CMA_EXPIRED = "open_cma_expired"
        const val CMA_JOINT_ACCOUNT_CREATED_CATEGORY = "actionable_open_cma_success"
        const val SAVINGS_ACCOUNT_CLOSED_SUCCESS = "savings_account_closed_success"
        const val ACCOUNT_UPDATE_SUCCESS = "account_update_success"

        /**
         * The txn, offset and bsa groups each repeat the approved, cancelled, declined and expired
         * suffixes plus one actionable approver key; of these three groups, only offset also has a
         * failed_eligibility key.
         */
        const val OPEN_TXN_APPROVED = "open_txn_approved"
        const val OPEN_TXN_CANCELLED = "open_txn_cancelled"
        const val OPEN_TXN_DECLINED = "open_txn_declined"
        const val OPEN_TXN_EXPIRED = "open_txn_expired"
        const val ACTIONABLE_OPEN_TRANSACTION_ACCOUNT_INVITATION = "actionable_open_txn_approver"

        const val OPEN_OFFSET_APPROVED = "open_offset_approved"
        const val OPEN_OFFSET_CANCELLED = "open_offset_cancelled"
        const val OPEN_OFFSET_DECLINED = "open_offset_declined"
        const val OPEN_OFFSET_EXPIRED = "open_offset_expired"
        const val OPEN_OFFSET_FAILED_ELIGIBILITY = "open_offset_failed_eligibility"
        const val ACTIONABLE_OPEN_OFFSET_ACCOUNT_INVITATION = "actionable_open_offset_approver"

        const val OPEN_BOS_APPROVED = "open_bsa_approved"
        const val OPEN_BOS_DECLINED = "open_bsa_declined"
        const val OPEN_BOS_CANCELLED = "open_bsa_cancelled"
        const val OPEN_BOS_EXPIRED = "open_bsa_expired"
        const val ACTIONABLE_OPEN_BOS_ACCOUNT_INVITATION = "actionable_open_bsa_approver"

        const val ACTIONABLE_OPEN_CMA_APPROVER_CATEGORY = "actionable_open_cma_approver"
        const val ACCOUNT_CREATED_CATEGORY = "account_created_success"

        const val UPDATE_TFN_COMPLETED_SUCCESS = "update_tfn_case_completed_success"
        const val UPDATE_TFN_CREATED_SUCCESS = "update_tfn_case_created_success"
        const val UPDATE_TFN_CANCELLED = "update_tfn_case_cancelled"

        const val YEAR_IN_REVIEW = "year_in_review"
        const val HOME_LOAN_DIRECT_DEBIT_REPAYMENT_CREATED = "home_loan_direct_debit_repayment_success"
        const val HOME_LOAN_DIRECT_DEBIT_REPAYMENT_UPDATED = "home_loan_direct_debit_update_repayment_success"
        const val HOME_LOAN_DIRECT_DEBIT_REPAYMENT_CANCELLED = "home_loan_direct_debit_cancel_repayments_success"

        const val HOME_LOAN_DIRECT_DEBIT_FEES_CREATED = "home_loan_direct_debit_fees_success"
        const val HOME_LOAN_DIRECT_DEBIT_FEES_UPDATED = "home_loan_direct_debit_update_fees_success"

        const val HOMELOAN_PAYMENT_DD = "homeloan_payment_dd"
        const val HOMELOAN_PAYMENT_NON_DD = "homeloan_payment_nondd"
        const val CREDIT_CARD_PAYMENT_NONDD = "credit_card_payment_nondd"
        const val CREDIT_CARD_PAYMENT_DD = "credit_card_payment_dd"

        const val ACTIONABLE_OPEN_SECURITY_SETTINGS = "actionable_open_security_settings"
    }
}
