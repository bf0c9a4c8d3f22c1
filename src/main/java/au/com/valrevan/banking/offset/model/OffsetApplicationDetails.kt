/*
 * Immutable, serializable state of an offset-account application, with checks on which holder
 * record belongs to the current applicant and what the chosen home loan holds.
 */
package au.com.valrevan.banking.offset.model

import java.io.Serializable

data class OffsetApplicationDetails(
    val applicationId: String? = null,
    val productId: String? = null,
    val currentApplicantId: String,
    val preselectedHomeLoanAccountResourceId: String? = null,
    val selectedHomeLoanAccount: HomeLoanAccount? = null,
    val primaryAccountHolder: OffsetApplicantDetails? = null,
    val jointAccountHolder: OffsetApplicantDetails? = null,
    val openedOffsetAccountDetails: OffsetAccountDetails? = null
) : Serializable {
    // Without a known primary holder id, the current applicant counts as primary.
    val isPrimaryApplicant: Boolean
        get() = currentApplicantId == (
            primaryAccountHolder?.accountHolder?.macId ?: currentApplicantId
            )

    /**
     * Picks by role only, so a non-primary applicant gets null here when no joint holder is set.
     */
    fun getCurrentApplicantDetails() = if (isPrimaryApplicant) primaryAccountHolder else jointAccountHolder

    fun hasEligibleAddresses(): Boolean = selectedHomeLoanAccount?.eligibleAddresses?.addresses?.isNotEmpty() == true

    fun hasJointHomeLoanAccountHolder(): Boolean = selectedHomeLoanAccount?.jointAccountHolders?.isNotEmpty() == true

    /**
     * Looks only at the joint holder record, not at the home loan's own joint holders.
     */
    fun isJointApplication() = jointAccountHolder != null
}
