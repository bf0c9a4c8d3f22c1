/*
 * Maps the offset submit DTO onto the same NtbSubmitApplicationResponse model used for NTB
 * submissions. It reads fields directly from the DTO instead of from a nested application object.
 */
package app.ntb.mapping

import au.com.valrevan.repository.ntb.model.NtbSubmitApplicationResponse
import au.com.valrevan.repository.ntb.model.SubmitStatus

import com.valrevan.service.api.offset.model.OffsetSubmitApplicationResponseDto

import app.util.FormatUtils

internal class OffsetSubmitResponseMapper {

    /**
     * Only these exact lower-case strings are recognised. For example "pending_ev" gives
     * PENDING_EV, while "Pending_EV", "ACTIVE", null or any other value gives UNKNOWN.
     */
    private fun String?.parseSubmitStatus(): SubmitStatus {
        return when (this) {
            "active" -> SubmitStatus.ACTIVE
            "pending_ecdd" -> SubmitStatus.PENDING_ECDD
            "pending_pega" -> SubmitStatus.PENDING_PEGA
            "pending_approval" -> SubmitStatus.PENDING_APPROVAL
            "pending_ev" -> SubmitStatus.PENDING_EV
            else -> SubmitStatus.UNKNOWN
        }
    }

    /**
     * authCode is not passed, so the constructor default applies. createdDate goes through
     * FormatUtils.parseDate.
     */
    internal fun toSubmitApplicationResponse(dto: OffsetSubmitApplicationResponseDto) = NtbSubmitApplicationResponse(
        status = dto.status.parseSubmitStatus(),
        resourceId = dto.resourceId,
        createdDate = FormatUtils.parseDate(dto.createdDate),
        timeToLiveInDays = dto.timeToLive,
        bsb = dto.bsb,
        accountNumber = dto.accountNumber,
        accountName = dto.accountName,
    )
}
