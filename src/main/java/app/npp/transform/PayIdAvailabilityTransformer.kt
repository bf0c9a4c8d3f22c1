/*
 * Converts a PayID availability response into a PayIdAvailability, requiring a non-blank payId,
 * type and status, and a status that PayIdStatus can describe. Bank name and error fields pass
 * through unchecked. It also exposes the ERROR status and its description for callers building
 * error results.
 */
package app.npp.transform

import au.com.valrevan.repository.npp.model.PayIdAvailability
import au.com.valrevan.repository.npp.model.PayIdStatus
import com.valrevan.service.api.npp.model.PayIdAvailabilityResponseDto
import teldalia.MessageWalletException

class PayIdAvailabilityTransformer {

    /**
     * Throws if PayIdStatus has no description for ERROR.
     */
    fun errorStatusDescription(): String {
        val status = "ERROR"
        return PayIdStatus.matchStatusDescription(status)
            ?: throw MessageWalletException("status unhandled $status")
    }

    fun errorStatus(): String = "ERROR"

    @Throws(MessageWalletException::class)
    fun toPayIdAvailability(dto: PayIdAvailabilityResponseDto): PayIdAvailability {

        val payId = dto.payId?.takeIf { it.isNotBlank() }
            ?: throw MessageWalletException("payId can not be null")

        val type = dto.type?.takeIf { it.isNotBlank() }
            ?: throw MessageWalletException("payId type can not be null")

        // Blank counts as missing here, so a whitespace-only status throws too.
        val status = dto.status?.takeIf { it.isNotBlank() }
            ?: throw MessageWalletException("payId status can not be null")

        val statusDescription = PayIdStatus.matchStatusDescription(status)
            ?: throw MessageWalletException("status unhandled $status")

        val payIdStatus =
            PayIdStatus(status, statusDescription, dto.bankName, dto.errorCode, dto.errorDescription)

        return PayIdAvailability(payId, type, payIdStatus)
    }
}
