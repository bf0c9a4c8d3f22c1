package app.ntb.data

import au.com.valrevan.repository.bos.model.SkycIdDetails

/**
 * Check if the skyc id details is still in progress. Throw not-exist exception to retry again.
 */
internal val InProgressSkycIdCheck: (SkycIdDetails) -> SkycIdDetails = { skycIdDetails ->
    val blankSkycId = skycIdDetails.skycId.isNullOrBlank()
    val blankCancelReason = skycIdDetails.cancelReason.isNullOrBlank()
    if (blankSkycId && blankCancelReason && skycIdDetails.isInProgress && skycIdDetails.isApplicationCancelled.not()) {
        // Thrown only for no id, no cancel reason, in progress and not cancelled;
        // CancelledErrorPredicate matches it.
        throw NtbRepository2.Companion.SkycNotCreatedException
    } else {
        // Any other combination passes through unchanged, including failed or cancelled details.
        skycIdDetails
    }
}
