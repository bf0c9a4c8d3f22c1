/*
 * Builds a BOS error response whose single error detail carries the skyc cancel reason,
 * uppercased, as its error code.
 */
package app.ntb.data

import au.com.valrevan.repository.bos.model.SkycIdDetails
import com.valrevan.service.api.bos.BosErrorResponse
import com.valrevan.service.api.bos.model.BosErrorDto
import com.valrevan.service.api.bos.model.ErrorDetailsDto

class SkycErrorResponse internal constructor(details: SkycIdDetails) : BosErrorResponse() {

    /**
     * A null cancel reason makes construction throw; SkycIdExtractor builds this only after
     * checking the reason is non-blank.
     */
    override val error: BosErrorDto =
        BosErrorDto(errorDetails =
        listOf(
            ErrorDetailsDto(
                errorCode = details.cancelReason!!.uppercase()
            )
        )
        )
}
