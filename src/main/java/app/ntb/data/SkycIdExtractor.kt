/*
 * Pulls the skyc id out of the details, turning a cancel reason into a BOS business error and a
 * failure without a reason into an app error.
 */
package app.ntb.data

import au.com.valrevan.repository.bos.model.SkycIdDetails
import com.valrevan.service.api.exception.BusinessMacServiceThrowable
import app.common.AppException

/**
 * If skyc-id is generated, return, otherwise throw exception.
 */
internal class SkycIdExtractor : (SkycIdDetails) -> String {
    override fun invoke(skycIdDetails: SkycIdDetails): String {
        // A cancel reason takes precedence, so it throws even when a skyc id is present.
        if (!skycIdDetails.cancelReason.isNullOrBlank()) {
            throw BusinessMacServiceThrowable(SkycErrorResponse(skycIdDetails))
        }
        if (skycIdDetails.isFailed && skycIdDetails.cancelReason.isNullOrBlank()) {
            throw AppException("Unknown service error: $skycIdDetails")
        }
        // Details that are neither cancelled nor failed still throw if the skyc id is null.
        return skycIdDetails.skycId ?: throw AppException("Cannot find skyc id in skyc details:$skycIdDetails")
    }
}
