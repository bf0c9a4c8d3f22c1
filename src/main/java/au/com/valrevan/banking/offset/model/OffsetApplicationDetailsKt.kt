/*
 * Each function returns an updated copy of the application instead of changing it. Role-based
 * updates use isPrimaryApplicant to pick the holder, and a missing target raises AppException.
 */
package au.com.valrevan.banking.offset.model

import au.com.valrevan.repository.offers.model.AccountHolder
import app.common.AppException

/**
 * A missing AML record starts as a default OffsetApplicationAml before update runs.
 */
fun OffsetApplicationDetails.updateAml(
    update: (OffsetApplicationAml) -> OffsetApplicationAml
) = updateApplicantDetails { applicantDetails ->
    applicantDetails.copy(
        aml = update.invoke(applicantDetails.aml ?: OffsetApplicationAml())
    )
}

fun OffsetApplicationDetails.updateApplicantDetails(
    update: (OffsetApplicantDetails) -> OffsetApplicantDetails
) = if (isPrimaryApplicant) {
    // When primaryAccountHolder is null, isPrimaryApplicant is true, so this branch throws.
    copy(primaryAccountHolder = update(primaryAccountHolder ?: throw AppException("Primary account holder is missing")))
} else {
    copy(jointAccountHolder = update(jointAccountHolder ?: throw AppException("Joint account holder is missing")))
}

fun OffsetApplicationDetails.updateEligibleAddresses(
    eligibleAddresses: EligibleAddresses
) = copy(
    selectedHomeLoanAccount = selectedHomeLoanAccount?.copy(eligibleAddresses = eligibleAddresses)
        ?: throw AppException("Selected account home loan is missing")
)

fun OffsetApplicationDetails.updateJointAccountHolders(
    accountHolders: List<AccountHolder>
) = if (isPrimaryApplicant) {
    copy(
        selectedHomeLoanAccount = selectedHomeLoanAccount?.copy(
            jointAccountHolders = accountHolders
        ) ?: throw AppException("Selected account home loan is missing")
    )
} else {
    // A joint applicant's call leaves the home loan's joint holder list unchanged.
    this
}
